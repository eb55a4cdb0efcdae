package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class MainExecutors {

    // Executor 接口用于执行异步任务，确保任务在主线程中执行
    public static Executor mainExecutor() {
        return new MainThreadExecutor();
    }

    // 安全地将 Runnable 任务切换到主线程执行的 Executor 实现
    public static final class MainThreadExecutor implements Executor {
        // 利用 Looper 获取主线程 Handler
        public static final Handler handler = new Handler(Looper.getMainLooper());

        // 将 Runnable 任务提交到主线程执行
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
