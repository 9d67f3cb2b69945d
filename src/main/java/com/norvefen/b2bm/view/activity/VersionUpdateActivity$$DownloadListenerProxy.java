/*
 * Forwards each download event from the Aria scheduler to the matching method of a
 * VersionUpdateActivity. setListener stores the activity, and every callback then calls the
 * same-named method on it with the same arguments. The activity's own key check therefore decides
 * whether an event concerns its task.
 */
package com.norvefen.b2bm.view.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Apt处理器，Aria注解框架的一部分，请不要随意修改
 */
public final class VersionUpdateActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private VersionUpdateActivity obj;

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.onTaskFail(task, e);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    this.obj.onTaskStart(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    this.obj.onTaskCancel(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    this.obj.onWait(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    this.obj.onTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    this.obj.onTaskStop(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    this.obj.onTaskResume(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    this.obj.onTaskComplete(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    this.obj.onPre(task);
  }

  @Override
  public void setListener(Object listener) {
    // This must run before any callback, since each one calls through obj.
    this.obj = (VersionUpdateActivity) listener;
  }
}
