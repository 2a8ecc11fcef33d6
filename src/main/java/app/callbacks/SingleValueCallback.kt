/*
 * Narrows ResultListener to one type parameter named V and declares no members of its own.
 */
package app.callbacks

interface SingleValueCallback<V> : ResultListener<V>
