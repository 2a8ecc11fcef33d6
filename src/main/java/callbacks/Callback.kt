package callbacks

/** Marker interface of the shared helper class app.util3.AppUtils; it declares no members. */
interface Callback
