package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

/** An upload answer's body: "nextRequestWaitMillis", the wait before the next upload. */
public final class TransportResponse {
    public final long nextRequestTime;

    public TransportResponse(long nextRequestTime) {
        this.nextRequestTime = nextRequestTime;
    }

    public static TransportResponse fromReader(Reader reader) throws IOException {
        try {
            JsonElement root = JsonParser.parseReader(reader);
            JsonObject json = root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
            // The server sends the wait as a string or a number; absent means no wait.
            return new TransportResponse(json.has("nextRequestWaitMillis")
                    ? json.get("nextRequestWaitMillis").getAsLong() : 0L);
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
    }
}
