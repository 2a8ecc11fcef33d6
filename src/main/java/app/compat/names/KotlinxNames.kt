// kotlinx.coroutines keeps its marker class internal; the copied markers use this one.
package app.compat.names

/** A named marker object, printed as <NAME>. */
class CoroutineSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
