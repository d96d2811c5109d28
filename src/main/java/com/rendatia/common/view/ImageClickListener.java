/*
 * Click handler for a still-image page: a non-empty link opens WebActivity with the link as the
 * "url" extra and flag 1, while a null or empty link only shows a short toast.
 */
package com.rendatia.common.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.ui.item.web.WebActivity;

final class ImageClickListener implements View.OnClickListener{
	
	private final String address;
	final ImageIndicatorView owner;
	
	ImageClickListener(ImageIndicatorView owner, String address){
		this.owner = owner;
		this.address = address;
	}

	@Override
	public final void onClick(View v) {
		if(address != null && !address.equals("")){
			Intent intent = new Intent();
			intent.setClass(owner.getContext(), WebActivity.class);
			intent.putExtra("url", this.address);
			intent.putExtra("flag", 1);
			owner.getContext().startActivity(intent);
		}else{
			Toast.makeText(owner.getContext(), "功能升级中,敬请期待••••••", Toast.LENGTH_SHORT).show();
		}
	}
}
