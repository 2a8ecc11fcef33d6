package mainthread

import mf.f0_2
import mf.f1_2

/**
 * The main HandlerContext is created as this type in MainThreadHandlers.
 */
abstract class MainThreadDispatcher : f1_2(), f0_2
