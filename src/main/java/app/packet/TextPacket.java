package app.packet;

import apkmanager.stringen.v1.StringDecoder;

import app.task.Action;
import app.task.IntentExtras;

public final class TextPacket extends Action
{

	private String text;

	/**
	 * <p>Constructor for TextPacket.</p>
	 */
	public TextPacket()
	{
		super(2013);
	}

	/**
	 * <p>Constructor for TextPacket.</p>
	 *
	 * @param text a {@link java.lang.String} object
	 */
	public TextPacket(String text)
	{
		this();
		this.text = text;
	}

	/** {@inheritDoc} */
	@Override
	protected final void writeExtras(IntentExtras extras)
	{
		extras.putString(StringDecoder._se_v1("").intern(), text);
	}

	/** {@inheritDoc} */
	@Override
	protected final void readExtras(IntentExtras extras)
	{
		text = extras.getString(StringDecoder._se_v1("").intern());
	}
}
