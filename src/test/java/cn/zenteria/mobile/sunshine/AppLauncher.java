/*
 * Runs under Robolectric with native graphics. It starts MallServer, builds the launch or
 * named-activity intent with string extras, then loops: it idles the main looper, launches any
 * started in-app activity and reads the current screen's class and visible texts. The loop ends
 * after three seconds without change, or thirty seconds in all. The final screen, any dialog still
 * showing and a PNG of the decor view are then written out.
 */
package cn.zenteria.mobile.sunshine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenteria.stub.MallServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start command (README "Start"): mvn -q test -Dtest=AppLauncher [-Dactivity=class -Dextras=k=v,...].
 * Starts the server stand-in, launches the manifest's LAUNCHER activity (or the given one), follows every
 * activity it starts until the screen settles, then prints the screen's class and texts and writes
 * screen.png into the build folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		MallServer.start();
		Application app = RuntimeEnvironment.getApplication();
		String name = System.getProperty("activity", "");
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		// Each comma-separated pair is split at its first '=', so "a=1,b=x=y" gives a=1 and b=x=y;
		// pairs without '=', including the empty default, are skipped, and every value is a
		// String.
		for (String pair : System.getProperty("extras", "").split(",")) {
			if (pair.contains("="))
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		ActivityController<? extends Activity> screen = launch(intent);
		// quietSince moves forward on every change; end caps the whole wait at 30 s however busy
		// the app stays.
		long quietSince = System.currentTimeMillis(), end = quietSince + 30000;
		String last = "";
		while (System.currentTimeMillis() - quietSince < 3000 && System.currentTimeMillis() < end) {
			// Runs the main looper's queued tasks so lifecycle callbacks and posted work finish
			// before the screen is read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			// Implicit intents are resolved through the package manager so that in-app targets get
			// a component.
			if (next != null && next.getComponent() == null)
				next.setComponent(next.resolveActivity(app.getPackageManager()));
			if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
				// Same order as on a device: the old screen pauses, the new one is set up to
				// resumed, the old one stops, and it is destroyed only if it called finish.
				screen.pause();
				ActivityController<? extends Activity> previous = screen;
				screen = launch(next);
				previous.stop();
				if (previous.get().isFinishing())
					previous.destroy();
			} else if (next != null) {
				// Activities of other packages are only logged; the loop stays on the current
				// screen.
				System.out.println("started outside the app: " + next);
			}
			String now = screen.get().getClass().getName() + texts(screen.get().getWindow().getDecorView());
			// A started intent or any change in class or text restarts the three quiet seconds.
			if (next != null || !now.equals(last))
				quietSince = System.currentTimeMillis();
			last = now;
			// Real sleep gives background threads time to post their results.
			Thread.sleep(50);
		}
		Activity activity = screen.get();
		System.out.println("screen: " + activity.getClass().getName());
		System.out.println("texts: " + texts(activity.getWindow().getDecorView()));
		// Only the most recent alert dialog is looked at, and only while it is still showing.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		View decor = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// Without a buildDir property, the file goes to target.
		String file = System.getProperty("buildDir", "target") + "/screen.png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file);
	}

	private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		// The component's class must be loadable from the test classpath and extend Activity, else
		// ClassNotFoundException or ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible in turn.
		return Robolectric.buildActivity(type, intent).setup();
	}

	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// isShown is false if this view or any ancestor is not visible, so hidden subtrees give
		// nothing.
		if (!view.isShown())
			return texts;
		// Texts are gathered depth-first in child order; empty ones are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
