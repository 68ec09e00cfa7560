/*
 * Static helpers for X.509 certificates. They load a certificate by alias from a keystore asset,
 * turn a JSON array of Base64 strings into certificates, verify a chain and a data signature, and
 * compare a named field of a subject DN. For a chain, parseCertificateChain goes through
 * parseCertificateList, decodeCertificateChain, decodeCertificate and parseCertificate, and
 * verifyChain then checks the result. Checked failures are logged through HMSLog and returned as
 * null, false or an empty list instead of being thrown.
 */
package com.huawei.hms.device;

import android.content.Context;
import android.text.TextUtils;

import apkmanager.stringen.v1.H0b32be7e;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;
import com.huawei.hms.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 证书验证工具类。
 */
public class CertificateVerifier {
    /**
     * 仅获取subjectDN的指定参数
     *
     * @param subjectDN 证书subjectDN的信息
     * @param fieldName 参数
     * @return 参数值，未找到时为null
     */
    public static String extractValue(String subjectDN, String fieldName) {
        // The match is searched for in an upper-cased copy of the DN, but the substring calls
        // below use the original DN with that index.
        int startIndex = subjectDN.toUpperCase(Locale.getDefault()).indexOf(fieldName + H0b32be7e._se_v1("").intern());

        if (startIndex == -1) {
            return null;
        }

        // The value ends at the next occurrence of a fixed separator at or after the match, or
        // runs to the end of the DN when there is none.
        int endIndex = subjectDN.indexOf(H0b32be7e._se_v1("").intern(), startIndex);
        String value;

        if (endIndex != -1) {
            // The value starts fieldName.length() + 1 characters after the match, so one character
            // after the field name is skipped.
            value = subjectDN.substring(startIndex + fieldName.length() + 1, endIndex);
        } else {
            value = subjectDN.substring(startIndex + fieldName.length() + 1);
        }

        return value;
    }

    /**
     * 加载默认证书
     *
     * @param context 上下文
     * @return 加载后的证书
     */
    public static X509Certificate loadDefaultCertificate(Context context) {
        // Loads the certificate stored under a fixed alias.
        return loadCertificate(context, H0b32be7e._se_v1("").intern());
    }

    /**
     * 加载证书
     *
     * @param context       上下文
     * @param filePathInApk 证书在密钥库中的别名
     * @return 加载后的证书
     */
    public static X509Certificate loadCertificate(Context context, String filePathInApk) {
        String tag = H0b32be7e._se_v1("").intern();
        // The second argument is used only as a keystore alias, never as a file path.
        if (context == null || TextUtils.isEmpty(filePathInApk)) {
            HMSLog.e(tag, H0b32be7e._se_v1("").intern());
            return null;
        }
        X509Certificate result = null;
        InputStream cert = null;
        try {
            KeyStore ks = KeyStore.getInstance(H0b32be7e._se_v1("").intern());
            // The keystore always comes from one fixed asset and is opened with an empty password.
            cert = context.getAssets().open(H0b32be7e._se_v1("").intern());
            char[] passwd = "".toCharArray();

            ks.load(cert, passwd);
            if (ks.containsAlias(filePathInApk)) {
                Certificate certificate = ks.getCertificate(filePathInApk);
                if (certificate instanceof X509Certificate) {
                    X509Certificate x509Cert = (X509Certificate) certificate;
                    // An expired or not-yet-valid certificate makes checkValidity throw a
                    // CertificateException subclass. That is caught below, so the method returns
                    // null instead of the certificate.
                    x509Cert.checkValidity();
                    result = x509Cert;
                }
            } else {
                HMSLog.e(tag, H0b32be7e._se_v1("").intern() + filePathInApk);
            }
        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
            HMSLog.e(tag, H0b32be7e._se_v1("").intern() + e.getMessage());
        } finally {
            // Runs on every path, including when open failed and cert is still null.
            IOUtils.closeQuietly(cert);
        }
        return result;
    }

