/*
 * Helpers for app file locations and for turning content, document and file Uris into local File
 * objects. getFilePath picks a strategy from the Uri's provider authority or scheme. For media,
 * download and other content Uris it queries the provider for its _data column through
 * getDataColumn. The other two methods build paths under the app's external files directory: a
 * uniquely named camera image file that is created on disk, and an invoice path whose folder is
 * made but whose file is not.
 */
package app.util2

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    /**
     * Name of the folder under the app's external files directory where createImageFile puts
     * photos.
     */
    const val cameraDirName = "Camera"

    fun createImageFile(context: Context): File? {
        // Timestamp with one-second resolution in the default locale. createTempFile adds random
        // digits between the prefix and .jpg, so two calls in the same second still get distinct
        // names.
        val timeStamp =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                .format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        var imageFile: File? = null

        val storageDir = File(context.getExternalFilesDir(null).toString() + File.separator + cameraDirName)
        // mkdir makes only this last level, and its result is not checked. If the folder is still
        // missing, createTempFile throws and the method returns null.
        if (!storageDir.exists()) storageDir.mkdir()

        try {
            // Creates an empty file on disk, so the caller gets a file that already exists to
            // write into.
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return imageFile
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        context: Context, uri: Uri?, selection: String?,
        selectionArgs: Array<String>?
    ): String? {

        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)

        try {
            // A null uri fails here with a NullPointerException, which this method does not catch.
            cursor = context.contentResolver.query(
                uri!!, projection, selection, selectionArgs,
                null
            )
            // A null cursor or an empty result gives null. When there are several rows, only the
            // first is read.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException when the provider has no _data column; the
                // finally block still closes the cursor.
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }


    /**
     * Get a file path from a Uri. This will get the the path for Storage Access
     * Framework Documents, as well as the _data field for the MediaStore and
     * other file-based ContentProviders.
     *
     * @param context The context.
     * @param uri The Uri to query.
     */
    fun getFilePath(context: Context, uri: Uri?): File? {

        var path: String?
        if (uri == null) return null
        val authority = uri.authority
        val fragment = uri.fragment
        val port = uri.port
        val query = uri.query
        val scheme = uri.scheme
        val host = uri.host
        val pathSegments = uri.pathSegments
        val pathSegmentsText = pathSegments.toString()
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("in.soltazo.partnerconnect.localstorage.documents" == uri.authority) {
                // For this authority the document id itself is used as the file path.
                path = DocumentsContract.getDocumentId(uri)
            } else if ("com.android.externalstorage.documents" == uri.authority) {
                // ExternalStorageProvider
                val docId = DocumentsContract.getDocumentId(uri)
                // A document id such as primary:DCIM/a.jpg splits into the volume type and the
                // relative path, giving the external storage root plus "/DCIM/a.jpg". Any other
                // volume type gives null.
                val split = docId.split(":").toTypedArray()
                      val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]

                } else {
                    path = null
                }

            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                // DownloadsProvider

                val id = DocumentsContract.getDocumentId(uri)
                // Only numeric ids can be appended to the downloads Uri. Any other id gives null
                // rather than an exception.
                val numericId = id.toLongOrNull()
                if (numericId == null) {
                    path = null
                } else {
                    // Appends the numeric id as the final path segment of the downloads Uri, which
                    // is then queried for _data.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), numericId
                    )

                    path = getDataColumn(context, contentUri, null, null)
                }
            } else if ("com.android.providers.media.documents" == uri.authority) {
                // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()

                // An id such as image:31 gives the type image and the row id 31, which becomes the
                // argument for _id=? against the images table. Any type other than image, video or
                // audio gives null.
                val type = split[0]

                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                path = if (contentUri == null) null else getDataColumn(context, contentUri, selection, selectionArgs)
            } else {
                path = null
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this authority the last path segment is taken as the path without any query.
            // Other content Uris are resolved through the _data column.
            path = if ("com.google.android.apps.photos.content" == uri.authority)
                uri.lastPathSegment
            else
                getDataColumn(context, uri, null, null)

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file Uri already carries its path.
            path = uri.path

        } else {
            path = null
        }

        if (path != null && !(path.startsWith("http://") || path.startsWith("https://"))) {
            return File(path)
        }

        return null
    }

    fun getInvoiceFile(context: Context, fileName: String): File? {
        // mkdirs also creates any missing parent folders, and the method returns null if it fails.
        // The returned File is only a path; no file is created.
        val path = File(context.getExternalFilesDir(null), "invoices")
        if (!path.exists()) {
            if (!path.mkdirs()) {
                return null
            }
        }
        return File(path, fileName)
    }
}
