/*
 * Sets an OkHttp builder's TLS socket factory from the platform's default trust store, through one
 * shared instance. Each call to apply builds a fresh SSLContext and changes only the builder it is
 * given.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** Gives an OkHttp client the platform's default trust manager, as HttpHelper's clients have it. */
public final class SslConfigurator {
    private static final SslConfigurator INSTANCE = new SslConfigurator();

    public static SslConfigurator getInstance() {
        return INSTANCE;
    }

    public void apply(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it to X509TrustManager. If the first one is
            // of another type, the ClassCastException is not a GeneralSecurityException, so it
            // escapes apply.
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            // OkHttp takes the trust manager along with the socket factory, and it uses it to
            // check the server's certificates.
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // On failure the builder keeps whatever SSL setup it already had, and the error is
            // only printed.
            e.printStackTrace();
        }
    }
}
