/*
 * Opens a MemberCardDetailDialog for the tapped card, offset below the list, unless the activity's
 * card type is "00", in which case it only shows a refusal toast.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.ui.item.membercard.MemberCardDetailDialog;

final class MemberCardItemClickListener implements OnItemClickListener {

	MemberCardActivity activity;

	MemberCardItemClickListener(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!activity.cardType.equals("00")) {
			MemberCardInfo clickItem = (MemberCardInfo) parent.getAdapter()
					.getItem(position);
			// The dialog is built on the parent activity and stored on the activity, replacing any
			// earlier one.
			activity.detailDialog = new MemberCardDetailDialog(activity.getParent());
			Bundle bundle = new Bundle();
			bundle.putSerializable("param_info", clickItem);
			ListAdapter listAdapter = activity.cardList.getAdapter();
			if (listAdapter != null) {
				int totalHeight = 0;
				// Adds up each row's measured height plus the divider height; for example, three
				// rows of 100 px with a 2 px divider give 306.
				for (int i = 0, count = listAdapter.getCount(); i < count; i++) {
					View listItem = listAdapter.getView(i, null,
							activity.cardList);
					totalHeight += listItem.getMeasuredHeight()
							+ activity.cardList.getDividerHeight();
				}

				WindowManager.LayoutParams params = activity.detailDialog.getWindow()
						.getAttributes();
				params.x = 0;
				// The y offset is 150 plus that sum, so the example gives 456; the dialog is shown
				// only when the list has an adapter.
				params.y = 150 + totalHeight;
				activity.detailDialog.onWindowAttributesChanged(params);
				activity.detailDialog.display(bundle);
			}
		} else {
			ToastUtil.makeText(activity,
					"对不起,虚拟卡用户不能对其操作!", Toast.LENGTH_LONG).show();
		}
	}
}
