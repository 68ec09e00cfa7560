/*
 * Stand-in for the update SDK's APK-info request: asks the store server about a package (none: the market app
 * itself); the reply is an ApkInfoBean.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import com.huawei.updatesdk.framework.core.request.bean.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AppRequestBean extends ServerRequest {
    /** Name of the reply bean; BeanFactory's own key for ApkInfoBean is a hidden string. */
    public static final String BEAN_NAME = "apkInfo";

    private final String packageName;

    public AppRequestBean(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getBody() {
        try {
            return new JSONObject().put("packageName", packageName).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    @Override
    public String getBeanName() {
        return BEAN_NAME;
    }
}
