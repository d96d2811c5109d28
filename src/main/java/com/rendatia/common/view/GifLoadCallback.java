/*
 * Download callback for one GIF page: the received bytes are decoded into a GifDrawable and set as
 * the target view's background; a failed request is ignored and leaves the view blank.
 */
package com.rendatia.common.view;

import android.annotation.SuppressLint;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

final class GifLoadCallback extends com.loopj.android.http.BinaryHttpResponseHandler{
	private final GifImageView gifView;
	final ImageIndicatorView owner;
	
	GifLoadCallback(ImageIndicatorView owner, GifImageView gifView){
		this.owner = owner;
		this.gifView = gifView;
	}
	
	/**
	 * setBackground needs API 16; the annotation silences lint's check for it.
	 */
	@SuppressLint("NewApi")
    @Override
	public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] body) {
		GifDrawable gifDrawable = null;
		try {
			gifDrawable = new GifDrawable(body);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If decoding threw, gifDrawable is still null here and the background is cleared.
		gifView.setBackground(gifDrawable);
	}

	@Override
	public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] body, Throwable error) {
	}
}
