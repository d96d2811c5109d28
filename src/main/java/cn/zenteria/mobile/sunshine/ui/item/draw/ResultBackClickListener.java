/*
 * Click listener for the result screen's back button; it returns through the activity's goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.view.View;

final class ResultBackClickListener implements View.OnClickListener {
    final DrawResultActivity activity;
    
    ResultBackClickListener(DrawResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.goBack();
    }
}
