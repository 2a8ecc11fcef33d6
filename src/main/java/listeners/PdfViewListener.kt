package listeners

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener

/**
 * Invoice viewer callbacks: kind 25 page changes, kind 26 load completion. The invoice screen
 * needs no action on either; the viewer updates itself.
 */
class PdfViewListener(private val kind: Int) : OnPageChangeListener, OnLoadCompleteListener {
    override fun onPageChanged(page: Int, pageCount: Int) {}

    override fun loadComplete(nbPages: Int) {}
}
