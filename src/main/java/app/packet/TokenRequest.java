/*
 * BaseRequest subclass whose request code comes from the constructor flag. It adds app id, region,
 * device id and locale strings to the base extras. Both writeExtras and readExtras call super
 * first, so base fields come before these in each direction.
 */
package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.IntentExtras;

public final class TokenRequest extends BaseRequest
{
	private String appId;
	private String region;
	private String deviceId;
	private String locale;
	private boolean pending = false;

	/**
	 * <p>Constructor for TokenRequest.</p>
	 *
	 * @param pending     a boolean
	 * @param packageName a {@link java.lang.String} object
	 */
	public TokenRequest(boolean pending, String packageName)
	{
		// The constructor argument only picks the code: true gives 2006, false gives 2007.
		super(pending ? 2006 : 2007,
				packageName);
	}

	/** {@inheritDoc} */
	@Override
	public final void writeExtras(IntentExtras extras)
	{
		super.writeExtras(extras);
		extras.putString(StringDecoder._se_v1("").intern(), appId);
		extras.putLong(StringDecoder._se_v1("").intern(),
				323L);
		extras.putString(StringDecoder._se_v1("").intern(), region);
		extras.putString(StringDecoder._se_v1("").intern(), deviceId);
		extras.putString(StringDecoder._se_v1("").intern(), locale);
	}

	/** {@inheritDoc} */
	@Override
	public final void readExtras(IntentExtras extras)
	{
		super.readExtras(extras);
		appId = extras.getString(StringDecoder._se_v1("").intern());
		region = extras.getString(StringDecoder._se_v1("").intern());
		deviceId = extras.getString(StringDecoder._se_v1("").intern());
		locale = extras.getString(StringDecoder._se_v1("").intern());
	}

	/**
	 * After this, the next writeExtras passes null for the region key.
	 */
	public final void clearRegion()
	{
		region = null;
	}

	public final void clearDeviceId()
	{
		deviceId = null;
	}

	@Override
	public final String toString()
	{
		// The label is followed by the request code, so a request built with true ends in 2006.
		StringBuilder sb = new StringBuilder(
				StringDecoder._se_v1("").intern());
		return sb.append(getRequestCode()).toString();
	}
}
