/*
 * BaseRecord with request code 9 that adds no fields. Its extra hooks only forward to BaseRecord,
 * so it carries exactly what that base writes.
 */
package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.IntentExtras;

public final class KeepAlivePacket extends BaseRecord
{

	public KeepAlivePacket()
	{
		super(9);
	}

	/** {@inheritDoc} */
	@Override
	protected final void writeExtras(IntentExtras extras)
	{
		super.writeExtras(extras);
	}

	/** {@inheritDoc} */
	@Override
	protected final void readExtras(IntentExtras extras)
	{
		super.readExtras(extras);
	}

	@Override
	public final String toString()
	{
		return StringDecoder._se_v1("").intern();
	}
}
