/*
 * Loads the list of lucky-draw activities in the background and rebuilds DrawActivity's banner
 * area from it. On no network or on a ServiceError or NetworkException, fetchDraws sends an error
 * message to messageHandler, clears drawAvailable and returns an empty list. onPostExecute copies
 * the list into luckyDraws and adds one flipper ImageView per draw. With two or more draws it also
 * adds one indicator radio button per draw and starts the BannerRotator thread; in every non-empty
 * case it shows the first draw's name. An empty result while drawAvailable is still true shows a
 * "no activities" toast.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
final class DrawListTask extends AsyncTask {
    final DrawActivity activity;
    /**
     * Obtained in the constructor from messageHandler, and sent at most once on each failing path.
     */
    Message message;
    Bundle bundle;
    
    DrawListTask(DrawActivity activity) {
        this.activity = activity;
        this.message = this.activity.messageHandler.obtainMessage();
        this.bundle = new Bundle();
    }

    private List<LuckyDraw> fetchDraws() {
        List<LuckyDraw> result;
        this.message.setData(this.bundle);
        try {
            if (!this.activity.isNetworkAvailable()) {
                this.bundle.putString("message", AppConstants.networkErrorMessage);
                this.message.setData(bundle);
                this.message.sendToTarget();
                // Written on the background thread and read in onPostExecute on the UI thread once
                // the task finishes.
                this.activity.drawAvailable = false;
                result = new ArrayList<LuckyDraw>();
            } else {
                // Set to true before the call, so an exception other than the two caught types
                // leaves it true and the empty result shows the "no activities" toast.
                this.activity.drawAvailable = true;
                result = this.activity.drawService.listLotteryActivities();
            }
        } catch (Exception e) {
            if (e instanceof ServiceError) {
                ServiceError error = (ServiceError) e;
                this.bundle.putString("code", error.getCode());
                this.bundle.putString("message", error.getDetail());
                this.message.setData(bundle);
                this.activity.drawAvailable = false;
                this.message.sendToTarget();
            } else if (e instanceof NetworkException) {
                this.bundle.putString("message", "请求服务器异常或服务器响应超时!");
                this.message.setData(bundle);
                this.activity.drawAvailable = false;
                this.message.sendToTarget();
            }
            // Every caught exception gives an empty list, so onPostExecute takes its empty branch.
            result = new ArrayList<LuckyDraw>();
        }
        return result;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        return this.fetchDraws();
    }

    @Override
    protected final void onPostExecute(final Object result) {
        List<LuckyDraw> lotteries = (List<LuckyDraw>) result;
        super.onPostExecute(lotteries);
        this.activity.hideLoading();
        // Cleared before refilling so a repeated load does not append duplicates.
        this.activity.luckyDraws.clear();
        if (null != lotteries && 0 < lotteries.size()) {
            final int size = lotteries.size();
            for (int i = 0; i < size; i++) {
                LuckyDraw draw = lotteries.get(i);
                this.activity.luckyDraws.add(draw);
            }
            this.activity.drawLayout.setVisibility(View.VISIBLE);
            /* 生成广告条和指示器 */
            this.activity.bannerFlipper.removeAllViews();
            this.activity.indicatorGroup.removeAllViews();
            if (null != this.activity.luckyDraws && !this.activity.luckyDraws.isEmpty()) {
                this.activity.bannerCount = this.activity.luckyDraws.size();
                final LayoutParams imageParam = new LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                // Images are added in luckyDraws order, so flipper child i shows draw i, and
                // showDrawInfo relies on that.
                for (LuckyDraw draw : this.activity.luckyDraws) {
                    final ImageView image = new ImageView(this.activity);
                    image.setLayoutParams(imageParam);
                    image.setScaleType(ScaleType.FIT_XY);
                    
                    this.activity.imageLoader.displayImage(draw.getImageUrl(),
                            image, this.activity.imageOptions);
                    this.activity.bannerFlipper.addView(image);
                }

                /* 设置指示器. */
                if (1 < this.activity.bannerCount) {
                    // Each indicator button is 25 by 25 pixels.
                    LayoutParams layoutParam = new LayoutParams(25, 25);
                    for (int i = 0; i < this.activity.luckyDraws.size(); i++) {
                        /* Buttons. */
                        RadioButton button = new RadioButton(this.activity);
                        button.setButtonDrawable(R.drawable.home_image_selected);
                        button.setGravity(Gravity.CENTER);
                        button.setLayoutParams(layoutParam);
                        button.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        button.setPadding(0, 0, 0, 0);
                        this.activity.indicatorGroup.addView(button);
                    }
                    this.activity.indicatorLayout.setVisibility(View.VISIBLE);
                    this.activity.selectIndicator(0);
                }
                this.activity.showDrawInfo(0);
                // The rotator starts only for more than one draw and when bannerThread is null or
                // reports interrupted, so a repeat load while the thread runs does not start a
                // second one.
                if (1 < this.activity.luckyDraws.size()
                        && (this.activity.bannerThread == null || this.activity.bannerThread.isInterrupted())) {
                    this.activity.bannerThread = new Thread(
                            new BannerRotator(this.activity));
                    this.activity.bannerThread
                            .setName("BannerAdvertisementThread");
                    this.activity.bannerThread.start();
                }
            }
        } else {
        	// drawAvailable false means an error toast was already sent, so the "no activities"
        	// toast is skipped.
        	if (this.activity.drawAvailable) {
				Toast.makeText(this.activity, "暂无抽奖活动", Toast.LENGTH_SHORT).show();
			}
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }
}
