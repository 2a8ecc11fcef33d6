package app.listeners

/**
 * Sub-form rows: open the entry at a position, or remove it.
 */
interface SubFormItemListener {
    fun onItemClick(position: Int)

    fun onItemRemove(position: Int)
}
