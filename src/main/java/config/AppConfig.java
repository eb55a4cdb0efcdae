package config;

/**
 * Where firmware updates come from and where they are kept.
 */
public class AppConfig {
    /** The folder under the app's external files that holds downloaded firmware. */
    public static String otaDir = "ota";
    /** Appended to the device id to name its firmware file. */
    public static String fileName = "_firmware.bin";
    /**
     * The update server's address, formatted with the language ("zh" or "en") and the device id. The
     * system property ota.update.url, or a run's own assignment, points it elsewhere.
     */
    public static String updateUrl = System.getProperty("ota.update.url",
            "https://download.vendor.example/apps/smartband/bandapp/fwupdater/%s/%s/update.json");
}
