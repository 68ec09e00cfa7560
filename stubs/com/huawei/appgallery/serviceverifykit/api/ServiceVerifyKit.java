/*
 * Stand-in for the service-verify kit's entry point: collects what to look for, has
 * PackageSignatureChecker verify the installed components and CandidateSelector pick the best.
 * The kit's own meta-data key names and expected signer names are not known here, so it accepts
 * only the signers given to addAllowedSigner (and packages in setAllowedPackages rank first).
 */
package com.huawei.appgallery.serviceverifykit.api;

import android.content.Context;
import android.content.Intent;

import app.candidates.CandidateSelector;
import app.verify.PackageSignatureChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceVerifyKit {
    public static class Builder {
        public enum ComponentType {
            ACTIVITY, BROADCAST, SERVICE
        }

        private Context context;
        private Intent queryIntent;
        private ComponentType componentType;
        private List<String> allowedPackages = new ArrayList<>();
        private final Map<String, String[]> allowedSigners = new HashMap<>();
        private final Map<String, Integer> packagePriorities = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setQueryIntent(Intent intent, ComponentType type) {
            this.queryIntent = intent;
            this.componentType = type;
            return this;
        }

        public Builder setAllowedPackages(List<String> packageNames) {
            this.allowedPackages = packageNames;
            return this;
        }

        /** Accepts {@code pkg} when its signing certificate's digest (hex) is {@code certDigest}. */
        public Builder addAllowedSigner(String certDigest, String pkg) {
            String[] old = allowedSigners.get(pkg);
            String[] digests = old == null ? new String[1] : java.util.Arrays.copyOf(old, old.length + 1);
            digests[digests.length - 1] = certDigest;
            allowedSigners.put(pkg, digests);
            packagePriorities.put(pkg, 0);
            return this;
        }

        /** Package name of the best verified component, or "" when none. */
        public String getBestPackageName() {
            PackageSignatureChecker checker = new PackageSignatureChecker(context);
            checker.configure(queryIntent == null ? null : queryIntent.getAction(), null, null, null, null,
                    allowedSigners, packagePriorities, 0, allowedPackages, new ArrayList<>(), 0, null, null,
                    queryIntent, componentType);
            List<?> candidates = checker.queryVerifiedServices();
            return candidates == null ? "" : new CandidateSelector().pickBest(candidates);
        }
    }
}
