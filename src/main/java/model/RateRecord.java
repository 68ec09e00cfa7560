package model;

/**
 * Rate record: when the current one-second window of a request type began, and its calls in it
 */
public class RateRecord {

	private long timestamp;
	private int count;

	public RateRecord(long timestamp, int count) {
		this.timestamp = timestamp;
		this.count = count;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
