package app.core;

import java.net.URL;

/** An upload's answer: the status, the redirect target (or null), and when to send next. */
public final class HttpResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestTime;

    public HttpResponse(int code, URL redirectUrl, long nextRequestTime) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestTime = nextRequestTime;
    }
}
