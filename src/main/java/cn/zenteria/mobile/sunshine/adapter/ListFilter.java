/*
 * Filters a ReflectiveListAdapter's items, computing results in performFiltering and handing them
 * to publishResults, which installs them in the adapter. The first pass snapshots the full list
 * into originalItems, and every later pass filters from that snapshot. This lets displayedItems be
 * replaced without losing items.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Constrains the content of the adapter with a prefix. An item is kept when
 * its text, or any space-separated word of it, starts with the supplied
 * prefix; the others are removed from the list.
 * </p>
 */
final class ListFilter extends Filter {
	final ReflectiveListAdapter adapter;

	ListFilter(ReflectiveListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected final FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();
		// The snapshot is taken only once. After that, changes made to displayedItems no longer
		// reach originalItems.
		if (adapter.originalItems == null)
			synchronized (adapter.lock) {
				adapter.originalItems = new ArrayList(adapter.displayedItems);
			}
		// A null or empty prefix restores a copy of the full list.
		if (prefix == null || prefix.length() == 0) {
			synchronized (adapter.lock) {
				ArrayList list = new ArrayList(adapter.originalItems);
				results.values = list;
				results.count = list.size();
			}
		} else {
			// Both sides are lowercased, so matching ignores case. For example, prefix "Ch" keeps
			// "Green Chair" through its second word.
			String prefixString = prefix.toString().toLowerCase();
			ArrayList values = adapter.originalItems;
			int count = values.size();
			ArrayList newValues = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				Object value = values.get(i);
				// Items are matched on their toString form, so for non-String items toString
				// decides what is searched.
				String valueText = value.toString().toLowerCase();
				if (valueText.startsWith(prefixString)) {
					newValues.add(value);
					continue;
				}
				String words[] = valueText.split(" ");
				int wordCount = words.length;
				for (int k = 0; k < wordCount; k++) {
					if (!words[k].startsWith(prefixString))
						continue;
					newValues.add(value);
					break;
				}

			}

			results.values = newValues;
			results.count = newValues.size();
		}
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint,
			FilterResults results) {
		// An empty result invalidates the data set instead of reporting a change.
		adapter.displayedItems = (List) results.values;
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
			return;
		} else {
			adapter.notifyDataSetInvalidated();
			return;
		}
	}
}
