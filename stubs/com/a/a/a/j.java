// Stand-in for Volley's request queue and its factory (shrunk name j): real HTTP through
// HttpURLConnection on a background thread, answers handed over on the main thread.
// The system property product.server (e.g. http://127.0.0.1:8080), when set, takes the place of
// the scheme and host of every request's URL.
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.a.a.k;
import com.a.a.r;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class j {
    private static j queue;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The shared queue. */
    public static synchronized j a(Context context) {
        if (queue == null) {
            queue = new j();
        }
        return queue;
    }

    /** Sends the request. */
    public void a(final i request) {
        // Starts a fresh thread for each request and never retries, whereas Volley dispatches on a
        // fixed pool of threads and retries as the policy allows.
        new Thread(() -> {
            Object answer;
            try {
                answer = send(request);
            } catch (IOException e) {
                // Any IOException, timeouts included, becomes com.a.a.j here; Volley reports a
                // timeout as TimeoutError.
                answer = new com.a.a.j(e);
            }
            final Object result = answer;
            mainHandler.post(() -> {
                if (result instanceof r) {
                    request.errorListener.a((r) result);
                } else {
                    request.listener.a(result);
                }
            });
        }).start();
    }

    private static Object send(i request) throws IOException {
        String server = System.getProperty("product.server");
        String url = server == null ? request.url : request.url.replaceFirst("^https?://[^/]+", server);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        int timeout = request.j == null ? 2500 : request.j.a();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (request.method == 1) {
            StringBuilder form = new StringBuilder();
            Map<String, String> params = request.n();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.append(form.length() == 0 ? "" : "&")
                            .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                stream.transferTo(body);
            }
        }
        if (status >= 300) {
            return new r(new k(body.toByteArray()));
        }
        // Always decodes as UTF-8; Volley's StringRequest takes the charset from the response
        // headers.
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
