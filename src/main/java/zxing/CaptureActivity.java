/*
 * Runs the barcode scanning screen: a camera preview whose on-screen crop box is mapped into
 * camera coordinates, plus decoding of a gallery picture on a worker thread. initLayout builds the
 * views and helpers and starts a background lottery lookup. Each onResume creates a fresh
 * CameraManager and opens it directly when the surface survived a pause, or later from
 * surfaceCreated; the hasSurface flag, kept by the surface callbacks, chooses between these paths.
 * onPause stops the decode handler, light listener, beeper and preview. Decode and lookup outcomes
 * reach the UI as messages to resultHandler and toastHandler.
 */
package zxing;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.LotteryRepository;
import cn.zenteria.mobile.sunshine.storage.MemberDao;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import zxing.camera.CameraManager;
import zxing.decode.CaptureActivityHandler;

/**
 * Opens the camera to scan barcodes, and decodes barcodes in pictures picked
 * from the gallery.
 */
@SuppressLint("HandlerLeak")
public class CaptureActivity extends BaseActivityItem implements SurfaceHolder.Callback, View.OnClickListener {

	protected static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * Used by LuckyDrawTask on its worker thread to fetch the current lottery.
	 */
	public LotteryRepository luckyDrawApi;

	protected CameraManager cameraManager;
	/**
	 * Created on the first successful camera open and set to null in onResume and onPause, so
	 * getHandler and restartPreview may see null.
	 */
	protected CaptureActivityHandler handler;
	protected InactivityTimer inactivityTimer;
	protected BeepManager beepManager;
	protected AmbientLightManager ambientLightManager;

	protected Button thirdButton;
	protected Button secondButton;
	protected Button firstButton;
	// 准备区域布局
	protected RelativeLayout cropLayout;
	// 相机扫描的区域
	protected RelativeLayout containerLayout;
	protected ImageView scanLineView;
	protected TranslateAnimation scanLineAnimation;
	// 左上角的图标
	protected ImageView topLeftImage;
	// 右上角的图标
	protected ImageView topRightImage;

	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume opens the camera directly when it
	 * is true and otherwise waits for the surface callback.
	 */
	protected boolean hasSurface;
	protected String characterSet;
	/**
	 * Crop box in camera preview coordinates; null until initCamera finishes its computation, and
	 * left as it was if a later open fails.
	 */
	protected Rect framingRect = null;
	/**
	 * Filesystem path of the picked gallery image, set on the UI thread before DecodeRunnable
	 * starts and reads it; it can be null when no path could be resolved.
	 */
	protected String photoPath;
	// 相机扫描区域之下的结果显示区域
	protected LinearLayout resultLayout;
	protected MemberDao memberDao;
	// 将解析结果添加到Handler显示
	protected Handler resultHandler = new ResultHandler(this);
	protected Collection<BarcodeFormat> decodeFormats;
	protected Map<DecodeHintType, ?> decodeHints;
	protected boolean isShopping = true;

