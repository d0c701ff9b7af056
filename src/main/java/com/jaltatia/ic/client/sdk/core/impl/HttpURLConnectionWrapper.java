/*
 * Thin wrapper over HttpURLConnection whose methods pass straight through to the wrapped
 * connection, except that its constructor installs a shared hostname verifier on HTTPS
 * connections. The verifier logs a warning when the URL host differs from the TLS peer host, then
 * returns whatever the platform's default verifier decides.
 */
package com.jaltatia.ic.client.sdk.core.impl;

import com.jaltatia.util.logging.Log;
import com.jaltatia.util.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A wrapper class for {@link java.net.HttpURLConnection}, for internal use.
 */
public class HttpURLConnectionWrapper {
    /**
     * One verifier instance is shared by every wrapper, since it holds no per-connection state
     * beyond its logger.
     */
    private static final HostnameVerifier _httpsHostnameVerifier = new SDKHostnameVerifierImpl();

    /**
     * Never reassigned; a null connection is accepted by the constructor and fails only on the
     * first delegated call.
     */
    private final HttpURLConnection _httpUrlConnection;

    public HttpURLConnectionWrapper(final HttpURLConnection httpUrlConnection) {
        this._httpUrlConnection = httpUrlConnection;
        // Plain HTTP connections are left unchanged; only HTTPS ones get the verifier, which has
        // to be set before connect for it to apply.
        if (_httpUrlConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) _httpUrlConnection).setHostnameVerifier(_httpsHostnameVerifier);
        }
    }

    public void setRequestMethod(final String value) throws ProtocolException {
        _httpUrlConnection.setRequestMethod(value);
    }

    public void setRequestProperty(final String key, final String value) {
        _httpUrlConnection.setRequestProperty(key, value);
    }

    public void setDoInput(final boolean value) {
        _httpUrlConnection.setDoInput(value);
    }

    public void setDoOutput(final boolean value) {
        _httpUrlConnection.setDoOutput(value);
    }

    public void connect() throws IOException {
        _httpUrlConnection.connect();
    }

    public InputStream getInputStream() throws IOException {
        return _httpUrlConnection.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return _httpUrlConnection.getOutputStream();
    }

    public String getHeaderField(final int index) {
        return _httpUrlConnection.getHeaderField(index);
    }

    public String getHeaderField(final String name) {
        return _httpUrlConnection.getHeaderField(name);
    }

    public int getResponseCode() throws IOException {
        return _httpUrlConnection.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return _httpUrlConnection.getResponseMessage();
    }

    public InputStream getErrorStream() {
        return _httpUrlConnection.getErrorStream();
    }

    public Map getHeaderFields() {
        return _httpUrlConnection.getHeaderFields();
    }

    public void disconnect() {
        _httpUrlConnection.disconnect();
    }

    private static class SDKHostnameVerifierImpl implements HostnameVerifier {
        private final Log _logger = LogFactory.getLog(this.getClass().getName());

        @Override
        public boolean verify(final String urlHostName, final SSLSession session) {
            // A mismatch only produces a warning; it does not by itself decide the outcome.
            if (!urlHostName.equals(session.getPeerHost())) {
                if (_logger.isWarnEnabled()) {
                    _logger.warn("SSL Handshaking: connection hostname '" + urlHostName + "' does not match to the server's identification hostname '" +
                            session.getPeerHost() + "'");
                }
            }
            // The result comes entirely from the default verifier fetched at call time, so
            // changing the JVM-wide default also changes what this returns.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(urlHostName, session);
        }
    }
}
