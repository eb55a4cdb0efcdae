package ota;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The payload of a transfer: the bytes of the file at a path.
 */
public class CodecUtils {

    public static byte[] toBytes(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    public static byte[] encode(String path) throws IOException {
        return toBytes(path);
    }
}
