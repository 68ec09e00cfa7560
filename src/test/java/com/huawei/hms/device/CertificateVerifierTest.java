/*
 * Tests CertificateVerifier's chain and signature checks against a PKCS12 store with a root and a
 * leaf, plus certificates made on the fly with OkHttp's HeldCertificate. verifyChain takes a
 * trusted root and a list that begins with that root. It accepts root then leaf, and rejects a
 * link not signed by its predecessor or signed by a certificate that is no CA. verifySignature is
 * checked with a SHA256withECDSA signature made by the leaf's private key, once over the signed
 * data and once over other data.
 */
package com.huawei.hms.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chain and signature checks; certificates: src/test/resources/signing/chain.p12 (root CA, leaf). */
@RunWith(RobolectricTestRunner.class)
public class CertificateVerifierTest {
    private final KeyStore keyStore = load();

    /**
     * Any exception from opening or loading the store is rethrown as AssertionError, so a fixture
     * problem fails the test as soon as the instance is built.
     */
    private static KeyStore load() {
        try (InputStream in = CertificateVerifierTest.class.getResourceAsStream("/signing/chain.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "secret".toCharArray());
            return ks;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The store holds aliases "root" and "leaf".
     */
    private X509Certificate cert(String alias) throws Exception {
        return (X509Certificate) keyStore.getCertificate(alias);
    }

    @Test
    public void chainFromTheRootIsAccepted() throws Exception {
        assertTrue(CertificateVerifier.verifyChain(cert("root"), Arrays.asList(cert("root"), cert("leaf"))));
    }

    @Test
    public void chainRejectedWhenACertIsNotSignedByThePreviousOrAnIssuerIsNoCa() throws Exception {
        // A HeldCertificate built on its own has its own key, so the root never signed it.
        X509Certificate foreign = new HeldCertificate.Builder().build().certificate();
        assertFalse(CertificateVerifier.verifyChain(cert("root"), Arrays.asList(cert("root"), foreign)));
        // signatures hold, but the issuing link is no certificate authority
        HeldCertificate notCa = new HeldCertificate.Builder().build();
        X509Certificate signed = new HeldCertificate.Builder().signedBy(notCa).build().certificate();
        assertFalse(CertificateVerifier.verifyChain(notCa.certificate(), Arrays.asList(notCa.certificate(), signed)));
    }

    @Test
    public void signatureMustMatchTheData() throws Exception {
        byte[] data = "payload".getBytes(StandardCharsets.UTF_8);
        // SHA256withECDSA needs an EC private key, so the leaf's key must be one; the signature is
        // made at run time from that key.
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign((PrivateKey) keyStore.getKey("leaf", "secret".toCharArray()));
        signer.update(data);
        byte[] signature = signer.sign();

        assertTrue(CertificateVerifier.verifySignature(cert("leaf"), data, signature));
        // The same signature over "other" must fail, so the check covers the data and not just the
        // signature's form.
        assertFalse(CertificateVerifier.verifySignature(cert("leaf"), "other".getBytes(StandardCharsets.UTF_8), signature));
    }
}
