/*
 * Loads the brand list for BrandBrowseActivity in two stages. On a background thread it may
 * refresh brands from the server and then reads the category groups from local storage. On the UI
 * thread it builds the BrandAdapter, fills each group with its brands and expands the groups,
 * rewriting activity.groups, activity.brands and the pending-selection flag that the listeners
 * read. Errors and empty results go to messageHandler as toasts.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.adapter.BrandAdapter;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListCommodityEntity;

import java.util.ArrayList;
import java.util.List;

public final class LoadBrandGroupsTask extends AsyncTask {
	final BrandBrowseActivity activity;
	Message message;
	Bundle bundle;

	protected LoadBrandGroupsTask(BrandBrowseActivity activity) {
		super();
		this.activity = activity;
		// One Message is obtained per task, for the refresh's error; a Message can be sent only once.
		this.message = this.activity.messageHandler.obtainMessage();
		this.bundle = new Bundle();
	}

	/**
	 * 根据商场ID加载品牌列表
	 */
	private List<ListCommodityEntity<BrandInfo>> loadBrands(String... params) {
		// Runs on the background thread and returns the local group list, or an empty list when
		// the local query throws.
		List<ListCommodityEntity<BrandInfo>> brands = null;
		message.setData(bundle);
		if (activity.isNetworkAvailable()) {
			// Only the first load that finds the network up contacts the server; with no network
			// the flag stays set and the next load tries again.
			if (activity.needsRemoteFetch) {
				// 1)从网络获取品牌列表
				try {
					// The refresh's return value is not used; the list shown comes from the local
					// query below.
					activity.brandService.refreshBrands(params[0], params[1], params[2]);
				} catch (Exception throwable) {
					if (throwable instanceof ServiceError) {
						ServiceError error = (ServiceError) throwable;
						bundle.putString("code", error.getCode());
						bundle.putString("message", error.getDetail());
						message.setData(bundle);
						message.sendToTarget();
						throwable.printStackTrace();
					} else if (throwable instanceof NetworkException) {
						bundle.putString("message", "请求服务器异常或服务器响应超时!");
						message.setData(bundle);
						message.sendToTarget();
					} else {
						throwable.printStackTrace();
					}
				}
				// Cleared even after an exception, so a failed first refresh is not retried by
				// later searches or category picks.
				activity.needsRemoteFetch = false;
			}
		}
		// 2)从本地获取品牌列表
		try {
			// The local query takes no filters; filtering by category and keyword happens per
			// group in onPostExecute through loadBrandsByCategory. brands and activity.groups now
			// refer to the same list.
			activity.groups = activity.brandService.queryCatelogs();
			brands = activity.groups;
		} catch (Exception throwable) {
			// A fresh message and bundle: the refresh's error message may already be sent.
			Message message = this.activity.messageHandler.obtainMessage();
			Bundle bundle = new Bundle();
			if (throwable instanceof ServiceError) {
				ServiceError error = (ServiceError) throwable;
				bundle.putString("code", error.getCode());
				bundle.putString("message", error.getDetail());
				message.setData(bundle);
				message.sendToTarget();
			} else if (throwable instanceof NetworkException) {
				bundle.putString("message", "请求服务器异常或服务器响应超时!");
				message.setData(bundle);
				message.sendToTarget();
			}
			// An empty list sends onPostExecute to its 暂无数据 branch.
			brands = new ArrayList<ListCommodityEntity<BrandInfo>>();
		}
		return brands;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBrands((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object _result) {
		@SuppressWarnings("unchecked")
		List<ListCommodityEntity<BrandInfo>> brands = (List<ListCommodityEntity<BrandInfo>>) _result;
		super.onPostExecute(brands);
		// 清理提示框
		activity.hideLoading();
		// Only the first completed load shows the category list instead of the brands; the flag
		// then stays false.
		if (activity.showCategoryList) {
			// 显示分类列表
			this.activity.categoryListView.setVisibility(View.VISIBLE);
			activity.expandableList.setVisibility(View.GONE);
			activity.showCategoryList = false;
		}
		// A null or empty result skips all list building and only posts the 暂无数据 notice.
		if (brands != null && brands.size() > 0) {
			// 初始化品牌列表适配器
			this.activity.brandAdapter = new BrandAdapter(this.activity, brands, this.activity.itemWidth);
			// 给品牌列表关联适配器
			this.activity.expandableList.setAdapter(activity.brandAdapter);
			// 给品牌列表的每个Item添加点击事件
			this.activity.expandableList
					.setOnChildClickListener(new BrandChildClickListener(activity));
			// 循环遍历每个品牌列表的组
			List<ListCommodityEntity<BrandInfo>> existingEntities = new ArrayList<ListCommodityEntity<BrandInfo>>(
					brands);
			boolean foundEntities = false;
			// existingEntities was copied first because, after a successful local query, brands is
			// the same list object as activity.groups, so this clear empties brands too until
			// groups are added back below.
			activity.groups.clear();
			// With no specific category pending, every stored group is queried and kept only if it
			// has at least one brand; for example, five groups of which two have brands leave two
			// groups.
			if (!activity.pendingCategorySelect) {
				// 2)遍历所有分类下面的品牌流水
				for (int i = 0; i < existingEntities.size(); i++) {
					// 取得品牌分类
					ListCommodityEntity<BrandInfo> entity = existingEntities.get(i);
					try {
						// 根据品牌分类Id取得对应的品牌集合
						this.activity.brands = this.activity.loadBrandsByCategory(entity.getCkey());
						// 如果品牌集合有数据
						if (foundEntities == false && this.activity.brands.size() > 0) {
							// 找到品牌实体
							foundEntities = true;
						}
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					if (this.activity.brands != null && this.activity.brands.size() > 0) {
						// 设置对应主模板的品牌流水
						entity.setItems(this.activity.brands);
						activity.groups.add(entity);
					}
				}
			} else {
				try {
					// 取最新的品牌列表
					this.activity.brands = this.activity
							.loadBrandsByCategory(this.activity.selectedCategoryKey);
					// 找到了品牌
					foundEntities = this.activity.brands.size() > 0;
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				// selectedGroupIndex is the clicked row of the category list, which has 全部 at row
				// 0, so clicking row 3 reads existingEntities entry 2.
				ListCommodityEntity<BrandInfo> entity = existingEntities
						.get(this.activity.selectedGroupIndex - 1);
				// 设置对应主模板的品牌流水
				entity.setItems(this.activity.brands);
				activity.groups.add(entity);
				this.activity.pendingCategorySelect = false;
			}
			// Set only when a queried category returned brands; otherwise a 暂无数据 toast is posted.
			if (!foundEntities) {
				// 没有找到品牌
				Message message = this.activity.messageHandler.obtainMessage();
				bundle.putString("message", "暂无数据!");
				message.setData(bundle);
				message.sendToTarget();
			}
			// 3)展开所有品牌列表元素项

			// 遍历组
			int count = brands.size();

			if (this.activity.pendingCategorySelect) {
				try {
					this.activity.brands = this.activity
							.loadBrandsByCategory(this.activity.selectedCategoryKey);
					activity.groups.get(this.activity.selectedGroupIndex).setItems(
							this.activity.brands);
					this.activity.expandableList
									.expandGroup(this.activity.selectedGroupIndex);
					
					// 确保只展开一次
					this.activity.pendingCategorySelect = false;
				} catch (BusinessException e) {
					e.printStackTrace();
				}
			} else {
				// Each group is read back from the adapter by position, its brands are queried
				// again with the current keyword, and the group is expanded so its brands show
				// without a tap.
				for (int groupPosition = 0; groupPosition < count; groupPosition++) {

					@SuppressWarnings("unchecked")
					ListCommodityEntity<BrandInfo> group = (ListCommodityEntity<BrandInfo>) this.activity.expandableList
							.getExpandableListAdapter().getGroup(groupPosition);
					try {
						this.activity.brands = this.activity.loadBrandsByCategory(group.getCkey());
						group.setItems(this.activity.brands);
						// 设置对应的品牌列表可展开
						this.activity.expandableList.expandGroup(groupPosition);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// 无数据
			Message message = this.activity.messageHandler.obtainMessage();
			bundle.putString("message", "暂无数据!");
			message.setData(bundle);
			message.sendToTarget();
		}
	}
}
