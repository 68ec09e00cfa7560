/*
 * Resolves one fixed decoded string name to its resource id through ResourceLoaderUtil, giving the
 * parent constructor null.
 */
package com.huawei.hms.availableupdate;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.hms.utils.ResourceLoaderUtil;

public class TertiaryResourceId extends ResourceIdProvider {
    public TertiaryResourceId() {
        super(null);
    }

    @Override
    public int getResourceId() {
        return ResourceLoaderUtil.getStringId(
                StringDecoder._se_v1("")
                        .intern());
    }
}
