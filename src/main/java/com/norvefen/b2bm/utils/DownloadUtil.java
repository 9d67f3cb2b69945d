/*
 * Starts file downloads through the Aria library and turns Aria's task events into calls on a
 * single onDownloadListener. The constructor registers the instance with Aria, whose events reach
 * onPre, onStart, running, taskWait, taskComplete and taskFail through
 * DownloadUtil$$DownloadListenerProxy. Each of these forwards the task id, or the whole task on
 * success, to the listener if one is set. The three download methods first check storage
 * permission, then create a task, remember its id in mTaskId and return it. unRegister cancels
 * that last task and ends the registration begun in the constructor.
 */
package com.norvefen.b2bm.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.common.RequestEnum;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.norvefen.b2bm.B2BApplication;
import com.norvefen.b2bm.data.http.ServerAddress;
import com.norvefen.b2bm.global.GlobalConstant;

import java.io.File;
import java.util.Map;

/**
 * 文件下载
 */
public class DownloadUtil {
    /**
     * Resolved once, when the class loads, from the application's app-specific external "download"
     * directory; downLoad and downLoadWithParams save into it.
     */
    public static final String FILE_SAVE_PATH = B2BApplication.getInstance().getApplicationContext().getExternalFilesDir("download").getAbsolutePath();
    private static final int BUFF_SIZE = 1024 * 12;  // 下载时缓冲数据大小
    private static final int MAX_TASK_SIZE = 5;  // 同时下载的最大任务数
    /**
     * Holds only the id of the most recently created task, because each download call overwrites
     * it; 0 means no task was created.
     */
    private long mTaskId; // 下载任务 id
    private onDownloadListener mOnDownloadListener; // 下载回调

    /**
     * The config comes from Aria's shared instance, so these settings apply to every download Aria
     * runs, not only to this object's tasks.
     */
    public DownloadUtil(Context context) {
        // 注册Aria
        Aria.download(this).register();
        // 设置下载配置
        // 将下载速度转换成具体单位
        // 设置下载缓冲区
        // 设置最大任务数
        Aria.get(context).getDownloadConfig()
                .setConvertSpeed(true) // 下载速度转为具体单位 10.1kb
                .setBuffSize(BUFF_SIZE)
                .setMaxTaskNum(MAX_TASK_SIZE);
    }

    public void setOnDownloadListener(onDownloadListener onDownloadListener) {
        mOnDownloadListener = onDownloadListener;
    }

    /**
     * 开始下载
     *
     * @param activity
     * @param downLoadUrl
     * @param fileName    文件名
     * @return taskId
     */
    public long downLoad(Activity activity, String downLoadUrl, String fileName) {
        // Without the permission, the request is made and 0 is returned without starting a task;
        // the caller has to try again once the user grants it.
        if (PermissionUtil.applyPermission(activity, PermissionUtil.PRESSION_STORAGE)) {
            mTaskId = Aria.download(this)
                    .load(ServerAddress.apply(downLoadUrl))
                    .setFilePath(FILE_SAVE_PATH + "/" + fileName, true)
                    .create();
            return mTaskId;
        }
        return 0;
    }

    /**
     * 开始下载
     *
     * @param activity
     * @param downLoadUrl
     * @param fileName    文件名
     * @return taskId
     */
    public long downLoadUseServerFileName(Activity activity, String downLoadUrl, String fileName) {
        if (PermissionUtil.applyPermission(activity, PermissionUtil.PRESSION_STORAGE)) {
            // The after-sales directory is created if it is missing and emptied otherwise, so each
            // call leaves only this download's file in it.
            File file = new File(GlobalConstant.FILE_AFTERSALES_PATH);
            if (!file.exists()) {
                file.mkdirs();
            } else {
                FileUtils.deleteAllInDir(file);
            }
            HttpOption httpOption = new HttpOption();
            // Lets Aria take the file name the server sends instead of fileName.
            httpOption.useServerFileName(true);
            mTaskId = Aria.download(this)
                    .load(ServerAddress.apply(downLoadUrl))
                    .setFilePath(GlobalConstant.FILE_AFTERSALES_PATH + fileName, true)
                    .option(httpOption)
                    .create();
            return mTaskId;
        }
        return 0;
    }

