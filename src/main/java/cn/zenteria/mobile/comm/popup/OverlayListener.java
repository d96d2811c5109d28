/*
 * Empty marker type that declares no methods to implement.
 */
package cn.zenteria.mobile.comm.popup;

public interface OverlayListener {
}
