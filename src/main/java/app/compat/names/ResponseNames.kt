// Names under which the decompiled callers reach the app's own response classes (Java-style
// accessor names of Kotlin properties).
package app.compat.names

import `in`.soltazo.partnerconnect.rest.base.BaseResponse

/** errorStatus */
var BaseResponse.isErrorStatus: Boolean
    get() = errorStatus
    set(value) {
        errorStatus = value
    }
