package app.platform.http.client.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server only when its chain checks out against the given trust manager, which is built
 * from the app's own certificates, so only those (pinned) certificates are accepted.
 */
public class PinningTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public PinningTrustManager(X509TrustManager delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("trust manager == null");
        }
        this.delegate = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty server certificate chain");
        }
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
