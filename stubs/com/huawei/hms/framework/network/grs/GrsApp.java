package com.huawei.hms.framework.network.grs;

/**
 * Stand-in for the GRS SDK's GrsApp: where the route assets are. This app sets no brand
 * directory (the assets root) and names no app route config of its own.
 */
public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    private final String brand = "";

    private final String appConfigName = "";

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** Asset path of {@code fileName} in the brand directory. */
    public String getBrand(String fileName) {
        return brand + fileName;
    }

    public String getAppConfigName() {
        return appConfigName;
    }
}
