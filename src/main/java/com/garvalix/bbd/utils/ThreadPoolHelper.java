package com.garvalix.bbd.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池：CachedThread 用于一般后台任务，SingleThread 可执行定时任务
 */
public class ThreadPoolHelper {

    public enum ThreadType {
        CachedThread, SingleThread
    }

    private final ThreadPoolExecutor executor;

    public ThreadPoolHelper(ThreadType type, int size) {
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "pool-" + type);
            thread.setDaemon(true);
            return thread;
        };
        if (type == ThreadType.SingleThread) {
            executor = new ScheduledThreadPoolExecutor(size, factory);
        } else {
            executor = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        ((ScheduledThreadPoolExecutor) executor).scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /**
     * 清除尚未开始的任务
     */
    public void clearTasks() {
        executor.getQueue().clear();
    }

    public void shutdown() {
        executor.shutdown();
    }
}
