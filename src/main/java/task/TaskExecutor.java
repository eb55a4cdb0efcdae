package task;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import q6.g_2;
import q6.j_2;

public final class TaskExecutor {


    public final ThreadPoolExecutor executor;

    // 指定线程池大小
    public TaskExecutor(int size) {
        executor = new ThreadPoolExecutor(size, size,
                1, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );
    }

    public static void runTask(j_2 source, Callable task) {
        if (source.isCancelled()) {
            return;
        }
        try {
            Object result = task.call();
            source.x(result);
        } catch (Throwable t) {
            source.y(t);
        }
    }

    public static void notifyCallback(ResultCallback callback, g_2 result) {
        callback.onResult(result);
    }
    
    // 提交带回调的异步任务
    public void submitWithCallback(Callable task, ResultCallback callback) {
        g_2 result = submit(task);
        result.a(() -> notifyCallback(callback, result), MainExecutors.mainExecutor());
    }
    
    // 提交异步任务
    public g_2 submit(Callable task) {
        j_2 source = j_2.z();
        executor.execute(() -> runTask(source, task));
        return source;
    }

    public interface ResultCallback {
        void onResult(Future task);
    }
}
