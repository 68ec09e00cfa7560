package com.huawei.updatesdk.service.otaupdate;

/** Stand-in for the update SDK's run-time settings: the service country and the market package. */
public final class OtaConfig {
    private static final OtaConfig INSTANCE = new OtaConfig();

    private volatile String serviceCountry;
    private volatile String packageName;

    private OtaConfig() {
    }

    public static OtaConfig getInstance() {
        return INSTANCE;
    }

    public String getServiceCountry() {
        return serviceCountry;
    }

    public void setServiceCountry(String serviceCountry) {
        this.serviceCountry = serviceCountry;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
