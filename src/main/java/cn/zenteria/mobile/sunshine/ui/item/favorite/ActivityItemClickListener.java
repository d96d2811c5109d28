/*
 * Opens the detail screen for a tapped entry in the promotion list. It stamps the entry with a
 * page URL built from its business object id, then starts BrandRecommendDetailActivity with the
 * entry and the member and mall values held by FavoriteActivity.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.FavoriteInfo;
import cn.zenteria.mobile.sunshine.ui.item.recommend.BrandRecommendDetailActivity;

final class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    
    final FavoriteActivity activity;
    
    ActivityItemClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activityList directly, so that list must stay in the same order as the
        // rows the adapter shows.
        FavoriteInfo favoriteInfo = this.activity.activityList.get(position);
        
        // The URL is set on the list's own object, so the entry keeps it after the click; the
        // showType value here differs from the one RecommendItemClickListener sends.
        favoriteInfo
            .setUrl("https://api.example/mserver/m/showWXPage.do?clientSign=CLIENT_SIGN_PLACEHOLDER&showId="
                    + favoriteInfo.getBusinessObjectId() + "&showType=SCZXCX");
        
        Intent intent = new Intent();
        intent.putExtra("favoriteInfo", favoriteInfo);
        intent.putExtra("memberId", this.activity.memberId);
        intent.putExtra("memberToken", this.activity.memberToken);
        intent.putExtra("cardType", this.activity.cardType);
        intent.putExtra("mallId", this.activity.mallId);
        intent.putExtra("mallName", this.activity.mallName);
        // Marks the promotion list as the source; RecommendItemClickListener puts "Recommend"
        // under this key instead.
        intent.putExtra("favorite", "CuXiao");
        intent.setClass(this.activity, BrandRecommendDetailActivity.class);
        this.activity.startActivity(intent);
    }
}
