/*
 * Exercises ZxingScanActivity against the local MallServer: a Code 128 barcode drawn into a bitmap
 * and decoded by ImageDecoder is fed to handleDecode, and the activity must start WebActivity on
 * the goods page the server maps it to. Tapping the top-right image switches to prize mode, where
 * a scanned ticket number instead opens DrawResultActivity with the server's answer. The second
 * test writes the barcode to a PNG and returns it as a picked file through onActivityResult,
 * checking the toast that reports the decoded text.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.ui.item.draw.DrawResultActivity;
import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;
import cn.zenteria.stub.MallServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import zxing.decode.ImageDecoder;

/** The scanner: a barcode read from a picture opens its goods page; in prize mode a ticket opens its result. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Before
	public void startServer() {
		MallServer.start();
		MallServer.reset();
	}

	/**
	 * Activities are started after server replies, so this polls; peek leaves the intent queued
	 * and get then consumes it, so each call yields the next one.
	 */
	private static Intent next(Activity activity) throws InterruptedException {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The 300×80 code is painted at offset 20 onto a 340×120 white bitmap, leaving a white margin
	 * on every side for the decoder.
	 */
	private static Bitmap barcode(String code) throws Exception {
		BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 300, 80);
		Bitmap bitmap = Bitmap.createBitmap(340, 120, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					bitmap.setPixel(x + 20, y + 20, Color.BLACK);
				}
			}
		}
		return bitmap;
	}

	@Test
	public void aDecodedBarcodeOpensItsGoodsPageAndInPrizeModeATicketItsResult() throws Exception {
		// Static base address; the goods URL expected below is this base followed by
		// "/goods/detail.html?id=1001".
		AppConstants.buyOnlineUrl = "http://www.shop.example/shop";
		ZxingScanActivity scan = Robolectric.buildActivity(ZxingScanActivity.class).setup().get();
		// the stand-in has an effective lottery
		waitFor(() -> scan.findViewById(R.id.lucky_draw_layout).getVisibility() == View.VISIBLE);

		// The barcode goes through the real decoder rather than a hand-made Result.
		scan.handleDecode(new ImageDecoder().decode(barcode("6901234567890")));
		Intent goods = next(scan);
		assertEquals(WebActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("http://www.shop.example/shop/goods/detail.html?id=1001", goods.getStringExtra("url"));

		// Clicking switches to prize mode, which hides the second button.
		scan.findViewById(R.id.top_right_image).performClick();
		assertEquals(View.INVISIBLE, scan.findViewById(R.id.second_button).getVisibility());
		// A hand-built Result with no raw bytes or result points is enough here, since only its
		// text is used.
		scan.handleDecode(new Result("2026000001", null, null, BarcodeFormat.QR_CODE));
		Intent prize = next(scan);
		assertEquals(DrawResultActivity.class.getName(), prize.getComponent().getClassName());
		assertEquals("ok", prize.getStringExtra("code"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picked file
	public void aPicturePickedAsAFileIsDecoded() throws Exception {
		ZxingScanActivity scan = Robolectric.buildActivity(ZxingScanActivity.class).setup().get();
		File picture = new File(scan.getCacheDir(), "code.png");
		// The stream is closed before decoding starts, so the whole PNG is on disk.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			barcode("6901234567890").compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Request code 100 with a file URI; decoding runs off the main thread, so the toast is
		// polled for.
		scan.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		waitFor(() -> "解析成功，结果为：6901234567890".equals(ShadowToast.getTextOfLatestToast()));
	}
}
