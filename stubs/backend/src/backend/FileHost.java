package backend;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the file host behind the absolute URLs the partner server hands out: uploaded
 * images (profile, invoice, KYC, flex-form files) are kept in memory and served back at
 * /files/NAME; any other image name answers a small placeholder PNG, and names ending in .pdf a
 * one-page PDF (invoice PDFs).
 */
final class FileHost {

    private static final Map<String, Stored> STORED = new ConcurrentHashMap<>();

    private static final class Stored {
        final String contentType;
        final byte[] data;

        Stored(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** 1x1 grey PNG. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGPYu3fvfwAHqQM39fMWswAAAABJRU5ErkJggg==");

    private FileHost() {
    }

    /** Keeps an upload and returns its absolute URL. */
    static String save(Store store, String prefix, Multipart.Part part) {
        String original = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = prefix + "_" + System.currentTimeMillis() + "_" + store.randomDigits(4) + "_" + original;
        STORED.put(name, new Stored(part.contentType == null ? "application/octet-stream" : part.contentType, part.data));
        return url(name);
    }

    static String url(String name) {
        return Backend.rootUrl() + "files/" + name;
    }

    static void handle(HttpExchange exchange, Store store, String method, String name) throws IOException {
        Stored stored = STORED.get(name);
        if (stored != null) {
            Backend.send(exchange, 200, stored.contentType, stored.data);
        } else if (name.toLowerCase().endsWith(".pdf")) {
            Backend.send(exchange, 200, "application/pdf", pdf("Document " + name));
        } else if (!name.isEmpty()) {
            Backend.send(exchange, 200, "image/png", PNG);
        } else {
            Backend.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void clear() {
        STORED.clear();
    }

    /** A minimal valid one-page PDF showing one line of text. */
    static byte[] pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 14 Tf 50 750 Td (" + safe + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
