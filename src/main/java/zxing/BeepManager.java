/*
 * Gives the scan feedback sound and vibration. updatePrefs reads the settings and the ringer mode,
 * and creates the tone generator the first time a beep is allowed. Until then
 * playBeepSoundAndVibrate can only vibrate. close releases the generator, and the next updatePrefs
 * builds a new one. All three methods lock the instance, so they do not run over each other.
 */
package zxing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.preference.PreferenceManager;

/**
 * 扫描成功时的提示音和振动；静音或振动模式下不响
 */
final class BeepManager {

	private static final String KEY_PLAY_BEEP = "preferences_play_beep";
	private static final String KEY_VIBRATE = "preferences_vibrate";
	private static final int BEEP_DURATION_MS = 200;
	private static final long VIBRATE_DURATION_MS = 200L;

	private final Activity activity;
	private ToneGenerator toneGenerator;
	private boolean playBeep;
	private boolean vibrate;

	BeepManager(Activity activity) {
		this.activity = activity;
	}

	final synchronized void updatePrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Both the setting (default on) and a normal ringer are needed. Silent or vibrate ringer
		// modes turn the beep off but not the vibration.
		playBeep = prefs.getBoolean(KEY_PLAY_BEEP, true)
				&& audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		// Vibration depends only on its setting, which defaults to on.
		vibrate = prefs.getBoolean(KEY_VIBRATE, true);
		// Created once and reused across scans, until close() clears it.
		if (playBeep && toneGenerator == null) {
			// 音量键调节的是提示音所在的媒体音量
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		}
	}

	final synchronized void playBeepSoundAndVibrate() {
		// Also checks the generator, since the beep may be on before any generator exists or after
		// close().
		if (playBeep && toneGenerator != null) {
			// The tone stops by itself after 200 ms.
			toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION_MS);
		}
	}

	final synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			// Clearing the reference lets updatePrefs create a fresh generator later.
			toneGenerator = null;
		}
	}
}
