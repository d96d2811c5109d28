/*
 * Runnable that sets restoreTask's dragImageView frame to frame[0..3] as left, top, right, bottom;
 * frame needs four entries.
 */
package cn.zenteria.mobile.sunshine.ui.view;

final class FrameUpdater implements Runnable {
    private final Integer[] frame;

    FrameUpdater(RestoreTask restoreTask, Integer[] frame) {
		super();
		this.restoreTask = restoreTask;
        this.frame = frame;
	}

	@Override
	public final void run() {
		restoreTask.dragImageView.setFrame(frame[0], frame[1], frame[2], frame[3]);
	}
	final RestoreTask restoreTask;
}
