// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (see PdfiumCore): an open
// document, its pages as read from the file, and a page's links.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import java.util.List;

public class PdfDocument {
    /** One page: its box in points (x1, y1, x2, y2), its rotation and its links. */
    static final class Page {
        final float[] box;
        final int rotate;
        final List<Link> links;

        Page(float[] box, int rotate, List<Link> links) {
            this.box = box;
            this.rotate = rotate;
            this.links = links;
        }
    }

    final List<Page> pages;
    ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(List<Page> pages) {
        this.pages = pages;
    }

    /** A link on a page: its area in page points, and the page or URI it leads to. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
