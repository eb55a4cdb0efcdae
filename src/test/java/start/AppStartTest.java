/*
 * Runs the start entry point against a temporary calls file named by the start.calls property,
 * then checks the console transcript: the channel list, each call echoed after "> ", its reply and
 * anything passed on to Dart. The unknown mode method answers notImplemented.
 */
package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theStartPlaysTheCallsFileAndPrintsWhatComesBack() throws Exception {
        File calls = File.createTempFile("calls", ".txt");
        Files.write(calls.toPath(), List.of("# a comment", "sdk bind", "ui showProgress {}", "mode nothing"));
        System.setProperty("start.calls", calls.getPath());
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured as UTF-8 with autoflush, and the finally block restores the console
        // so a failing run leaves later tests printing normally.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            new AppStart.Run().run();
        } finally {
            System.setOut(console);
        }
        String output = printed.toString("UTF-8");
        for (String line : new String[] {"started: channels [com.nordador.smart_device/channel/sdk, "
                + "com.nordador.smart_device/channel/ui, com.nordador.smart_device/channel/mode], service callback registered",
                "  notification 1: 0 0", "> sdk bind", "  reply: success: null", "  dart <- onServiceBind null",
                "> ui showProgress {}", "  reply: success: UI Method called > show progress", "  reply: notImplemented"}) {
            // With the newline appended, each expected text matches only where it ends a line.
            assertTrue(line, output.contains(line + "\n"));
        }
    }
}
