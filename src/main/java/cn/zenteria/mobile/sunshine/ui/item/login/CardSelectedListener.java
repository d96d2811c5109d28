/*
 * Copies the card chosen on the wheel gallery into the login activity's card adapter and refreshes
 * it. The selected gallery position indexes the card list given at construction, and that card's
 * number, mobile number and status become the adapter's selected values.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;
import cn.zenteria.mobile.sunshine.ui.view.wheel.TosGallery;
import cn.zenteria.mobile.sunshine.ui.view.wheel.WheelSelectListener;

import java.util.List;

final class CardSelectedListener implements WheelSelectListener {

    final NewLoginActivity activity;
    /**
     * Raw list whose elements are cast to MemberCardInfo; its order must match the gallery
     * positions.
     */
    private final List cards;

    CardSelectedListener(NewLoginActivity newloginactivity, List list) {
        super();
        this.activity = newloginactivity;
        cards = list;
    }

    public final void onSelected(TosGallery gallery) {
        // The position must be a valid index into cards, or get throws.
        int itemIndex = gallery.getSelectedPosition();
        activity.cardAdapter.setSelectedCardNo(((MemberCardInfo)
                cards.get(itemIndex)).getCardNo());
        activity.cardAdapter.setSelectedMobileNumber(((MemberCardInfo)
                cards.get(itemIndex)).getMobileNumber());
        activity.cardAdapter.setSelectedCardStatus(((MemberCardInfo)
                cards.get(itemIndex)).getCardStatus());
        // Redraws the card list so the new selection shows.
        activity.cardAdapter.notifyDataSetChanged();
    }
}
