/*
 * Toggles a brand group: it clears the previously selected group's flag, selects this group, flips
 * its flag and refreshes. With group 0 open, tapping group 2 closes 0 and opens 2.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.view.View;

final class GroupToggleListener implements View.OnClickListener {

	final BrandAdapter adapter;
	private final int groupIndex;

	GroupToggleListener(BrandAdapter adapter, int groupIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectedGroup != groupIndex) {
			adapter.expandedStates.set(adapter.selectedGroup, false);
		}
		adapter.selectedGroup = groupIndex;
		Boolean expanded = adapter.expandedStates.get(groupIndex);
		adapter.expandedStates.set(groupIndex, !expanded);
		adapter.notifyDataSetChanged();
	}

}
