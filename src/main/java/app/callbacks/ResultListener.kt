package app.callbacks

/**
 * Marker for a listener of results of type R (ResultCallback and SingleValueCallback extend it;
 * no caller needs members).
 */
interface ResultListener<R>
