package com.huawei.hms.update.ui;

import java.io.Serializable;

/** Stand-in for the HMS update request handed to the bridge: the package to update, to which version, for whom. */
public class UpdateBean implements Serializable {
    private final String targetPackageName;
    private final int targetVersionCode;
    private final String clientAppName;
    private final boolean needConfirm;

    public UpdateBean(String targetPackageName, int targetVersionCode, String clientAppName, boolean needConfirm) {
        this.targetPackageName = targetPackageName;
        this.targetVersionCode = targetVersionCode;
        this.clientAppName = clientAppName;
        this.needConfirm = needConfirm;
    }

    public String getTargetPackageName() {
        return targetPackageName;
    }

    public int getTargetVersionCode() {
        return targetVersionCode;
    }

    public String getClientAppName() {
        return clientAppName;
    }

    public boolean isNeedConfirm() {
        return needConfirm;
    }
}
