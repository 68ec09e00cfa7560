/*
 * Finds installed components that answer a configured query and keeps those whose packages pass a
 * signing check, returning one Candidate per accepted package. configure sets the query, the
 * certificate subject values, the allow lists and the metadata keys, and queryVerifiedServices
 * reads them. It resolves components, hashes each package's first signature, and passes the hex
 * digest to verifyComponent. A package is accepted either by a signed entry in its manifest
 * metadata, checked against a certificate chain through CertificateVerifier, or by its digest
 * being listed in allowedSigners. The fields matchType, listMatch, validatorResult and priority
 * are rewritten for each package during a query.
 */
package app.verify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit;

import model.Candidate;

import logging.AppLog;

import signing.CertificateVerifier;
import signing.DigestUtils;
import signing.HexUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Used to query verified service components installed on the device
 */
public class PackageSignatureChecker {
    /**
     * Supplies the PackageManager for queries and the CA certificate that verifySignature loads.
     */
    private Context context;
    /**
     * Maps a package name to a String[] of accepted hex certificate digests; it is used only when
     * the package's metadata has neither signing key.
     */
    private Map allowedSigners = new HashMap();
    /**
     * Maps a package name to an Integer priority, read only when a package is accepted through
     * allowedSigners.
     */
    private Map packagePriorities = new HashMap();
    /**
     * When non-empty, each candidate records whether its package name appears here.
     */
    private List allowedPackages = new ArrayList();
    private List validators = new ArrayList();
    private int validatorMode = 0;
    private int queryFlags;
    /**
     * Metadata key whose string value is compared, ignoring case, with the manufacturer value.
     */
    private String channelKey;
    /**
     * When non-empty, the manufacturer value comes from lookupVendorValue with this key instead of
     * Build.MANUFACTURER.
     */
    private String vendorLookupKey;
    private String action;
    private Intent queryIntent;
    /**
     * Chooses the query kind and which ResolveInfo member holds the package name; null means a
     * service query by action.
     */
    private ServiceVerifyKit.Builder.ComponentType componentType;
    /**
     * Metadata key holding the hex signature text; certsMetaKey names the key holding the
     * certificate chain text.
     */
    private String signerMetaKey;
    private String certsMetaKey;
    /**
     * Expected values that the signer certificate's subject fields must match.
     */
    private String certIssuer;
    private String certSubject;
    /**
     * Set on every queryVerifiedServices call, before any package is checked.
     */
    private String manufacturer;
    private int priority = 0;
    /**
     * 1 when the package was accepted through the digest allow list, 0 when it was accepted
     * through signed metadata.
     */
    private int matchType = 0;
    private int listMatch = 0;
    private int validatorResult = 0;

    /**
     * configure must be called before querying, because the action, keys and component type start
     * as null.
     */
    public PackageSignatureChecker(Context context) {
        this.context = context;
    }

