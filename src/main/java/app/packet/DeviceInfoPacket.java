package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.IntentExtras;

public final class DeviceInfoPacket extends BaseRecord
{
	private String deviceModel;
	private String deviceBrand;
	private String deviceSerial;

	/**
	 * <p>Constructor for DeviceInfoPacket.</p>
	 *
	 * @param requestCode a int
	 */
	public DeviceInfoPacket(int requestCode)
	{
		super(requestCode);
	}

	/** {@inheritDoc} */
	@Override
	protected final void writeExtras(IntentExtras extras)
	{
		super.writeExtras(extras);
		extras.putString(StringDecoder._se_v1("").intern(),
				deviceModel);
		extras.putString(StringDecoder._se_v1("").intern(),
				deviceBrand);
		extras.putString(StringDecoder._se_v1("").intern(),
				deviceSerial);
	}

	/** {@inheritDoc} */
	@Override
	protected final void readExtras(IntentExtras extras)
	{
		super.readExtras(extras);
		deviceModel =
				extras.getString(StringDecoder._se_v1("").intern());
		deviceBrand =
				extras.getString(StringDecoder._se_v1("").intern());
		deviceSerial =
				extras.getString(StringDecoder._se_v1("").intern());
	}

	/**
	 * <p>Getter for the field <code>deviceModel</code>.</p>
	 *
	 * @return a {@link java.lang.String} object
	 */
	public final String getDeviceModel()
	{
		return deviceModel;
	}

	/**
	 * <p>Getter for the field <code>deviceSerial</code>.</p>
	 *
	 * @return a {@link java.lang.String} object
	 */
	public final String getDeviceSerial()
	{
		return deviceSerial;
	}

	@Override
	public final String toString()
	{
		return StringDecoder._se_v1("").intern();
	}
}
