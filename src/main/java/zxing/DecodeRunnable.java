/*
 * Decodes the picked gallery image off the UI thread and reports the outcome through the
 * activity's resultHandler. It sends what 200 with the parsed result text when a code is found and
 * 300 otherwise, then dismisses the progress dialog. The image is measured first and then loaded
 * downsampled toward 480x800.
 */
package zxing;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

import zxing.decode.ImageDecoder;

/**
 * 扫描二维码图片的工作线程
 * 
 * 
 */
final class DecodeRunnable implements Runnable {

	final CaptureActivity activity;

	private final ProgressDialog progressDialog;

	DecodeRunnable(CaptureActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void run() {
		String photoPath = this.activity.photoPath;
		// 压缩图片
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(photoPath, options);
		int imgHeight = options.outHeight;
		int imgWidth = options.outWidth;
		options.inSampleSize = 1;
		if (imgHeight > 800 || imgWidth > 480) {
			int heightRatio = Math.round(imgHeight / 800.0f);
			int widthRatio = Math.round(imgWidth / 480.0f);
			// The smaller ratio keeps both sides at or above the target. Example: 3000 wide by
			// 4000 high gives heightRatio round(5.0) = 5 and widthRatio round(6.25) = 6, so 5 is
			// requested; the decoder may round it down to a power of two. At 200 by 1000,
			// widthRatio is round(0.42) = 0, and the decoder treats 0 as 1.
			options.inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
		// 扫描结果
		Result result = new ImageDecoder().decode(bitmap);
		if (result != null) {
			// 扫描成功，显示结果
			Handler resultHandler = this.activity.resultHandler;
			Message m = resultHandler.obtainMessage();
			m.what = 200;
			m.obj = ResultParser.parseResult(result).toString();
			resultHandler.sendMessage(m);

		} else {
			Handler resultHandler = this.activity.resultHandler;
			Message m = resultHandler.obtainMessage();
			m.what = 300;
			resultHandler.sendMessage(m);
		}
		this.progressDialog.dismiss();
	}
}
