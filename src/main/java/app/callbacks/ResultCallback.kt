/*
 * Joins ResultListener and CallbackListener into one interface that shares the result type R.
 */
package app.callbacks

import app.common.CallbackListener

interface ResultCallback<R> : ResultListener<R>, CallbackListener<R>
