/*
 * Keeps the card adapter's selection in step with the wheel. Each time the wheel settles, the card
 * at its selected position supplies the number, mobile and status that CardConfirmListener later
 * reads.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.ui.view.wheel.TosGallery;
import cn.zenteria.mobile.sunshine.ui.view.wheel.WheelSelectListener;

import java.util.List;

final class CardWheelListener implements WheelSelectListener{
	private final List cardList;
	CardWheelListener(FirstLoginActivity firstloginactivity, List list)
	{
		activity = firstloginactivity;
		cardList = list;
		
	}

	
	@Override
	public final void onSelected(TosGallery tosgallery)
    {
        // The position indexes cardList directly, so the wheel must be filled from this same list
        // in the same order.
        int i = tosgallery.getSelectedPosition();
        activity.cardAdapter.setSelectedCardNo(((MemberCardInfo)cardList.get(i)).getCardNo());
        activity.cardAdapter.setSelectedMobileNumber(((MemberCardInfo)cardList.get(i)).getMobileNumber());
        activity.cardAdapter.setSelectedCardStatus(((MemberCardInfo)cardList.get(i)).getCardStatus());
        // Refreshes the rows so the highlighted card matches the stored selection.
        activity.cardAdapter.notifyDataSetChanged();
    }
	
	final FirstLoginActivity activity;
}