    public DownloadEntity getHttpDownloadInfo(Context context, String url) {
        // Looks the download up by URL rather than by task id, returning the first entity Aria has
        // stored for that URL.
        DownloadEntity entity = Aria.download(context).getFirstDownloadEntity(url);
        Log.d("DownloadUtil", entity.toString());
        return entity;
    }

    /**
     * 开始下载
     *
     * @param activity
     * @param downLoadUrl
     * @param fileName    文件名
     * @param requestType 带有参数下载，请求类型
     * @param params      带有参数下载，表单数据
     * @return taskId
     */
    public long downLoadWithParams(Activity activity, String downLoadUrl, String fileName,
                                   RequestEnum requestType, Map<String, String> params) {
        if (PermissionUtil.applyPermission(activity, PermissionUtil.PRESSION_STORAGE)) {
            HttpOption httpOption = new HttpOption();
            // ObjectUtils.isNotEmpty is false for null and for an empty map, so each option is set
            // only when given; otherwise Aria's defaults apply.
            if (ObjectUtils.isNotEmpty(requestType))
                httpOption.setRequestType(requestType);
            if (ObjectUtils.isNotEmpty(params))
                httpOption.setParams(params);

            mTaskId = Aria.download(this)
                    .load(ServerAddress.apply(downLoadUrl))
                    .setFilePath(FILE_SAVE_PATH + "/" + fileName, true)
                    .option(httpOption)
                    .create();
            return mTaskId;
        }
        return 0;
    }

    public void onPre(DownloadTask task) {
        // Every callback below does nothing when no listener is set, so events that arrive before
        // setOnDownloadListener are lost.
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownloadPre(task.getDownloadEntity().getId());
        }
    }

    public void onStart(DownloadTask task) {
        //任务开始
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownloadStart(task.getDownloadEntity().getId());
        }
    }

    public void running(DownloadTask task) {
        // 任务运行
        if (mOnDownloadListener != null) {
            // The converted speed is upper-cased, so 10.1kb becomes 10.1KB; percent is Aria's
            // progress percentage.
            mOnDownloadListener.onDownloading(task.getDownloadEntity().getId(), task.getConvertSpeed().toUpperCase(), task.getPercent());
        }
    }

    public void taskWait(DownloadTask task) {
        // 等待下载
        if (mOnDownloadListener != null) {
            mOnDownloadListener.onDownloadWait(task.getDownloadEntity().getId());
        }
    }

    public void taskComplete(DownloadTask task) {
        // 完成下载
        if (mOnDownloadListener != null) {
            // Success is the only event that passes the whole task rather than its id.
            mOnDownloadListener.onDownloadSuccess(task);
        }
    }

    public void taskFail(DownloadTask task) {
        // 下载失败
        if (mOnDownloadListener != null) {
            if (task != null) {
                mOnDownloadListener.onDownloadFail(task.getDownloadEntity().getId());
            } else {
                // -1 stands for a failure that has no task to take an id from.
                mOnDownloadListener.onDownloadFail(-1);
            }
        }
    }

    /**
     * 解绑注册
     */
    public void unRegister() {
        // Skipped when no task was created; only the last task is cancelled, and earlier tasks
        // from this instance are not cancelled here.
        if (mTaskId != 0) {
            Aria.download(this).load(mTaskId).cancel();
        }
        // After this, Aria stops delivering events to this instance.
        Aria.download(this).unRegister();
    }

    /**
     * Implemented by callers of setOnDownloadListener; every method except onDownloadSuccess
     * receives the Aria task id, and onDownloading also gets the speed text and percentage.
     */
    public interface onDownloadListener {
        void onDownloadSuccess(DownloadTask task);

        void onDownloadFail(long taskId);

        void onDownloading(long taskId, String convertSpeed, int percent);

        void onDownloadPre(long taskId);

        void onDownloadStart(long taskId);

        void onDownloadWait(long taskId);
    }
}
