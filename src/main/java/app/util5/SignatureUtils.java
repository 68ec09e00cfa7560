/*
 * Hashes the signing certificate of an installed package, using a digest algorithm named by a
 * decoded string. getSignatureDigest returns the digest bytes only when the package reports
 * exactly one signature and the algorithm is available, and returns null otherwise. A
 * NameNotFoundException from the package lookup propagates to the caller.
 */
package app.util5;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import apkmanager.stringen.v1.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SignatureUtils {
    public static byte[] getSignatureDigest(Context context, String pkg) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = instant.PackageManagerProvider.forContext(context).getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        // Packages with no signatures or several signatures get null rather than a digest of only
        // one of them.
        if (signatures != null && signatures.length == 1) {
            MessageDigest digest = getMessageDigest(StringDecoder._se_v1("").intern());
            if (digest != null) {
                return digest.digest(packageInfo.signatures[0].toByteArray());
            }
        }
        return null;
    }

    public static MessageDigest getMessageDigest(String algorithm) {
        // Tries getInstance twice and returns null when both attempts throw or yield null.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                if (messageDigest != null) {
                    return messageDigest;
                }
            } catch (NoSuchAlgorithmException unused) {
            }
        }
        return null;
    }
}
