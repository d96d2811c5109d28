/*
 * Shows the outcome of a ticket query started by DrawCodeQueryTask. initData reads the intent
 * extras. When "code" is "ok", it loads the prize image and fills the congratulation,
 * claim-deadline and period texts; any other code shows the failure image and hides the result
 * layout. The back button's listener leaves through goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DrawResultActivity extends BaseActivityItem implements
		View.OnClickListener {
	/**
	 * Uses ic_empty as the placeholder while loading, for an empty URI and on failure, and caches
	 * images in memory and on disc.
	 */
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	private Button backButton = null;

	private ImageView prizeImage;
	private TextView congratsText = null;
	private TextView exchangeText = null;
	private TextView periodText = null;
	private ImageView failImage;
	private LinearLayout resultLayout = null;

	/**
	 * Filled by DrawCodeQueryTask: "code", and for "ok" also "name", "imageUrl", "exchangeEndDate"
	 * and other prize fields.
	 */
	private Bundle extras;
	private String imageUrl = null;

	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.result_draw);
	}

	@Override
	protected final void initViews() {
		super.initViews();

		this.backButton = (Button) this.findViewById(android.R.id.button1);

		this.prizeImage = (ImageView) this
				.findViewById(R.id.result_draw_prize_image);
		this.failImage = (ImageView) this
				.findViewById(R.id.result_draw_fail_image);
		this.congratsText = (TextView) this
				.findViewById(R.id.result_draw_congrats_text);
		this.exchangeText = (TextView) this
				.findViewById(R.id.result_draw_exchange_text);
		this.periodText = (TextView) this
				.findViewById(R.id.result_draw_period_text);
		this.resultLayout = (LinearLayout) this
				.findViewById(R.id.result_draw_layout);
	}

	@Override
	protected final void initListeners() {
		super.initListeners();

		this.backButton.setOnClickListener(new ResultBackClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();

		this.setTitleText("抽奖查询");

		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(R.drawable.item_component_back);

		this.imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_empty)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisc(true)
				.cacheInMemory(true).build();

		this.extras = this.getIntent().getExtras();
		// Comparing from the literal keeps a missing code from throwing; "20" or no code at all
		// takes the failure branch.
		if ("ok".equals(extras.getString("code"))) {
			// 获奖
			this.imageUrl = this.extras.getString("imageUrl");
			// The "name" field from the query response is shown after the congratulation prefix.
			String prizeCongrats = this.extras.getString("name");
			// The claim deadline, inserted into the sentence asking the user to redeem the prize
			// before that date.
			String exchangeDate = this.extras.getString("exchangeEndDate");

			// 加载奖品图片
			imageLoader.displayImage(this.imageUrl, this.prizeImage,
					this.imageOptions);
			this.congratsText.setText("恭喜您中了" + prizeCongrats);// 奖品名称
			this.exchangeText.setText("请您在" + exchangeDate
					+ "以前携带购物小票和奖券到领奖处兑奖。"); // 兑奖截止日期
			this.periodText.setText("活动时间:  " + "2014年4月11日-2014年4月20日");
		} else {
			// The failure image appears and the whole prize layout is removed from view.
			this.failImage.setVisibility(View.VISIBLE);
			this.resultLayout.setVisibility(View.GONE);
		}
	}

}
