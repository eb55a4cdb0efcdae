/*
 * Runs Callables on a fixed-size thread pool and returns Guava futures. submit wraps each task in
 * a SettableFuture that runTask completes on a pool thread, and submitWithCallback hands the
 * finished future to a ResultCallback on the main thread.
 */
package task;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class TaskExecutor {


    public final ThreadPoolExecutor executor;

    // 指定线程池大小
    public TaskExecutor(int size) {
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait instead
        // of adding threads.
        executor = new ThreadPoolExecutor(size, size,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
    }

    public static void runTask(SettableFuture source, Callable task) {
        // A future cancelled before its task starts skips the work; otherwise a result or any
        // Throwable completes it.
        if (source.isCancelled()) {
            return;
        }
        try {
            Object result = task.call();
            source.set(result);
        } catch (Throwable t) {
            source.setException(t);
        }
    }

    public static void notifyCallback(ResultCallback callback, ListenableFuture result) {
        callback.onResult(result);
    }
    
    // 提交带回调的异步任务
    public void submitWithCallback(Callable task, ResultCallback callback) {
        ListenableFuture result = submit(task);
        result.addListener(() -> notifyCallback(callback, result), MainExecutors.mainExecutor());
    }
    
    // 提交异步任务
    public ListenableFuture submit(Callable task) {
        SettableFuture source = SettableFuture.create();
        executor.execute(() -> runTask(source, task));
        return source;
    }

    public interface ResultCallback {
        void onResult(Future task);
    }
}
