/*
 * Developer-information screen that inflates its layout, sets the page title and shows the header
 * button as a back arrow. Clicks on that button go to DeveloperInfoClickListener. onClick and
 * onCreate add no behaviour of their own.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

public class DeveloperInformatinActivity extends BaseActivityItem {

	private Button headerButton = null;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_more_developer);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.headerButton = (Button) findViewById(android.R.id.button1);
	}

	@Override
	protected final void initData() {
		super.initData();
		this.headerButton.setOnClickListener(new DeveloperInfoClickListener(this));
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		this.setTitleText("开发者信息");
		this.headerButton.setVisibility(View.VISIBLE);
		this.headerButton.setBackgroundResource(R.drawable.arrow_left);
	}

	/**
	 * Empty, since the only clickable control has its own listener.
	 */
	@Override
	public void onClick(View view) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
