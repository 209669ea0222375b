/*
 * Sends a map of string keys and values as a URL-encoded form body over a connection from
 * openTrustedConnection, then writes each line of the response to the debug log.
 * openTrustedConnection sets a 3000 ms connect and read timeout. For HTTPS URLs only, it also
 * installs a socket factory from a freshly initialised SSL context. postForm writes and closes the
 * request body before it asks for the input stream, and the response is read from that stream.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpFormPoster {

    private static final int TIMEOUT_MS = 3000;
    /**
     * Tag passed to every debug call in postForm.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Posts a string representation of the map as a form to the given URL, with a 3 second timeout.
     */
    static void postForm(Map<?, ?> paramsMap, URL url) throws UnsupportedEncodingException,
            IOException,
            KeyManagementException,
            NoSuchAlgorithmException {
        URLConnection conn = openTrustedConnection(url);
        StringBuilder content = new StringBuilder();
        // Pairs are joined as key=value with '&' between them, in the map's key iteration order.
        // For example, keys a and b mapped to 1 and x y give a=1&b=x+y, and an empty map sends an
        // empty body. Keys and values are cast to String.
        for (Object key : paramsMap.keySet()) {
            if (content.length() != 0) {
                content.append('&');
            }
            content.append(URLEncoder.encode((String) key, StringDecoder.decode(new byte[]{}, new byte[]{}))).append('=');
            content.append(URLEncoder.encode((String) paramsMap.get(key), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // Output must be enabled before getOutputStream, or the connection will not accept a
        // request body.
        conn.setDoOutput(true);
        OutputStreamWriter outStream =
                new OutputStreamWriter(conn.getOutputStream());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        outStream.write(content.toString());
        outStream.flush();
        outStream.close();

        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Response lines are only logged at debug level; nothing is returned to the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            Logger.debug(TAG, line);
        }
        reader.close();
    }

    private static URLConnection openTrustedConnection(URL url)
            throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            // Use the platform's default trust managers
            final SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty key-manager array means no client certificate is offered.
            sslContext.init(new KeyManager[0], null, new java.security.SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(sslSocketFactory);
        }
        // Both timeouts apply to plain and HTTPS connections alike.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
