/*
 * Holds two values as one serializable value, compared field by field and printed as "(first,
 * second)".
 */
package app.common

import java.io.Serializable

data class Pair<A, B>(public val first : A, public val second : B) : Serializable {
    public override fun equals(other: Any?): Boolean {
        return this === other || 
                other is Pair<*, *> &&  
                    this.first == other.first &&  
                    this.second == other.second
    }
    public override fun hashCode(): Int {
        // Null components hash as 0; for example, component hashes 2 and 3 combine to 2*31+3 = 65.
        return (first?.hashCode() ?: 0).times(31)
        .plus(second?.hashCode() ?: 0)
    }
    public override fun toString(): String {
        return "($first, $second)"
    }
}
