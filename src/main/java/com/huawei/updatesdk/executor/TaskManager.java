/*
 * Runs ServerRequest calls through RequestTask in one of two ways. createTask returns at once and
 * submits the task to ThreadPools.downloadExecutor with a callback. createTaskHandle blocks the
 * calling thread on requestWithRetry and returns its BaseBean. A shared static list of AsyncTasks
 * is kept, and tasks enter it only through addTask. createTask does not add its task to that list.
 */
package com.huawei.updatesdk.executor;

import android.os.AsyncTask;

import apkmanager.stringen.v1.StringDecoder;

import com.huawei.updatesdk.bean.registry.RequestTask;
import com.huawei.updatesdk.framework.core.request.bean.BaseBean;
import com.huawei.updatesdk.framework.core.request.bean.ResponseCallback;
import com.huawei.updatesdk.framework.core.request.bean.ServerRequest;
import com.huawei.updatesdk.support.common.log.core.impl.ErrorLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskManager {

    /**
     * Copy-on-write, so addTask can remove entries while iterating and callers can iterate without
     * taking a lock.
     */
    private static List<AsyncTask> tasks = new CopyOnWriteArrayList<>();

    public static RequestTask createTask(ServerRequest taskConfig, ResponseCallback callback) {
        RequestTask task = new RequestTask(taskConfig, callback);
        startTask(task, taskConfig);
        return task;
    }

    public static BaseBean createTaskHandle(ServerRequest request) {
        RequestTask task = new RequestTask(request, null);
        // No callback is given and the request runs on the caller's thread, so this must not be
        // called on the main thread.
        return task.requestWithRetry();
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static List<AsyncTask> getTasks() {
        return tasks;
    }

    public static void addTask(AsyncTask task) {
        if (task == null) {
            return;
        }
        // Finished or cancelled tasks are pruned before each add. Nothing checks for duplicates,
        // so adding the same task twice keeps two entries.
        for (AsyncTask asyncTask : tasks) {
            if (asyncTask == null) {
                continue;
            }
            if (asyncTask.getStatus() == AsyncTask.Status.FINISHED
                    || asyncTask.isCancelled()) {
                tasks.remove(asyncTask);
            }
        }
        tasks.add(task);
    }

    private static void startTask(RequestTask task, ServerRequest config) {
        String pattern = StringDecoder._se_v1("").intern();
        ThreadPoolExecutor executor = ThreadPools.downloadExecutor;
        // Logs the pool's active thread count and its total task count before submitting.
        pattern = pattern + executor.getActiveCount() +
                StringDecoder._se_v1("").intern() +
                executor.getTaskCount();
        ErrorLogger.info(StringDecoder._se_v1("").intern(), pattern);
        task.executeOn(executor);
    }
}
