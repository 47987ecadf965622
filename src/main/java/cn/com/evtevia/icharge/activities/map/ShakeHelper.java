/*
 * Turns accelerometer readings into shake events. start registers for the default accelerometer at
 * game rate, and onSensorChanged samples at most once per 100 ms. A large enough change in
 * acceleration vibrates the phone for 200 ms and calls the owner's ShakeCallBack, on every sample
 * that passes both checks. stop unregisters, and the owning screen pairs start and stop with its
 * lifecycle.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 搜索站点部分，摇一摇事件监听支持类
 */
public class ShakeHelper implements SensorEventListener {
	private ShakeCallBack mShakeCallBack;
	private Context mContext;
	private SensorManager mSensorManager;

	private float LastX; // 上次检测时，加速度在x轴上的值。
	private float LastY; // 上次检测时，加速度在y轴上的值。
	private float LastZ; // 上次检测时，加速度在z轴上的值。

	private Vibrator mVibrator = null;
	private long LastTime; // 上次检测时间

	private int mSpeed = 2000; // 阈值，确定对手机晃动的敏感程度。
	private int mInterval = 100;/* 两次检测的时间间隔 */

	public ShakeHelper(Context context, ShakeCallBack shakeCallBack) {
		mContext = context;
		mShakeCallBack = shakeCallBack;
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mVibrator = (Vibrator) context.getSystemService(ShakeActivity.VIBRATOR_SERVICE);

	}

	public void start() {
		// 获得传感器的类型，这里获得的类型是加速度传感器
		// 此方法用来注册，只有注册过才会生效，参数：SensorEventListener的实例，Sensor的实例，更新速率
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

	}

	public void stop() {
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// LastTime starts at 0, so the first event sees a very large gap. That gives a speed near
		// zero, and the event only records the baseline readings.
		long curTime = System.currentTimeMillis();
		// 距上次检测不足检测间隔时不处理
		if ((curTime - LastTime) < mInterval) {
			return;
		}
		long diffTime = (curTime - LastTime);
		LastTime = curTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - LastX;
		float deltaY = y - LastY;
		float deltaZ = z - LastZ;

		LastX = x;
		LastY = y;
		LastZ = z;
		// Speed is the length of the acceleration change divided by the elapsed milliseconds,
		// times 10000. For example, a change of length 25 over 100 ms gives 25 / 100 * 10000 =
		// 2500, which reaches the 2000 threshold; a change of 15 gives 1500 and is ignored.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
		// 达到速度阀值，发出提示
		if (speed >= mSpeed) {
			mVibrator.vibrate(200);
			//摇一摇的回调
			mShakeCallBack.onShakeCallBack();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int i) {

	}

	public interface ShakeCallBack {
		public void onShakeCallBack();
	}
}
