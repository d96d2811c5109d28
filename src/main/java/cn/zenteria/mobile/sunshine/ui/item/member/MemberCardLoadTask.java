/*
 * Background loader for MemberCardActivity's list. When the network is up, it first syncs the
 * member's cards from the service using the member id and token. In every case it then reads the
 * cards through getMemberCards(memberId) and, on the main thread, binds them to cardList with a
 * layout chosen by cardType. Service errors with a code other than "03" are passed to the
 * activity's handler as a code and a message. A BusinessException while reading sends a message
 * with what 7 and yields an empty list.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.adapter.ListBindingAdapter;
import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;

import java.util.ArrayList;
import java.util.List;

final class MemberCardLoadTask extends AsyncTask {

	MemberCardActivity activity;
	Message message;
	Bundle bundle;

	private MemberCardLoadTask(MemberCardActivity activity) {
		this.activity = activity;
		// The message is obtained once per task, so each task sends it at most once, from the sync
		// error path.
		message = activity.handler.obtainMessage();// 获取消息
		bundle = new Bundle();
	}

	MemberCardLoadTask(MemberCardActivity activity, byte flag) {
		this(activity);
	}

	private List<MemberCardInfo> syncAndLoadCards(String... params) {
		message.setData(bundle);
		if (!activity.isNetworkAvailable()) {
			return fetchCards(params);
		} else {
			try {
				activity.memberService.syncMemberCards(params[0], params[1]);
			} catch (Exception exception) {
				if (exception instanceof ServiceError) {
					ServiceError error = (ServiceError) exception;
					if (!"03".equals(error.getCode())) {
						bundle.putString("code", error.getCode());
						bundle.putString("message", error.getDetail());
						message.setData(bundle);
						message.sendToTarget();// 通知Activity
					}
				}
			}
			return fetchCards(params);
		}
	}

	private List<MemberCardInfo> fetchCards(String... params) {
		List<MemberCardInfo> cards = null;
		try {
			cards = activity.memberService.getMemberCards(params[0]);
		} catch (BusinessException e) {
			Message message = activity.handler.obtainMessage();
			message.what = 7;
			message.sendToTarget();
			e.printStackTrace();
			cards = new ArrayList<MemberCardInfo>();
		}
		return cards;
	}

	@Override
	protected final Object doInBackground(Object... obj) {
		// The cast works because execute received a String[], which varargs passes through as the
		// array itself.
		return syncAndLoadCards((String[]) obj);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object obj) {
		List<MemberCardInfo> cardInfos = (List<MemberCardInfo>) obj;
		super.onPostExecute(cardInfos);
		// A null or empty result shows a "no data" toast and leaves the adapter alone; the loading
		// view is hidden in both cases.
		if (null != cardInfos && !cardInfos.isEmpty()) {
			if (activity.cardType.equals("201")) {
				activity.cardAdapter = new ListBindingAdapter<MemberCardInfo>(
						activity,
						cardInfos,
						R.layout.memberitem_card_item,
						new String[] { "imageUrl", "cardNo" },
						new int[] { R.id.card_item_img, R.id.card_item_number },
						activity.cardList);
			} else {
				activity.cardAdapter = new ListBindingAdapter<MemberCardInfo>(
						activity,
						cardInfos,
						R.layout.memberitem_card_item_virtual,
						new String[] { "imageUrl", "cardNo" },
						new int[] { R.id.card_item_img, R.id.card_item_number },
						activity.cardList);
			}
			if (null != activity.cardAdapter) {
				activity.cardList.setAdapter(activity.cardAdapter);
			}
		} else {
			ToastUtil.makeText(activity, "暂无数据!",
					Toast.LENGTH_LONG).show();
		}
		activity.hideLoading();
	}
}
