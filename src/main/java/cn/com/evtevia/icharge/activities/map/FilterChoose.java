/*
 * Holds one set of filter choices: a scale value, three charge-type flags, two reservation flags,
 * an all-operators flag and a list of Integer operator entries. It has plain getters and setters
 * with no validation, and no flag influences any other. The operator list is kept by reference, so
 * the caller and this object share changes to it.
 */
package cn.com.evtevia.icharge.activities.map;

import java.util.ArrayList;

//筛选页面用的pojo类
public class FilterChoose {
    /**
     * Stored as given, with no range check.
     */
    private int scale;//当前比例
    private boolean charge_type_dc;//直流
    private boolean charge_type_ac;//交流
    private boolean charge_type_hh;//换电

    private boolean order;//预约
    private boolean nan_order; //不接受预约
    private boolean operator_all;//全部运营商
    /**
     * Null after the no-arg constructor until a list is set.
     */
    private ArrayList<Integer> operator_list;

    /**
     * Leaves the scale at 0, every flag false and the operator list null.
     */
    public FilterChoose() {
    }

    /**
     * The arguments are assigned directly, so the list passed in is the one stored.
     */
    public FilterChoose(int scale, boolean charge_type_dc, boolean charge_type_ac, boolean charge_type_hh, boolean order, boolean nan_order, boolean operator_all, ArrayList<Integer> operator_list) {
        this.scale = scale;
        this.charge_type_dc = charge_type_dc;
        this.charge_type_ac = charge_type_ac;
        this.charge_type_hh = charge_type_hh;
        this.order = order;
        this.nan_order = nan_order;
        this.operator_all = operator_all;
        this.operator_list = operator_list;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isCharge_type_dc() {
        return charge_type_dc;
    }

    public void setCharge_type_dc(boolean charge_type_dc) {
        this.charge_type_dc = charge_type_dc;
    }

    public boolean isCharge_type_ac() {
        return charge_type_ac;
    }

    public void setCharge_type_ac(boolean charge_type_ac) {
        this.charge_type_ac = charge_type_ac;
    }

    public boolean isCharge_type_hh() {
        return charge_type_hh;
    }

    public void setCharge_type_hh(boolean charge_type_hh) {
        this.charge_type_hh = charge_type_hh;
    }

    public boolean isOrder() {
        return order;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }

    public boolean isNan_order() {
        return nan_order;
    }

    public void setNan_order(boolean nan_order) {
        this.nan_order = nan_order;
    }

    public boolean isOperator_all() {
        return operator_all;
    }

    public void setOperator_all(boolean operator_all) {
        this.operator_all = operator_all;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this filter.
     */
    public ArrayList<Integer> getOperator_list() {
        return operator_list;
    }

    public void setOperator_list(ArrayList<Integer> operator_list) {
        this.operator_list = operator_list;
    }
}
