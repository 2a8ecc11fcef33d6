package app.listeners

import java.io.File

/** Receives the downloaded file, or null when the download failed. */
interface FileResultCallback {
    fun onFileResult(file: File?)
}
