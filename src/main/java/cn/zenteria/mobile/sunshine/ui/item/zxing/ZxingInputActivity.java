/*
 * A screen for typing a code by hand instead of scanning it. It finds the input, submit and cancel
 * views, reads the "isShopping" extra to choose between barcode and prize lookups, and sets up the
 * repository. It exposes the input, the mode, the handler and the repository to this package's
 * listener and task classes.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.storage.LotteryRepository;

public class ZxingInputActivity extends BaseActivityItem {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.code_input);
	}

	@Override
	protected final void initViews() {
		codeInput = (EditText) findViewById(R.id.code_input_code_input);
		submitButton = (Button) findViewById(R.id.code_input_submit_btn);
		cancelButton = (LinearLayout) findViewById(R.id.code_input_cancel_btn);
		
		// An absent extra means shopping mode. ZxingScanActivity passes in its current mode.
		isShopping = getIntent().getBooleanExtra("isShopping", true);
		scanService = new LotteryRepository(this);
	}

	@Override
	protected final void initData() {
		submitButton.setOnClickListener(new SubmitClickListener(this));
		cancelButton.setOnClickListener(new CloseClickListener(this));
	}

	EditText codeInput;
	boolean isShopping;
	/**
	 * Created along with the activity, so query-task messages show their toasts on the activity's
	 * thread.
	 */
	Handler messageHandler = new InputMessageHandler(this);
	private Button submitButton;
	private LinearLayout cancelButton;
	protected LotteryRepository scanService;
}
