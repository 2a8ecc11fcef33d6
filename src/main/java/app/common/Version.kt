/*
 * Describes version 1.7.20 as a comparable value packed into one Int code, which drives ordering,
 * equality and hashing; CURRENT is a shared instance.
 */
package app.common

class Version : Comparable<Version> {
    public companion object {
        public val CURRENT : Version = Version()
    }
    public val major : Int = 1
    public val minor : Int = 7
    public val patch : Int = 20
    init {
        if (
                                major !in 0..255 ||
                                minor !in 0..255 ||
                                patch !in 0..255
                        ) throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
    }
    /**
     * Each component gets 8 bits, which the 0..255 check guarantees; 1.7.20 gives 65536 + 1792 +
     * 20 = 67348.
     */
    public val code : Int = major.shl(16)
    .plus(minor.shl(8))
    .plus(patch)
    public override fun compareTo(other: Version): Int {
        // Subtracting codes cannot overflow, because every code fits in 24 bits.
        return code.minus(other.code)
    }
    public override fun equals(other: Any?): Boolean {
        return this === other || other is Version && this.code == other.code
    }
    public override fun hashCode(): Int {
        return code
    }
    public override fun toString(): String {
        return "$major.$minor.$patch"
    }
}
