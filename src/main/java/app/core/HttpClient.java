/*
 * Static JSON-over-HTTP helpers. fetchJson and fetchWithParams queue work on a shared cached
 * thread pool, while sendRequest performs the request on the calling thread. Every outcome of
 * sendRequest, success or any Exception, is posted once to the main looper as a JsonObject or an
 * error string. parseJsonObject tolerates a byte-order mark and extra text around one object, and
 * readStream turns a body into one string.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpClient {
    /**
     * The cached pool creates threads on demand and reuses idle ones, with no fixed upper bound.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Gson gson = new Gson();
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread called
     * sendRequest.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void fetchJson(String urlString, JsonCallback callback) {
        executor.execute(new FetchTask(urlString, callback));
    }

    public static void fetchWithParams(String baseUrl, HashMap params, JsonCallback callback) {
        executor.execute(new ThreeArgRunnable(baseUrl, params, callback, 0));
    }

    public static void sendRequest(final String url, final String method, final String body, final JsonCallback callback) {
        Handler handler = mainHandler;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept", "application/json");

            if ("POST".equals(method) && body != null) {
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setDoOutput(true);
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }

            int status = conn.getResponseCode();
            // Codes 200 to 399 are read from the input stream and all others from the error
            // stream. That stream can be null, which readStream turns into null and the
            // empty-response branch handles.
            InputStream stream = (status >= 200 && status < 400) ? conn.getInputStream() : conn.getErrorStream();
            String rawResponse = readStream(stream);

            if (rawResponse == null || rawResponse.trim().isEmpty()) {
                final String err = "Empty server response (HTTP " + status + "). Backend upload/check karein.";
                handler.post(new FetchTask(callback, err));
                return;
            }

            JsonObject result = parseJsonObject(rawResponse);
            if (result != null) {
                handler.post(new TaskRunnable(0, callback, result));
                return;
            }

            // A body that fails JSON parsing but contains an HTML marker gets a distinct error
            // message.
            if (rawResponse.contains("<html") || rawResponse.contains("<!DOCTYPE")) {
                final String htmlErr = "Server ne HTML return kiya (HTTP " + status + "). Backend check karein.";
                handler.post(new FetchTask(callback, htmlErr));
            } else {
                // Other unparseable bodies are quoted in the error, capped at their first 120
                // characters.
                String snippet = rawResponse.substring(0, Math.min(120, rawResponse.length()));
                final String parseErr = "Invalid server response: " + snippet;
                handler.post(new FetchTask(callback, parseErr));
            }
        } catch (Exception e) {
            final String err = e.getMessage() != null ? e.getMessage() : "Network error";
            handler.post(new FetchTask(callback, err));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static JsonObject parseJsonObject(String rawResponse) {
        String trimmed = rawResponse.trim();
        // A leading byte-order mark is stripped first, since the JSON parser would reject it.
        if (trimmed.startsWith("\uFEFF")) {
            trimmed = trimmed.substring(1).trim();
        }
        try {
            // getAsJsonObject throws IllegalStateException for a top-level array or primitive, and
            // that exception propagates out of this method.
            return JsonParser.parseString(trimmed).getAsJsonObject();
        } catch (JsonSyntaxException e1) {
            // 123 and 125 are '{' and '}'. For example, the text ok {"a":1} end is retried as
            // {"a":1}, spanning the first brace to the last.
            int start = trimmed.indexOf(123);
            int end = trimmed.lastIndexOf(125);
            if (start >= 0 && end > start) {
                try {
                    return JsonParser.parseString(trimmed.substring(start, end + 1)).getAsJsonObject();
                } catch (JsonSyntaxException e2) {
                    return null;
                }
            }
            return null;
        }
    }

    public static String readStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = br.readLine();
                // readLine drops line terminators, so lines are joined with no separator.
                if (line != null) {
                    sb.append(line);
                } else {
                    return sb.toString();
                }
            }
        } catch (Exception ex) {
            // Any read error yields null, which sendRequest treats as an empty response.
            return null;
        }
    }

    /** A plain GET, as fetchJson; the screens use it for their profile and wallet reads. */
    public static void request(String url, JsonCallback callback) {
        fetchJson(url, callback);
    }
}
