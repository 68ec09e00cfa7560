/*
 * Action with request code 101 that carries no payload. Both extra hooks do nothing, so the code
 * alone identifies it.
 */
package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.Action;
import app.task.IntentExtras;

public final class AckPacket extends Action
{

	public AckPacket()
	{
		super(101);
	}

	/** {@inheritDoc} */
	@Override
	protected final void writeExtras(IntentExtras extras)
	{
	}

	/** {@inheritDoc} */
	@Override
	protected final void readExtras(IntentExtras extras)
	{
	}

	/**
	 * Returns a fixed label, not any field state.
	 */
	@Override
	public final String toString()
	{
		return StringDecoder._se_v1("").intern();
	}
}
