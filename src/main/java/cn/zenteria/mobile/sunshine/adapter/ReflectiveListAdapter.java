/*
 * Fills a row layout by reflection. For each id in viewIds it calls the getter named by the
 * matching entry in fieldNames, e.g. "title" calls getTitle(), and binds the value according to
 * the view's type. Checkable views take a Boolean and TextViews take text. ImageViews take a File,
 * Bitmap, Drawable or resource Integer, and any other value is loaded as a URL through
 * RemoteImageLoader. ListFilter swaps displayedItems while originalItems keeps the unfiltered
 * list. ViewImageCallback finds its target view again through a tag built from position and URL.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenteria.mobile.comm.remote.image.RemoteImageLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveListAdapter<T> extends BaseAdapter implements
		Filterable {
	/**
	 * Shared with ListFilter, which holds it while copying into or out of originalItems.
	 */
	final Object lock;
	private boolean needsRefresh;
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;
	private int dropDownLayoutId;
	/**
	 * The list currently shown. ListFilter replaces it with filtered copies.
	 */
	List<T> displayedItems;
	ArrayList<T> originalItems;
	private final int[] viewIds;
	private final String[] fieldNames;
	/**
	 * When non-null, ViewImageCallback looks the target view up inside it by tag. While it is
	 * null, the callback uses the view it captured.
	 */
	ViewGroup parent;
	private RemoteImageLoader imageLoader;
	private ListFilter filter;

	public ReflectiveListAdapter(Context context, List<T> items,
			String[] fieldNames, int[] viewIds) {
		lock = new Object();
		needsRefresh = true;
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The drop-down and normal layouts use the same fixed resource id. getDropDownView binds
		// with layoutId as well.
		dropDownLayoutId = 0x7f030044;
		layoutId = 0x7f030044;
		displayedItems = items;
		this.viewIds = viewIds;
		this.fieldNames = fieldNames;
		parent = null;
		imageLoader = new RemoteImageLoader();
	}

	private View bindView(int position, View view) {
		if (view == null)
			view = inflater.inflate(layoutId, null); //解析实际的布局id
		T obj = getItem(position); //获取数据源中第position个数据
		// viewIds and fieldNames are paired by index, so fieldNames needs at least as many entries
		// as viewIds. An id missing from the layout is skipped.
		for (int i = 0; i < viewIds.length; i++) {
			View curView = view.findViewById(viewIds[i]);
			if (curView == null)
				continue;
			Object text;
			try {
				// A String item is bound as it is to every view, and no getter is called.
				if (obj instanceof String) { 
					text = obj;
				} else {
					// The getter name is "get" plus the field name with its first letter
					// upper-cased, e.g. "price" gives "getPrice". getMethod finds only public
					// methods.
					String getterMethodName = (new StringBuilder("get"))
							.append(fieldNames[i].substring(0, 1)
									.toUpperCase()).append(fieldNames[i].substring(1)).toString();

					Method getterMethod = obj.getClass().getMethod(
							getterMethodName);
					text = getterMethod.invoke(obj);
				}
			} catch (Exception e) {
				// A lookup or invocation failure skips this view. A Checkable inside a ListView
				// first takes its checked state from the list's selection.
				if (curView instanceof Checkable && parent instanceof ListView)
					((Checkable) curView)
							.setChecked(((ListView) parent)
									.isItemChecked(position));
				continue;
			}
			// A null value binds as empty text.
			String viewText = text != null ? text.toString() : "";
			if (viewText == null)
				viewText = "";

			// Checkable is tested before TextView, so a view that is both takes a checked state
			// instead of text. A non-Boolean value for it throws IllegalStateException.
			if (curView instanceof Checkable) {
				if (!(text instanceof Boolean))
					throw new IllegalStateException((new StringBuilder(
							String.valueOf(curView.getClass().getName())))
							.append(" should be bound to a Boolean, not a ")
							.append(text.getClass()).toString());
				((Checkable) curView).setChecked(((Boolean) text)
						.booleanValue());
			} else if (curView instanceof TextView) {
				((TextView) curView).setText(viewText);
			} else if (curView instanceof ImageView) {

				// A File loads from its path. Any type not listed falls through to loadImage with
				// its string form.
				if (text instanceof File) {
					loadImage((ImageView) curView, position,
							((File) text).getPath());
				} else if (text instanceof Bitmap) {
					((ImageView) curView).setImageBitmap((Bitmap) text);
				} else if (text instanceof Drawable) {
					((ImageView) curView).setImageDrawable((Drawable) text);
				} else if (text instanceof Integer) {
					((ImageView) curView)
							.setImageResource(((Integer) text).intValue());
				} else {
					loadImage((ImageView) curView, position, viewText);
				}
			} else {
				// Any other view type throws IllegalStateException.
				throw new IllegalStateException((new StringBuilder(String
						.valueOf(curView.getClass().getName())))
						.append(" is not a  view that can be bounds by this Adapter")
						.toString());
			}
		}

		return view;
	}

	private void loadImage(ImageView view, int position, String url) {
		view.setTag((new StringBuilder(String.valueOf(String.valueOf(position)))).append(url).toString());
		// Clears the image so a recycled view does not show the previous row's picture while
		// loading.
		view.setImageDrawable(null);
		android.graphics.drawable.Drawable cached = imageLoader.loadAsync(
				context,
				view,
				url,
				new ViewImageCallback(this, position, url,
						view));
		// A null return means the image is not ready yet: a fixed background resource shows until
		// the callback delivers. A non-null return is set at once.
		if (cached == null) {
			view.setBackgroundResource(0x7f020029);
			return;
		} else {
			view.setImageDrawable(cached);
			return;
		}
	}

	@Override
	public final int getCount() {
		return displayedItems.size();
	}

	@Override
	public final View getDropDownView(int position, View view, ViewGroup parent) {
		return bindView(position, view);
	}

	@Override
	public final Filter getFilter() {
		// The filter is created on first request and reused afterwards.
		if (filter == null)
			filter = new ListFilter(this);
		return filter;
	}

	@Override
	public final T getItem(int position) {
		return displayedItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		return bindView(position, view);
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		needsRefresh = true;
	}
}
