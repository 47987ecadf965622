/*
 * Holds the title, type, mailing address, receiver name and receiver phone of the user's last
 * invoice from the F404 reply, all as strings.
 */
package cn.com.evtevia.icharge.bean;

/**
 * Mailing data of the last invoice (F404), to fill the form again.
 */
public class LastTimeInvoicePostBean {

    private String invoice_title;
    /**
     * A String, so a numeric code from the reply is kept as its text, for example "1" rather than
     * 1.
     */
    private String invoice_type;
    private String mail_address;
    private String receiver_name;
    /**
     * Kept as text, so a leading zero or "+" in the phone number is not lost.
     */
    private String receiver_tel;

    public String getInvoice_title() {
        return invoice_title;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getMail_address() {
        return mail_address;
    }

    public void setMail_address(String mail_address) {
        this.mail_address = mail_address;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_tel() {
        return receiver_tel;
    }

    public void setReceiver_tel(String receiver_tel) {
        this.receiver_tel = receiver_tel;
    }
}
