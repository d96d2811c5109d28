/*
 * Drives the scan loop on the thread that owns this handler. The constructor starts the decode
 * thread and the preview, then asks for a first frame. Each decode_failed asks for another frame
 * addressed to the decode thread. decode_succeeded passes the Result to the activity and requests
 * nothing more, so scanning pauses until a restart_preview message. quitSynchronously stops the
 * camera, tells the decode looper to quit and waits briefly.
 */
package zxing.decode;

import android.os.Handler;
import android.os.Message;

import cn.zenteria.mobile.sunshine.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.Map;

import zxing.CaptureActivity;
import zxing.camera.CameraManager;

/**
 * 扫描界面的消息处理：启动预览和解码线程，解码失败时取下一帧，成功时交给 activity.handleDecode；
 * restart_preview 重新开始取帧解码。
 */
public final class CaptureActivityHandler extends Handler {

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private final CameraManager cameraManager;

	public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.cameraManager = cameraManager;
		// The thread is started before any frame is requested, because getHandler blocks until
		// that thread's looper has created its handler.
		decodeThread = new DecodeThread(activity, decodeFormats, baseHints, characterSet);
		decodeThread.start();
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			// No frame is requested after a success, which is what stops the loop.
			activity.handleDecode((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	/**
	 * 停止预览和解码线程，丢弃尚未处理的解码结果
	 */
	public void quitSynchronously() {
		cameraManager.stopPreview();
		// quit goes through the decode thread's own queue, so a frame already queued there is
		// handled before the looper stops.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			// Waits at most 500 ms; an interrupt or a slower thread doesn't delay the return.
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		// Results the decode thread posted during shutdown are dropped, so neither can reach the
		// activity or ask the released camera for a frame.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
	}
}
