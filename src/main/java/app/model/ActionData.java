package app.model;

/**
 * A notification message as the push service sends it: the shown fields of {@link MediaRecord}
 * plus its type, the icon URL and whether its pictures may only be loaded on Wi-Fi. The picture
 * URLs are the record's path (primary) and label (fallback).
 */
public final class ActionData extends MediaRecord {
    private int code;
    private String url;
    private boolean wifiOnly;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPayload() {
        return getContent();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public String getPrimaryUrl() {
        return getPath();
    }

    public String getFallbackUrl() {
        return getLabel();
    }

    public void clearPrimary() {
        clearPath();
    }

    public void clearFallback() {
        clearLabel();
    }
}
