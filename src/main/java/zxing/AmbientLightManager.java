/*
 * Switches the camera torch from light-sensor readings while scanning. startListening keeps the
 * camera manager, and registers for light events only when the stored front light mode is AUTO and
 * the device has a light sensor. onSensorChanged turns the torch on at or below 45 lux and off at
 * or above 450 lux, and leaves it unchanged in between, so it does not flicker around one
 * threshold. stopListening unregisters and drops both references.
 */
package zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import zxing.camera.CameraManager;
import zxing.camera.FrontLightMode;

/**
 * Detects ambient light and switches on the front light when very dark, and off
 * again when sufficiently light.
 * 
 */
final class AmbientLightManager implements SensorEventListener {

	private final Context context;
	private CameraManager cameraManager;
	private Sensor lightSensor;
	/**
	 * 环境光照感应器
	 * 当相机工作时，光照充足时关闭闪光灯，黑暗时自动开启闪光灯
	 * @param context
	 */
	AmbientLightManager(Context context) {
		this.context = context;
	}

	final void stopListening() {
		// Without a registered sensor this has no effect, so calling it after a non-AUTO start, or
		// twice in a row, does nothing.
		if (lightSensor != null) {
			SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sm.unregisterListener(this);
			// With the camera cleared, a reading delivered after unregistering skips the torch
			// change.
			cameraManager = null;
			lightSensor = null;
		}
	}

	final void startListening(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
		FrontLightMode frontLightMode = FrontLightMode.fromSharedPreferences(PreferenceManager.getDefaultSharedPreferences(context));
		if (frontLightMode == FrontLightMode.AUTO) {
			SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			lightSensor = sm.getDefaultSensor(Sensor.TYPE_LIGHT);
			if (lightSensor != null) {
				// 注册事件监听器
				sm.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorEvent) {
		// 环境光照强度（lux）
		float ambientLightLux = sensorEvent.values[0];
		// 判断环境光照和摄像头的状态以控制当前设备的闪光灯状态
		if (cameraManager != null) {
			// 环境亮度小于或者等于设定阈值时打开闪光灯
			if (ambientLightLux <= 45.0f) {
				cameraManager.setTorch(true);
			} else if (ambientLightLux >= 450.0f) {
				// 环境亮度高于或者等于设定阈值时关闭闪光灯
				cameraManager.setTorch(false);
			}
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