    /**
     * Adds the int stored in metadata under a fixed key to the base priority, or adds 1000 when
     * the key is absent or the read throws. For example, base 5 with no key gives 1005, and base 5
     * with a stored 20 gives 25.
     */
    private int addBundleValue(Bundle bundle, int i) {
        String key = StringDecoder._se_v1("").intern();
        if (bundle.containsKey(key))
                try {
                    return i + bundle.getInt(key);
                } catch (Exception e) {
                    AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + bundle.getString(key) + StringDecoder._se_v1("").intern());
                }
        return i + 1000;
    }


    /**
     * For mode values other than 1 and 2, logs once per element and returns 0. The bundle argument
     * is not read.
     */
    private int runValidators(Bundle bundle, int i, List list) {
        for (Object validator : list) {
            android.support.v4.media.Unused.ignore(validator);
            if (i == 1) {
                throw null;
            }
            if (i == 2) {
                throw null;
            }
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        }

        return 0;
    }

    /**
     * Returns 1 when the channelKey value equals expected ignoring case, -1 when it differs, and 0
     * when the key is absent. For example, a stored "abc" against an expected "ABC" gives 1.
     */
    private int checkChannel(Bundle bundle, String expected) {
        if (bundle.containsKey(channelKey))
            return bundle.getString(channelKey).equalsIgnoreCase(expected) ? 1 : -1;
        return 0;
    }

    /**
     * Returns 1 if any entry equals pkgName exactly, otherwise 0. The loop does not stop at a
     * match, so duplicate entries still give 1.
     */
    private int containsPackage(String pkgName, List allowedPackages) {
        int found = 0;

        for (Iterator iterator = allowedPackages.iterator(); iterator.hasNext(); ) {
            String allowedPkgName = (String) iterator.next();
            if (allowedPkgName.equals(pkgName)) {
                found = 1;
            }
        }

        return found;
    }

    /**
     * Returns a Candidate for an accepted package, or null after logging when the package is
     * rejected. A package with no metadata bundle is always rejected.
     */
    private Candidate verifyComponent(PackageInfo packageInfo, String certDigest, String pkgName, int priority) {
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle != null) {
            int channelMatch = checkChannel(bundle, manufacturer);
            int resolvedPriority;
            // With neither signing key present, the digest allow list decides. If at least one key
            // is present, verifyMetaCert needs both keys and a valid signature.
            if (!bundle.containsKey(signerMetaKey) && !bundle.containsKey(certsMetaKey)) {
                if (isAllowedPackage(pkgName, certDigest)) {
                    matchType = 1;
                    // Here the priority comes from packagePriorities instead of the resolver, so
                    // every package listed in allowedSigners needs an entry there.
                    resolvedPriority = ((Integer) packagePriorities.get(pkgName)).intValue();
                } else {
                    AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + pkgName);
                    return null;
                }
            } else {
                if (!verifyMetaCert(bundle, pkgName, certDigest)) {
                    AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + pkgName);
                    return null;
                }
                matchType = 0;
                resolvedPriority = priority;
            }
            // listMatch and validatorResult are reassigned only when their lists are non-empty.
            // Otherwise they keep the value from an earlier package or their initial 0.
            if (!allowedPackages.isEmpty()) {
                listMatch = containsPackage(pkgName, allowedPackages);
            }
            if (!validators.isEmpty()) {
                validatorResult = runValidators(bundle, validatorMode, validators);
            }
            this.priority = resolvedPriority;
            // For example, a resolver priority of 10 with no bonus key in the metadata gives a
            // totalPriority of 1010.
            int totalPriority = addBundleValue(bundle, resolvedPriority);
            Candidate candidate = new Candidate(pkgName, totalPriority, matchType, channelMatch, listMatch, validatorResult);
            return candidate;
        } else {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + pkgName + StringDecoder._se_v1("").intern());
            return null;
        }
    }

    /**
     * Activity and broadcast results carry activityInfo, while service results, including the null
     * type, carry serviceInfo. This branch must therefore stay in step with queryComponents.
     */
    private String getPackageName(ResolveInfo resolveInfo) {
        return componentType != ServiceVerifyKit.Builder.ComponentType.ACTIVITY && componentType != ServiceVerifyKit.Builder.ComponentType.BROADCAST ? resolveInfo.serviceInfo.applicationInfo.packageName : resolveInfo.activityInfo.applicationInfo.packageName;
    }

    // Calls a static String method, found by reflection, with the given key; returns "" on failure.
    private static String lookupVendorValue(String key) {
        String bundlessString = StringDecoder._se_v1("").intern();
        String className = StringDecoder._se_v1("").intern();
        try {
            // The class and method are looked up by name at runtime, so an absent class is caught
            // and logged instead of failing at load time.
            Class vendorClass = Class.forName(className);
            return (String) vendorClass.getMethod(StringDecoder._se_v1("").intern(), new Class[]{String.class}).invoke(null, new Object[]{key});
        } catch (ClassNotFoundException e) {
            AppLog.instance.info(bundlessString, StringDecoder._se_v1("").intern());
        } catch (Exception e) {
            AppLog.instance.info(bundlessString, StringDecoder._se_v1("").intern());
        }
        return "";
    }

    /**
     * A null componentType builds a fresh Intent from action, while every other type uses the
     * configured queryIntent. Any type other than activity or broadcast is queried as a service.
     */
    private List queryComponents(PackageManager packageManager) {
        if (componentType == null)
            return packageManager.queryIntentServices(new Intent(action), queryFlags);
        if (componentType == ServiceVerifyKit.Builder.ComponentType.ACTIVITY)
            return packageManager.queryIntentActivities(queryIntent, queryFlags);
        if (componentType == ServiceVerifyKit.Builder.ComponentType.BROADCAST)
            return packageManager.queryBroadcastReceivers(queryIntent, queryFlags);
        else
            return packageManager.queryIntentServices(queryIntent, queryFlags);
    }

    /**
     * Any package that cannot be loaded, lacks applicationInfo, has no signatures, has an empty
     * first signature or has no digest algorithm is logged and skipped. The rest of the list is
     * still checked.
     */
    private List verifyResolvedPackages(List resolveInfoList, PackageManager packageManager, int flags) {
        String tag = StringDecoder._se_v1("").intern();
        String prefix = StringDecoder._se_v1("").intern();
        List myCandidates = new ArrayList();
        for (Iterator iterator = resolveInfoList.iterator(); iterator.hasNext(); ) {
            ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
            String pkgName = getPackageName(resolveInfo);
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(pkgName, flags);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                AppLog.instance.info(tag, prefix + pkgName + StringDecoder._se_v1("").intern());
                continue;
            }
            if (packageInfo.applicationInfo == null) {
                AppLog.instance.info(tag, prefix + pkgName + StringDecoder._se_v1("").intern());
                continue;
            }
            Signature signatures[] = packageInfo.signatures;
            if (signatures == null || signatures.length <= 0) {
                AppLog.instance.info(tag, prefix + pkgName + StringDecoder._se_v1("").intern());
                continue;
            }
            // Only signatures[0] is hashed, so a package with several signers is judged by its
            // first one alone.
            byte certBytes[] = signatures[0].toByteArray();
            if (certBytes.length == 0) {
                AppLog.instance.info(tag, prefix + pkgName + StringDecoder._se_v1("").intern());
                continue;
            }
            byte digest[];
            try {
                digest = MessageDigest.getInstance(StringDecoder._se_v1("").intern()).digest(certBytes);
            } catch (NoSuchAlgorithmException e) {
                AppLog.instance.info(tag, prefix + pkgName + StringDecoder._se_v1("").intern());
                continue;
            }
            // The digest goes in as hex together with the resolver's priority, and a null result
            // drops the package.
            Candidate queryServiceCandidate = verifyComponent(packageInfo, DigestUtils.toHexString(digest, true), pkgName, resolveInfo.priority);
            if (queryServiceCandidate == null)
                continue;
            myCandidates.add(queryServiceCandidate);
        }

        return myCandidates;
    }

    /**
     * The signed content is the package name and the digest joined by a fixed string. A signature
     * made for one package or certificate therefore does not verify for another. If only one of
     * the two keys is present, the method returns false.
     */
    private boolean verifyMetaCert(Bundle bundle, String pkgName, String certDigest) {
        if (bundle.containsKey(signerMetaKey) && bundle.containsKey(certsMetaKey)) {
            if (verifySignature(pkgName + StringDecoder._se_v1("").intern() + certDigest, bundle.getString(signerMetaKey), bundle.getString(certsMetaKey)))
                return true;
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        } else {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + pkgName + StringDecoder._se_v1("").intern());
        }
        return false;
    }

    /**
     * The digest must exactly equal, case included, one of the strings listed for the package. A
     * missing entry or a null array rejects the package.
     */
    private boolean isAllowedPackage(String pkgName, String certDigest) {
        if (!allowedSigners.containsKey(pkgName))
            return false;
        String certDigests[] = (String[]) allowedSigners.get(pkgName);
        if (certDigests == null)
            return false;
        String allowedDigest = null;
        for (int i = 0; i < certDigests.length; i++) {
            allowedDigest = certDigests[i];
            if (certDigest.equals(allowedDigest))
                return true;
        }
        return false;
    }

    /**
     * Checks run in order, and the first failure logs and returns false. Both strings must be
     * non-empty and the chain must parse to at least one certificate. The chain must verify
     * against the CA certificate from the context, and the first certificate must match certIssuer
     * and certSubject. Last, the signature over verifyContent must verify.
     */
    private boolean verifySignature(String verifyContent, String signatureText, String certificateChain) {
        if (TextUtils.isEmpty(signatureText) || TextUtils.isEmpty(certificateChain)) {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        List certificateList = CertificateVerifier.parseCertificateChain(certificateChain);
        if (certificateList.size() == 0) {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        X509Certificate caCertificate = CertificateVerifier.loadCertificate(context);
        if (!CertificateVerifier.verifyChain(caCertificate, certificateList)) {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        // The first parsed certificate is treated as the signer, so the chain text must list it
        // first.
        X509Certificate signerCert = (X509Certificate) certificateList.get(0);
        if (!CertificateVerifier.matchesPrimarySubjectField(signerCert, certIssuer)) {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        if (!CertificateVerifier.matchesSecondarySubjectField(signerCert, certSubject)) {
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
            return false;
        }
        byte verifyContentBytes[] = null;
        try {
            verifyContentBytes = verifyContent.getBytes(StringDecoder._se_v1("").intern());
        } catch (UnsupportedEncodingException e) {
            AppLog.instance.error(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern(), e);
        }
        // The signature metadata is hex text, which is decoded to raw bytes before
        // CertificateVerifier checks it against signerCert.
        byte signature[] = HexUtils.hexToBytes(signatureText);
        if (CertificateVerifier.verifySignature(signerCert, verifyContentBytes, signature))

            return true;
        else
            AppLog.instance.info(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern());
        return false;
    }

    /**
     * Returns null, not an empty list, when nothing resolves. An empty list means components
     * resolved but none passed.
     */
    public List queryVerifiedServices() {
        PackageManager packMgr = context.getPackageManager();
        List resolveInfos = queryComponents(packMgr);
        if (resolveInfos.size() == 0)
            return null;

        // The manufacturer value is refreshed before verification because checkChannel compares
        // against it for each package.
        if (TextUtils.isEmpty(vendorLookupKey))
            manufacturer = Build.MANUFACTURER;
        else
            manufacturer = lookupVendorValue(vendorLookupKey);
        // 0xc0 adds PackageManager.GET_SIGNATURES (0x40) and GET_META_DATA (0x80), which fill in
        // the signatures and metaData that later steps read.
        return verifyResolvedPackages(resolveInfos, packMgr, queryFlags | 0xc0);
    }

    // reset the signature check Condition
    public void configure(String action, String certIssuer, String certSubject, String signerMetaKey, String certsMetaKey, Map allowedSigners, Map packagePriorities, int queryFlags,
            List allowedPackages, List validators, int validatorMode, String channelKey, String vendorLookupKey, Intent queryIntent, ServiceVerifyKit.Builder.ComponentType componentType) {
        // The maps, lists and Intent are stored by reference, so later changes by the caller
        // affect subsequent queries.
        this.action = action;
        this.certIssuer = certIssuer;
        this.certSubject = certSubject;
        this.signerMetaKey = signerMetaKey;
        this.certsMetaKey = certsMetaKey;
        this.allowedSigners = allowedSigners;
        this.packagePriorities = packagePriorities;
        this.queryFlags = queryFlags;
        this.allowedPackages = allowedPackages;
        this.validators = validators;
        this.validatorMode = validatorMode;
        this.channelKey = channelKey;
        this.vendorLookupKey = vendorLookupKey;
        this.queryIntent = queryIntent;
        this.componentType = componentType;
    }
}