	/**
	 * Opens the camera on the holder and derives framingRect. A call while the camera is already
	 * open only logs, which covers a surfaceCreated arriving after onResume opened it. A null
	 * holder throws before the try, while IO and runtime failures inside it show a dialog that
	 * finishes the activity.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (handler == null) {
				handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
			}
			// 计算扫描区域
			int cameraX = cameraManager.getCameraResolution().y;
			int cameraY = cameraManager.getCameraResolution().x;

			// 计算相对于屏幕的准备区域
			int[] viewLocation = new int[2];
			cropLayout.getLocationInWindow(viewLocation);
			// 获取状态栏的高度
			int statusBarHeight = getStatusBarHeight();

			int xOffset = viewLocation[0];
			// getLocationInWindow counts from the window top, so the status bar height is taken
			// off to get the offset the frame math below uses.
			int yOffset = viewLocation[1] - statusBarHeight;// 减去状态栏的高度

			// 准备区域的宽和高
			int cropWidth = cropLayout.getWidth();
			int cropHeight = cropLayout.getHeight();
			// 相机扫描区域的宽和高
			int containerWidth = containerLayout.getWidth();
			int containerHeight = containerLayout.getHeight();

			// 计算在相机坐标系中扫描区域的左上和右下坐标
			int leftFrame = xOffset * cameraX / containerWidth;
			int topFrame = yOffset * cameraY / containerHeight;
			int rightFrame = leftFrame + cropWidth * cameraX / containerWidth;
			int bottomFrame = topFrame + cropHeight * cameraY / containerHeight;
			framingRect = new Rect(leftFrame, topFrame, rightFrame, bottomFrame);

		} catch (IOException ioException) {
			Log.w(TAG, ioException);
			showErrorDialog();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showErrorDialog();
		}

	}

	private void showErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage(R.string.msg_camera_framework_bug);
		builder.setPositiveButton(R.string.button_ok, new FinishOnClickListener(this));
		builder.setOnCancelListener(new FinishOnCancelListener(this));
		builder.show();
	}

	/**
	 * Reads the internal status_bar_height dimension through reflection. If the class, field or
	 * resource lookup fails, the stack trace is printed and 0 is returned, so the offset is then
	 * the raw window position.
	 */
	private int getStatusBarHeight() {

		int statusBarHeight = 0;

		try {

			// 观察源码可得,status_bar_height由 com.android.internal.R.dimen包含,所以我们可以用java反射的机制来做
			Class<?> c = Class.forName("com.android.internal.R$dimen");

			Object dimens = c.newInstance();

			Field field = c.getField("status_bar_height");

			int resId = Integer.parseInt(field.get(dimens).toString());

			statusBarHeight = getResources().getDimensionPixelSize(resId);

			return statusBarHeight;

		} catch (Exception e) {

			e.printStackTrace();

		}

		return statusBarHeight;

	}

	/**
	 * Builds the scanning screen: binds the views, routes their clicks to this activity, creates
	 * the timer, beeper, light manager and data helpers, and starts the lottery lookup. Camera
	 * work is left to onResume.
	 */
	@Override
	protected final void initLayout() {
		// 保持常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 加载相机界面
		setContentView(R.layout.activity_qr_camera);

		// 初始化界面上的各种组件对象
		firstButton = (Button) findViewById(R.id.first_button);
		secondButton = (Button) findViewById(R.id.second_button);
		thirdButton = (Button) findViewById(R.id.third_button);
		containerLayout = (RelativeLayout) findViewById(R.id.capture_container_layout);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
		scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
		topLeftImage = (ImageView) findViewById(R.id.top_left_image);
		topRightImage = (ImageView) findViewById(R.id.top_right_image);
		resultLayout = (LinearLayout) findViewById(R.id.lucky_draw_layout);

		// X stays at 0 while Y moves from the top to 0.9 of the parent's height over 3.5 seconds,
		// restarting from the top indefinitely.
		scanLineAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.9f);
		scanLineAnimation.setDuration(3500);
		scanLineAnimation.setRepeatCount(Animation.INFINITE);
		scanLineAnimation.setRepeatMode(Animation.RESTART);

