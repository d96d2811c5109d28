/*
 * Turns one camera preview frame into a message for the given handler, carrying the raw bytes as
 * obj and the stored width and height as arg1 and arg2.
 */
package zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

final class PreviewCallback implements Camera.PreviewCallback {
	private final Handler handler;
	private final int message;
	private final Point resolution;

	PreviewCallback(Handler handler, int message, Point resolution) {
		this.handler = handler;
		this.message = message;
		this.resolution = resolution;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The resolution is fixed at construction, so it has to match the preview size in effect
		// when the frame arrives.
		handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
	}
}
