/*
 * Relays each action result to the listener ManageConfigSheet currently holds in its static slot,
 * if there is one.
 */
package app.bottomsheet

import app.listeners.ActionListener

class ForwardingListener : ActionListener {
    override fun onAction(result: Int) {
        val r = ManageConfigSheet.resultCallback
        r?.onAction(result)
    }
}
