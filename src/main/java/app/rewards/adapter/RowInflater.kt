package app.rewards.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a row layout of the reward lists.
 */
internal object e_2 {
    fun a(parent: ViewGroup, layoutId: Int, root: ViewGroup, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attach)
}