    /**
     * 将证书字符串转化为证书，字符串为证书的base64格式
     *
     * @param certString 证书字符串
     * @return 证书
     */
    public static X509Certificate decodeCertificate(String certString) {
        if (TextUtils.isEmpty(certString)) {
            return null;
        }
        X509Certificate x509Cert;

        try {
            // A decoding failure shows up as IllegalArgumentException. A parse failure is turned
            // into null inside parseCertificate.
            byte[] certBytes = Base64.decode(certString);
            x509Cert = parseCertificate(certBytes);
        } catch (IllegalArgumentException e) {
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
            x509Cert = null;
        }

        return x509Cert;
    }

    public static X509Certificate parseCertificate(byte[] certBytes) {
        X509Certificate x509Cert;
        try {
            CertificateFactory cf = CertificateFactory.getInstance(H0b32be7e._se_v1("").intern());
            // generateCertificate reads only the first certificate found in the bytes.
            x509Cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certBytes));
        } catch (CertificateException e) {
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
            x509Cert = null;
        }

        return x509Cert;
    }

    /**
     * 判断该证书是否为CA证书
     *
     * @param x509Cert 证书
     * @return 是CA证书：true    不是CA证书：false
     */
    public static boolean isCertificateAuthority(X509Certificate x509Cert) {
        if (x509Cert == null) {
            return false;
        }

        final int infinity = -1;
        // getBasicConstraints returns -1 when the certificate is not marked as a CA, and otherwise
        // its path length limit. A value of 0 therefore still counts as a CA.
        if (x509Cert.getBasicConstraints() == infinity) {
            return false;
        }

        // Index 5 of the key usage array is the keyCertSign bit. A missing key usage extension
        // (null) or a shorter array makes the result false.
        final int keyCertSignBit = 5;
        boolean[] keyUsage = x509Cert.getKeyUsage();
        if (keyUsage != null && keyCertSignBit < keyUsage.length) {
            return keyUsage[keyCertSignBit];
        }

        return false;
    }

    /**
     * 判断证书颁发机构是否匹配
     *
     * @param x509Cert     证书
     * @param orgUnitField 颁发机构
     * @return 匹配：true
     */
    public static boolean matchesSubjectAttribute(X509Certificate x509Cert, String orgUnitField) {
        //get the field from the certificate subject DN and compare to the
        //expected string
        return matchesSubjectField(x509Cert, H0b32be7e._se_v1("").intern(), orgUnitField);
    }

    /**
     * 验证签名和原文有效性
     *
     * @param x509Cert  证书
     * @param signature base64格式的签名
     * @param dataBase64  原文
     * @return 验证成功：true
     */
    public static boolean verifySignatureBase64( X509Certificate x509Cert, String dataBase64, String signature) {
        try {
            // The data string is only converted to bytes with a named charset and is not
            // Base64-decoded; only the signature is Base64-decoded.
            return verifySignature(x509Cert, dataBase64.getBytes(H0b32be7e._se_v1("").intern()), Base64.decode(signature));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
            return false;
        }
    }

    /**
     * 验证证书链
     *
     * @param xCert      证书
     * @param chainCert 证书链
     * @return 验证通过：true     验证失败：false
     */
    public static boolean verifyChain(X509Certificate xCert, List<X509Certificate> chainCert) {
        if (chainCert == null || chainCert.size() == 0) {
            return false;
        }
        String tag = H0b32be7e._se_v1("").intern();
        if (xCert == null) {
            HMSLog.e(tag, H0b32be7e._se_v1("").intern());
            return false;
        }
        // The walk starts with xCert's key, so xCert must be the issuer of the first list entry.
        PublicKey publicKey = xCert.getPublicKey();
        // Each entry must be valid now and signed by the previous key, and its own key then checks
        // the next entry. For a list [A, B], A is checked with xCert's key and B with A's key. A
        // null entry, which is how an undecodable string shows up, fails the chain.
        for (X509Certificate xCertChain : chainCert) {
            boolean isVerifyError = false;
            try {
                if (xCertChain == null) {
                    isVerifyError = true;
                } else {
                    xCertChain.checkValidity();
                    xCertChain.verify(publicKey);
                    publicKey = xCertChain.getPublicKey();
                }
            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                isVerifyError = true;
                HMSLog.e(tag, H0b32be7e._se_v1("").intern() + e.getMessage());
            }
            if (isVerifyError) {
                return false;
            }
        }
        // Signatures alone are not enough: every entry except the last must also pass the CA test.
        return isChainCertificateAuthority(chainCert);
    }

    /**
     * Check whether the signature is valid for a byte array
     *
     * @param xCert  X.509 certificate of the signer
     * @param data Byte array that has been signed
     * @param sig  Signature
     * @return Signature validation result
     */
    public static boolean verifySignature(X509Certificate xCert, byte[] data, byte[] sig) {
        try {
            // The algorithm comes from the certificate's own signature algorithm name, so the data
            // must have been signed with that same algorithm.
            final Signature signer = Signature.getInstance(xCert.getSigAlgName());
            signer.initVerify(xCert.getPublicKey());
            signer.update(data);
            return signer.verify(sig);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
            return false;
        }
    }

    /**
     * 校验证书链除最后一项外，其余均为CA证书（无法说明证书不在撤销列表中）
     *
     * @param chainCert 证书链
     * @return 证书链除最后一项外，其余均为CA证书
     */
    public static boolean isChainCertificateAuthority(List<X509Certificate> chainCert) {
        // The last entry is skipped, so a list of zero or one entries gives true. For three
        // entries, indices 0 and 1 are checked.
        for (int i = 0; i < chainCert.size() - 1; i++) {
            if (!isCertificateAuthority(chainCert.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 解析string的证书链
     *
     * @param chainCertString 证书链字符串
     * @return 证书链
     */
    public static List<X509Certificate> parseCertificateChain(String chainCertString) {
        List<String> chainCertStrings = parseCertificateList(chainCertString);
        return decodeCertificateChain(chainCertStrings);
    }

    public static List<X509Certificate> decodeCertificateChain(List<String> chainCertStrings) {
        List<X509Certificate> chainCert = new ArrayList<X509Certificate>(chainCertStrings.size());
        for (String childCertString : chainCertStrings) {
            X509Certificate xCertChild = decodeCertificate(childCertString);
            // An undecodable string adds a null, which keeps every certificate at the same index
            // as its string.
            chainCert.add(xCertChild);
        }
        return chainCert;
    }

    /**
     * 判断是否匹配
     * @param x509Cert     证书
     * @param orgNameField 匹配
     * @return 匹配：true
     */
    public static boolean matchesDefaultSubject(X509Certificate x509Cert, String orgNameField) {
        // Get the field from the certificate subject DN and compare to the
        // expected string
        return matchesSubjectField(x509Cert, H0b32be7e._se_v1("").intern(), orgNameField);
    }

    public static boolean matchesSubjectField(X509Certificate x509Cert, String matchedName, String orgNameField) {
        if (x509Cert == null || TextUtils.isEmpty(matchedName) || TextUtils.isEmpty(orgNameField)) {
            return false;
        }
        // extractValue returns null when the field is absent. Because orgNameField is non-empty
        // here, equals then returns false.
        String subFiled = extractValue(x509Cert.getSubjectDN().getName(), matchedName);

        // The comparison is exact and case-sensitive.
        return orgNameField.equals(subFiled);
    }

    public static List<String> parseCertificateList(String chainString) {
        try {
            JSONArray cList = new JSONArray(chainString);
            // An array with fewer than two entries yields an empty list, so a single certificate
            // never forms a chain and verifyChain later returns false for it.
            if (cList.length() <= 1) {
                return Collections.emptyList();
            }
            List<String> certList = new ArrayList<String>(cList.length());

            for (int i = 0; i < cList.length(); i++) {
                certList.add(cList.getString(i));
            }

            return certList;
        } catch (JSONException e) {
            // Malformed JSON is logged, and the method falls through to the empty list below.
            HMSLog.e(H0b32be7e._se_v1("").intern(), H0b32be7e._se_v1("").intern() + e.getMessage());
        }
        return Collections.emptyList();
    }
}
