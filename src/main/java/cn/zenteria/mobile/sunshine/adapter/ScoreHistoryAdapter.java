/*
 * Shows score history as an expandable list. Each group header summarises one entry with its name,
 * key, returned score and yearly total, and its children are ShopInfo records. A child whose _id
 * is -1 is drawn with the progress bar layout instead of a score row. addItems appends to a
 * group's items and refreshes the list, after which getChildrenCount and getChildView pick up the
 * new entries.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenteria.mobile.comm.remote.image.RemoteImageLoader;
import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 会员积分变化记录
 */
public final class ScoreHistoryAdapter extends BaseExpandableListAdapter {
	
	/**
	 * items数据组
	 */
	private List<ListEntity<Entity>> groups = new ArrayList<ListEntity<Entity>>();
	/**
	 * 解析网络图片
	 */
	private RemoteImageLoader helper;
	
	private ListView listView;
	/**
	 * 上下文对象
	 */
	private Context context;
	
	private LayoutInflater inflater;
	
	/**
	 * Fixed at construction and compared in getGroupView, so it must not be null.
	 */
	private String kind;
	
	/**
	 * 构造函数，初始化数据
	 * @param groups 数据
	 * @param listView 所在的ListView
	 */
	public ScoreHistoryAdapter(Context context,List<ListEntity<Entity>> groups,ListView listView,String kind) {
		this.groups = groups;
		this.context = context;
		inflater = LayoutInflater.from(context);
		helper = new RemoteImageLoader();
		this.listView = listView;
		this.kind = kind;
	}
	
	private Entity getEntity(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}
	
	private ListEntity<Entity> getGroupEntity(int groupPosition) {
		return groups.get(groupPosition);
	} 
	
	/**
	 * 返回 helper
	 * @return
	 */
	public RemoteImageLoader getHelper() {
		return helper;
	}
	
	public final void addItems(int groupPosition,List<Entity> items) {
		getGroupEntity(groupPosition).getItems().addAll(items);
		this.notifyDataSetChanged();
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getEntity(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids come from each entity's _id, so every placeholder row has id -1.
		return getEntity(groupPosition, childPosition).get_id();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
		// The tag names the position, for example "1-4" for group 1, child 4; a placeholder also
		// appends "-" and its id.
		String tag = groupPosition + "-" + childPosition;
		// Every child has to be a ShopInfo, or the cast fails.
		ShopInfo item = (ShopInfo)getEntity(groupPosition, childPosition);
		if(item.get_id() == -1) {
			tag += "-" + item.getId();
		}
		
		// A recycled view is reused only when its tag equals this exact string, meaning the same
		// position and row kind; otherwise a new view is inflated. Every view passed in needs a
		// tag, which holds for the views inflated here.
		if(convertView == null || !tag.equals(convertView.getTag().toString())) {
			if(item.get_id() != -1) {
				convertView = inflater.inflate(R.layout.score_item, null);
			}else {
				convertView = inflater.inflate(R.layout.progress_bar, null);
			}
			convertView.setTag(tag);
		}
		
		// Placeholders get no data. Score rows have their four texts looked up on every bind,
		// since no holder is kept.
		if(item.get_id() != -1) {
			TextView timeAt = (TextView)convertView.findViewById(R.id.NBIDText);
			TextView mallName = (TextView)convertView.findViewById(R.id.NiconTextText);
			TextView score = (TextView)convertView.findViewById(R.id.NscoreText);
			TextView sum = (TextView)convertView.findViewById(R.id.NsumTextText);
			
			timeAt.setText(item.getTimeAt());
			mallName.setText(item.getMallName());
			score.setText(item.getScore());
			sum.setText(item.getTotalSum());
		}
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).getItems().size();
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
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.score_header, null);
		}
		TextView endTime = (TextView)convertView.findViewById(R.id.NSDateText);
		TextView name = (TextView)convertView.findViewById(R.id.NgroupNameText);
		TextView backScore = (TextView)convertView.findViewById(R.id.NidText);
		TextView total = (TextView)convertView.findViewById(R.id.NFidText);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// The cutoff shown is yesterday's date, formatted yyyy-MM-dd on every header bind.
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		endTime.setText("统计截止时间为 : " + format.format(calendar.getTime()));
		
		name.setText(getGroupEntity(groupPosition).getName() + " : " + getGroupEntity(groupPosition).getKey());
		// A missing or empty returned score shows 0, and a missing or empty yearly total shows
		// 0.00.
		if(getGroupEntity(groupPosition).getBackScore() != null && getGroupEntity(groupPosition).getBackScore().length() > 0) {
			backScore.setText("返还积分 : " + getGroupEntity(groupPosition).getBackScore());
		}else {
			backScore.setText("返还积分 : 0");
		}
		
		if(getGroupEntity(groupPosition).getTotalScore() != null && getGroupEntity(groupPosition).getTotalScore().length() > 0) {
			total.setText("本年积分 : " + getGroupEntity(groupPosition).getTotalScore());
		}else {
			total.setText("本年积分 : 0.00");
		}
		
		// kind never changes, so either every header of this adapter hides the total or none does.
		if(kind.equals("205") || kind.equals("206")) {
			total.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
