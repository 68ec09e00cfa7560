/*
 * Data object for the push app's answer to a command: the command code, response code and content,
 * plus app key, secret and package. getType reports it as mode 4105. serialize is a static helper
 * that PushClient uses to turn the push-time days into a comma-joined string.
 */
package model;

import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

/**
 * The push app's answer to a command (type 4105): the command, its result code and content.
 */
public class CommandMode extends BaseMode {

	private int command;
	private int responseCode;
	private String content;
	private String appKey;
	private String appSecret;
	private String appPackage;

	@Override
	public int getType() {
		return 4105;
	}

	/**
	 * Joins the items with commas, e.g. the week days of a push time.
	 */
	public static String serialize(List list) {
		// A comma goes before every item but the first, so nothing trails: [1, 3, 5] gives
		// "1,3,5", and an empty list gives an empty string. Items are appended in their toString
		// form, and a null list throws NullPointerException.
		StringBuilder builder = new StringBuilder();
		for (Object item : list) {
			if (builder.length() > 0) {
				builder.append(',');
			}
			builder.append(item);
		}
		return builder.toString();
	}

	public int getCommandCode() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public int getResultCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	@Override
	public String toString() {
		return "CommandMode{command=" + command + ", responseCode=" + responseCode + ", content=" + content
				+ ", appKey=" + appKey + ", appSecret=" + appSecret + ", appPackage=" + appPackage + "}";
	}
}
