/*
 * Loads a group's shops the first time its header is clicked. If the group's item list is empty,
 * the shops for the group's key are queried. A ShopInfo with _id -1 is appended as the extra row
 * that ExpenseChildClickListener treats as a reload request, and the list is handed to the adapter
 * at that group position. Returning false lets the list view still expand or collapse the group
 * itself.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.view.View;
import android.widget.ExpandableListView;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.remote.response.Entity;
import cn.zenteria.mobile.sunshine.remote.response.entity.ListEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShopInfo;

import java.util.List;

public final class  ExpenseGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener{
	/** 消费记录列表Activity. */
    final ExpenseNoteActivity activity;

    
    /**
     * @param activity 消费记录Activity.
     */
    protected ExpenseGroupClickListener(ExpenseNoteActivity activity) {
        this.activity = activity;
    }

    
    
	@Override
	public final boolean onGroupClick(ExpandableListView listView, View view,
			int position, long id) {
		boolean handled = false;
		ListEntity<Entity> groupItem=(ListEntity<Entity>)listView.getExpandableListAdapter().getGroup(position);
		//分组为空时装载该分组的商家列表
    	if (groupItem.getItems().isEmpty()){
    	   try{
    		   List<Entity> shops = activity.shopService.queryShops(groupItem.getKey());
    		   //获取更多
       	 	   ShopInfo eShop = new ShopInfo();
       	 	   eShop.set_id(-1l);
       	 	   shops.add(eShop);
       	 	   activity.adapter.addItems(position,shops);
    	    }catch(BusinessException e){}
    	}
    	return handled;
	}
 
}
