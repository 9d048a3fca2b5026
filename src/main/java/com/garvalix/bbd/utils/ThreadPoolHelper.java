/*
 * Wraps one ThreadPoolExecutor chosen by ThreadType: a scheduled pool for SingleThread, or a
 * fixed-size pool with an unbounded queue for CachedThread. Work enters through execute or
 * scheduleAtFixedRate, clearTasks drops queued work and shutdown stops the pool. Only
 * scheduleAtFixedRate replaces a pool that has been shut down. It and shutdown lock the same
 * monitor, so the swap and a shutdown do not interleave.
 */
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

    /**
     * Not final because scheduleAtFixedRate puts a new scheduled pool here once this one is shut
     * down.
     */
    private ThreadPoolExecutor executor;
    private final ThreadFactory factory;
    private final int size;

    public ThreadPoolHelper(ThreadType type, int size) {
        this.size = size;
        // Every thread is a daemon, so these pools never keep the process alive, and all of them
        // get the same name, pool-<type>.
        factory = runnable -> {
            Thread thread = new Thread(runnable, "pool-" + type);
            thread.setDaemon(true);
            return thread;
        };
        if (type == ThreadType.SingleThread) {
            executor = new ScheduledThreadPoolExecutor(size, factory);
        } else {
            // Core and maximum are both size, so at most size threads run and further tasks wait
            // in the unbounded queue; the core timeout lets idle threads end after 60 seconds.
            executor = new ThreadPoolExecutor(size, size, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
            executor.allowCoreThreadTimeOut(true);
        }
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 关闭后再安排定时任务时换一个新的线程池
     */
    public synchronized void scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(size, factory);
        }
        ((ScheduledThreadPoolExecutor) executor).scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /**
     * 清除尚未开始的任务
     */
    public void clearTasks() {
        // In a scheduled pool the queue holds the scheduled tasks, so clearing it also drops
        // pending periodic runs; a task that is already running carries on.
        executor.getQueue().clear();
    }

    public synchronized void shutdown() {
        executor.shutdown();
    }
}
