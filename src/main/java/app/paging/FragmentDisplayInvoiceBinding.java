/*
 * Holds the two views of the invoice screen, the root layout and the PDF viewer.
 */
package app.paging;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Views of fragment_display_invoice.xml (built by hand in DisplayInvoiceFragment)
 */
public final class FragmentDisplayInvoiceBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final PDFView pdfView;

    /**
     * Both fields are final, so each newly inflated layout needs a new binding.
     */
    public FragmentDisplayInvoiceBinding(@NonNull LinearLayout root, @NonNull PDFView pdfView) {
        this.root = root;
        this.pdfView = pdfView;
    }
}
