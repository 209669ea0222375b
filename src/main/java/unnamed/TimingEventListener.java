/*
 * Records the timing of each network phase of an HTTP call into TimerRegistry, keyed by the call's
 * request URL. OkHttp asks the factory for one listener per call, so each instance's url field
 * belongs to exactly one call. callStart fills url first, and every later callback passes that
 * same key to a matching begin or end mark. Each callback also times its own body and prints that
 * duration only when it passes a fixed threshold.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each phase of an OkHttp call to TimerRegistry, keyed by the request URL.
 */
public class TimingEventListener extends EventListener {

    /**
     * URL of the current call, set in callStart.
     */
    private String url;

    /**
     * Builds the EventListener.Factory to install on an OkHttpClient. Each create call returns a
     * fresh TimingEventListener, which keeps the per-call url field from being shared between
     * concurrent calls.
     */
    public static Factory factory() {
        long startMillis = System.currentTimeMillis();
        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                // The creation of the listener is timed with the same wall-clock pattern the
                // callbacks use, so a slow creation can surface on standard output.
                long startMillis = System.currentTimeMillis();
                TimingEventListener listener = new TimingEventListener();
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                // The elapsed milliseconds are compared with a fixed constant, and the message is
                // printed only when the constant is exceeded.
                if (elapsedMillis > 1691034858921L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        // This measures only the time spent building the anonymous factory, not any later create
        // calls.
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * Must be the first callback of the call, because it is the only place url is assigned. Any
     * mark made before it would receive a null key.
     */
    @Override
    public void callStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callStart(call);
        // The full URL string, including any query, becomes the key. Two calls to the same URL
        // therefore report under one key in TimerRegistry.
        this.url = call.request().url().toString();
        TimerRegistry.markStart(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the first phase, DNS lookup. OkHttp skips this phase when it reuses a pooled
     * connection, so the first pair may never be marked for a call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        long startMillis = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.markFirstBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the DNS phase. The resolved address list is handed to the superclass but is not
     * recorded.
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startMillis = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markFirstEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the second phase, the socket connect. A call that retries another route can fire this
     * more than once, and each time it hits the same url key.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.markSecondBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the third phase, the TLS handshake. This fires only for HTTPS and falls between
     * connectStart and connectEnd, so the third pair sits inside the second.
     */
    @Override
    public void secureConnectStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.markThirdBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the TLS phase. The handshake details are not recorded.
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markThirdEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the connect phase after any TLS work has finished. The negotiated protocol is not
     * recorded.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.markSecondEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A failed route records no end mark. The second phase stays open until a later connectStart
     * and connectEnd on another route, or until callFailed.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol,
                              IOException ioe) {
        long startMillis = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the timing wrapper runs here. Acquiring a connection is not marked in TimerRegistry.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like connectionAcquired, releasing the connection leaves TimerRegistry untouched.
     */
    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMillis = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the fourth phase, writing the request headers.
     */
    @Override
    public void requestHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.markFourthBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the header-writing phase. The request passed in is ignored in favour of the url
     * captured at callStart.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markFourthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the fifth phase, writing the request body. OkHttp fires this only when the request has
     * a body, so GET calls usually leave the fifth pair unmarked.
     */
    @Override
    public void requestBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.markFifthBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the request-body phase. byteCount goes only to the superclass.
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markFifthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the sixth phase, reading the response headers, which covers the wait for the server's
     * first bytes.
     */
    @Override
    public void responseHeadersStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.markSixthBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the response-header phase. The status code and headers are not inspected.
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markSixthEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the seventh phase, reading the response body.
     */
    @Override
    public void responseBodyStart(Call call) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.markSeventhBegin(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes the body-read phase. This fires only once the caller has consumed or closed the
     * response body, so it can come long after responseHeadersEnd.
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markSeventhEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normal completion path. markEnd is used instead of markAltEnd, so TimerRegistry can tell a
     * success from a failure by which end mark arrives.
     */
    @Override
    public void callEnd(Call call) {
        long startMillis = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.markEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path, reached instead of callEnd. Phases opened before the failure keep their begin
     * marks without matching ends. markAltEnd lets TimerRegistry close the call as failed.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        long startMillis = System.currentTimeMillis();
        super.callFailed(call, ioe);
        TimerRegistry.markAltEnd(url);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1691034858921L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
