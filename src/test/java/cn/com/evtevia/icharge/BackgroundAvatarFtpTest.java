/*
 * Exercises HttpService.downloadAvatarFile against a real FTP server on loopback. Before each test
 * the avatar is written under the server's home, and the FTP fields of Constants are set from the
 * system properties that BackgroundFtpServer.start() sets. The download reports through a
 * callback, so download() counts successes and failures in two counters and waits until their sum
 * grows. It therefore returns after either outcome. Since start() returns the same home while the
 * server runs, a test can change remote files mid-test.
 */
package cn.com.evtevia.icharge;

import android.os.Environment;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** B2: the avatar file arrives over FTP from the server the FTP settings (F1301) name. */
public class BackgroundAvatarFtpTest extends AppTestBase {

    /**
     * The path relative to the FTP user's home; the same string places the file inside that
     * folder.
     */
    private static final String REMOTE = "/headImage/headimage_0010000000000001.png";
    /**
     * Arbitrary bytes: only byte equality with the downloaded file is checked, never image
     * decoding.
     */
    private final byte[] avatar = "\u0089PNG avatar bytes of the seed account".getBytes();
    private final AtomicInteger arrived = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();

    @Before
    public void ftpServerWithTheAvatar() throws Exception {
        File remote = new File(BackgroundFtpServer.start(), REMOTE);
        remote.getParentFile().mkdirs();
        Files.write(remote.toPath(), avatar);
        // as FragmentHome stores the F1301 reply (ip, port, ftp_account, ftp_password)
        Constants.FTP_HOST_IP = System.getProperty("ftp.host");
        Constants.FTP_SERVER_PORT = Integer.parseInt(System.getProperty("ftp.port"));
        Constants.FTP_USER_NAME = System.getProperty("ftp.user");
        Constants.FTP_PASSWORD = System.getProperty("ftp.password");
        Constants.CUSTOM_NO = "0010000000000001";
    }

    @After
    public void stopFtp() {
        BackgroundFtpServer.stop();
    }

    private File download(String path, String fileName) throws Exception {
        // The sum taken before the call is the baseline, and waiting for it to grow covers success
        // and failure alike, so a failed download does not wait out the 10 s timeout.
        final int before = arrived.get() + failed.get();
        new HttpService(RuntimeEnvironment.getApplication()).downloadAvatarFile(REMOTE, path, fileName, new BsHttpCallBack<NullBean>() {
            @Override
            public void succeed(NullBean nullBean) {
                arrived.incrementAndGet();
            }

            @Override
            public void failed(int code, String errorMsg) {
                failed.incrementAndGet();
            }
        });
        await(() -> arrived.get() + failed.get() > before);
        // The expected local file is returned even after a failure; callers either read it or only
        // look at the counters.
        return new File(path + fileName);
    }

    @Test
    public void avatarArrivesOverFtp() throws Exception {
        // the folder and name FragmentMy downloads to
        String path = Environment.getExternalStorageDirectory() + "/icharge/";
        // The current time in the name gives each run a distinct file.
        String fileName = "headimage_" + Constants.CUSTOM_NO + "_" + System.currentTimeMillis() + ".png";
        assertArrayEquals(avatar, Files.readAllBytes(download(path, fileName).toPath()));
    }

    @Test
    public void anUnreachableServerOrAMissingAvatarIsReportedAsFailed() throws Exception {
        String path = Environment.getExternalStorageDirectory() + "/icharge/";
        // Binding port 0 and closing the socket yields a port that was just free, so the FTP
        // connection is refused.
        ServerSocket free = new ServerSocket(0);
        free.close();
        Constants.FTP_SERVER_PORT = free.getLocalPort();   // nothing listens there
        download(path, "unreachable.png");
        // The real port is restored so that the second case fails only because the file is
        // missing.
        Constants.FTP_SERVER_PORT = Integer.parseInt(System.getProperty("ftp.port"));
        // The server is still running, so start() returns its existing home and the avatar is
        // deleted on the live server.
        new File(BackgroundFtpServer.start(), REMOTE).delete();   // no avatar on the server
        download(path, "missing.png");
        // Both downloads must fail and none succeed: 0 arrived and 2 failed.
        assertEquals("0 2", arrived.get() + " " + failed.get());
    }

    @Test
    public void downloadingAgainUnderTheSameNameGivesTheFileOnce() throws Exception {
        // ImplTestActivity downloads under one fixed name
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        // The second download to the same name must leave a file equal to the avatar, not one with
        // the bytes appended or corrupted.
        download(path, "heihei.png");
        assertArrayEquals(avatar, Files.readAllBytes(download(path, "heihei.png").toPath()));
    }
}
