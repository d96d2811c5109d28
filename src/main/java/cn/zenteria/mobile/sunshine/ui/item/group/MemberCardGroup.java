/*
 * Hosts the membercard tab of MemberTabActivity: setGroupLayout sets a layout whose tabcontent
 * LinearLayout initGroup binds as the container, and MemberCardActivity is started in it as the
 * only child. The member id, token and card type are read from the launching intent and forwarded,
 * followed by a copy of all the incoming extras.
 */
package cn.zenteria.mobile.sunshine.ui.item.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zenteria.mobile.comm.core.BaseActivityGroup;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.member.MemberCardActivity;

public class MemberCardGroup extends BaseActivityGroup {

	protected LinearLayout contentLayout;
	private String memberId = null;
	private String memberToken = null;
	private String cardType = null;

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
		Intent intent = getIntent();
		cardType = intent.getStringExtra("cardType");
		this.memberId = intent.getStringExtra("memberId");
		this.memberToken = intent.getStringExtra("memberToken");
		// 绑定相应控件
		contentLayout = (android.widget.LinearLayout) findViewById(R.id.tabcontent);
		// 子页面的activity对应的intent
		Intent intentMemberCard = new Intent(this, MemberCardActivity.class);
		intentMemberCard.putExtra("memberId", memberId);
		intentMemberCard.putExtra("memberToken", memberToken);
		intentMemberCard.putExtra("cardType", cardType);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Runs after the explicit putExtra calls, so same-named incoming keys overwrite them,
			// with the same values read above.
			intentMemberCard.putExtras(bundle);
		}
		// 将子页面的activity和intent对应
		startChild("tab_tag_item_membercard", intentMemberCard, 0, 0);
	}
}
