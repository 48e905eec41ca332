/*
 * Checks the promotion QR screen. Once its image arrives, the bitmap matches the configured width
 * and height dimensions and decodes with zxing to the download address the server provides.
 */
package com.lantabex.dog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ErCodeTest extends AppTest {

    @Test
    public void qrCodeShowsTheDownloadAddress() throws Exception {
        ErCodeActivity page = Robolectric.buildActivity(ErCodeActivity.class).setup().get();
        ImageView qr = page.findViewById(R.id.iv_qr_code);
        // The image is set asynchronously, so the wait is on the drawable becoming a
        // BitmapDrawable.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.pcenter_qrcode_width), bitmap.getWidth());
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.pcenter_qrcode_height), bitmap.getHeight());
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels are read as luminance and binarized by zxing. PURE_BARCODE decoding
        // expects an image that holds only the code, which a generated bitmap does.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        String decoded = new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        assertEquals(server.downloadAddress, decoded);
    }
}
