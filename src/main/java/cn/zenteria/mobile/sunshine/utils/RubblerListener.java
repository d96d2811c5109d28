package cn.zenteria.mobile.sunshine.utils;

/**
 * Listener for scratch progress; it declares no methods.
 */
public abstract interface RubblerListener {
}
