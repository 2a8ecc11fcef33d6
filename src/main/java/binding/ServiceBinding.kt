package binding

import network.Request
import network.Response

/**
 * Holds a Request and a Response together; both are fixed at construction.
 */
class ServiceBinding(val service: Request, val settings: Response)
