/*
 * Static helpers that load, parse and check X.509 certificates. A chain arrives as a JSON array of
 * hex-encoded certificates. parseCertificateChain turns it into certificates through
 * parseJsonArray, toCertificateList, parseCertificate and toCertificate, dropping entries that
 * fail. verifyChain checks a chain's signatures, validity dates and issuer CA flags, and
 * verifySignature checks a payload's signature with a certificate's key. Subject fields are
 * compared via extractSubjectField, and failures are logged through AppLog and returned as null,
 * false or an empty list, not thrown.
 */
package signing;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import apkmanager.stringen.v1.StringDecoder;

import logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class CertificateVerifier {

    /**
     * Searches an upper-cased copy of the DN but cuts the value from the original, so the value
     * keeps its case while only an upper-case field name can match. The value starts
     * field.length() + 1 characters after the match and ends at the next delimiter found from the
     * match onward, or at the end of the DN if there is none; a missing field gives null.
     */
    private static String extractSubjectField(String subjectDN, String field) {
        String subjectDNUpper = subjectDN.toUpperCase(Locale.getDefault());
        int fieldStartPos = subjectDNUpper.indexOf(field + StringDecoder._se_v1("").intern());
        if (fieldStartPos == -1) {
            return null;
        }
        int valueStartPos = fieldStartPos + field.length() + 1;
        int valueEndPos = subjectDN.indexOf(StringDecoder._se_v1("").intern(), fieldStartPos);
        return valueEndPos != -1 ? subjectDN.substring(valueStartPos, valueEndPos) : subjectDN.substring(valueStartPos);
    }

    /**
     * Reads one certificate from a named asset. A missing asset, a read failure or a parse failure
     * is logged and gives null. The finally block closes the stream on every path and logs,
     * without throwing, if closing fails.
     */
    public static X509Certificate loadCertificate(Context context) {
        String closeFailureMessage = StringDecoder._se_v1("").intern();
        String logTag = StringDecoder._se_v1("").intern();
        InputStream certificateIS = null;
        try {
            certificateIS = context.getResources().getAssets().open(StringDecoder._se_v1("").intern());
            return (X509Certificate) CertificateFactory.getInstance(StringDecoder._se_v1("").intern()).generateCertificate(certificateIS);
        } catch (Resources.NotFoundException nfe) {
            AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern());
            return null;
        } catch (IOException ioe) {
            AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern());
            return null;
        } catch (CertificateException ce) {
            AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern());
            return null;
        } finally {
            if (certificateIS != null) {
                try {
                    certificateIS.close();
                } catch (IOException closeException) {
                    AppLog.INSTANCE.logError(logTag, closeFailureMessage);
                }
            }
        }
    }

    /**
     * A null or empty string gives null without decoding; any other text goes through
     * HexUtils.hexToBytes before parsing.
     */
    private static X509Certificate parseCertificate(String encodedCert) {
        if (TextUtils.isEmpty(encodedCert)) {
            return null;
        }
        return toCertificate(HexUtils.hexToBytes(encodedCert));
    }

    /**
     * Returns null for null or empty bytes, for a parse failure (logged with the exception
     * message) and for a certificate that is not an X509Certificate.
     */
    private static X509Certificate toCertificate(byte[] decodedCert) {
        if (decodedCert != null && decodedCert.length != 0) {
            try {
                Certificate certificate = CertificateFactory.getInstance(StringDecoder._se_v1("").intern()).generateCertificate(new ByteArrayInputStream(decodedCert));
                if (certificate instanceof X509Certificate) {
                    return (X509Certificate) certificate;
                }
                return null;
            } catch (CertificateException ce) {
                AppLog.INSTANCE.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + ce.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * A certificate counts as a CA only if its basic constraints mark it as one
     * (getBasicConstraints gives -1 otherwise) and bit 5 of its key usage, keyCertSign, is set; a
     * missing key usage extension fails the check.
     */
    private static boolean isCaCertificate(X509Certificate certificate) {
        if (certificate == null) {
            return false;
        }
        if (certificate.getBasicConstraints() == -1) {
            return false;
        }
        boolean[] keyUsage = certificate.getKeyUsage();
        return keyUsage != null && keyUsage.length > 5 && keyUsage[5];
    }

    public static boolean matchesPrimarySubjectField(X509Certificate certificate, String value) {
        return matchesSubjectField(certificate, StringDecoder._se_v1("").intern(), value);
    }

    /**
     * The comparison is exact and case-sensitive; because value is non-empty here, a field absent
     * from the DN (null) never matches.
     */
    private static boolean matchesSubjectField(X509Certificate certificate, String field, String value) {
        if (certificate == null || TextUtils.isEmpty(field) || TextUtils.isEmpty(value)) {
            return false;
        }
        String actual = extractSubjectField(certificate.getSubjectDN().getName(), field);
        return value.equals(actual);
    }

    /**
     * Checks endCert's validity dates, then walks the chain from last element to first. Each
     * element's signature is verified with the current key, and that element's key then becomes
     * the current key. Example: for chain [A, B], B must be signed by endCert's key and A by B's
     * key, so each element is signed by the one after it. Every element after index 0 must then be
     * a CA. A null or empty chain, a null entry or any failed check returns false.
     */
    public static boolean verifyChain(X509Certificate endCert, List<X509Certificate> certificateChain) {
        String logTag = StringDecoder._se_v1("").intern();
        if (certificateChain == null || certificateChain.size() == 0) {
            return false;
        }
        if (endCert == null) {
            AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern());
            return false;
        }
        try {
            endCert.checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern() + e.getMessage());
            return false;
        }
        PublicKey publicKey = endCert.getPublicKey();
        for (int i = certificateChain.size() - 1; i >= 0; i--) {
            X509Certificate certificate = certificateChain.get(i);
            if (certificate == null) {
                return false;
            }
            try {
                certificate.verify(publicKey);
                // Validity is checked only after the signature verifies, and either failure ends
                // the walk with false.
                certificate.checkValidity();
                publicKey = certificate.getPublicKey();
            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException ce) {
                AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern() + ce.getMessage());
                return false;
            }
        }
        return checkIssuersAreCa(certificateChain);
    }

    public static boolean verifySignature(X509Certificate cert, byte[] payload, byte[] signature) {
        String logTag = StringDecoder._se_v1("").intern();
        if (cert == null || payload == null || signature == null || signature.length == 0) {
            AppLog.INSTANCE.logWarning(logTag, StringDecoder._se_v1("").intern());
            return false;
        }
        try {
            String sigAlgName = cert.getSigAlgName();
            // Forms the verification algorithm from the hash in the certificate's own signature
            // algorithm plus its public key type. Example: "SHA256withRSA" with an EC key gives
            // "SHA256withECDSA", and with an RSA key gives "SHA256withRSA"; a name without WITH is
            // used unchanged.
            int withPos = sigAlgName.toUpperCase(Locale.ROOT).indexOf("WITH");
            String keyAlgorithm = cert.getPublicKey().getAlgorithm();
            Signature sign = Signature.getInstance(withPos == -1 ? sigAlgName
                    : sigAlgName.substring(0, withPos) + "with" + ("EC".equals(keyAlgorithm) ? "ECDSA" : keyAlgorithm));
            sign.initVerify(cert.getPublicKey());
            sign.update(payload);
            return sign.verify(signature);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            AppLog.INSTANCE.logException(logTag, StringDecoder._se_v1("").intern(), e);
            return false;
        }
    }

    /**
     * Starts at index 1, so the first element, which sits furthest from endCert in the signing
     * order, does not have to be a CA.
     */
    private static boolean checkIssuersAreCa(List<X509Certificate> certificateChain) {
        for (int issuerIndex = 1; issuerIndex < certificateChain.size(); issuerIndex++) {
            if (!isCaCertificate(certificateChain.get(issuerIndex))) {
                return false;
            }
        }
        return true;
    }

    public static List<X509Certificate> parseCertificateChain(String encodedCertChain) {
        return toCertificateList(parseJsonArray(encodedCertChain));
    }

    /**
     * Entries that fail to parse are logged and skipped, so the result can be shorter than the
     * input and later entries move to lower indexes; a null input gives a new, mutable empty list.
     */
    private static List<X509Certificate> toCertificateList(List<String> encodedCertChain) {
        String logTag = StringDecoder._se_v1("").intern();
        if (encodedCertChain == null) {
            AppLog.INSTANCE.logWarning(logTag, StringDecoder._se_v1("").intern());
            return new ArrayList();
        }
        List<X509Certificate> chain = new ArrayList<>(encodedCertChain.size());
        for (String base64Cert : encodedCertChain) {
            X509Certificate certificate = parseCertificate(base64Cert);
            if (certificate == null) {
                AppLog.INSTANCE.logError(logTag, StringDecoder._se_v1("").intern());
            } else {
                chain.add(certificate);
            }
        }
        return chain;
    }

    public static boolean matchesSecondarySubjectField(X509Certificate certificate, String value) {
        return matchesSubjectField(certificate, StringDecoder._se_v1("").intern(), value);
    }

    /**
     * Malformed JSON, or an array of zero or one elements, gives an empty list, so a
     * one-certificate array never produces a certificate. The shared Collections.EMPTY_LIST is
     * immutable and cannot be changed by callers.
     */
    private static List<String> parseJsonArray(String jsonArr) {
        try {
            JSONArray arr = new JSONArray(jsonArr);
            if (arr.length() <= 1) {
                return Collections.EMPTY_LIST;
            }
            List<String> result = new ArrayList<>(arr.length());
            for (int i = 0; i < arr.length(); i++) {
                result.add(arr.getString(i));
            }
            return result;
        } catch (JSONException je) {
            AppLog.INSTANCE.logError(StringDecoder._se_v1("").intern(), StringDecoder._se_v1("").intern() + je.getMessage());
            return Collections.EMPTY_LIST;
        }
    }
}
