/*
 * Handler for page-index messages from ImageIndicatorView and PageChangeListener; it holds the
 * view weakly and only reads the reference, so handling a message changes no state.
 */
package com.rendatia.common.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class IndicatorHandler extends Handler{
    private final WeakReference<ImageIndicatorView> viewRef;
    
    public IndicatorHandler(ImageIndicatorView view){
        viewRef = new WeakReference<ImageIndicatorView>(view);
    }
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        viewRef.get();
    }
}
