package app.click

/**
 * A target that ClickDispatcher kind 0 hands the click to.
 */
fun interface ActionHandler {
    fun handleAction()
}
