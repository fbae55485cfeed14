/*
 * Exercises AppActivity's chapter and resource downloads, FileDown's JSON download and the zip
 * helpers against an HttpServer on a free local port. setUp starts the app, marks the game running
 * so script callbacks go out, and builds the zip in memory. waitFor idles the main looper while
 * polling the evalString: log, since results arrive asynchronously. The /slow handler blocks on a
 * semaphore so a test can pause or cancel mid-download, and tearDown releases it before stopping
 * the server.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Downloads from a local HTTP server serving a zip with "a.txt", an entry "../up.txt" and "b.txt". */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The semaphore starts with no permits, so a /slow request waits until the test releases one
     * or five seconds pass.
     */
    private final Semaphore gate = new Semaphore(0);
    private HttpServer server;
    /**
     * The zip is rebuilt by setUp for each test: three entries, each holding the two bytes of
     * "hi".
     */
    private byte[] zip;
    private File dir;
    private String base;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        GameUtil.gameAlreadyRun();
        dir = Files.createTempDirectory("dl").toFile();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            // The middle entry names a parent directory, so extracting it as given would write
            // outside the target folder; the tests assert that up.txt does not appear in dir.
            for (String name : new String[] {"a.txt", "../up.txt", "b.txt"}) {
                z.putNextEntry(new ZipEntry(name));
                z.write("hi".getBytes());
            }
        }
        zip = bytes.toByteArray();
        // Port 0 lets the system choose a free port, which is read back into base after start. The
        // cached pool lets a blocked /slow handler leave other requests served.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/z", ex -> {
            // Declaring the full length up front makes this a fixed-length response, so the client
            // knows the total size that the JSON progress test compares against.
            ex.sendResponseHeaders(200, zip.length);
            ex.getResponseBody().write(zip);
            ex.close();
        });
        // Sends 10 bytes, then the rest once the test opens the gate.
        server.createContext("/slow", ex -> {
            ex.sendResponseHeaders(200, zip.length);
            OutputStream out = ex.getResponseBody();
            // The flush pushes the first 10 bytes out now, so the client has data to report
            // progress on before the stall.
            out.write(zip, 0, 10);
            out.flush();
            try {
                // The result is ignored: if no permit arrives within five seconds, the handler
                // sends the rest anyway.
                gate.tryAcquire(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            out.write(zip, 10, zip.length - 10);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Nine permits exceed the /slow requests any test makes, so no handler is left blocked.
        // stop(0) then shuts the server without waiting for open exchanges.
        gate.release(9);
        server.stop(0);
    }

    /** The first script that starts with prefix, waiting up to 3 s for it; null if none came. */
    private static String waitFor(String prefix) throws InterruptedException {
        // 60 rounds of 50 ms make up the 3-second limit. Idling the main looper each round runs
        // callbacks posted there, so their scripts get logged.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString:")) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** How many files under folder this process still holds open (Linux's /proc/self/fd). */
    private static long openUnder(File folder) throws IOException {
        // The trailing slash keeps a sibling such as 7x from matching folder 7.
        String prefix = folder.getCanonicalPath() + "/";
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    // Each fd entry is a symlink to an open file. Entries that close or cannot be
                    // read before this runs count as not under the folder.
                    return Files.readSymbolicLink(fd).toString().startsWith(prefix);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void downloadUnpacksIntoIdFolderAndDeletesZip() throws Exception {
        // Files land in a subfolder named after the id, dir/7 here, and no 7_img.zip (id and type
        // joined) may remain afterwards. The folder argument is passed with a trailing slash.
        AppActivity.executeDownLoad(dir + "/", base + "/z", 7, "img");
        assertNotNull(waitFor("cc.Utils.uncompressCompile();"));
        assertNotNull(waitFor("cc.Utils.downLoadProgress('100');"));
        assertEquals("hi", new String(Files.readAllBytes(new File(dir, "7/a.txt").toPath())));
        assertFalse(new File(dir, "up.txt").exists());
        assertFalse(new File(dir, "7_img.zip").exists());
        // Zero open descriptors under the unpacked folder shows that extraction closed every file
        // it wrote.
        assertEquals(0, openUnder(new File(dir, "7")));
    }

    @Test
    public void chapterStatusWhileRunningThenReset() throws Exception {
        // While the download is in progress, getStatus gives the id and chapter passed in followed
        // by 1, joined by commas, as in 3,4,1. Once the download is over it gives 0,0,0.
        AppActivity.executeDownLoadChapter(dir + "/", base + "/z", 3, "txt", 4);
        assertEquals("3,4,1", AppActivity.getStatus());
        assertNotNull(waitFor("cc.Utils.uncompressCompile();"));
        assertEquals("0,0,0", AppActivity.getStatus());
        assertTrue(new File(dir, "3/a.txt").exists());
    }

    @Test
    public void pauseSendsPausedAndCancelEndsSilently() throws Exception {
        // Pause ends with a downLoadPaused call and a reset status after the server sends the
        // rest. Cancel resets the status at once and sends nothing further.
        AppActivity.executeDownLoadChapter(dir + "/", base + "/slow", 3, "txt", 4);
        assertNotNull(waitFor("cc.Utils.downLoadProgress('"));
        AppActivity.pauseDownLoad();
        gate.release();
        assertNotNull(waitFor("cc.Utils.downLoadPaused();"));
        assertEquals("0,0,0", AppActivity.getStatus());

        // Clearing the log keeps waitFor from matching scripts left over from the first download.
        ShadowLog.clear();
        AppActivity.executeDownLoadChapter(dir + "/", base + "/slow", 5, "txt", 6);
        assertNotNull(waitFor("cc.Utils.downLoadProgress('"));
        // The log is cleared again once progress has been seen, so any cc.Utils. script found
        // below came after the cancel; null after three seconds means none did.
        ShadowLog.clear();
        AppActivity.cancelDownLoad();
        assertEquals("0,0,0", AppActivity.getStatus());
        // Releasing the gate lets the server finish the body, so the silence cannot come from a
        // transfer that is merely still stalled.
        gate.release();
        assertNull(waitFor("cc.Utils."));
    }

    @Test
    public void failedDownloadsReportErrors() throws Exception {
        // HttpServer answers 404 for a path with no context, so the chapter download reports an
        // error. Port 1 on loopback normally refuses connections, which gives the JSON download a
        // failure whose error call names the URL.
        AppActivity.executeDownLoadChapter(dir + "/", base + "/missing", 3, "txt", 4);
        assertNotNull(waitFor("cc.Utils.downLoadError();"));
        assertEquals("0,0,0", AppActivity.getStatus());
        String url = "http://127.0.0.1:1/j";
        FileDown.downLoadJson(dir + "/b.json", url);
        assertNotNull(waitFor("cc.BookResManager.nativeDownLoadJsonError('" + url + "');"));
    }

    @Test
    public void jsonSendsByteProgressThenCompleted() throws Exception {
        String path = dir + "/b.json";
        FileDown.downLoadJson(path, base + "/z");
        // The completion call names both the URL and the target path. The progress call carries
        // bytes received and total, both equal to the zip's size at the end, and the saved file
        // must hold exactly the served bytes.
        assertNotNull(waitFor("cc.BookResManager.nativeDownLoadJsonCompleted('" + base + "/z','" + path + "');"));
        int n = zip.length;
        assertNotNull(waitFor("cc.BookResManager.nativeDownLoadJsonProgress('" + n + "','" + n + "');"));
        assertArrayEquals(zip, Files.readAllBytes(new File(path).toPath()));
    }

    /**
     * uncompressZip extracts straight into the folder it is given, with no id subfolder. delFile
     * takes a folder and a file name and must leave the neighbouring zip in place.
     */
    @Test
    public void uncompressZipSkipsEscapingEntryAndDelFileDeletesOnlyNamed() throws Exception {
        File z = new File(dir, "u.zip");
        Files.write(z.toPath(), zip);
        File other = new File(dir, "other.zip");
        Files.write(other.toPath(), zip);
        AppActivity.uncompressZip(z.getPath(), dir + "/u");
        assertTrue(new File(dir, "u/a.txt").exists());
        assertEquals(0, openUnder(new File(dir, "u")));
        assertFalse(new File(dir, "up.txt").exists());
        assertTrue(AppActivity.delFile(dir.getPath(), "u.zip"));
        assertFalse(z.exists());
        assertTrue(other.exists());
    }
}
