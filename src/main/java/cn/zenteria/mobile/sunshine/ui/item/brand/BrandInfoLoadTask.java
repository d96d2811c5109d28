/*
 * Fetches one brand record by its number on a background thread, then fills the owning activity's
 * title, location, phone, description and logo views on the UI thread. doInBackground asks the
 * activity's brandService, and onPostExecute writes straight into the activity's view fields, so
 * those views must exist before execute is called. A BusinessException turns into a null result,
 * which leaves every view as it was.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.remote.image.RemoteImageLoader;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;

/**
 * 加载品牌详情的后台任务
 */
public final class BrandInfoLoadTask extends AsyncTask {
    final BrandBrowseDetailsActivity activity;
    protected BrandInfoLoadTask(BrandBrowseDetailsActivity bbda) {
        this.activity = bbda;
    }

    /**
     * Reads only params[0], the brand number, so execute needs at least one string; a
     * BusinessException is swallowed and yields null.
     */
    private BrandInfo loadBrandInfo(final String... params) {
        BrandInfo result = null;
        try {
            result = this.activity.brandService.queryBrandByNo(params[0]);
        } catch (BusinessException e) {
            result = null;
        }
        return result;
    }

    @Override
    protected final Object doInBackground(final Object... params) {
        // The BrandInfo or null returned here becomes the argument of onPostExecute.
        return this.loadBrandInfo((String[]) params);
    }

    @Override
    protected final void onPostExecute(final Object result) {
        final BrandInfo brandInfo = (BrandInfo) result;
        super.onPostExecute(brandInfo);
        if (brandInfo != null) {
            this.activity.setTitleText(brandInfo.getBrandName());
            this.activity.locationView.setText(brandInfo.getLocation());
            // The phone text goes only into phoneView and only when non-empty, so an empty phone
            // keeps whatever phoneView showed before.
            if (brandInfo.getPhone() != null && brandInfo.getPhone().length() > 0) {
                this.activity.phoneView.setText(brandInfo.getPhone());
            }
            this.activity.descriptionView.setText(brandInfo.getBrandDescription());
            // A null or empty image URL skips the remote load and shows the ic_empty drawable as
            // the logo background.
            if (brandInfo.getBrandImageUrl() != null && !brandInfo.getBrandImageUrl().equals("")) {
                RemoteImageLoader.display(this.activity, this.activity.logoView, brandInfo.getBrandImageUrl(),
                        this.activity.remoteService, ImageView.ScaleType.CENTER_CROP);
            } else {
                this.activity.logoView.setBackgroundResource(R.drawable.ic_empty);
            }

        }
    }
}
