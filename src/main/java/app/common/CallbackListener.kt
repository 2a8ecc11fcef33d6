package app.common

/**
 * Marker for a callback of values of type R (ResultCallback extends it; no caller needs members).
 */
interface CallbackListener<R>
