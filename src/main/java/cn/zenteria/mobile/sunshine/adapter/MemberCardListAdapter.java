/*
 * Lists member cards with number, name and binding status, and stores the selected card's number,
 * name, status and mobile number for its caller. Only the selected card number affects drawing:
 * the row whose card number equals it is drawn in the selected color. The setters do not refresh
 * the list, so rows are recoloured only when the list next calls getView. The other three selected
 * values are only stored and returned.
 */
package cn.zenteria.mobile.sunshine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MemberCardInfo;

import java.util.List;

public final class MemberCardListAdapter extends BaseAdapter
{
    private Context context = null;
    private List<MemberCardInfo> cards = null;
    private String selectedCardNo;
    private String selectedCardName;
    private String selectedCardStatus;
    private String selectedMobileNumber;
    
    public MemberCardListAdapter(Activity context,List<MemberCardInfo> cards)
    {
        this.context = context;
        this.cards = cards;
    }
    
    public final String getSelectedCardNo() {
		return selectedCardNo;
	}

	/**
	 * A null value matches no card, so every row is drawn in black.
	 */
	public final void setSelectedCardNo(String selectedCardNo) {
		this.selectedCardNo = selectedCardNo;
	}
	

	public final String getSelectedCardName() {
		return selectedCardName;
	}

	public final void setSelectedCardName(String selectedCardName) {
		this.selectedCardName = selectedCardName;
	}

	public final String getSelectedCardStatus() {
		return selectedCardStatus;
	}

	public final void setSelectedCardStatus(String selectedCardStatus) {
		this.selectedCardStatus = selectedCardStatus;
	}

	public final String getSelectedMobileNumber() {
		return selectedMobileNumber;
	}

	public final void setSelectedMobileNumber(String selectedMobileNumber) {
		this.selectedMobileNumber = selectedMobileNumber;
	}

	@Override
	public final int getCount()
    {
    	return cards.size();
    }
    
    @Override
    public final Object getItem(int arg0)
    {
        return cards.get(arg0);
    }
    
    @Override
    public final long getItemId(int arg0)
    {
        return arg0;
    }
    
    /**
     * getView方法是关键的Adapter方法，该方法有3个参数，
     * position表示将显示的是第几项，convertView未被复用，每次都重新创建，parent是将来listview的instance
     * 每个item都是一张会员卡，当前选中的卡号以选中颜色显示
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	// convertView is ignored and a new row is inflated on every call. Each row's colors and
    	// texts are therefore set from scratch, at the cost of one inflation per row shown.
    	MemberCardViewHolder holder = new MemberCardViewHolder(this);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		convertView = layoutInflater.inflate(R.layout.member_card_item_layout, null);
		
    	MemberCardInfo bean = cards.get(position);
    	// equals is called on this value, so every card must have a non-null card number.
    	String cardNo = bean.getCardNo();
    	
		holder.cardNoView = (TextView) convertView.findViewById(R.id.cardno);
		holder.cardNameView = (TextView) convertView.findViewById(R.id.cardname);
		holder.cardStatusView = (TextView) convertView.findViewById(R.id.cardstatus);
		// Either branch sets all three views, so no row keeps the selected color once the
		// selection moves.
		if (cardNo.equals(selectedCardNo)) {
			holder.cardNoView.setTextColor(this.context.getResources().getColor(R.color.selected));
			holder.cardNameView.setTextColor(this.context.getResources().getColor(R.color.selected));
			holder.cardStatusView.setTextColor(this.context.getResources().getColor(R.color.selected));
		}else {
			holder.cardNoView.setTextColor(this.context.getResources().getColor(R.color.black));
			holder.cardNameView.setTextColor(this.context.getResources().getColor(R.color.black));
	    	holder.cardStatusView.setTextColor(this.context.getResources().getColor(R.color.black));
		}
		
		holder.cardNoView.setText(bean.getCardNo());
		holder.cardNameView.setText(bean.getCardName());
		// Status "0" shows as unbound (未绑定), and any other value as bound (已绑定). getCardStatus
		// must not return null.
		holder.cardStatusView.setText(bean.getCardStatus().equals("0") ? "未绑定" : "已绑定");
    	return convertView;
    }
}
