/*
 * Singleton object whose only behavior is printing itself as "kotlin.Unit".
 */
package app.common

object Unit {
    public override fun toString(): String {
        return "kotlin.Unit"
    }
}
