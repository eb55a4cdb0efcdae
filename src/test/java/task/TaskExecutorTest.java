/*
 * Exercises TaskExecutor's two ways to run work: submit, whose Future gives the result or wraps
 * the task's exception, and submitWithCallback, which hands the finished task to a callback on the
 * main thread. Each get waits at most 5 seconds, so a stuck task fails rather than hangs.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    private final TaskExecutor executor = new TaskExecutor(2);

    @Test
    public void submitGivesTheResultOrTheTasksFailure() throws Exception {
        assertEquals("done", executor.submit(() -> "done").get(5, TimeUnit.SECONDS));
        Future failing = executor.submit(() -> {
            throw new IllegalStateException("broken");
        });
        ExecutionException error = assertThrows(ExecutionException.class, () -> failing.get(5, TimeUnit.SECONDS));
        assertEquals("broken", error.getCause().getMessage());
    }

    @Test
    public void submitWithCallbackCallsBackOnTheMainThread() throws Exception {
        // The array lets the lambda keep the calling thread and either the result or the exception
        // thrown by get.
        Object[] seen = new Object[2];
        executor.submitWithCallback(() -> 42, task -> {
            seen[0] = Thread.currentThread();
            try {
                seen[1] = task.get();
            } catch (Exception e) {
                seen[1] = e;
            }
        });
        // Robolectric runs main-looper work only when the test idles it, so this polls up to 100
        // times, about a second.
        for (int i = 0; i < 100 && seen[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), seen[0]);
        assertEquals(42, seen[1]);
    }
}
