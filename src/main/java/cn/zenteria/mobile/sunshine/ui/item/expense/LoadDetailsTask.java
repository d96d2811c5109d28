/*
 * Loads the detail lines for one shop off the UI thread. With network available, it first
 * refreshes the local store from the remote service, then reads the lines for the shop id from
 * local storage; offline it only reads local storage. onPostExecute binds a non-empty result to
 * the activity's list, or posts "暂无数据!" through the activity's handler, and then hides the loading
 * dialog.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopDetailInfo;

import java.util.ArrayList;
import java.util.List;

final class LoadDetailsTask extends AsyncTask<String, Void, List<ShopDetailInfo>> {

    /** 消费记录明细列表Activity. */
    final ExpenseNoteDetailsActivity activity;

    /** 消息. */
    Message message;

    /** 消息映射. */
    Bundle data;

    /**
     * 任务处理构造方法,将任务处理关联消费记录明细列表Activity.
     * 
     * @param activity
     *            消费记录明细列表Activity
     */
    LoadDetailsTask(ExpenseNoteDetailsActivity activity) {

        this.activity = activity;
        // The Message and Bundle are created on the constructing thread and shared by every
        // method. Error paths put text into this Bundle and send a Message carrying it.
        message = activity.handler.obtainMessage();
        data = new Bundle();
    }

    @Override
    protected final List<ShopDetailInfo> doInBackground(String... params) {

        return fetchDetails(params);
    }

    @Override
    protected final void onPostExecute(List<ShopDetailInfo> result) {
        
        super.onPostExecute(result);
        
        // Null and empty results both go to the else branch. Because loadDetails turns a
        // BusinessException into an empty list, a data-access failure sends its own message and
        // then "暂无数据!" as well.
        if (result != null && result.size() >0) {
        	 // The two arrays pair by index: the name at index i is bound to the view id at index
        	 // i in each expense_note_details_list row, for example "itemName" to R.id.itemName.
        	 activity.detailAdapter = new ListBindingAdapter<ShopDetailInfo>(activity,result,R.layout.expense_note_details_list,
        			 new String[]{"itemName","acceptSum","retailPrice","amount"},
        			 new int[]{R.id.itemName,R.id.acceptSum,R.id.retailPrice,R.id.amount},
        			 activity.detailList);
		
			 activity.detailList.setAdapter(activity.detailAdapter);
        	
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
     *            消费记录明细数据参数
     * @return 消费记录明细数据
     */
    private List<ShopDetailInfo> fetchDetails(String... params) {

        List<ShopDetailInfo> list = null;

        message.setData(data);

        if (!activity.isNetworkAvailable()) { //无网络

            //从本地数据库查询消费记录明细数据
        	list = loadDetails(params);

        } else { //有网络
        	
        	try{
                //更新商品明细数据
        		activity.shopService.refreshShopDetails(params[0], params[1], params[2]);
        		
			}catch(Exception e){
				
				// A ServiceError sends its code and detail, and a NetworkException sends a fixed
				// timeout text. Any other exception is dropped without a message.
				if (e instanceof ServiceError){
					ServiceError error = (ServiceError)e;
					data.putString("code", error.getCode());
					data.putString("message", error.getDetail());
					message.setData(data);
					message.sendToTarget();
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
        	// This runs after the refresh whether or not it succeeded, so locally stored lines are
        	// still shown when the remote step fails.
        	list = loadDetails(params);
        }

        return list;
    }


    /**
     * Queries only by params[2], the shop id. A BusinessException sends a message and yields an
     * empty list instead of null.
     */
    private List<ShopDetailInfo> loadDetails(String... params){
    	
		List<ShopDetailInfo> list =null;
    	try{
    		//查询消费记录明细
    		list = activity.shopService.queryShopDetails(params[2]);
    		
		}catch(BusinessException e){
			//异常信息
        	Message message =activity.handler.obtainMessage();
        	data.putString("message", "数据访问出现异常!");
            message.setData(data);
            message.sendToTarget();
            list = new ArrayList<ShopDetailInfo>();
		}
    	return list;
    }
    

    
}
