/*
 * getStringAsync only adapts getBytesAsync: it decodes the body as UTF-8 and passes a null body on
 * as null. getBytesAsync does the blocking work on a new thread for each call, with a 15-second
 * connect timeout and a 30-second read timeout, and posts its single result to a Handler on the
 * main looper.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * GET requests made on a thread of their own; the answer comes back on the main thread. A request
 * that fails before an answer reports code -1 and null content.
 */
public class HttpUtils {

    public interface StringCallback {
        void onResponse(int code, String content);
    }

    public interface BytesCallback {
        void onResponse(int code, byte[] data);
    }

    public static void getStringAsync(String url, StringCallback callback) {
        getBytesAsync(url, (code, data) ->
                callback.onResponse(code, data == null ? null : new String(data, StandardCharsets.UTF_8)));
    }

    public static void getBytesAsync(String url, BytesCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            byte[] data = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                code = connection.getResponseCode();
                // Codes of 400 and above read the error body instead. When there is no error body
                // the stream is null, and the callback gets the code with an empty array, for
                // example 404 and "".
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                }
                data = out.toByteArray();
                connection.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copied into finals for the posted lambda. A read that fails after getResponseCode
            // keeps the real code but leaves the data null.
            final int resultCode = code;
            final byte[] resultData = data;
            main.post(() -> callback.onResponse(resultCode, resultData));
        }).start();
    }
}
