/*
 * Starts a single file download with the FileDownloader library and reports its progress to the
 * game's JavaScript. Each listener callback builds a call into cc.BookResManager as a script
 * string and hands it to GameUtil.send. GameUtil either queues that string or evaluates it on the
 * GL thread, so events raised before the game runs or while it is paused reach the script later,
 * in order.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class FileDown {
    private static FileDown mInstace = null;
    private final static String TAG = "FileDown";


    /**
     * Holds only the most recent task and its id; each downLoadJson call overwrites both.
     */
    private static BaseDownloadTask singleTask;
    private static int singleTaskId;


    public static FileDown getInstance() {
        if (mInstace == null) {
            mInstace = new FileDown();
        }
        return mInstace;
    }

    public static void downLoadJson(String path,String url){
        Log.e("Reader", "存储路径:"+path);
        FileDown instance = FileDown.mInstace;
        Log.d(TAG, "获取下载路径"+url);
        // Builds the task from the URL, writes it to the given path and attaches the listener,
        // then starts it.
        singleTask = FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("Reader", "加入到下载队列");
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The 1.0 factor forces floating-point division, so 512 of 2048 bytes gives 25.0.
                // A totalBytes of 0 yields Infinity or NaN rather than an exception.
                float progress = (float) ((soFarBytes * 1.0 / totalBytes) * 100);
                Log.e("Reader", "文件下载中, 进度"+progress+"%");
                String progressS = (int) progress + "";
                // The script receives the raw byte counts as quoted strings, not a percentage, so
                // it must do its own ratio.
                String retProgress = "cc.BookResManager.nativeDownLoadJsonProgress('"+soFarBytes+"','"+ totalBytes+"');";

                GameUtil.getInstance().send(retProgress);

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                Log.e("Reader", "块下载完成");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Reports both the source URL and the local path so the script can match the file
                // to its request.
                String str = "cc.BookResManager.nativeDownLoadJsonCompleted('"+task.getUrl()+"','"+task.getPath()+"');";
                GameUtil.getInstance().send(str);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Log.e("Reader", "暂停下载");
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                Log.e("Reader", "下载错误");
                // Only the URL is reported; the Throwable is not passed on to the script.
                String str = "cc.BookResManager.nativeDownLoadJsonError('"+task.getUrl()+"');" ;
                GameUtil.getInstance().send(str);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                Log.e("Reader", "下载异常");
                String str = "cc.BookResManager.nativeDownLoadJsonWarn('"+task.getUrl()+"');";
                GameUtil.getInstance().send(str);
            }
        });
        // start() enqueues the task and returns its id, kept in singleTaskId.
        singleTaskId = singleTask.start();

    }
}
