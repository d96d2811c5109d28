/*
 * Feeds an expandable list whose groups are brand headers and whose children are rows of three
 * brand cells cut from each group's items. Expansion is tracked here instead of by the list.
 * GroupToggleListener, bound to each header button, changes selectedGroup and expandedStates and
 * calls notifyDataSetChanged; getChildrenCount and getGroupView then read that state back. A tap
 * on a brand image goes through BrandClickListener, which reads the BrandInfo stored in the image
 * view's tag.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListCommodityEntity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of brands, each shown as a header row with a toggle button and a
 * grid of three brands per row. A collapsed group shows at most two rows;
 * tapping a header button toggles that group and collapses the group toggled
 * before it.
 */
@SuppressLint("InflateParams") public final class BrandAdapter extends BaseExpandableListAdapter {

	/**
	 * BrandClickListener casts this to BrandBrowseActivity, so it must be that activity.
	 */
	Context context;
	/** Width of one grid cell in pixels */
	int itemWidth;
	/** Group whose toggle button was tapped last */
	int selectedGroup = 0;
	/** Keep track of which groups are expanded */
	List<Boolean> expandedStates = new ArrayList<Boolean>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	/**
	 * items数据组
	 */
	private List<ListCommodityEntity<BrandInfo>> groups = new ArrayList<ListCommodityEntity<BrandInfo>>();;

	private LayoutInflater inflater;

	public BrandAdapter(Context cxt, List<ListCommodityEntity<BrandInfo>> groups, int itemWidth) {
		this.groups = groups;
		this.context = cxt;
		this.itemWidth = itemWidth;

		inflater = LayoutInflater.from(cxt);

		// Uses a stub drawable while loading and for an empty URI, decodes as RGB_565, caches in
		// memory and on disk, and draws through ScaledRoundedDisplayer.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.commodity_browse_small_icon)
				.showImageForEmptyUri(R.drawable.commodity_browse_small_icon).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisc(true).cacheInMemory(true).displayer(new ScaledRoundedDisplayer(this)).build();

		for (int i = 0; i < groups.size(); i++) {
			expandedStates.add(false);
		}
	}

	private ListCommodityEntity<BrandInfo> getGroupEntity(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * Brands of one grid row, padded with "empty" placeholders up to three.
	 */
	private List<BrandInfo> getChildBrands(int groupPosition, int childPosition) {
		List<BrandInfo> entities = new ArrayList<BrandInfo>();

		// Row r covers items 3r to 3r+2. With 7 items, row 2 runs from 6 to 9, which is past the
		// size, so item 6 is copied and two placeholders with id "empty" fill the other cells; row
		// 1 takes items 3 to 5.
		int columnIndex = childPosition * 3;
		int columnIndexEnd = columnIndex + 3;
		if (columnIndexEnd > groups.get(groupPosition).getItems().size()) {
			for (; columnIndex < groups.get(groupPosition).getItems().size(); columnIndex++) {
				entities.add(groups.get(groupPosition).getItems().get(columnIndex));
			}
			for (; columnIndex < columnIndexEnd; columnIndex++) {
				BrandInfo dummy = new BrandInfo();
				dummy.setId("empty");
				entities.add(dummy);
			}
			return entities;
		} else {
			entities.addAll(groups.get(groupPosition).getItems().subList(columnIndex, columnIndexEnd));
			return entities;
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildBrands(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		ImageTextHolder holder;
		// A new row's views are looked up once and kept in an ImageTextHolder in its tag.
		if (convertView == null) {
			holder = new ImageTextHolder();
			convertView = inflater.inflate(R.layout.brand_grid_row, null);

			holder.firstImage = (ImageView) convertView.findViewById(R.id.brandImageFirst);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.brandImageSecond);
			holder.thirdImage = (ImageView) convertView.findViewById(R.id.brandImageThird);

			holder.firstText = (TextView) convertView.findViewById(R.id.brandFirstText);
			holder.secondText = (TextView) convertView.findViewById(R.id.brandSecondText);
			holder.thirdText = (TextView) convertView.findViewById(R.id.brandThirdText);

			convertView.setTag(holder);
		} else {
			holder = (ImageTextHolder) convertView.getTag();
		}

		List<BrandInfo> brandList = getChildBrands(groupPosition, childPosition);
		ImageView[] _imageViews = new ImageView[] { holder.firstImage, holder.secondImage, holder.thirdImage };
		TextView[] _textViews = new TextView[] { holder.firstText, holder.secondText, holder.thirdText };

		// getChildBrands always returns three entries, matching the three cells.
		for (int i = 0; i < brandList.size(); i++) {
			BrandInfo brandInfo = brandList.get(i);

			ImageView imageView = _imageViews[i];
			TextView titleTextView = _textViews[i];

			// Both branches set visibility because a recycled row may carry another position's
			// state. Placeholders go INVISIBLE, which keeps their width so the real cells stay in
			// their columns.
			if (!brandInfo.getId().equalsIgnoreCase("empty")) {
				imageView.setVisibility(View.VISIBLE);
				titleTextView.setVisibility(View.VISIBLE);

				_textViews[i].setText(brandInfo.getBrandName());
				imageLoader.displayImage(brandInfo.getBrandImageUrl(), imageView, displayOptions);
			} else {
				imageView.setVisibility(View.INVISIBLE);
				titleTextView.setVisibility(View.INVISIBLE);
			}

			// The tag carries the brand to BrandClickListener.
			imageView.setTag(brandInfo);
			imageView.setOnClickListener(new BrandClickListener(this));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Rows round up: 7 items need ceil(7 / 3.0) = 3 rows, and a collapsed group shows at most
		// 2. Only the selected group with its flag set gets all rows, so a group of 4 to 6 items
		// looks the same either way.
		int _size = (int) Math.ceil(groups.get(groupPosition).getItems().size() / 3.0);
		int _collapsedSize = (_size < 2) ? _size : 2;

		return (selectedGroup == groupPosition && expandedStates.get(groupPosition)) ? _size : _collapsedSize;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupEntity(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		ButtonTextHolder holder;
		if (convertView == null) {
			holder = new ButtonTextHolder();
			convertView = inflater.inflate(R.layout.brand_grid_header, null);

			holder.title = (TextView) convertView.findViewById(R.id.NBIDText);
			holder.button = (Button) convertView.findViewById(R.id.button1);

			convertView.setTag(holder);
		} else {
			holder = (ButtonTextHolder) convertView.getTag();
		}

		// The icon follows the adapter's flag, not the isExpanded argument.
		if (expandedStates.get(groupPosition)) {
			holder.button.setBackgroundResource(R.drawable.collapse);
		} else {
			holder.button.setBackgroundResource(R.drawable.expand);
		}
		holder.title.setText(getGroupEntity(groupPosition).getName());
		holder.button.setVisibility(View.VISIBLE);

		// The listener is rebound each time because a recycled header may stand for another group
		// index.
		holder.button.setOnClickListener(new GroupToggleListener(this, groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Brand taps are handled instead by the image listeners set in getChildView.
		return false;
	}
}
