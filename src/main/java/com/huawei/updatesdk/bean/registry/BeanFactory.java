/*
 * Keeps a static table from string keys to bean classes, filled once at class load, and builds a
 * new bean for a given key by reflection.
 */
package com.huawei.updatesdk.bean.registry;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.framework.core.request.bean.BaseBean;
import com.huawei.updatesdk.service.appmgr.bean.ApkInfoBean;
import com.huawei.updatesdk.service.appmgr.bean.AppInfoBean;

import java.util.HashMap;
import java.util.Map;

public class BeanFactory {
    // Registered bean classes by key
    private static final Map<String, Class> registry = new HashMap();

    static {
        registry.put(StringDecoder._se_v1("").intern(), AppInfoBean.class);
        registry.put(StringDecoder._se_v1("").intern(), ApkInfoBean.class);
    }

    public static BaseBean create(String tag) throws IllegalAccessException, InstantiationException {
        Class c = registry.get(tag);
        if (c != null) {
            // Calls the class's no-argument constructor; a key with no entry falls through to an
            // InstantiationException whose message ends with the key.
            return (BaseBean) c.newInstance();
        }
        throw new InstantiationException(StringDecoder._se_v1("").intern() + tag);
    }
}
