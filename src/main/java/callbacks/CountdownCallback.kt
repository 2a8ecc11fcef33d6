package callbacks

/**
 * Ticks of a countdown (remaining value) and its end.
 */
interface CountdownCallback {
    fun onFinish()

    fun onTick(value: Int)
}
