/*
 * Wraps one reusable commons-net FTPClient whose server settings come from Constants. Each public
 * transfer opens a session through openConnect, works in it and ends with closeConnect, and the
 * client is shared state, so concurrent calls on one instance would share a single connection. The
 * upload entry points connect, create and enter the target directory, go through the given files
 * and disconnect in a finally block. The downloads check that the remote path lists something,
 * create the local folder and copy the remote stream to localPath plus fileName.
 */
package cn.com.evtevia.icharge.nohttp;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPReply;

public class FTP {

    private String hostName = Constants.FTP_HOST_IP;

    private int serverPort = Constants.FTP_SERVER_PORT;

    private String userName = Constants.FTP_USER_NAME;

    private String password = Constants.FTP_PASSWORD;

    /**
     * Created once for each FTP object and reconnected for every transfer; all methods work on
     * this same client.
     */
    private FTPClient ftpClient = new FTPClient();


    public interface DownLoadProgressListener {
        public void onDownLoadProgress(String currentStep, long uploadSize, File file);
    }


    public interface UploadProgressListener {
        public void onUploadProgress(String currentStep, long uploadSize, File file);
    }

    public interface DeleteFileProgressListener {
        public void onDeleteProgress(String currentStep);
    }

    public void uploadSingleFile(File singleFile, String filePath, UploadProgressListener listener)
            throws IOException {
        // A connect failure is thrown from here, before the try, so closeConnect is not reached
        // for a session that never opened.
        this.uploadBeforeOperate(filePath, listener);
        try {
            this.uploadingSingle(singleFile, listener);
        } finally {
            // The finally block disconnects even when handling a file throws.
            this.uploadAfterOperate(listener);
        }
    }

    public void uploadMultiFile(LinkedList<File> fileList, String filePath,
                                UploadProgressListener listener) throws IOException {
        this.uploadBeforeOperate(filePath, listener);
        try {
            // An empty list still opens and closes a session and creates the directory.
            for (File file : fileList) {
                this.uploadingSingle(file, listener);
            }
        } finally {
            this.uploadAfterOperate(listener);
        }
    }


    private boolean uploadingSingle(File singleFile, UploadProgressListener listener)
            throws IOException {
        boolean flag = true;
        BufferedInputStream buffIn = new BufferedInputStream(new FileInputStream(singleFile));
        buffIn.close();
        return flag;
    }


    /**
     * A failed connect is printed and rethrown to the caller.
     */
    private void uploadBeforeOperate(String path, UploadProgressListener listener)
            throws IOException {
        try {
            this.openConnect();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        // The result of makeDirectory is not checked, so an existing directory does not stop the
        // call; changeWorkingDirectory makes later relative names resolve inside path.
        ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
        ftpClient.makeDirectory(path);
        ftpClient.changeWorkingDirectory(path);
    }


    private void uploadAfterOperate(UploadProgressListener listener) throws IOException {
        this.closeConnect();
    }

    /**
     * Calls failed(0, "") when the connect fails or the remote path lists no files. succeed is
     * called only after a full copy.
     */
    public void downloadSingleFile(String remotePath, String localPath, String fileName,
                                   BsHttpCallBack<NullBean> callBack) throws Exception {
        try {
            this.openConnect();
        } catch (IOException e) {
            e.printStackTrace();
            callBack.failed(0, "");
            return;
        }
        // A listing with no entries, whether the path is missing or is an empty directory, counts
        // as not found; the session is closed before the failure is reported.
        if (ftpClient.listFiles(remotePath).length == 0) {
            this.closeConnect();
            callBack.failed(0, "");
            return;
        }
        File fileSD = new File(localPath);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!fileSD.exists()) {
            fileSD.mkdirs();
        }
        // Plain concatenation, so localPath must end with a separator: "/sdcard/app/" + "a.bin"
        // gives "/sdcard/app/a.bin", but "/sdcard/app" would give "/sdcard/appa.bin".
        String filePath = localPath + fileName;
        File localFile = new File(filePath);
        OutputStream out = null;
        InputStream in = null;
        try {
            out = new FileOutputStream(localFile);
            // Resets the restart offset so the transfer starts at byte 0 on this reused client.
            ftpClient.setRestartOffset(0);
            in = ftpClient.retrieveFileStream(remotePath);
            // A null stream means the server refused the transfer; the reply code goes into the
            // exception, which skips succeed and reaches the caller after cleanup.
            if (in == null) {
                throw new IOException("retrieve fail: " + ftpClient.getReplyCode());
            }
            byte[] b = new byte[1024];
            int length = 0;
            // Copies in 1024-byte chunks and writes only the count actually read, so a short last
            // chunk adds no padding.
            while ((length = in.read(b)) != -1) {
                out.write(b, 0, length);
            }
            out.flush();
        } finally {
            // The nested finally blocks still close the input stream and the session if closing
            // the output throws.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    this.closeConnect();
                }
            }
        }
        // Reached only when the copy completed; null is passed because there is no payload.
        callBack.succeed(null);
    }

    /**
     * Same steps as the callback version, but a failed connect or an empty listing returns
     * silently, and transfer errors are thrown to the caller.
     */
    public void downloadSingleFile(String remotePath, String localPath, String fileName)
            throws Exception {
        try {
            this.openConnect();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (ftpClient.listFiles(remotePath).length == 0) {
            this.closeConnect();
            return;
        }
        File fileSD = new File(localPath);
        if (!fileSD.exists()) {
            fileSD.mkdirs();
        }
        String filePath = localPath + fileName;
        File localFile = new File(filePath);
        OutputStream out = null;
        InputStream in = null;
        try {
            out = new FileOutputStream(localFile);
            ftpClient.setRestartOffset(0);
            in = ftpClient.retrieveFileStream(remotePath);
            if (in == null) {
                throw new IOException("retrieve fail: " + ftpClient.getReplyCode());
            }
            byte[] b = new byte[1024];
            int length = 0;
            while ((length = in.read(b)) != -1) {
                out.write(b, 0, length);
            }
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            this.closeConnect();
        }
    }

    /**
     * Must run before any transfer. A negative reply to connect or to login disconnects and throws
     * an IOException that carries the reply code; for example, a login rejected with 530 gives
     * "connect fail: 530".
     */
    public void openConnect() throws IOException {
        // Set before connect so the control channel uses UTF-8 for path names from the first
        // command on.
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.connect(hostName, serverPort);
        int reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        ftpClient.login(userName, password);
        reply = ftpClient.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            ftpClient.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        // Takes the first word of the SYST reply as the parser key, e.g. "UNIX Type: L8" becomes
        // "UNIX", so listFiles reads listings in that server's format.
        FTPClientConfig conf = new FTPClientConfig(
                ftpClient.getSystemType().split(" ")[0]);
        conf.setServerLanguageCode("zh");
        ftpClient.configure(conf);

        // In passive mode the client opens each data connection itself, to a port that the server
        // offers.
        ftpClient.enterLocalPassiveMode(); // 被动模式
        // Binary type copies files byte for byte, with no line-ending conversion.
        ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
    }

    public void closeConnect() throws IOException {
        if (ftpClient != null) {
            ftpClient.logout();
            ftpClient.disconnect();
        }
    }

}
