// Stand-in for pdfium-android's engine com.shockwave.pdfium.PdfiumCore (its PDFium is native
// Android code that does not run on the JVM), with the members the real android-pdf-viewer calls.
// It reads the PDF file plainly: the page tree from the catalog (objects in object streams too),
// each page's MediaBox (inherited from its parents) and Rotate, and its link annotations (URI or
// page destination). Page sizes are in pixels at the screen's density, as the engine gives them.
// It draws no page content (there is no PDF renderer here): a page renders as a white sheet.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern NUMBER = Pattern.compile("-?\\d*\\.?\\d+");
    private static final float[] LETTER = {0, 0, 612, 792};

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the whole file; the descriptor stays open with the document. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileChannel channel = new FileInputStream(fd.getFileDescriptor()).getChannel();
        ByteBuffer data = ByteBuffer.allocate((int) channel.size());
        while (data.hasRemaining() && channel.read(data, data.position()) > 0) { }
        PdfDocument document = newDocument(data.array(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        // The password argument is ignored here, while the real engine uses it to open encrypted
        // documents and reports a wrong one with an exception.
        return new PdfDocument(readPages(new String(data, StandardCharsets.ISO_8859_1)));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pages.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        if (pageIndex < 0 || pageIndex >= doc.pages.size()) throw new IllegalArgumentException("no page " + pageIndex);
        // Nothing is opened: the handle is just the index plus one, whereas the real engine loads
        // the page natively and returns a pointer to it.
        return pageIndex + 1;
    }

    /** The page's size in pixels at the screen's density (points are 1/72 inch), turned with its rotation. */
    public Size getPageSize(PdfDocument doc, int index) {
        PdfDocument.Page page = doc.pages.get(index);
        int width = Math.round(Math.abs(page.box[2] - page.box[0]) * dpi / 72f);
        int height = Math.round(Math.abs(page.box[3] - page.box[1]) * dpi / 72f);
        return page.rotate % 180 == 0 ? new Size(width, height) : new Size(height, width);
    }

    /** The page's area of the bitmap becomes a white sheet. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // The renderAnnot flag is ignored, so annotations are never drawn; the real engine draws
        // them onto the page when the flag is true.
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, white);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return doc.pages.get(pageIndex).links;
    }

    /** A rectangle in page points to the device area the page is drawn in (the viewer draws unrotated). */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] box = doc.pages.get(pageIndex).box;
        // The rotate argument plays no part in this mapping, while PDFium's page-to-device
        // conversion turns the rectangle by it.
        float scaleX = sizeX / (box[2] - box[0]);
        float scaleY = sizeY / (box[3] - box[1]);
        return new RectF(startX + (coords.left - box[0]) * scaleX, startY + (box[3] - coords.top) * scaleY,
                startX + (coords.right - box[0]) * scaleX, startY + (box[3] - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            // Only the descriptor is closed, since this stub holds no native document; the real
            // engine also frees the native document here.
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
            // already closed
        }
        doc.parcelFileDescriptor = null;
    }

    // --- reading the file ---

    private static List<PdfDocument.Page> readPages(String pdf) throws IOException {
        int header = pdf.indexOf("%PDF-");
        if (header < 0 || header > 1024) throw new IOException("File is not a PDF");
        Map<Integer, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        while (object.find()) objects.put(Integer.parseInt(object.group(1)), object.group(2));
        for (String body : new ArrayList<>(objects.values())) {
            if (Pattern.compile("/Type\\s*/ObjStm\\b").matcher(body).find()) unpack(body, objects);
        }
        // The page tree from the catalog the trailer (or cross-reference stream) names.
        Integer catalog = null;
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(pdf);
        while (root.find()) catalog = Integer.parseInt(root.group(1));
        List<Integer> numbers = new ArrayList<>();
        List<float[]> boxes = new ArrayList<>();
        List<Integer> rotations = new ArrayList<>();
        Integer tree = catalog == null || objects.get(catalog) == null ? null : ref(objects.get(catalog), "Pages");
        if (tree != null) walk(tree, LETTER, 0, objects, numbers, boxes, rotations, new HashSet<>());
        if (numbers.isEmpty()) {
            // No usable page tree: the page objects in number order.
            for (Map.Entry<Integer, String> entry : new TreeMap<>(objects).entrySet()) {
                if (isPage(entry.getValue())) walk(entry.getKey(), LETTER, 0, objects, numbers, boxes, rotations, new HashSet<>());
            }
        }
        if (numbers.isEmpty()) throw new IOException("No pages in the PDF");
        Map<Integer, Integer> index = new HashMap<>();
        for (int i = 0; i < numbers.size(); i++) index.put(numbers.get(i), i);
        List<PdfDocument.Page> pages = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {
            pages.add(new PdfDocument.Page(boxes.get(i), rotations.get(i), links(objects.get(numbers.get(i)), objects, index)));
        }
        return pages;
    }

    private static boolean isPage(String body) {
        return Pattern.compile("/Type\\s*/Page\\b").matcher(body).find() && !body.contains("/Kids");
    }

    private static void walk(int number, float[] box, int rotate, Map<Integer, String> objects, List<Integer> numbers,
                             List<float[]> boxes, List<Integer> rotations, Set<Integer> seen) {
        String node = objects.get(number);
        if (node == null || !seen.add(number)) return;
        float[] own = numbers(array(node, "MediaBox", objects));
        if (own.length == 4) box = own;
        Matcher turn = Pattern.compile("/Rotate\\s+(-?\\d+)").matcher(node);
        if (turn.find()) rotate = ((Integer.parseInt(turn.group(1)) % 360) + 360) % 360;
        if (node.contains("/Kids")) {
            Matcher kid = REF.matcher(array(node, "Kids", objects));
            while (kid.find()) walk(Integer.parseInt(kid.group(1)), box, rotate, objects, numbers, boxes, rotations, seen);
        } else if (isPage(node)) {
            numbers.add(number);
            boxes.add(box);
            rotations.add(rotate);
        }
    }

    /** The page's link annotations: a URI action, or a destination on one of the document's pages. */
    private static List<PdfDocument.Link> links(String page, Map<Integer, String> objects, Map<Integer, Integer> pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        Matcher annotation = REF.matcher(array(page, "Annots", objects));
        while (annotation.find()) {
            String annot = objects.get(Integer.parseInt(annotation.group(1)));
            if (annot == null || !Pattern.compile("/Subtype\\s*/Link\\b").matcher(annot).find()) continue;
            float[] rect = numbers(array(annot, "Rect", objects));
            if (rect.length != 4) continue;
            RectF bounds = new RectF(Math.min(rect[0], rect[2]), Math.max(rect[1], rect[3]),
                    Math.max(rect[0], rect[2]), Math.min(rect[1], rect[3]));
            Matcher uri = Pattern.compile("/URI\\s*\\(((?:\\\\.|[^\\\\)])*)\\)").matcher(annot);
            Matcher dest = Pattern.compile("/(?:Dest|D)\\s*\\[\\s*(\\d+)\\s+\\d+\\s+R").matcher(annot);
            String target = uri.find() ? uri.group(1).replaceAll("\\\\(.)", "$1") : null;
            Integer destination = dest.find() ? pageIndex.get(Integer.parseInt(dest.group(1))) : null;
            links.add(new PdfDocument.Link(bounds, destination, target));
        }
        return links;
    }

    /** The array value of /KEY in a dictionary, following an indirect reference; "" when absent. */
    private static String array(String dict, String key, Map<Integer, String> objects) {
        Matcher value = Pattern.compile("/" + key + "\\s*(\\[[^\\]]*\\]|(\\d+)\\s+\\d+\\s+R)").matcher(dict);
        if (!value.find()) return "";
        if (value.group(2) == null) return value.group(1);
        String target = objects.get(Integer.parseInt(value.group(2)));
        return target == null ? "" : target;
    }

    private static Integer ref(String dict, String key) {
        Matcher value = Pattern.compile("/" + key + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict);
        return value.find() ? Integer.parseInt(value.group(1)) : null;
    }

    private static float[] numbers(String array) {
        List<Float> found = new ArrayList<>();
        Matcher number = NUMBER.matcher(array);
        while (number.find()) found.add(Float.parseFloat(number.group()));
        float[] values = new float[found.size()];
        for (int i = 0; i < values.length; i++) values[i] = found.get(i);
        return values;
    }

    /** The objects an object stream (PDF 1.5) holds: N pairs "number offset", then the objects from /First. */
    private static void unpack(String body, Map<Integer, String> objects) {
        int start = body.indexOf("stream");
        int end = body.lastIndexOf("endstream");
        if (start < 0 || end < start) return;
        start += "stream".length();
        if (body.startsWith("\r\n", start)) start += 2;
        else if (body.startsWith("\n", start) || body.startsWith("\r", start)) start += 1;
        byte[] raw = body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
        String content;
        try {
            content = Pattern.compile("/Filter\\s*/FlateDecode").matcher(body).find()
                    ? new String(inflate(raw), StandardCharsets.ISO_8859_1) : new String(raw, StandardCharsets.ISO_8859_1);
        } catch (DataFormatException e) {
            return;
        }
        Matcher count = Pattern.compile("/N\\s+(\\d+)").matcher(body);
        Matcher first = Pattern.compile("/First\\s+(\\d+)").matcher(body);
        if (!count.find() || !first.find()) return;
        int n = Integer.parseInt(count.group(1));
        int offset = Integer.parseInt(first.group(1));
        if (offset > content.length()) return;
        float[] pairs = numbers(content.substring(0, offset));
        for (int i = 0; i < n && 2 * i + 1 < pairs.length; i++) {
            int from = offset + (int) pairs[2 * i + 1];
            int to = 2 * i + 3 < pairs.length ? offset + (int) pairs[2 * i + 3] : content.length();
            if (from <= to && to <= content.length()) objects.putIfAbsent((int) pairs[2 * i], content.substring(from, to));
        }
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
            out.write(buffer, 0, n);
        }
        inflater.end();
        return out.toByteArray();
    }
}
