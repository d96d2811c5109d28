/*
 * Editor screen started with a ShareBaseInfo under SHARECONTENT and a platform name under TYPE. It
 * fills the text box with the name, a space, and the description.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.ShareBaseInfo;
import cn.zenteria.mobile.sunshine.utils.ImageShareHelper;

/**
 * 微博编辑：以分享内容预填正文，发送到 TYPE 指定的平台
 */
public class MicroBlogEditorActivity extends Activity implements View.OnClickListener {

	private EditText contentView;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.microblog_editor);
		ShareBaseInfo info = (ShareBaseInfo) getIntent().getSerializableExtra("SHARECONTENT");
		type = getIntent().getStringExtra("TYPE");
		contentView = (EditText) findViewById(R.id.send_msg_content);
		// With no SHARECONTENT extra, the text box starts empty; a null name or description
		// appears as the text null.
		if (info != null) {
			contentView.setText(info.getName() + " " + info.getDescription());
		}
		findViewById(R.id.send_msg_button).setOnClickListener(this);
		findViewById(R.id.send_msg_cancel_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the send button with TYPE equal to QQ posts, and it passes the edited text with no
		// image. Every click, including cancel or another platform, then closes the screen.
		if (v.getId() == R.id.send_msg_button && PlatformType.QQ.toString().equals(type)) {
			ShareUtils.shareImage(this, new ImageShareHelper(this), contentView.getText().toString(), null);
		}
		finish();
	}
}
