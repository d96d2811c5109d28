/*
 * Posted through the activity's handler, it moves the rotator's activity to its next banner.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

final class BannerSwitchTask implements Runnable {
    final BannerRotator rotator;
    
    BannerSwitchTask(BannerRotator rotator) {
        this.rotator = rotator;
    }

    @Override
    public final void run() {
        this.rotator.activity.showNextBanner();
    }
}
