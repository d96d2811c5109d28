package cn.zenteria.mobile.comm.adapter;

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

/**
 * 列表基础Adapter， 实现了一个基本的适配器，它创建与为每个条目视图定义的布局条目绑定数据的条目视图。
 */

public final class ListBindingAdapter<T> extends BaseAdapter implements Filterable{

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-private because ListFilter replaces this list with its filtered results.
	 */
	List<T> items;
	private int resource;
	private int itemLayout;
    private final String[] fieldNames;
	private final int[] viewIds;
	/**
	 * May be null. When set, ImageLoadCallback looks up image views in it by tag.
	 */
	ViewGroup parent;

	/** loads images for bound ImageViews */
	private RemoteImageLoader imageLoader;

	/**
	 * fieldNames and viewIds are paired by index. fieldNames must be at least as long as viewIds
	 * unless the rows are Strings.
	 */
	public ListBindingAdapter(Context context, List<T> items, int resource,
							  String[] _fieldName, int[] _viewIds, ViewGroup _parent) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resource = itemLayout = resource;
		this.items = items;
		this.viewIds = _viewIds;
		this.fieldNames = _fieldName;
		parent = _parent;

		imageLoader = new RemoteImageLoader();
	}

	/**
	 * Constructor for lists and spinners, using the default item layout.
	 *
	 * @param context
	 * @param items     the items to bind
	 */
	public ListBindingAdapter(Context context, List<T> items, String[] _fieldName, int[] _viewIds) {
		// No parent here, so image callbacks write to the view they captured while its tag matches.
		this(context, items, 2130903108, _fieldName, _viewIds, null);
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * {@inheritDoc}
	 */
	public long getItemId(int position) {
		// The id is only the position, so it changes whenever filtering changes the list.
		return position;
	}

	/**
	 * {@inheritDoc}
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView);
	}

	/**
	 * {@inheritDoc}
	 */
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView);
	}

	/**
	 * <p>Sets or creates the view for the given position and sources data
	 * items from the corresponding <code>items</code> objects.</p>
	 * <p/>
	 * <p>If the view is already inflated, just the data binding is updated.
	 * Otherwise, <code>inflater</code> is used to produce the view
	 * with data bound.</p>
	 *
	 * @param position    the position of the item to bind
	 * @param convertView the view to bind the data to
	 * @return a view with data bound to it
	 */
	private View bindView(int position, View convertView) {
		if (convertView == null){
			// Recycled views are reused as they are. New ones are inflated without a parent, so
			// the root's layout params are not applied.
			convertView = inflater.inflate(itemLayout, null);
		}

		T row = getItem(position);
		for (int i = 0; i < viewIds.length; ++i) {
			View cur = convertView.findViewById(viewIds[i]);
			if (cur != null) {
				Object value = null;
				String fieldValue = null;
				try {
					// A String row is bound whole to every view. For other rows, field "name" is
					// read through the public method "getName".
					if (row instanceof String) {
						value = row;
					} else {
						String methodName = "get"
								+ fieldNames[i].substring(0, 1).toUpperCase()
								+ fieldNames[i].substring(1);
						Method getter = row.getClass().getMethod(methodName);
						value = getter.invoke(row);
					}
				} catch (Exception e) {
					// Any failure to find or call the getter, including an empty field name, skips
					// this view. A Checkable in a ListView then shows the list's checked state.
					if (cur instanceof Checkable && parent instanceof ListView) {
						((Checkable) cur).setChecked(((ListView) parent).isItemChecked(position));
					}
					continue;
				}
				if (value == null) {
					fieldValue = "";
				} else {
					fieldValue = value.toString();
				}

				// toString itself may return null, and that is shown as empty text too.
				if (fieldValue == null) {
					fieldValue = "";
				}
				// Checkable is tested before TextView because some checkable views are also
				// TextViews; those show the text when the value is not a Boolean.
				if (cur instanceof Checkable) {
					if (value instanceof Boolean) {
						((Checkable) cur).setChecked((Boolean) value);
					} else if (cur instanceof TextView) {
						((TextView) cur).setText(fieldValue);
					} else {
						throw new IllegalStateException(cur.getClass().getName()
								+ " should be bound to a Boolean, not a "
								+ (value == null ? "<unknown type>" : value.getClass()));
					}
				} else if (cur instanceof TextView) {
					((TextView) cur).setText(fieldValue);
				} else if (cur instanceof ImageView) {
					// The image source depends on the value type, and an Integer is taken as a
					// resource id. Any other value is loaded by its string form, so a null value
					// gives "".
					if (value instanceof File) {
						loadImage((ImageView) cur, position, ((File)value).getPath());
					} else if (value instanceof Bitmap) {
						((ImageView) cur).setImageBitmap((Bitmap) value);
					} else if (value instanceof Drawable) {
						((ImageView) cur).setImageDrawable((Drawable) value);
					} else if (value instanceof Integer) {
						((ImageView) cur).setImageResource((Integer) value);
					} else {
						loadImage((ImageView) cur, position, fieldValue);
					}
				} else {
					throw new IllegalStateException(cur.getClass().getName()
							+ " is not a "
							+ " view that can be bounds by this Adapter");
				}
			}
		}

		return convertView;
	}

	/**
	 * <p>Loads the image at the given URL into the view. The view is tagged
	 * with position and URL so that the callback can find it again; an image
	 * that is returned at once is set directly.</p>
	 *
	 * @param v   the view whose drawable is to be set with {@code url}
	 * @param pos the position of the item that required the image to load
	 * @param url the URL of the image to retrieve
	 */
	private void loadImage(final ImageView v, int pos, final String url) {
		// The tag joins position and url, so position 3 with "a.png" gives "3a.png". The old
		// drawable is cleared so a recycled view does not show the previous row's image while
		// loading.
		v.setTag(pos + url);
		v.setImageDrawable(null);
		// A non-null result is already available and is set at once.
		Drawable d = imageLoader.loadAsync(context, v, url, new ImageLoadCallback(this, pos, url, v));
		if (d != null) {
			v.setImageDrawable(d);
		}
	}

	public Filter getFilter() {
		if (filter == null) {
			filter = new ListFilter(this);
		}
		return filter;
	}

	/**
	 * Guards the copies of originalItems made in ListFilter.
	 */
	final Object lock = new Object();

	/** the cache of all <code>items</code> */
	ArrayList<T> originalItems;

	/** a filter used to filer the collection */
	private ListFilter filter;

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		this.dirty = true;
	}

	/** indicates whether or not this adapter's data is dirty */
	private boolean dirty = true;
}
