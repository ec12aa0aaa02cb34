package app.core;

import java.io.IOException;

/** Sends one upload request and returns the server's answer. */
public interface RequestSender {
    HttpResponse sendRequest(RequestData requestData) throws IOException;
}
