package app.listeners

/**
 * Tap on a row that opens a detail screen by id.
 */
interface ItemClickListener {
    fun onItemClick(position: Int, id: Int)
}
