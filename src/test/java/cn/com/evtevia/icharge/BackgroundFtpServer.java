package cn.com.evtevia.icharge;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The FTP server of the avatars (Apache FtpServer) on a free loopback port, with one user whose
 * home is a fresh folder. start() sets "ftp.host", "ftp.port", "ftp.user", "ftp.password", which the
 * backend stand-in hands out as the FTP settings (F1301).
 */
public class BackgroundFtpServer {

    public static final String USER = "avatar";
    public static final String PASSWORD = "ftp123";

    private static FtpServer server;
    private static File home;

    /** Starts the server (once) and returns its home folder, where a test puts the remote files. */
    public static synchronized File start() throws Exception {
        if (server != null) {
            return home;
        }
        home = Files.createTempDirectory("ftp-home").toFile();
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName(USER);
        user.setPassword(PASSWORD);
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.<Authority>emptyList());
        users.save(user);
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        Listener started = factory.getListener("default");
        System.setProperty("ftp.host", "127.0.0.1");
        System.setProperty("ftp.port", String.valueOf(started.getPort()));
        System.setProperty("ftp.user", USER);
        System.setProperty("ftp.password", PASSWORD);
        return home;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
            for (String key : new String[]{"ftp.host", "ftp.port", "ftp.user", "ftp.password"}) {
                System.clearProperty(key);
            }
        }
    }
}
