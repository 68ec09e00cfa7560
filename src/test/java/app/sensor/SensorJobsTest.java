/*
 * Runs FeedbackPlayer and AmbientLightDetector against Robolectric's media player, vibrator and
 * sensor shadows, through a context wrapper that redirects getSystemService lookups.
 * FeedbackPlayer must stay silent until sound and vibration are enabled, then play, vibrate for
 * 100 ms and drop its player on close. The light detector must report accepted readings and
 * threshold crossings, drop a reading that follows the last one within 200 ms, and go quiet once
 * disabled.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.os.VibratorManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {

    /** The service names are hidden strings, empty at run time: this context answers "" with the given service. */
    private static Context contextServing(String service) {
        Context app = RuntimeEnvironment.getApplication();
        return new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? service : name);
            }
        };
    }

    @Test
    public void feedbackBeepsAndVibrates() throws Exception {
        // Gives every data source a 150 ms duration with no preparation delay, so the beep
        // resource can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        FeedbackPlayer feedback = new FeedbackPlayer(contextServing(Context.VIBRATOR_MANAGER_SERVICE));
        // Reads the private player field by reflection, to observe playback and, after close, that
        // the field was cleared to null.
        Field field = FeedbackPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(feedback);
        assertNotNull("the beep resource opens", player);

        // With sound and vibration in their starting state, this play must not start the player.
        feedback.play();
        assertFalse(player.isPlaying());

        feedback.setSoundEnabled(true);
        feedback.setVibrationEnabled(true);
        feedback.play();
        assertTrue(player.isPlaying());
        // Reads the default vibrator through the application's VibratorManager so that its shadow
        // can be inspected.
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(VibratorManager.class).getDefaultVibrator();
        ShadowVibrator shadowVibrator = Shadow.extract(vibrator);
        assertTrue(shadowVibrator.isVibrating());
        assertEquals(100L, shadowVibrator.getMilliseconds());

        feedback.close();
        assertEquals(null, field.get(feedback));
    }

    @Test
    public void lightWatcherReportsThresholdsAtLimitedRate() throws Exception {
        SensorManager sm = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sm).addSensor(light);
        List<String> seen = new ArrayList<>();
        AmbientLightDetector detector = new AmbientLightDetector(contextServing(Context.SENSOR_SERVICE));
        detector.setListener(new AmbientLightDetector.LightListener() {
            @Override
            public void onThresholdCrossed(boolean isLow, float lux) {
                seen.add((isLow ? "low " : "high ") + lux);
            }

            @Override
            public void onLightChanged(float lux) {
                seen.add("lux " + lux);
            }
        });
        detector.start();
        // start must register the detector itself as the SensorManager listener.
        assertTrue(shadowOf(sm).hasListener(detector));

        // 45 lux must yield both a reading and a low crossing.
        send(sm, light, 45f);
        send(sm, light, 300f); // within 200 ms: dropped
        Thread.sleep(210);
        // After 210 ms, 100 lux yields a reading and a high crossing; 70 lux later yields a
        // reading only, with no crossing.
        send(sm, light, 100f);
        Thread.sleep(210);
        send(sm, light, 70f);
        Thread.sleep(210);
        // Once disabled, the 10 lux event adds nothing, although the listener stays registered
        // until stop.
        detector.setEnabled(false);
        send(sm, light, 10f);

        assertEquals(List.of("lux 45.0", "low 45.0", "lux 100.0", "high 100.0", "lux 70.0"), seen);
        detector.stop();
        assertFalse(shadowOf(sm).hasListener(detector));
    }

    private static void send(SensorManager sm, Sensor sensor, float lux) {
        // Delivers a single-value light event to the listeners registered on the shadow
        // SensorManager.
        shadowOf(sm).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {lux}).build());
    }
}
