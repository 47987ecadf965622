/*
 * Holds the FTP server address, port, account and password returned by the F1301 reply.
 */
package cn.com.evtevia.icharge.bean;

/**
 * FTP server settings (F1301).
 */
public class FTPConfigurationBean {

    private String ip;
    /**
     * An int, so a missing port reads as 0 rather than null.
     */
    private int port;
    /**
     * Setter names follow the underscored JSON keys, for example setFtp_account for "ftp_account".
     */
    private String ftp_account;
    private String ftp_password;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getFtp_account() {
        return ftp_account;
    }

    public void setFtp_account(String ftp_account) {
        this.ftp_account = ftp_account;
    }

    public String getFtp_password() {
        return ftp_password;
    }

    public void setFtp_password(String ftp_password) {
        this.ftp_password = ftp_password;
    }
}
