package com.huawei.updatesdk.service.appmgr.bean;

import com.huawei.updatesdk.framework.core.request.bean.BaseBean;

/** Stand-in for the update SDK's APK-info reply bean: the "info" object of the reply, with its package name. */
public class ApkInfoBean extends BaseBean {
    private ApkInfo info;

    public ApkInfo getInfo() {
        return info;
    }

    public static class ApkInfo extends BaseBean {
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
