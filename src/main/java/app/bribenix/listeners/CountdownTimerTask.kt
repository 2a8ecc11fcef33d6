/*
 * Timer task that reports a countdown on each run, from the given duration down to 0.
 */
package app.bribenix.listeners

import callbacks.CountdownCallback

import java.util.TimerTask

class CountdownTimerTask constructor(duration: Int, val listener: CountdownCallback) :
    TimerTask() {
    var currentDuration: Int = duration
    override fun run() {
        // At 0 it finishes and ticks 0 on every further run.
        if (currentDuration == 0) {
            listener.onFinish()
            listener.onTick(currentDuration)
            return
        }
        listener.onTick(currentDuration)
        currentDuration--
    }
}
