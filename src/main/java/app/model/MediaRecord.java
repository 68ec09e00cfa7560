/*
 * Mutable holder of settings for one media record, set and read through paired accessors with no
 * checks or derived values. The fields cover retry count, user agent, host, token, priority, path,
 * label, title, skip content and type, count, content, level, expiry time and an enabled flag,
 * plus a map of extras. Nothing here ties one field to another, so callers decide which fields
 * must be filled together.
 */
package app.model;

import apkmanager.stringen.v1.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class MediaRecord {

    private int retryCount;
    private String userAgent;
    private String host;
    private String token;
    private int priority;
    private String path;
    private String label;
    private String title;
    private String skipContent;
    private int skipType;
    private int count;
    private String content;
    private int level;
    private long expireTime;
    private boolean enabled;

    /**
     * Starts as an empty HashMap, but setExtras accepts any map, including null, so readers of
     * getExtras may see null.
     */
    private Map extras = new HashMap<>();

    /**
     * Stores the caller's map reference as-is, and later changes made through either reference are
     * visible to both.
     */
    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getPriority() {
        return priority;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the held map itself, so changes made through the result change this record's extras.
     */
    public Map getExtras() {
        return extras;
    }

    public String getPath() {
        return path;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public int getSkipType() {
        return skipType;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getHost() {
        return host;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the label to the empty string rather than null, so getLabel returns "" after this call.
     */
    public void clearLabel() {
        this.label = "";
    }

    /**
     * Like clearLabel, this sets the path to "" instead of null.
     */
    public void clearPath() {
        this.path = "";
    }

    @Override
    public String toString() {
        // Writes retryCount, userAgent, host, token, priority, path, label, title, skipContent,
        // skipType, enabled, expireTime and extras, in that order. The string fields are followed
        // by a quote character and a closing brace ends the text. count, content and level are not
        // included.
        return StringDecoder._se_v1("").intern() + retryCount + StringDecoder._se_v1("").intern() + userAgent
        		+ '\'' + StringDecoder._se_v1("").intern() + host + '\'' + StringDecoder._se_v1("").intern() + token
        		+ '\'' + StringDecoder._se_v1("").intern() + priority + StringDecoder._se_v1("").intern() + path
        		+ '\'' + StringDecoder._se_v1("").intern() + label + '\'' + StringDecoder._se_v1("").intern() + title
        		+ '\'' + StringDecoder._se_v1("").intern() + skipContent + '\'' + StringDecoder._se_v1("").intern()
        		+ skipType + StringDecoder._se_v1("").intern() + enabled + StringDecoder._se_v1("").intern() + expireTime
                + StringDecoder._se_v1("").intern() + extras + '}';
    }
}
