/*
 * Filters the adapter's items by a case-insensitive prefix, matching either an item's whole
 * toString or any of its space-separated words. The first run snapshots the current items into
 * originalItems, and every later filter starts from that snapshot. publishResults swaps the new
 * list into the adapter's items and notifies the adapter.
 */
package cn.zenteria.mobile.comm.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter to filter the items of a {@code ListBindingAdapter}.
 */
final class ListFilter extends Filter {

    final ListBindingAdapter adapter;

    /**
     * Create a new {@code ListFilter} to filter the contents of
     * {@code ListBindingAdapter}.
     *
     * @param adapter the adapter to filter
     */
    ListFilter(ListBindingAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        // Only the first filter copies items, so later runs filter the same snapshot and never a
        // previous result.
        if (adapter.originalItems == null) {
            synchronized (adapter.lock) {
                adapter.originalItems = new ArrayList<Object>(adapter.items);
            }
        }

        if (prefix != null && prefix.length() > 0) {
            String prefixStr = prefix.toString().toLowerCase();
            ArrayList<Object> allItems = adapter.originalItems;
            int count = allItems.size();

            ArrayList<Object> newItems = new ArrayList<Object>(count);
            for (int i = 0; i < count; i++) {
                Object item = allItems.get(i);
                String cur = item.toString().toLowerCase();

                if (cur.startsWith(prefixStr)) {
                    newItems.add(item);
                } else {
                    // For example, the prefix "jo" matches "mary jones" through its second word,
                    // even though the whole string starts with "m".
                    String[] words = cur.split(" ");
                    for (String word : words) {
                        if (word.startsWith(prefixStr)) {
                            newItems.add(item);
                            // Breaking after the first matching word adds each item at most once.
                            break;
                        }
                    }
                }
            }

            results.values = newItems;
            results.count = newItems.size();
        } else {
            // An empty or null prefix returns a copy of the snapshot, so edits to the published
            // list cannot change originalItems.
            synchronized (adapter.lock) {
                ArrayList<Object> list = new ArrayList<Object>(adapter.originalItems);
                results.values = list;
                results.count = list.size();
            }
        }

        return results;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        @SuppressWarnings("unchecked")
        List<Object> filtered = (List<Object>) results.values;
        this.adapter.items = filtered;
        // An empty result invalidates the data set instead of reporting a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
