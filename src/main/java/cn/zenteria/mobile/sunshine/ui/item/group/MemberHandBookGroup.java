/*
 * Hosts the recommend tab of MemberTabActivity: the tabcontent LinearLayout from the layout
 * becomes the container, and MemberHandbookActivity is started in it as the only child with a copy
 * of the launching intent's extras. Unlike the sibling groups, it reads no extras itself.
 */
package cn.zenteria.mobile.sunshine.ui.item.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zenteria.mobile.comm.core.BaseActivityGroup;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.member.MemberHandbookActivity;

public class MemberHandBookGroup extends BaseActivityGroup {

	protected LinearLayout contentLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final ViewGroup getContainer() {
		// Null until initGroup binds contentLayout.
		return contentLayout;
	}

	@Override
	protected final void setGroupLayout() {
		setContentView(2130903059);
	}

	@Override
	protected final void initGroup() {
		super.initGroup();
		// 绑定相应控件
		contentLayout = (android.widget.LinearLayout) findViewById(R.id.tabcontent);
		// 子页面的activity对应的intent
		Intent intentMemberHandBook = new Intent(this,
				MemberHandbookActivity.class);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			intentMemberHandBook.putExtras(bundle);
		}
		// 将子页面的activity和intent对应
		startChild("tab_tag_item_recomm", intentMemberHandBook, 0, 0);
	}
}
