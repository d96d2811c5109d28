package cn.zenteria.mobile.sunshine.ui.view.wheel;

/**
 * Told when the wheel settles on another item.
 */
public interface WheelSelectListener {

	/**
	 * The wheel is passed in; getSelectedPosition gives the new item.
	 */
	void onSelected(TosGallery gallery);
}
