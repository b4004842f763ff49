/*
 * Replaces the default HTTPS socket factory with one whose TLS context trusts a single CA
 * certificate read from a stream, and can put the earlier factory back. installCaCertificate
 * parses the certificate, stores it alone in an in-memory key store, wraps that in a
 * CompositeTrustManager and installs the resulting factory for later HttpsURLConnection use.
 * restoreDefaultSocketFactory undoes this, and the static savedSocketFactory links the two calls.
 */
package com.milalia.eptt.jcommon;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public abstract class CaCertInstaller {

    /**
     * Factory in place before the first install; null when nothing has been installed or after a
     * restore.
     */
    public static SSLSocketFactory savedSocketFactory;

    /**
     * Closes the given stream after reading one certificate from it. Any failure is logged and
     * leaves the current default factory unchanged, because the factory is set only as the last
     * step.
     */
    public static void installCaCertificate(final InputStream is) {
        try {
            // generate the certificate
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final BufferedInputStream bis = new BufferedInputStream(is);
            Certificate ca;
            try {
                ca = cf.generateCertificate(bis);
                System.out.println("ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                bis.close();
            }

            // create a KeyStore holding the CA
            final String keyStoreType = KeyStore.getDefaultType();
            final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream creates an empty key store; without this,
            // setCertificateEntry would throw.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create an SSLContext that uses our TrustManager
            CompositeTrustManager trustMgr = new CompositeTrustManager(keyStore);
            SSLContext httpsTls = SSLContext.getInstance("TLS");
            httpsTls.init(null, new TrustManager[] { trustMgr }, null);

            // Saved only once, so repeated installs still restore the original factory rather than
            // an earlier installed one.
            if (savedSocketFactory == null) {
                savedSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            }
            HttpsURLConnection.setDefaultSSLSocketFactory(httpsTls.getSocketFactory());
        } catch (CertificateException e) {
            Debugger.e("SCA", "Failed to install CA cert", e);
        } catch (NoSuchAlgorithmException e) {
            Debugger.e("SCA", "Failed to install CA cert", e);
        } catch (KeyManagementException e) {
            Debugger.e("SCA", "Failed to install CA cert", e);
        } catch (KeyStoreException e) {
            Debugger.e("SCA", "Failed to install CA cert", e);
        } catch (IOException e) {
            Debugger.e("SCA", "Failed to install CA cert", e);
        }
    }

    /**
     * Does nothing unless a factory was saved, and clears the saved factory so a second call does
     * nothing.
     */
    public static void restoreDefaultSocketFactory() {
        try {
            if (savedSocketFactory != null) {
                HttpsURLConnection.setDefaultSSLSocketFactory(savedSocketFactory);
                savedSocketFactory = null;
            }
        } catch (Exception e) {
            Debugger.e("SCA", "Failed to restore default factory", e);
        }
    }
}