		scanLineView.startAnimation(scanLineAnimation);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);
		ambientLightManager = new AmbientLightManager(this);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		memberDao = new MemberDao(this);
		luckyDrawApi = new LotteryRepository(this);
		topLeftImage.setOnClickListener(this);
		topRightImage.setOnClickListener(this);
		resultLayout.setOnClickListener(this);
		// 查询是否有中奖信息
		new LuckyDrawTask(this).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager on every resume, with the handler cleared so initCamera builds a
		// fresh handler bound to it.
		cameraManager = new CameraManager(getApplication());
		handler = null;
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
		}
		beepManager.updatePrefs();
		// The light manager gets this resume's camera manager, replacing the one stopListening
		// dropped on pause.
		ambientLightManager.startListening(cameraManager);
		inactivityTimer.onResume();

		decodeFormats = null;
		characterSet = null;
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		ambientLightManager.stopListening();
		beepManager.close();
		cameraManager.stopPreview();
		// While no surface exists, the callback is still waiting for surfaceCreated. Removing it
		// keeps the camera from opening while paused, and the next onResume adds it again.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Called with a camera decode result; it records activity on the inactivity timer and plays
	 * the beep and vibration.
	 */
	public void handleDecode(Result rawResult) {
		inactivityTimer.onActivity();
		// rawResult中返回的二维码结果
		beepManager.playBeepSoundAndVibrate();

	}

	public final void setScanLineAnimating(boolean scanLineAnimating) {
		if (scanLineAnimating) {
			scanLineAnimation.startNow();
		} else {
			scanLineAnimation.cancel();
		}
	}

	/**
	 * Posts restart_preview with no delay. Between onPause and the next camera open the handler is
	 * null, and nothing is sent.
	 */
	public final void restartPreview() {
		// 重启预览的时候发送一个消息
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, 0L);
		}
	}

	public final Handler getHandler() {
		return handler;
	}

	public final Rect getFramingRect() {
		return framingRect;
	}

	/**
	 * Handles request code 100, the gallery pick: it resolves the image to a filesystem path, then
	 * decodes it on a new thread behind a modal progress dialog. Other request codes, and results
	 * other than RESULT_OK, are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// 从相册选取的图片
			case 100:
				String[] proj = { MediaStore.Images.Media.DATA };
				Uri originalUri = intent.getData();
				Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
				// A file URI has no provider, so the query gives no cursor and no path.
				if (cursor == null || cursor.moveToFirst()) {
					// 最后根据索引值获取图片路径
					photoPath = cursor == null ? null : cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					// The DATA column can be null for document URIs, and a file URI has no cursor,
					// so the path is resolved from the URI's authority or scheme instead.
					if (photoPath == null) {
						String result;
						Uri uri = intent.getData();
						// 4.4及以上系统的文档Uri
						if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(this, uri)) {
							if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
								String docId = DocumentsContract.getDocumentId(uri);
								// A document id such as "primary:DCIM/a.jpg" splits into "primary"
								// and "DCIM/a.jpg", which gives the external storage directory
								// plus "/DCIM/a.jpg"; ids for other volumes resolve to null.
								String[] split = docId.split(":");
								String type = split[0];
								if ("primary".equalsIgnoreCase(type)) {
									result = Environment.getExternalStorageDirectory() + "/" + split[1];
								} else {
									result = null;
								}
							} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
								String id = DocumentsContract.getDocumentId(uri);
								// A numeric download id is looked up in the public downloads; an id
								// "raw:/path" holds the path itself, and any other id is not resolved.
								if (id.startsWith("raw:")) {
									result = id.substring(4);
								} else if (id.matches("\\d+")) {
									Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
									result = FileUtils.getPath(this, contentUri, null, null);
								} else {
									result = null;
								}
							} else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
								String docId = DocumentsContract.getDocumentId(uri);
								// A media id such as "image:42" picks the images table and looks
								// up the row whose _id is "42".
								String[] split = docId.split(":");
								String type = split[0];
								Uri contentUri = null;
								if ("image".equals(type)) {
									contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
								} else if ("video".equals(type)) {
									contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
								} else if ("audio".equals(type)) {
									contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
								} else {
									contentUri = null;
								}
								result = FileUtils.getPath(this, contentUri, "_id=?", new String[] { split[1] });
							} else {
								result = null;
							}
						} else if ("content".equalsIgnoreCase(uri.getScheme())) {
							// 4.4以下系统处理图片的方法
							result = FileUtils.getPath(this, uri, null, null);
						} else if ("file".equalsIgnoreCase(uri.getScheme())) {
							result = uri.getPath();
						} else {
							result = null;
						}

						this.photoPath = result;
					}
				}
				if (cursor != null) {
					cursor.close();
				}
				// 异步解析，启动ProgressBar
				final ProgressDialog dialog = new ProgressDialog(this);
				dialog.setMessage("正在扫描...");
				dialog.setCancelable(false);
				dialog.show();
				// The worker reads photoPath from this activity, so the path must be set before
				// the thread starts.
				new Thread(new DecodeRunnable(CaptureActivity.this, dialog)).start();
				break;

				default:
				break;
			}

		}
	}

	/**
	 * 当SurfaceView创建的时候，调用此函数
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	/**
	 * 当SurfaceView销毁的时候，调用此函数
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Without a surface, the next onResume waits for surfaceCreated() instead of initialising
		// directly.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes the activity. Focus, camera and volume keys return true and so never reach
		// the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			// Handle these events so they don't launch the Camera app
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	// 带有信息的Handler
	public Handler toastHandler = new ToastHandler(this);

}
