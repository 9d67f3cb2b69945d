/*
 * Relays each Aria download event to the DownloadUtil held in obj, under other names: onTaskFail
 * goes to taskFail, onWait to taskWait, onTaskRunning to running and onTaskComplete to
 * taskComplete. setListener must run before any event arrives, or obj is still null.
 */
package com.norvefen.b2bm.utils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 下载监听代理类，将 Aria 的任务回调转发给 DownloadUtil
 */
public final class DownloadUtil$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private DownloadUtil obj;

    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is dropped, so DownloadUtil only learns which task failed.
        obj.taskFail(task);
    }

    public void onTaskStart(DownloadTask task) {
        obj.onStart(task);
    }

    public void onWait(DownloadTask task) {
        obj.taskWait(task);
    }

    public void onTaskRunning(DownloadTask task) {
        obj.running(task);
    }

    public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    public void onPre(DownloadTask task) {
        obj.onPre(task);
    }

    public void setListener(Object obj) {
        // Any object other than a DownloadUtil makes this cast throw ClassCastException.
        this.obj = (DownloadUtil) obj;
    }
}
