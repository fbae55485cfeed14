/*
 * Small replacement for the file-download library's FileDownloader: set up once at start, then
 * makes download tasks whose listeners are called on the main thread.
 */
package com.liulishuo.filedownloader;

import android.content.Context;
import android.os.Handler;

public class FileDownloader {
    private static FileDownloader impl;
    private final Handler mainHandler;

    private FileDownloader(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    /** Set-up at start. */
    public static void setup(Context context) {
        impl = new FileDownloader(context);
    }

    public static FileDownloader getImpl() {
        return impl;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url, mainHandler);
    }
}
