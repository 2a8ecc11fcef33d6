/*
 * Downloads the file at pdfUrl on a background thread and hands the written File, or null on
 * failure, to the listener. onPreExecute shows a loader using contextRef. doInBackground copies
 * the response body to disk. onPostExecute runs on the UI thread, dismisses the loader, and then
 * calls listener.onFileResult. The file name is the first execute argument. viewOnly chooses
 * between FileUtils.getInvoiceFile and the public Downloads directory, and also chooses the loader
 * text.
 */
package app.pdf

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import app.listeners.FileResultCallback
import `in`.soltazo.partnerconnect.eaglecoats.R
import `in`.soltazo.partnerconnect.ui.fragments.dash.pdf.InvoiceFileCallback
import app.util2.FileUtils
import app.util2.LoaderDialogState.LoaderDialog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

class PdfDownloadTask(
    private val contextRef: AtomicReference<Context>,
    private val pdfUrl: String,
    private val viewOnly: Boolean,
    listener: InvoiceFileCallback
) : AsyncTask<String, Any?, Any?>() {

    /**
     * The InvoiceFileCallback is stored as a nullable FileResultCallback, so onPostExecute calls
     * it with a null-safe call.
     */
    private val listener: FileResultCallback? = listener

    override fun doInBackground(vararg params: String): Any? {
        var file: File? = null
        val inputStream: InputStream?
        val foStream: FileOutputStream
        val contentLength: Int

        try {
            val urlConnectionURL = URL(pdfUrl)
            // params[0] must be supplied. The invoice file is resolved first; when viewOnly is
            // false, it is replaced by a file with the same name in the public Downloads
            // directory.
            file = FileUtils.getInvoiceFile(contextRef.get(), params[0])
            if (!viewOnly) file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), params[0])
            if (file != null) {
                val connection: HttpURLConnection = urlConnectionURL.openConnection() as HttpURLConnection
                // HTTPS connections get the default SSLSocketFactory set explicitly; plain HTTP
                // connections are left unchanged.
                if (connection is HttpsURLConnection) {
                    (connection as HttpsURLConnection?)?.sslSocketFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
                }
                connection.apply {
                    requestMethod = "GET"
                }
                // Caching is turned off, so each run fetches the file again.
                connection.useCaches = false
                connection.connect()

                try {
                    // Any status other than 200 leaves inputStream null, so the copy block is
                    // skipped and the method returns null.
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream()
                    } else inputStream = null

                    contentLength = connection.contentLength

                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    // use closes the input stream after the copy, and the outer finally
                    // disconnects even after the return inside this block.
                    inputStream?.use {
                        foStream = FileOutputStream(file)
                        var complete = false
                        try {
                            // The loop stops when read returns 0 or -1. With the 1024-byte buffer,
                            // a 2500-byte body is written in three chunks of 1024, 1024 and 452
                            // bytes.
                            while (it.read(buffer).also { bytesRead = it } > 0) {
                                foStream.write(buffer, 0, bytesRead)
                            }
                            complete = true
                        } finally {
                            foStream.close()
                            // If a read or write throws, the partial file is deleted before the
                            // exception reaches the catch clauses below, so a failed copy leaves
                            // no truncated file.
                            if (!complete) file?.delete()
                        }
                        return file
                    }
                } finally {
                    connection.disconnect()
                }

            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }

        // Reached on a non-200 reply, a null target file, or any caught exception; the listener
        // then receives null.
        return null
    }

    override fun onPostExecute(result: Any?) {
        val resultFile = result as File?
        super.onPostExecute(resultFile)

        LoaderDialog.dismissLoader()
        listener?.onFileResult(resultFile)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        // contextRef must hold a context at this point, because the !! throws if it is empty.
        LoaderDialog.showLoader(contextRef.get(),
            contextRef.get()!!.getString(if (viewOnly) R.string.loading___ else R.string.downloading___) )
    }
}
