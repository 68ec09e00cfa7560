package com.chat.base.entity;

/** A third-party app as the API describes it. */
public class AppInfo {
    public String app_id;
    public String app_name;
    public String app_logo;
}
