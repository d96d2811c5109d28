/*
 * Builds the decoder hints from base hints, formats and character set, then runs a looper whose
 * DecodeHandler receives frames. A one-count latch makes getHandler block until run has created
 * that handler, so callers on other threads never get it before it exists.
 */
package zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import zxing.CaptureActivity;

/**
 * 解码线程：在自己的 Looper 上处理预览帧
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	/**
	 * Formats and character set are put after baseHints, so they replace any same-key entries from
	 * it.
	 */
	private final Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
			String characterSet) {
		this.activity = activity;
		if (baseHints != null) {
			hints.putAll(baseHints);
		}
		// 没有指定格式时识别全部格式
		if (decodeFormats != null && !decodeFormats.isEmpty()) {
			// An empty or null collection adds no POSSIBLE_FORMATS entry.
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
	}

	Handler getHandler() {
		try {
			// Blocks until run counts down; if the wait is interrupted, the handler returned may
			// still be null.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// Counting down only after the field is set guarantees a non-null handler to any caller
		// that finished waiting.
		handlerInitLatch.countDown();
		// Blocks until DecodeHandler quits this looper on a quit message; the thread then ends.
		Looper.loop();
	}
}
