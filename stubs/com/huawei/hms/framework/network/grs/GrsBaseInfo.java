/*
 * Stand-in for the GRS SDK's GrsBaseInfo: the countries and app name a route query is made for.
 */
package com.huawei.hms.framework.network.grs;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class GrsBaseInfo {
    private String appName;
    private String serCountry;
    private String regCountry;
    private String issueCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public String getRegCountry() {
        return regCountry;
    }

    public void setRegCountry(String regCountry) {
        this.regCountry = regCountry;
    }

    public String getIssueCountry() {
        return issueCountry;
    }

    public void setIssueCountry(String issueCountry) {
        this.issueCountry = issueCountry;
    }

    /** The query parameters as "k=v&k=v" (URL-encoded); empty when none is set. */
    public String getGrsReqParamJoint(boolean withDevice, boolean withBrand, String appName, Context context) {
        Uri.Builder builder = new Uri.Builder();
        append(builder, "appName", TextUtils.isEmpty(appName) ? this.appName : appName);
        append(builder, "serCountry", serCountry);
        append(builder, "regCountry", regCountry);
        append(builder, "issueCountry", issueCountry);
        String query = builder.build().getEncodedQuery();
        return query == null ? "" : query;
    }

    /** A stable key of the query parameters, e.g. for the back-off cache. */
    public String getGrsParasKey(boolean withDevice, boolean withBrand, Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        return pkg + "#" + getGrsReqParamJoint(withDevice, withBrand, appName, context);
    }

    /** Same key as {@link #getGrsParasKey}. */
    public String getGrsParasTag(boolean withDevice, boolean withBrand, Context context) {
        return getGrsParasKey(withDevice, withBrand, context);
    }

    private static void append(Uri.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }
}
