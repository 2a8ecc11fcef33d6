/*
 * Holds one OkHttp request (service) and one OkHttp response (settings) together in a single
 * immutable pair.
 */
package binding

import okhttp3.Request
import okhttp3.Response

class ServiceBinding(val service: Request, val settings: Response)
