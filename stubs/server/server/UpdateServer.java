// Stand-in for the vendor's firmware update server, on this machine: it serves update.json (for
// any language and device id) and the firmware file that update.json names, from what a run or a
// test sets.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateServer implements AutoCloseable {
    private final HttpServer http;
    /** The status update.json is answered with. */
    public volatile int status = 200;
    public volatile String updateJson = "{}";
    /** The status the firmware file is answered with. */
    public volatile int firmwareStatus = 200;
    public volatile byte[] firmware = new byte[0];

    public UpdateServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            boolean json = exchange.getRequestURI().getPath().endsWith("/update.json");
            byte[] body = json ? updateJson.getBytes(StandardCharsets.UTF_8) : firmware;
            exchange.sendResponseHeaders(json ? status : firmwareStatus, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The form of AppConfig.updateUrl: language and device id go in the two %s. */
    public String updateUrl() {
        return base() + "/%s/%s/update.json";
    }

    /**
     * An update of the given mode ("all" or "individual", then for the MACs, hex without colons, or
     * ranges "start-end") to versionCode, of the firmware this server holds, with md5 as given or,
     * when null, the firmware's own.
     */
    public void offer(String mode, String versionCode, String md5, String... macs) {
        StringBuilder list = new StringBuilder();
        for (String mac : macs) {
            list.append(list.length() == 0 ? "" : ",").append('"').append(mac).append('"');
        }
        updateJson = "{\"updateInfo\":{\"updateMode\":\"" + mode + "\",\"versionCode\":\"" + versionCode
                + "\",\"fwUrl\":\"" + base() + "/firmware.bin\",\"md5\":\"" + (md5 != null ? md5 : md5(firmware))
                + "\",\"expire\":24,\"macList\":[" + list + "]}}";
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
