/*
 * Small replacement for the file-download library's FileDownloadListener: what a download task
 * reports, on the main thread.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    protected abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected void started(BaseDownloadTask task) {
    }

    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void blockComplete(BaseDownloadTask task);

    /** Never called here: no download is retried. */
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void error(BaseDownloadTask task, Throwable e);

    /** Never called here: no two tasks are compared. */
    protected abstract void warn(BaseDownloadTask task);

    protected boolean isInvalid() {
        return false;
    }
}
