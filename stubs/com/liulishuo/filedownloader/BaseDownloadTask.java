/*
 * Small replacement for the file-download library's BaseDownloadTask: start() downloads the URL
 * over HTTP to the path on a worker thread; pause() pauses it, cancel() cancels it silently.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads on its own thread and posts each listener call to the main looper; unlike the library,
 * it never retries or resumes, so starting again after a pause begins from byte zero.
 */
public class BaseDownloadTask implements Runnable {
    private static final int RUNNING = 0, PAUSED = 1, CANCELED = 2;

    private final String url;
    private final Handler mainHandler;
    private String path;
    private FileDownloadListener listener;
    private volatile int state;

    BaseDownloadTask(String url, Handler mainHandler) {
        this.url = url;
        this.mainHandler = mainHandler;
    }

    /** Where to save the file. */
    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download; answers the task id. */
    public int start() {
        mainHandler.post(() -> listener.pending(this, 0, 0));
        new Thread(this).start();
        return (url + path).hashCode();
    }

    /** Pause: the listener hears paused. */
    public void pause() {
        state = PAUSED;
    }

    /** Cancel: the listener hears nothing more. */
    public void cancel() {
        state = CANCELED;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void run() {
        int soFar = 0;
        int total = -1;
        try {
            mainHandler.post(() -> listener.started(this));
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            total = connection.getContentLength();
            String etag = connection.getHeaderField("ETag");
            int length = total;
            mainHandler.post(() -> listener.connected(this, etag, false, 0, length));
            // The file is opened without append, so bytes from an earlier paused run are
            // overwritten; this is why connected() always reports isContinue false with zero bytes
            // so far.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buf = new byte[8192];
                for (int n; state == RUNNING && (n = in.read(buf)) != -1 && state == RUNNING; ) {
                    out.write(buf, 0, n);
                    soFar += n;
                    int so = soFar;
                    mainHandler.post(() -> {
                        if (state == RUNNING) {
                            listener.progress(this, so, length);
                        }
                    });
                }
            }
        } catch (IOException e) {
            if (state == RUNNING) {
                mainHandler.post(() -> listener.error(this, e));
            }
            return;
        }
        int so = soFar;
        int length = total;
        if (state == PAUSED) {
            mainHandler.post(() -> listener.paused(this, so, length));
        } else if (state == RUNNING) {
            mainHandler.post(() -> listener.blockComplete(this));
            mainHandler.post(() -> listener.completed(this));
        }
    }
}
