package app.listeners

/**
 * A list of choices: a row was picked, or the list was confirmed/closed without a pick.
 */
interface ActionCallback {
    fun onItemClick(position: Int)

    fun onConfirm()
}
