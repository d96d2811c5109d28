package cn.zenteria.mobile.comm.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.zenteria.mobile.comm.remote.image.DrawableCallback;

 /**
  * Keeps the position and url so a late image reaches only the view still showing this row.
  */
 final class ImageLoadCallback implements DrawableCallback {

	    final ListBindingAdapter adapter;

	    /** the position of the bound view */
	    private final int position;

	    /** the url of the image that is loading */
	    private final String path;

	    /** the image view being updated */
	    private final ImageView imageView;

	    /**
	     * Creates a new {@code DrawableCallback} used to load an image from a
	     * remote URL.
	     *
	     * @param adapter the adapter that created this class
	     * @param pos   the position of the bound view
	     * @param url   the url of the image that is loading
	     * @param imageView the image view being updated
	     */
	    ImageLoadCallback(ListBindingAdapter adapter, int pos, String url, ImageView imageView) {
	        this.adapter = adapter;
	        this.position = pos;
	        this.path = url;
	        this.imageView = imageView;
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public void onDrawableLoaded(Drawable d) {
	       ImageView image;
	        // If the view was recycled for another row, its tag no longer matches, the lookup
	        // gives null, and the image is dropped. Without a parent, the captured view is updated
	        // only while its tag still matches.
	        if (adapter.parent != null) {
	            image = (ImageView) adapter.parent.findViewWithTag(position + path);
	        } else {
	            image = (position + path).equals(imageView.getTag()) ? imageView : null;
	        }

	        // A null drawable leaves the view empty, as loadImage cleared it.
	        if (image != null && d != null) {
	            image.setImageDrawable(d);
	        }
	    }
	}
