/*
 * Holds a user's delivery addresses as a count plus a list of AddressInfo records. AddressInfo is
 * Serializable, so one record can travel between screens in a Bundle. DefaultAddress extends it,
 * so both share the same fields.
 */
package cn.com.evtevia.icharge.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses (F1614).
 */
public class AllAddress {

    /**
     * Stored apart from the list; nothing keeps it equal to address_info.size().
     */
    private int address_num;
    private List<AddressInfo> address_info;

    public int getAddress_num() {
        return address_num;
    }

    public void setAddress_num(int address_num) {
        this.address_num = address_num;
    }

    public List<AddressInfo> getAddress_info() {
        return address_info;
    }

    public void setAddress_info(List<AddressInfo> address_info) {
        this.address_info = address_info;
    }

    /**
     * One address; passed between screens in a Bundle. isdefault 1 marks the default.
     */
    public static class AddressInfo implements Serializable {
        /**
         * Static nested, so serializing a record carries no AllAddress instance, which is not
         * Serializable itself. With no serialVersionUID declared, the runtime derives one from the
         * class's fields, so adding or removing a field stops older serialized records from
         * reading back.
         */
        private String number;
        private String getname;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String detail;
        /**
         * Compare with 1; any other value, including the unset 0, marks a non-default address.
         */
        private long isdefault;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getGetname() {
            return getname;
        }

        public void setGetname(String getname) {
            this.getname = getname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public long getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(long isdefault) {
            this.isdefault = isdefault;
        }
    }
}
