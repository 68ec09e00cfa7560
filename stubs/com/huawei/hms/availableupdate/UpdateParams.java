package com.huawei.hms.availableupdate;

import android.text.TextUtils;

/** Stand-in for the HMS update SDK's download parameters: which package, from where, how big, which digest. */
public class UpdateParams {
    public String packageName;
    public String url;
    public int size;
    public String hash;

    public boolean isValid() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(url) && size > 0 && !TextUtils.isEmpty(hash);
    }
}
