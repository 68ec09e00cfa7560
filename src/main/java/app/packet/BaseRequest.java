package app.packet;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import app.task.Action;
import app.task.IntentExtras;
import app.util.AppLogger;
import app.util.ProviderChecker;

/**
 * <p>Abstract BaseRequest class.</p>
 *
 */
public abstract class BaseRequest extends Action
{

	private String token = null;
	private long timestamp = -1L;
	private String packageName;
	private int version = -1;
	private int channel;
	private String extra;

	/**
	 * <p>Constructor for BaseRequest.</p>
	 *
	 * @param requestCode the request code
	 * @param packageName a {@link String} representation of a package common
	 *                    name
	 */
	public BaseRequest(int requestCode, String packageName)
	{
		super(requestCode);
		this.packageName = packageName;
	}

	/** {@inheritDoc} */
	@Override
	protected void writeExtras(IntentExtras extras)
	{
		extras.putString(StringDecoder._se_v1("").intern(),
				token);
		extras.putString(StringDecoder._se_v1("").intern(),
				packageName);
		extras.putLong(StringDecoder._se_v1("").intern(),
				323L);
		extras.putInt(StringDecoder._se_v1("").intern(),
				version);
		if (!TextUtils.isEmpty(extra))
		{
			extras.putString(StringDecoder._se_v1("").intern(),
					extra);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void readExtras(IntentExtras extras)
	{
		token = extras.getString(StringDecoder._se_v1("").intern());
		packageName = extras.getString(StringDecoder._se_v1("").intern());
		timestamp = extras.getLong(StringDecoder._se_v1("").intern(),
				0L);
		version = extras.getInt(StringDecoder._se_v1("").intern(),
				0);
		extra = extras.getString(StringDecoder._se_v1("").intern());
	}

	/**
	 * <p>Getter for the field <code>version</code>.</p>
	 *
	 * @param context a {@link android.content.Context} object
	 * @return a int
	 */
	public final int resolveVersion(Context context)
	{
		if (-1 == version)
		{
			String name = packageName;
			if (TextUtils.isEmpty(name))
			{
				AppLogger.logInfo(
						StringDecoder._se_v1("").intern(),
						StringDecoder._se_v1("").intern());
				name = getTag();
				if (TextUtils.isEmpty(name))
				{
					AppLogger.logInfo(
							StringDecoder._se_v1("").intern(),
							StringDecoder._se_v1("").intern());
					return -1;
				}
			}
			version = ProviderChecker.getReceiverStatus(context,
					name);
			if (!TextUtils.isEmpty(extra))
			{
				version = 2;
			}
		}
		return version;
	}

	/**
	 * <p>Setter for the field <code>channel</code>.</p>
	 *
	 * @param channel a int
	 */
	public final void setChannel(final int channel)
	{
		this.channel = channel;
	}

	/**
	 * <p>Setter for the field <code>token</code>.</p>
	 *
	 * @param token a {@link java.lang.String} object
	 */
	public final void setToken(String token)
	{
		this.token = token;
	}

	/**
	 * <p>Getter for the field <code>channel</code>.</p>
	 *
	 * @return a int
	 */
	public final int getChannel()
	{
		return channel;
	}

	public final void clearExtra()
	{
		extra = null;
	}

	/**
	 * <p>Getter for the field <code>token</code>.</p>
	 *
	 * @return a {@link java.lang.String} object
	 */
	public final String getToken()
	{
		return token;
	}
}
