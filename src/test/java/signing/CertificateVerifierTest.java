/*
 * Tests CertificateVerifier against a PKCS12 keystore with a root CA and a leaf, plus certificates
 * built on the fly with okhttp's HeldCertificate. verifyChain takes the trusted root and a
 * leaf-first list. It must reject a leaf from another signer and a chain whose issuer is a
 * HeldCertificate CA. verifySignature checks content bytes against a raw signature using the
 * signer certificate's own key type. It returns false, not an exception, for a signature read from
 * bad hex.
 */
package signing;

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

/** The verified-service signer checks; certificates: src/test/resources/signing/chain.p12 (root CA, leaf). */
@RunWith(RobolectricTestRunner.class)
public class CertificateVerifierTest {
    /**
     * Loaded for each test, since JUnit makes a new instance per test method.
     */
    private final KeyStore keyStore = load();

    private static KeyStore load() {
        // Any load failure becomes an AssertionError, so the test fails with the cause.
        try (InputStream in = CertificateVerifierTest.class.getResourceAsStream("/signing/chain.p12")) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            // The same password protects the store and, further on, the leaf's private key.
            ks.load(in, "secret".toCharArray());
            return ks;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private X509Certificate cert(String alias) throws Exception {
        return (X509Certificate) keyStore.getCertificate(alias);
    }

    @Test
    public void leafFirstChainUpToTheCaIsAccepted() throws Exception {
        assertTrue(CertificateVerifier.verifyChain(cert("root"), Arrays.asList(cert("leaf"), cert("root"))));
    }

    @Test
    public void chainRejectedForAForeignSignerOrAnIssuerWithoutKeyUsage() throws Exception {
        // A self-signed certificate with no tie to the stored root takes the leaf's place.
        X509Certificate foreign = new HeldCertificate.Builder().build().certificate();
        assertFalse(CertificateVerifier.verifyChain(cert("root"), Arrays.asList(foreign, cert("root"))));

        // certificateAuthority(0) allows no intermediate CAs below it; it still signs the leaf
        // directly.
        HeldCertificate caWithoutKeyUsage = new HeldCertificate.Builder().certificateAuthority(0).build();
        X509Certificate signed = new HeldCertificate.Builder().signedBy(caWithoutKeyUsage).build().certificate();
        assertFalse(CertificateVerifier.verifyChain(caWithoutKeyUsage.certificate(),
                Arrays.asList(signed, caWithoutKeyUsage.certificate())));
    }

    @Test
    public void hexSignatureMustMatchTheContent() throws Exception {
        // The leaf's EC key signs with SHA256withECDSA, the algorithm verifySignature must select
        // for this certificate.
        byte[] content = "pkg&DIGEST".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign((PrivateKey) keyStore.getKey("leaf", "secret".toCharArray()));
        signer.update(content);
        // meta-data carries the signature as hex, read back as PackageSignatureChecker does
        byte[] signature = HexUtils.hexToBytes(DigestUtils.toHexString(signer.sign(), true));

        assertTrue(CertificateVerifier.verifySignature(cert("leaf"), content, signature));
        assertFalse(CertificateVerifier.verifySignature(cert("leaf"), "pkg&OTHER".getBytes(StandardCharsets.UTF_8), signature));
        // Whatever hexToBytes yields for "not hex", verifySignature must return false without
        // throwing.
        assertFalse(CertificateVerifier.verifySignature(cert("leaf"), content, HexUtils.hexToBytes("not hex")));
    }

    @Test
    public void signatureCheckedWithTheSignersKeyTypeNotItsIssuers() throws Exception {
        // An RSA root signs an EC leaf, so checking with the issuer's key type would fail; the
        // algorithm must come from the leaf's own key.
        HeldCertificate rsaRoot = new HeldCertificate.Builder().certificateAuthority(0).rsa2048().build();
        HeldCertificate ecLeaf = new HeldCertificate.Builder().ecdsa256().signedBy(rsaRoot).build();
        byte[] content = "pkg&DIGEST".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(ecLeaf.keyPair().getPrivate());
        signer.update(content);

        assertTrue(CertificateVerifier.verifySignature(ecLeaf.certificate(), content, signer.sign()));
    }
}
