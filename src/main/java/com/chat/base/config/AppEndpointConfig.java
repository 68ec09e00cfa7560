package com.chat.base.config;

/** The API base URL the models talk to: the selected host plus the API path. */
public final class AppEndpointConfig {
    public static final String API_PATH = "/v1/";
    public static volatile String currentUrl = "";

    private AppEndpointConfig() {
    }

    public static void setUrl(String host) {
        currentUrl = host + API_PATH;
    }
}
