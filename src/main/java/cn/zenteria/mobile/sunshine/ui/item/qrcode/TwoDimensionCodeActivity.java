package cn.zenteria.mobile.sunshine.ui.item.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a scanned code: text is displayed, while anything matching the URL pattern is opened in a
 * viewer.
 */
public class TwoDimensionCodeActivity extends BaseActivityItem {
	private static String URL_PATTERN = "http://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?";
	private Button backButton = null;
	private TextView resultView = null;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.item_two_dimension_code);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.backButton = ((Button) findViewById(android.R.id.button1));
		this.resultView = ((TextView) findViewById(R.id.resultTextView));
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		this.backButton
				.setOnClickListener(new TwoDimensionCloseListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText("条形扫描结果");
		this.backButton.setVisibility(View.VISIBLE);
		this.backButton.setBackgroundResource(R.drawable.head_left_back_button_selector);
		Intent intent = getIntent();
		// Absent QRcode extra gives null, and matcher would then throw.
		String url = intent.getStringExtra("QRcode");
		// case-insensitive match; a URL is opened, any other text is shown
		Pattern pattern = Pattern.compile(URL_PATTERN, Pattern.CASE_INSENSITIVE);
		// find() accepts a URL anywhere in the text, not only when the whole text is a URL; only
		// the URL it found is opened, its scheme in lower case as intent filters match it.
		Matcher matcher = pattern.matcher(url);
		if (!matcher.find()) {
			this.resultView.setVisibility(View.VISIBLE);
			this.resultView.setText(url);
		} else {
			intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);
			intent.setData(Uri.parse(matcher.group()).normalizeScheme());
			startActivity(intent);
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
