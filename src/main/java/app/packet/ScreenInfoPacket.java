/*
 * BaseRecord with request code 12 that adds a width and height pair. It writes them after the base
 * fields and reads them back in the same order.
 */
package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.IntentExtras;

public final class ScreenInfoPacket extends BaseRecord
{
	/**
	 * Both dimensions start at -1 and change only through readExtras, so -1 means no size has been
	 * received.
	 */
	private int width = -1;
	private int height = -1;

	/**
	 * <p>Constructor for ScreenInfoPacket.</p>
	 */
	public ScreenInfoPacket()
	{
		super(12);
	}

	/** {@inheritDoc} */
	@Override
	protected final void writeExtras(IntentExtras extras)
	{
		super.writeExtras(extras);
		extras.putInt(StringDecoder._se_v1("").intern(), width);
		extras.putInt(StringDecoder._se_v1("").intern(), height);
	}

	/** {@inheritDoc} */
	@Override
	protected final void readExtras(IntentExtras extras)
	{
		super.readExtras(extras);
		// The current value is passed as the default, so a missing key leaves it unchanged; on a
		// fresh instance it stays -1.
		width = extras.getInt(StringDecoder._se_v1("").intern(),
				width);
		height = extras.getInt(StringDecoder._se_v1("").intern(),
				height);
	}

	/**
	 * <p>Getter for the field <code>width</code>.</p>
	 *
	 * @return a int
	 */
	public final int getWidth()
	{
		return width;
	}

	/**
	 * <p>Getter for the field <code>height</code>.</p>
	 *
	 * @return a int
	 */
	public final int getHeight()
	{
		return height;
	}

	@Override
	public final String toString()
	{
		return StringDecoder._se_v1("").intern();
	}
}
