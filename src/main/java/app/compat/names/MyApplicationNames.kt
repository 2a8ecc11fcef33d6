// Names under which the decompiled rest/model code reaches MyApplication's members that
// do not exist under those names (R8 renames, Java-style accessors); each forwards to the real
// member, so the callers' lines stay as they are.
package app.compat.names

import android.content.Context
import app.util2.LoaderDialogState.LoaderDialog
import `in`.soltazo.partnerconnect.app.MyApplication

/** Shows the progress loader; nothing here hides it. */
fun MyApplication.Companion.showProgress(context: Context, message: String) = LoaderDialog.showLoader(context, message)
