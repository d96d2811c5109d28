/*
 * Loads the member's card groups for the expense list off the UI thread. With network available,
 * fetchNotes first syncs the member's cards and then refreshes shop data from the remote service,
 * reporting failures through the activity's handler; offline it skips that step. In both cases it
 * reads groups from local storage through loadGroups, which fills the first group's shops and
 * appends the -1 entry. onPostExecute installs a ScoreHistoryAdapter with the group and child
 * click listeners, expands the first group and hides the loading dialog.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.sunshine.adapter.ScoreHistoryAdapter;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载消费记录列表异步任务处理.
 * 
 */
final class LoadNotesTask extends AsyncTask<String, Void, List<ListEntity<Entity>>> {

    /** 消费记录列表Activity. */
    final ExpenseNoteActivity activity;

    /** 消息. */
    Message message;

    /** 消息映射. */
    Bundle data;

    /**
     * 任务处理构造方法,将任务处理关联消费记录列表Activity.
     * 
     * @param activity
     *            消费记录列表Activity
     */
    LoadNotesTask(ExpenseNoteActivity activity) {

        this.activity = activity;
        // The Message is obtained from the activity's handler, so anything sent through it is
        // shown by ExpenseNoteHandler. The Bundle is shared by every error path.
        message = activity.handler.obtainMessage();
        data = new Bundle();
    }

    @Override
    protected final List<ListEntity<Entity>> doInBackground(String... params) {

        return fetchNotes(params);
    }

    @Override
    protected final void onPostExecute(List<ListEntity<Entity>> result) {
        
        super.onPostExecute(result);
        
        // An empty list also takes this branch: the adapter is installed with no groups, and the
        // count check skips expandGroup.
        if (result != null) {
        	 activity.adapter = new ScoreHistoryAdapter(activity,result,
             		activity.expandableListView,activity.cardType); 
        	 
        	 activity.expandableListView.setAdapter(activity.adapter);
        	 // The listeners are attached after the adapter is set because both of them read
        	 // activity.adapter.
        	 activity.expandableListView.setOnGroupClickListener(new ExpenseGroupClickListener(activity));
        	 activity.expandableListView.setOnChildClickListener(new ExpenseChildClickListener(activity));
        	 if (activity.adapter.getGroupCount()>0){
        		// Group 0 already holds its shops from loadGroups, so it can be expanded without a
        		// group click.
        		activity.expandableListView.expandGroup(0);
        	 }
        	
        } else {

            Message message = activity.handler.obtainMessage();

            data.putString("message", "暂无数据!");
            message.setData(data);
            message.sendToTarget();
        }
        //隐藏LOADING对话框.
        activity.hideLoading();
    }

    /**
     * 获取消费记录从远端服务数据处理.
     * 
     * @param params
     *            消费记录数据参数
     * @return 消费记录数据
     */
    private List<ListEntity<Entity>> fetchNotes(String... params) {

        List<ListEntity<Entity>> list = null;

        message.setData(data);

        if (!activity.isNetworkAvailable()) { //无网络

            //从本地数据库查询消费记录数据
            list = loadGroups(params);

        } else { //有网络
        	
        	try{
				//同步远述服务卡数据
        		activity.expenseService.syncMemberCards(params[0], params[1]);
				
				//更新远述服务商家数据
				activity.shopService.refreshShops(params[0], params[1]);
				
		        
			}catch(Exception e){
				if (e instanceof ServiceError){
					ServiceError error = (ServiceError)e;
					// A ServiceError with code "03" produces no message; any other code sends its
					// code and detail.
					if("03".equals(error.getCode()))
						;//错误码03不提示
					else{
						data.putString("code", error.getCode());
						data.putString("message", error.getDetail());
						message.setData(data);
						message.sendToTarget();
					}
				}
				else{
					if (e instanceof NetworkException){
						//网络错误
						data.putString("message", "请求服务器异常或服务器响应超时!");
						message.setData(data);
						message.sendToTarget();

					}
				}
			}
	        
	        // This runs after the remote step whether or not it failed, so locally stored groups
	        // are still shown.
	        list = loadGroups(params);
	        
        }
        return list;
    }

    /**
     * 其中key值用于加载商家信息.
     * @param params 同步参数
     * @return 分组列表
     */
    private List<ListEntity<Entity>> loadGroups(String... params){
    	List<ListEntity<Entity>> list = null;
    	
    	//从本地数据库查询消费卡数据
        //如果有网络,数据已经被更新成功
        try{
        	
        	//获取会员卡列表
        	list = activity.expenseService.getMemberCardList(params[0]);
        	// Only the first group is filled here. The other groups stay empty until
        	// ExpenseGroupClickListener loads them, and its isEmpty check relies on that.
        	if (!list.isEmpty()){
        		
        		List<Entity> shops = activity.shopService.queryShops(list.get(0).getKey());
           	 	ShopInfo eShop = new ShopInfo();
           	 	// The -1 id is what ExpenseChildClickListener checks to turn a tap on this row
           	 	// into a reload of the group's shops.
           	 	eShop.set_id(-1l);
           	 	shops.add(eShop);
        	 	//初始化第一个分组商家列表.
           	 	list.get(0).setItems(shops);
           	}
           	
        }catch(BusinessException e){
        
        	//异常信息
        	Message message =activity.handler.obtainMessage();
        	data.putString("message", "数据访问出现异常!");
            message.setData(data);
            message.sendToTarget();
            // On a data-access error the result becomes an empty list rather than null, so
            // onPostExecute still installs an adapter.
            list = new ArrayList<ListEntity<Entity>>();
        }
        
       
		return list;
    }
    
}
