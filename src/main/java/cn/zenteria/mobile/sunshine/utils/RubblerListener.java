package cn.zenteria.mobile.sunshine.utils;

/**
 * Listener for scratch progress.
 */
public interface RubblerListener {

	/** Called on the UI thread with the scratched share of the view, in percent. */
	void onProgress(int percent);
}
