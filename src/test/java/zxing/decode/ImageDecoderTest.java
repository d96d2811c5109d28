/*
 * Checks ImageDecoder on a QR code: non-ASCII text is encoded as a 200×200 module matrix, painted
 * pixel by pixel into a bitmap and decoded back to the same text and format. A plain white bitmap
 * and a null bitmap must both yield null instead of throwing.
 */
package zxing.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageDecoderTest {

    @Test
    public void decodesQrBitmapAndAnswersNullWithoutCode() throws Exception {
        String text = "会员卡 8800001";
        // The UTF-8 hint makes the non-ASCII text survive the round trip through the code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Every pixel is set, so set modules are black and all others white.
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ImageDecoder decoder = new ImageDecoder();
        Result result = decoder.decode(qr);
        assertEquals(text, result.getText());
        assertEquals(BarcodeFormat.QR_CODE, result.getBarcodeFormat());

        Bitmap blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // The same decoder is reused, so an earlier success leaves nothing behind for a blank
        // picture.
        assertNull(decoder.decode(blank));
        assertNull(decoder.decode(null));
    }
}
