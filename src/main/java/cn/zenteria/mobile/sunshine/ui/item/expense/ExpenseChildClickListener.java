/*
 * Handles taps on a shop row in the expense list. A row whose _id is -1 is the trailing entry that
 * the group loaders append; tapping it re-queries the group's shops by the group key, replaces the
 * group's items and refreshes the adapter. Any other row opens ExpenseNoteDetailsActivity with the
 * member id, shop id and member token as extras.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

final class ExpenseChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {
    
    /** 消费记录列表Activity. */
	final ExpenseNoteActivity activity;

    /**
     * @param activity 消费记录列表Activity.
     */
	ExpenseChildClickListener(ExpenseNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
            long id) {

        boolean handled = false;
        
        ShopInfo shopInfo = (ShopInfo)parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        
        // Only the -1 entry reloads. Unlike ExpenseGroupClickListener and LoadNotesTask, no -1
        // entry is appended to the re-queried list here.
        if (-1 == shopInfo.get_id()){
        	ListEntity groupItem=(ListEntity)parent.getExpandableListAdapter().getGroup(groupPosition);
        	try{
        		groupItem.setItems(activity.shopService.queryShops(groupItem.getKey()));
        		activity.adapter.notifyDataSetChanged();
        		// On BusinessException, handled stays false and the group keeps its previous
        		// items.
        		handled = true;
        	}catch(BusinessException e){
        		
        	}
        }else{
        	
        	// The extra keys "member_id", "shop_id" and "token" must match the keys that
        	// ExpenseNoteDetailsActivity.initData reads from its Intent.
        	Intent intent = new Intent(activity,ExpenseNoteDetailsActivity.class);
			//设置跳转页面参数
			intent.putExtra("member_id",activity.memberId);
			intent.putExtra("shop_id",shopInfo.getId());
			intent.putExtra("token",activity.memberToken);
			
			//跳转消费记录明细页面
        	activity.startActivity(intent);
            
            handled = true;
        }

        return handled;
    }

}
