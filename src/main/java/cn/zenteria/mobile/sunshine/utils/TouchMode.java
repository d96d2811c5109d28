/*
 * Gesture states for DragImageView: idle, one-finger drag, or two-finger pinch zoom.
 */
package cn.zenteria.mobile.sunshine.utils;

enum TouchMode
{

	NONE, 
	DRAG, 
	ZOOM;

}
