package com.huawei.updatesdk.service.appmgr.bean;

import com.huawei.updatesdk.framework.core.request.bean.BaseBean;

/** Stand-in for the update SDK's app-info reply bean (registered in BeanFactory; no member is read). */
public class AppInfoBean extends BaseBean {
}
