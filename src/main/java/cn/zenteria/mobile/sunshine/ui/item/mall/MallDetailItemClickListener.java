/*
 * Opens MallDetaileActivity for the clicked grid item, handing it the member and mall values from
 * MallActivity plus the item itself.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;

final class MallDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MallActivity activity;
    
    MallDetailItemClickListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }
    
    /**
     * 列表点击事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes MallActivity's activities, so the grid must be backed by that same
        // list; the url change below alters the list's own element.
        final MallActivityInfo activityInfo = activity.activities.get(position);
        // Overwrites the item's url with a page link of show type SCHD; the item goes to the detail
        // as "info".
        activityInfo.setUrl("https://mall-portal.example/mserver/m/showWXPage.do?clientSign=YOUR_CLIENT_SIGN&showId="
        		+ activityInfo.getId() + "&showType=SCHD");
        Intent intent = new Intent();
        intent.putExtra("memberId", activity.memberId);
        intent.putExtra("memberToken", activity.memberToken);
        intent.putExtra("cardType", activity.cardType);
        intent.putExtra("mallId", activity.mallId);
        intent.putExtra("mallName", activity.mallName);
        // MallDetaileActivity reads this back with getSerializableExtra, so the item travels
        // serialized; id and name are also sent separately.
        intent.putExtra("info", activityInfo);
        intent.putExtra("id", activityInfo.getId());
        intent.putExtra("name", activityInfo.getName());
        intent.setClass(activity, MallDetaileActivity.class);
        activity.startActivity(intent);
    }
}
