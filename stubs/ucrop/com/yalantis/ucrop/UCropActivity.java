// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity; the library is served only in
// pre-AndroidX versions). The app starts it by class name with uCrop's extras (InputUri, OutputUri,
// FreeStyleCrop, AspectRatioX/Y, MaxSizeX/Y) and reads OutputUri from its result. There is no
// frame to drag here: it takes the centred crop of the asked aspect ratio (the whole image when
// none is asked), scales it down within the max size, writes it to OutputUri as JPEG and finishes
// with RESULT_OK and OutputUri; RESULT_CANCELED when the image can't be read or written.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String EXTRA_PREFIX = "com.yalantis.ucrop.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(EXTRA_PREFIX + "InputUri");
        Uri output = intent.getParcelableExtra(EXTRA_PREFIX + "OutputUri");
        try {
            Bitmap image = crop(read(input), intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioX", 0f),
                    intent.getFloatExtra(EXTRA_PREFIX + "AspectRatioY", 0f),
                    intent.getIntExtra(EXTRA_PREFIX + "MaxSizeX", 0), intent.getIntExtra(EXTRA_PREFIX + "MaxSizeY", 0));
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (out == null || !image.compress(Bitmap.CompressFormat.JPEG, 90, out)) throw new IOException("cannot write " + output);
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PREFIX + "OutputUri", output));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The whole input is read before anything is written: the camera route passes one file as both. */
    private Bitmap read(Uri input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(input)) {
            if (in == null) throw new IOException("cannot read " + input);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        Bitmap image = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        if (image == null) throw new IOException("not an image: " + input);
        return image;
    }

    private static Bitmap crop(Bitmap image, float ratioX, float ratioY, int maxX, int maxY) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
            else height = Math.round(width * ratioY / ratioX);
            image = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        }
        float scale = 1f;
        if (maxX > 0) scale = Math.min(scale, (float) maxX / width);
        if (maxY > 0) scale = Math.min(scale, (float) maxY / height);
        if (scale < 1f) {
            image = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return image;
    }
}
