package app.cart

/**
 * Hands a DAO (or another shared object) to a view model; `t` is what it holds. T is the type of
 * the data the holder's user reads through it.
 */
class DaoHolder<T>(@JvmField val t: Any?) {
    /** A holder made for one user, told apart by kind. */
    constructor(kind: Int, t: Any?) : this(t)
}
