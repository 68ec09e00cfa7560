package com.huawei.updatesdk.framework.core.request.bean;

/**
 * Stand-in for the update SDK's store-server request (also named TaskConfig by its task starter): the server URL
 * shared by all requests, the body text, and the name under which BeanFactory makes the reply bean.
 */
public abstract class ServerRequest {
    private static volatile String serverUrl;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public String getUrl() {
        return serverUrl;
    }

    /** The request body text. */
    public abstract String getBody();

    /** The BeanFactory name of the reply bean. */
    public abstract String getBeanName();
}
