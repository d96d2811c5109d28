/*
 * Opens PromotionDetailActivity for the clicked list row, passing the member and mall values, the
 * row's id, name and position, and the whole activities list.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;
import cn.zenteria.mobile.sunshine.ui.item.promotion.PromotionDetailActivity;

import java.io.Serializable;

final class MallPromotionItemClickListener implements AdapterView.OnItemClickListener {
    final MallActivity activity;
    
    MallPromotionItemClickListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }
    
    /**
     * 列表点击事件处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sets the url on the shared list element with show type ZXCX, so the list sent below
        // carries the new url for this item only.
        final MallActivityInfo promotion = activity.activities.get(position);
        promotion.setUrl("https://mall-portal.example/mserver/m/showWXPage.do?clientSign=YOUR_CLIENT_SIGN&showId="
        		+ promotion.getId() + "&showType=ZXCX");
        Intent intent = new Intent();
        intent.putExtra("memberId", activity.memberId);
        intent.putExtra("memberToken", activity.memberToken);
        intent.putExtra("cardType", activity.cardType);
        intent.putExtra("mallId", activity.mallId);
        intent.putExtra("mallName", activity.mallName);
        intent.putExtra("id", promotion.getId());
        intent.putExtra("name", promotion.getName());
        // position and list together let the receiving screen find the clicked item; the
        // Serializable cast holds because the list is the ArrayList built in MallActivity.
        intent.putExtra("position", position);
        intent.putExtra("list", (Serializable) activity.activities);
        intent.setClass(activity, PromotionDetailActivity.class);
        activity.startActivity(intent);
    }
}
