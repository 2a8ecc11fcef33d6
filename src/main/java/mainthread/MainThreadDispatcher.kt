/*
 * Base type for a main-thread coroutine dispatcher that also supports delayed execution.
 */
package mainthread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
abstract class MainThreadDispatcher : MainCoroutineDispatcher(), Delay
