/*
 * Carries the invoices the user applied for, from the F410 reply. It holds a count and a list of
 * Info entries, each with invoice number, courier, tracking number, receiver, mailing address,
 * amount and a status code.
 */
package cn.com.evtevia.icharge.bean;

import java.util.List;

/**
 * Invoices applied for (F410).
 */
public class LastInvoiceBean {

    /**
     * Taken from the reply as sent; nothing here ties it to the list's size.
     */
    private int count;
    private List<Info> info;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * One invoice. invoice_status: 1 applied, 2 issued, else sent.
     */
    public static class Info {
        /**
         * Setter names follow the JSON keys, for example setInvoice_no for "invoice_no"; renaming
         * one stops that value being filled.
         */
        private String invoice_no;
        private String express_company;
        private String express_no;
        private String receiver_name;
        private String mail_address;
        /**
         * A float stores 0.1 only as about 0.1000000015, so sums of amounts can drift by small
         * fractions.
         */
        private float money;
        /**
         * A missing status reads as 0, which the codes above treat as sent.
         */
        private int invoice_status;

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getExpress_company() {
            return express_company;
        }

        public void setExpress_company(String express_company) {
            this.express_company = express_company;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getMail_address() {
            return mail_address;
        }

        public void setMail_address(String mail_address) {
            this.mail_address = mail_address;
        }

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public int getInvoice_status() {
            return invoice_status;
        }

        public void setInvoice_status(int invoice_status) {
            this.invoice_status = invoice_status;
        }
    }
}
