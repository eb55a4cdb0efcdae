package ota;

/**
 * The action of the Intent that tells a BleRequest to send its payload.
 */
public class OtaActions {
    public static final String ACTION = "ota.action.SEND_PAYLOAD";
}
