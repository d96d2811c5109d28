/*
 * Background loop that wakes every five seconds and posts a BannerSwitchTask to the activity's
 * main-thread handler, so the banner advances on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.os.Looper;

/** 促销banner轮播. */
final class BannerRotator implements Runnable {
    final DrawActivity activity;

    BannerRotator(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Looper.prepare();
        // stopped is volatile, so when onDestroy sets it the loop ends after the current sleep.
        while (!activity.stopped) {
            try {
                Thread.sleep(5000);
                this.activity.handler.post(new BannerSwitchTask(this));
            } catch (InterruptedException e) {
                /* Do nothing here. */
            }
        }
    }
}
