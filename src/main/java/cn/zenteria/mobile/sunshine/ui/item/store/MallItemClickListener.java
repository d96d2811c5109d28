/*
 * Opens the tapped mall: an enabled mall is saved as the selected mall, its refresh timestamps are
 * reset and GoToTheShoppingActivity is started with the member and mall details, while a disabled
 * mall shows a notice instead.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;
import cn.zenteria.mobile.sunshine.ui.item.bazaar.GoToTheShoppingActivity;

/**
 * 类  名 : MallItemClickListener.java <br>
 * 描  述 : 商场列表点击事件 <br>
 */
final class MallItemClickListener implements AdapterView.OnItemClickListener {

		final SunStoreActivity activity;
	
	    MallItemClickListener(final SunStoreActivity activity) {this.activity=activity;}

		/**
		 * 描述： 点击事件<br>
		 * @param parent
		 * @param view
		 * @param position
		 * @param id
		 * @see AdapterView.OnItemClickListener#onItemClick(AdapterView, View, int, long)
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position indexes mallList directly, the same list the adapter displays.
			MallInfo mall = activity.mallList.get(position);
			// A status other than ENABLE or DISABLE, including null, makes the tap do nothing.
			if(mall.getStatus() != null && "ENABLE".equals(mall.getStatus())){
				SharedPreferences.Editor editor = activity.preferences.edit();
				editor.putString("mallId", mall.getId());
				editor.putString("mallName", mall.getName());
				// commit writes synchronously, so the stored mall ID and name are in place before
				// the next activity starts.
				editor.commit();
				AppConstants.initialized = true;
				
				// Five refresh types get saveUpdateTime with null arguments whenever a mall is
				// chosen.
				activity.storeService.saveUpdateTime(RefreshType.EXPENSE_NOTE, null, null);
				activity.storeService.saveUpdateTime(RefreshType.ACTIVITY, null, null);
				activity.storeService.saveUpdateTime(RefreshType.RECOMMEND, null, null);
				
				activity.storeService.saveUpdateTime(RefreshType.MALL, null, null);
				activity.storeService.saveUpdateTime(RefreshType.MALL_ACTIVITY, null, null);
				
				Intent intent = new Intent(activity, GoToTheShoppingActivity.class);
				// The member fields come from the intent that opened SunStoreActivity and are
				// passed through unchanged.
				intent.putExtra("memberId",activity.memberId);
				intent.putExtra("memberToken",activity.memberToken);
				intent.putExtra("cardType",activity.cardType);
				intent.putExtra("mallId", mall.getId());
				intent.putExtra("mallName",mall.getName());
				activity.startActivity(intent);
			}else if(mall.getStatus() != null && "DISABLE".equals(mall.getStatus())){
				
				Toast.makeText(activity, "此门店暂无数据!", Toast.LENGTH_LONG).show();
			}
		}
	
}
