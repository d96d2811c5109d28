/*
 * Opens the detail screen for a tapped list row. The row position indexes newsList, but the detail
 * screen receives allNews, where list items follow the banner items, so the item's index there is
 * found by id.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;

import java.io.Serializable;

/**
 * 功能描述:浏览集团动态详细信息
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final GroupDynamicsActivity groupDynamicsActivity;

	ItemClickListener(GroupDynamicsActivity activity) {
		groupDynamicsActivity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> view, View itemView, int position,
			long id) {
		groupDynamicsActivity.currentNews = groupDynamicsActivity.newsList
				.get(position);
		// With two banner items, row 0 maps to index 2; when the lookup gives -1, nothing opens.
		int index = groupDynamicsActivity.indexOfNews(groupDynamicsActivity.currentNews);

		if (index != -1) {
			Intent tempIntent = new Intent();
			tempIntent.putExtra("position", index);
			tempIntent.putExtra("list", (Serializable) groupDynamicsActivity.allNews);
			tempIntent.setClass(groupDynamicsActivity, GroupDynamicsDetailActivity.class);
			groupDynamicsActivity.startActivity(tempIntent);
		}
	}
}
