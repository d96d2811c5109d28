/*
 * Shows a short toast for the gallery decode outcome that DecodeRunnable posts. What 200 carries
 * the parsed text in obj, 300 means decoding failed, and other codes show nothing. The activity is
 * held only through a weak reference.
 */
package zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

// 将解析结果添加进Handler显示
final class ResultHandler extends Handler {

	protected WeakReference<Activity> activityRef;

	public ResultHandler(Activity activity) {

		this.activityRef = new WeakReference<Activity>(activity);

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			// 已经解析完成
			Toast.makeText(this.activityRef.get(), "解析成功，结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;

		case 300:
			// 扫描过程中出现错误
			Toast.makeText(this.activityRef.get(), "解析图片失败", Toast.LENGTH_SHORT)
					.show();
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
