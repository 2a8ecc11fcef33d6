package `in`.soltazo.partnerconnect.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import `in`.soltazo.partnerconnect.waitFor
import java.util.concurrent.Executors

private val background = Executors.newSingleThreadExecutor()

/** Runs a database call off the main thread, as the app does, and returns its result. */
fun <T> offMain(call: () -> T): T = background.submit(call).get()

/** The value a query's LiveData delivers to an observer (Room computes it in the background). */
fun <T> LiveData<T>.current(): T? {
    var delivered = false
    var value: T? = null
    val observer = Observer<T> {
        value = it
        delivered = true
    }
    observeForever(observer)
    waitFor { delivered }
    removeObserver(observer)
    return value
}
