package com.chat.base.entity;

/** What an auth code grants: the app and the user it was issued for. */
public class AuthInfo {
    public String app_id;
    public String uid;
    public String name;
}
