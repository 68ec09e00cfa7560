package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import apkmanager.stringen.v1.StringDecoder;

/**
 * Watches the light sensor and reports readings at or below the low
 * threshold and at or above the high threshold, at most every 200 ms.
 */
public class AmbientLightDetector implements SensorEventListener
{

	private SensorManager sensorManager;
	private Sensor sensor;
	private LightListener listener;
	private boolean enabled;
	private float lowThreshold = 45.0f;
	private float highThreshold = 100.0f;
	private long lastEventTime;

	/**
	 * <p>Constructor for AmbientLightDetector.</p>
	 *
	 * @param ctx a {@link android.content.Context} object
	 */
	public AmbientLightDetector(Context ctx)
	{
		sensorManager = (SensorManager) ctx
				.getSystemService(StringDecoder._se_v1("").intern());
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		enabled = true;
	}

	public void start()
	{
		if (null != sensorManager && null != sensor)
		{
			sensorManager.registerListener(this,
					sensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	/**
	 * <p>Setter for the field <code>enabled</code>.</p>
	 *
	 * @param enabled a boolean
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * <p>Setter for the field <code>listener</code>.</p>
	 *
	 * @param listener a {@link app.sensor.AmbientLightDetector.LightListener}
	 *                 object
	 */
	public void setListener(LightListener listener)
	{
		this.listener = listener;
	}

	public void stop()
	{
		if (null != sensorManager && null != sensor)
		{
			sensorManager.unregisterListener(this);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{

	}

	/** {@inheritDoc} */
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (enabled)
		{
			long timeNow = System.currentTimeMillis();
			long deltaTime = timeNow - lastEventTime;
			if (deltaTime < 200L)
			{
				return;
			}
			lastEventTime = timeNow;
			if (null != listener)
			{
				final float lux = event.values[0];
				listener.onLightChanged(lux);
				if (lux <= lowThreshold)
				{
					listener.onThresholdCrossed(true, lux);
				} else if (lux >= highThreshold)
				{
					listener.onThresholdCrossed(false, lux);
				}
			}

		}
	}

	public interface LightListener
	{

		/**
		 * @param isLow     a boolean
		 * @param lux       a float
		 */
		void onThresholdCrossed(boolean isLow, float lux);

		/**
		 * @param lux a float
		 */
		default void onLightChanged(float lux)
		{
		}
	}
}
