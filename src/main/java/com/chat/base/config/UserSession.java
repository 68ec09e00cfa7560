package com.chat.base.config;

/** The signed-in user: uid and token, kept in the chat settings. */
public final class UserSession {
    public static final String KEY_UID = "wk_uid";
    public static final String KEY_TOKEN = "wk_token";
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return WKSharedPreferencesUtil.getInstance().getString(KEY_UID);
    }

    /** Forgets the signed-in user. */
    public void logout() {
        WKSharedPreferencesUtil.getInstance().remove(KEY_UID);
        WKSharedPreferencesUtil.getInstance().remove(KEY_TOKEN);
    }
}
