/*
 * Plays a feedback sound from a raw resource and a 100 ms vibration, each behind its own flag;
 * both flags start false. The constructor runs initialize, which builds the player and looks up
 * the vibrator. When the player reports an error, onError releases it and rebuilds it. close
 * releases only the player. initialize, play, close and onError synchronize on the instance, but
 * the two setters do not.
 */
package app.sensor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import apkmanager.stringen.v1.StringDecoder;

import com.king.logx.LogX;

import java.io.Closeable;

import app.model2.SoundResources;

/**
 * Plays a short sound and/or vibration as feedback.
 */
public final class FeedbackPlayer implements MediaPlayer.OnErrorListener, Closeable
{

	private final Context context;
	private MediaPlayer player;
	private Vibrator vibrator;
	private boolean soundEnabled;
	private boolean vibrationEnabled;

	/**
	 * <p>Constructor for FeedbackPlayer.</p>
	 *
	 * @param ctx a {@link android.content.Context} object
	 */
	public FeedbackPlayer(Context ctx)
	{
		context = ctx;
		player = null;
		initialize();
	}

	/**
	 * Returns a prepared player that is ready to start. If opening the resource, setting the
	 * source or preparing throws, it releases the player and returns null.
	 */
	private MediaPlayer createPlayer(Context ctx)
	{
		MediaPlayer player = new MediaPlayer();
		try
		{
			AssetFileDescriptor assetFileDescriptor = ctx.getResources()
					.openRawResourceFd(SoundResources.feedbackSound);
			player.setDataSource(assetFileDescriptor.getFileDescriptor(),
					assetFileDescriptor.getStartOffset(),
					assetFileDescriptor.getLength());
			player.setOnErrorListener(this);
			player.setLooping(false);
			player.prepare();
			return player;
		} catch (Exception e)
		{
			LogX.w(e);
			player.release();
			return null;
		}
	}

	private synchronized void initialize()
	{
		if (null == player)
		{
			player = createPlayer(context);
		}
		if (null == vibrator)
		{
			// On Android 12 and later the vibrator comes from VibratorManager; older releases use
			// the vibrator service directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			{
				VibratorManager manager = (VibratorManager) context
						.getSystemService(
								StringDecoder._se_v1("").intern());
				vibrator = manager.getDefaultVibrator();
			} else
			{
				vibrator = (Vibrator) context.getSystemService(
						StringDecoder._se_v1("").intern());
			}
		}
	}

	public synchronized void play()
	{
		if (soundEnabled && null != player)
		{
			player.start();
		}
		if (vibrationEnabled && null != vibrator && vibrator.hasVibrator())
		{
			// createOneShot needs API 26; older devices fall back to the duration-only vibrate
			// call.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				vibrator.vibrate(VibrationEffect.createOneShot(100L,
						VibrationEffect.DEFAULT_AMPLITUDE));
			} else
			{
				vibrator.vibrate(100L);
			}
		}
	}

	/**
	 * <p>Setter for the field <code>soundEnabled</code>.</p>
	 *
	 * @param enabled a boolean
	 */
	public void setSoundEnabled(boolean enabled)
	{
		soundEnabled = enabled;
	}

	public void setVibrationEnabled(boolean enabled)
	{
		vibrationEnabled = enabled;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra)
	{
		// Releasing and then reinitializing replaces the failed player. Returning true marks the
		// error as handled.
		close();
		initialize();
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public synchronized void close()
	{
		try
		{
			if (null != player)
			{
				player.release();
				player = null;
			}
		} catch (Exception e)
		{
			LogX.w(e);
		}
	}
}
