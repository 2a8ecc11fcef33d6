// Code the decompiled services share through R8 outlines (classes named androidx.fragment.app.y0_2
// and androidx.recyclerview.widget.l_2 in the callers): showing the loader, and the reply of a
// failed call. The callers import these objects under those names.
package app.compat.names

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.rest.base.GenericResponse

object LoaderOutlines {
    /** Shows the loader with the text of resId; checkName was only a null-check label. */
    @JvmStatic
    fun j(context: Context, resId: Int, checkName: String, loaderContext: Context) =
        LoaderDialog.showLoader(loaderContext, context.getString(resId))
}

object FailureOutlines {
    /** Hides the loader and gives the reply of a call that failed; the names were null-check labels. */
    @JvmStatic
    fun b(call: Any?, callName: String, t: Throwable?, throwableName: String, errorStatus: Boolean): GenericResponse<Any> {
        LoaderDialog.dismissLoader()
        return GenericResponse<Any>().apply { this.errorStatus = errorStatus }
    }
}
