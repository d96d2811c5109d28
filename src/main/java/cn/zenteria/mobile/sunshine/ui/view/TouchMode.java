package cn.zenteria.mobile.sunshine.ui.view;

/**
 * touch mode of the image view
 */
enum TouchMode {
	/**
	 * NONE is the resting state between touches.
	 */
	NONE, // mode as ACTION_UP
	DRAG, // mode as ACTION_DOWN
	ZOOM, // mode as two fingers operations
}
