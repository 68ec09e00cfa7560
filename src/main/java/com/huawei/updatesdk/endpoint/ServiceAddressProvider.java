/*
 * Finds a host app package and exposes it as this provider's package name. setPackageNames keeps
 * an already installed choice. Otherwise it asks ServiceVerifyKit for the best match among
 * activities that answer a fixed intent and are signed as the host config allows. As a last resort
 * it queries the server at the resource-defined default URL. getPackageName repeats the kit lookup
 * lazily when nothing is set, and isSupported compares that package's version code with a
 * threshold.
 */
package com.huawei.updatesdk.endpoint;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit;
import com.huawei.updatesdk.framework.app.context.AppContextHolder;
import com.huawei.updatesdk.framework.core.request.bean.BaseBean;
import com.huawei.updatesdk.framework.core.request.bean.ServerRequest;
import com.huawei.updatesdk.log.UpdateLogger;
import app.util4.ListUtils;
import com.huawei.updatesdk.appinfo.PackageUtils;
import com.huawei.updatesdk.appinfo.ResourceUtils;
import com.huawei.updatesdk.executor.TaskManager;
import com.huawei.updatesdk.service.host.HostConfig;
import com.huawei.updatesdk.service.host.HostConfigFactory;
import com.huawei.updatesdk.service.appmgr.bean.ApkInfoBean;
import com.huawei.updatesdk.service.appmgr.bean.AppRequestBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceAddressProvider extends AddressProvider {

    /**
     * Null or empty means unresolved. getPackageName, setPackageNames, setUrl and the server fetch
     * all write this field.
     */
    private String packageName = null;

    @Override
    public boolean isSupported(Context context) {
        int versionCode = PackageUtils.getVersionCode(context, getPackageName());
        // Supported only for versions strictly above 100200000. The getPackageName call here can
        // start a lookup if nothing is resolved yet.
        return versionCode > 100200000;
    }

    @Override
    public void setPackageNames(List<String> packageNames) {
        Context context = AppContextHolder.getInstance().getContext();

        // A remembered package that is still installed skips both the kit lookup and the server
        // fetch.
        if (!TextUtils.isEmpty(packageName) && PackageUtils.isInstalled(context, packageName)) {
            UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + packageName);
            return;
        } else {
            this.packageName = findPackageName(packageNames);
        }

        if (TextUtils.isEmpty(packageName)) {
            fetchPackageNameFromServer();
        }

        UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + packageName);
    }

    @Override
    String getServiceName() {
        return StringDecoder._se_v1("").intern();
    }

    private String findPackageName(List<String> packageNames) {
        String bestPackageName = null;
        String TAG = StringDecoder._se_v1("").intern();
        try {
            Context appContext = AppContextHolder.getInstance().getContext();
            ServiceVerifyKit.Builder builder = new ServiceVerifyKit.Builder();
            Intent intent = new Intent(StringDecoder._se_v1("").intern());
            builder.setContext(appContext)
                    .setQueryIntent(intent, ServiceVerifyKit.Builder.ComponentType.ACTIVITY);

            // Only a list of exactly one name restricts the kit, by making that package's
            // installer the allowed package. Null, empty or longer lists add no package
            // restriction, and an empty installer name adds nothing.
            if (!ListUtils.isNullOrEmpty(packageNames) && packageNames.size() < 2) {
                List<String> packageNamesList = new ArrayList<>();
                for (String pkgName : packageNames) {
                    String installerPkgName = PackageUtils.getInstallerPackage(appContext, pkgName);
                    if (!TextUtils.isEmpty(installerPkgName)) {
                        packageNamesList.add(installerPkgName);
                    }
                }
                if (!ListUtils.isNullOrEmpty(packageNamesList)) {
                    builder.setAllowedPackages(packageNamesList);
                }
            }

            HostConfig hostConfig = HostConfigFactory.getInstance();
            List<String> hostPackageNames = hostConfig.getHosts();
            // Each host package is registered as an allowed signer under the host config's name.
            for (String pkgName : hostPackageNames) {
                builder.addAllowedSigner(hostConfig.getName(), pkgName);
            }

            bestPackageName = builder.getBestPackageName();
            String logMsg = StringDecoder._se_v1("").intern() + bestPackageName;
            UpdateLogger.logInfo(TAG, logMsg);
        } catch (Throwable e) {
            // Any failure, including one thrown by the kit, is logged and yields null.
            UpdateLogger.logWarning(TAG, StringDecoder._se_v1("").intern() + e.toString());
        }

        return bestPackageName;
    }

    private void fetchPackageNameFromServer() {
        // Writes the resource-defined default URL into ServerRequest's static setting before the
        // request is built and run synchronously.
        ServerRequest.setServerUrl(getDefaultUrl(AppContextHolder.getInstance().getContext()));
        AppRequestBean appRequestBean = new AppRequestBean(null);
        BaseBean info = TaskManager.createTaskHandle(appRequestBean);
        if (info.isSuccess()) {
            // A successful result is cast to ApkInfoBean. A failed one leaves packageName
            // unchanged, so it may stay empty.
            ApkInfoBean apkInfoBean = (ApkInfoBean)info;
            if (apkInfoBean.getInfo() != null) {
                packageName = apkInfoBean.getInfo().getPackageName();
            } else {
                UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            }
        }
    }

    @Override
    public void setUrl(String url) {
        UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + url);
        // Stores the given value as the package name, replacing any earlier choice.
        this.packageName = url;
    }

    @Override
    String getDefaultUrl(Context context) {
        return ResourceUtils.getResourceString(context, StringDecoder._se_v1("").intern());
    }

    @Override
    public String getPackageName() {
        // Runs a lazy lookup with an empty list, so no allowed-package restriction applies. A null
        // result leaves the field empty, and the next call looks up again.
        if (TextUtils.isEmpty(packageName)) {
            UpdateLogger.logInfo(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            packageName = this.findPackageName(new ArrayList<>());
        }

        return this.packageName;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

}
