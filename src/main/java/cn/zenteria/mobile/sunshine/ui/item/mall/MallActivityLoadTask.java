/*
 * Loads one mall's activities off the UI thread. With a network it first syncs them through the
 * activity's MallActivityDao, then always reads them back by show time, so offline use falls back
 * to stored data. Failures go to the activity's handler as Bundles with a "message" and, for
 * ServiceError, a "code". onPostExecute hides the loading indicator, then reports an empty result
 * or appends the items and refreshes the adapter.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;

import java.util.List;

final class MallActivityLoadTask extends AsyncTask {
    final MallActivity activity;
    
    Message  resultMessage;
    
    Bundle   resultData;
    
    MallActivityLoadTask(MallActivity activity) {
        super();
        this.activity = activity;
        // One message and bundle for the sync's error; a Message can only be sent once, so the
        // local query's error takes its own.
        resultMessage = activity.handler.obtainMessage();
        resultData = new Bundle();
    }
    
    private List<MallActivityInfo> fetchActivities(String... param) {
        resultMessage.setData(resultData);
        List<MallActivityInfo> result = null;
        if (!activity.isNetworkAvailable()) {
            result = queryActivities(param);
        } else {
            // A failed sync does not stop the read below; exceptions other than ServiceError and
            // NetworkException are dropped without a message.
            try {
                activity.mallService.syncMallActivities(param[0]);
            } catch (Exception e) {
                if (e instanceof ServiceError) {
                    ServiceError error = (ServiceError) e;
                    resultData.putString("code", error.getCode());
                    resultData.putString("message", error.getDetail());
                    resultMessage.setData(resultData);
                    resultMessage.sendToTarget();
                } else if (e instanceof NetworkException) {
                    resultData.putString("message", "请求服务器异常或服务器响应超时!");
                    resultMessage.setData(resultData);
                    resultMessage.sendToTarget();
                }
            }
            result = queryActivities(param);
        }
        return result;
    }
    
    /**
     * Returns null when the query throws; only a ServiceError sends its own message, so other
     * failures end in the empty-result toast.
     */
    private List<MallActivityInfo> queryActivities(String... param) {
        List<MallActivityInfo> result = null;
        try {
            result = activity.mallService.queryActivitiesByShowTime(param[0]);
        } catch (Exception e) {
            if (e instanceof ServiceError) {
                ServiceError error = (ServiceError) e;
                // a fresh message and bundle: the sync's error message may already be sent
                Message resultMessage = activity.handler.obtainMessage();
                Bundle resultData = new Bundle();
                resultData.putString("code", error.getCode());
                resultData.putString("message", error.getDetail());
                resultMessage.setData(resultData);
                resultMessage.sendToTarget();
            }
        }
        return result;
    }
    
    /**
     * 在后台执行
     */
    @Override
    protected Object doInBackground(Object... params) {
        // params is the String[] given to execute, so the cast holds.
        return fetchActivities((String[]) params);
    }
    
    /**
     * 封装数据
     */
    @Override
    protected void onPostExecute(Object result) {
        List<MallActivityInfo> infos = (List<MallActivityInfo>) result;
        super.onPostExecute(infos);
        // 关闭显示框
        activity.hideLoading();
        // A null or empty list sends "暂无数据!" in a new Message that reuses resultData, so a code
        // left there by a failed sync comes along; MallMessageHandler reads only "message".
        if (infos == null || infos.size() <= 0) {
            Message message = activity.handler.obtainMessage();
            resultData.putString("message", "暂无数据!");
            message.setData(resultData);
            message.sendToTarget();
        } else {
            int size = infos.size();
            for (int i = 0; i < size; i++) {
                MallActivityInfo info = infos.get(i);
                activity.activities.add(info);
            }
        }
        // Runs in both branches; the adapter shows appended items only after this.
        activity.adapter.notifyDataSetChanged();
    }
}
