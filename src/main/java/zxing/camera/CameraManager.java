/*
 * Owns one android.hardware.Camera. openDriver opens it lazily, attaches it to the surface, turns
 * the display to portrait and records the preview size. startPreview and requestPreviewFrame then
 * hand single frames to a handler through a one-shot PreviewCallback. Because stopPreview also
 * releases the camera, openDriver must run again before any further preview, frame or torch call;
 * the previewing flag keeps start and stop from running twice.
 */
package zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：打开相机并竖屏预览，按需取一帧预览数据交给解码线程；
 * stopPreview 同时释放相机，每次 onResume 都会新建一个管理器。
 */
public final class CameraManager {

	private final Context context;
	private Camera camera;
	/**
	 * Preview size in sensor orientation, so x is the landscape width; null until openDriver has
	 * run.
	 */
	private Point cameraResolution;
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	public boolean isOpen() {
		return camera != null;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			// Camera.open() without an id returns null when the device has no back-facing camera,
			// hence the check below.
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("No camera");
			}
			camera = theCamera;
		}
		// The holder's surface must already exist; setPreviewDisplay reports a failure as the
		// IOException this method declares.
		theCamera.setPreviewDisplay(holder);
		// 竖屏显示，预览帧仍是横向的（宽为 x）
		theCamera.setDisplayOrientation(90);
		Camera.Size size = theCamera.getParameters().getPreviewSize();
		cameraResolution = new Point(size.width, size.height);
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * 停止预览并释放相机
	 */
	public void stopPreview() {
		if (camera != null) {
			if (previewing) {
				// Dropping the pending one-shot callback first means no frame is delivered for a
				// preview that is being stopped.
				camera.setOneShotPreviewCallback(null);
				camera.stopPreview();
				previewing = false;
			}
			// Release happens even when preview never started, so a camera that was only opened is
			// freed as well.
			camera.release();
			camera = null;
		}
	}

	public void setTorch(boolean on) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// Parameters are read, changed and written back as a whole; with no open camera the
			// call does nothing.
			parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}
	}

	/**
	 * 取下一帧预览数据，以 message 发给 handler（obj 为数据，arg1/arg2 为宽高）
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			// Each call yields at most one frame, so the decode loop must ask again after every
			// failed attempt; with no camera or no preview, nothing is requested.
			camera.setOneShotPreviewCallback(new PreviewCallback(handler, message, cameraResolution));
		}
	}
}
