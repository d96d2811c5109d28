/*
 * Runs the splash screen on to home and checks home's two banners, the push start and device
 * registration, the optional and mandatory upgrade dialogs, and a banner reload after the mall
 * changes. setUp sets firstLogin in the app's preferences before any splash starts. idleUntil
 * drains the main looper between polls, because the splash and home post their work there. Push
 * starts are counted through PushManager.startWorkCount, and registrations through the size of
 * MallServer's device list, both against values read before the test acts.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.ui.item.home.HomeActivity;
import cn.zenteria.stub.MallServer;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.MyPushMessageReceiver;
import com.rendatia.common.view.ImageIndicatorView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The Robolectric application; its shadow records activities started from any screen in the
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MallServer.start();
        MallServer.reset();
        // the guides were seen on an earlier run
        app.getSharedPreferences(AppConstants.appName, 0).edit().putBoolean("firstLogin", true).commit();
    }

    /**
     * Polls up to 300 times, draining the main looper and sleeping 50 ms each round, which is
     * about 15 s of sleep before the assertion fails; the condition is checked first, so one that
     * already holds returns at once.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 300);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private HomeActivity splashToHome() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes it from the queue.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The splash must lead straight to home.
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
    }

    /** Clicks each page of a banner and returns the urls the web pages were opened with. */
    private String banner(Activity home, int id) throws InterruptedException {
        // The ImageIndicatorView wraps a ViewPager whose pages are the banner images.
        ViewPager pager = ((ImageIndicatorView) home.findViewById(id)).getViewPager();
        // Waits until every adapter page exists as a child view, so that each page can be clicked.
        idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() == pager.getAdapter().getCount());
        StringBuilder urls = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // Each click must start a web screen; its url extra is appended with a trailing space,
            // and the last space is trimmed on return.
            urls.append(shadowOf(app).getNextStartedActivity().getStringExtra("url")).append(' ');
        }
        return urls.toString().trim();
    }

    @Test
    public void splashOpensHomeWithTheServersBannersAndTheCacheServesThemWhenTheServerIsDown() throws Exception {
        // Counts are compared to these baselines rather than to fixed numbers.
        int started = PushManager.startWorkCount, devices = MallServer.devices().size();
        HomeActivity home = splashToHome();
        assertEquals("http://www.shop.example/banner1 http://www.shop.example/banner2", banner(home, R.id.image_indicator_view));
        assertEquals("http://www.shop.example/sale1 http://www.shop.example/sale2", banner(home, R.id.image_indicator_view_2));

        // push: started while unbound; the bind callback saves the user and registers the device
        assertEquals(started + 1, PushManager.startWorkCount);
        // The bind callback is invoked by hand; the device registration reaches MallServer later,
        // hence the wait.
        new MyPushMessageReceiver().onBind(app, 0, "app", "push-user", "channel", "request");
        idleUntil(() -> MallServer.devices().size() == devices + 1);

        // With the server stopped, a second splash-to-home must show the same banners, served from
        // the cache the first run filled, and must not start push again.
        MallServer.stop();
        try {
            home = splashToHome();
            assertEquals(started + 1, PushManager.startWorkCount);
            assertEquals("http://www.shop.example/banner1 http://www.shop.example/banner2", banner(home, R.id.image_indicator_view));
            assertEquals("http://www.shop.example/sale1 http://www.shop.example/sale2", banner(home, R.id.image_indicator_view_2));
        } finally {
            MallServer.start();
        }
    }

    @Test
    public void anUpgradeOnTheServerShowsTheUpgradeDialog() throws Exception {
        // A server version of 1.10 must count as newer than the app, so the splash shows the
        // upgrade dialog before going on.
        MallServer.data().getAsJsonObject("androidVersion").addProperty("version", "1.10");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("以后再说", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Nothing may start while the dialog waits for the user's choice.
        if (shadowOf(app).getNextStartedActivity() != null)
            fail("the splash went on before the user chose");
        // Putting off an optional upgrade lets the splash go on to home once the looper is
        // drained.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMandatoryUpgradePutOffClosesTheSplashWithoutGoingOn() throws Exception {
        MallServer.data().getAsJsonObject("androidVersion").addProperty("version", "1.10");
        // With mustUpgrade set to "true", the same put-off must close the splash instead.
        MallServer.data().getAsJsonObject("androidVersion").addProperty("mustUpgrade", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash finishes and no activity is started.
        assertTrue(splash.isFinishing());
        if (shadowOf(app).getNextStartedActivity() != null)
            fail("the splash went on past a mandatory upgrade");
    }

    @Test
    public void homeReloadsItsBannersWhenAnotherMallWasChosen() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup();
        assertEquals("http://www.shop.example/banner1 http://www.shop.example/banner2", banner(home.get(), R.id.image_indicator_view));

        // The address of entry 7 is changed; it must show as the second banner once home reloads
        // for the other mall.
        MallServer.data().getAsJsonArray("sunUrls").get(7).getAsJsonObject().addProperty("urlAddress", "http://www.shop.example/banner4");
        // as the mall list does when the user picks another mall there
        app.getSharedPreferences(AppConstants.appName, 0).edit().putString("mallId", "BTMSSBM104").putString("mallName", "阳光百货").commit();
        AppConstants.initialized = true;
        ViewPager pager = ((ImageIndicatorView) home.get().findViewById(R.id.image_indicator_view)).getViewPager();
        // The adapter shown now is kept, so that a reload shows up as a different adapter object.
        PagerAdapter shown = pager.getAdapter();
        // A pause and resume of home must pick up the changed mall and reload its banners.
        home.pause().resume();
        idleUntil(() -> pager.getAdapter() != shown);
        assertEquals("http://www.shop.example/banner1 http://www.shop.example/banner4", banner(home.get(), R.id.image_indicator_view));
    }
}
