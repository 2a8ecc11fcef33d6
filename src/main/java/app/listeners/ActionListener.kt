package app.listeners

/**
 * One-value callback (a position, an id or an action code, as the caller decides).
 */
fun interface ActionListener {
    fun onAction(value: Int)
}
