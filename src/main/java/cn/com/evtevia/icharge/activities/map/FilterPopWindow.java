/*
 * Shows a popup where the user sets charging map filters: a stepped distance slider, three charge
 * types, two order kinds and six operator toggles, plus an "all operators" checkbox. The
 * constructor inflates the layout, binds views in initView and then initData loads saved values
 * from SPUtils into the shared FilterChoose and paints them. Clicks, checkbox changes and slider
 * releases all change that one FilterChoose, and each repaints through setView. Confirming
 * publishes it to MapConstants, writes it back to SPUtils and dismisses the popup, while the clear
 * button only resets the in-memory choice.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.evtevia.icharge.sharepreferences.SPUtils;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;

/**
 * Popup for choosing map filters: distance scale, charge types, order types and six operator
 * switches. It is loaded from shared preferences, and published to MapConstants and saved back to
 * those preferences when confirmed.
 */
public class FilterPopWindow extends PopupWindow implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private View view;
    private Context mContext;
    private TextView tv_distance;
    private SeekBar sk_distance;
    private TextView tv_charge_dc, tv_charge_ac, tv_charge_hh, tv_charge_order, tv_charge_nan_order;
    private CheckBox cb_operator;
    private TextView tv_operator1, tv_operator2, tv_operator3, tv_operator4, tv_operator5, tv_operator6;
    private TextView tv_clear, tv_enter;

    /**
     * The single filter state that every handler edits and setView renders; clrChooseData replaces
     * it with a new instance rather than changing it in place.
     */
    private FilterChoose choose = new FilterChoose();
    private static int currentDistance;
    private static int minDistance = 2;
    /**
     * Used as the SeekBar maximum, and equal to the last snap step, so the slider range is 0 to 60
     * with the top step meaning all distances.
     */
    private static int maxDistance = 60;
    /**
     * Values stored in the operator list: 1 for selected, 0 for not selected; exchage_data flips
     * between them.
     */
    private static int CHOOSE = 1;
    private static int NAN_CHOOSE = 0;


    public FilterPopWindow(Context context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * initView must run before initData, because initData writes into the views that initView
     * looks up.
     */
    public FilterPopWindow(Context mContext, int width, int height) {
        super(mContext);
        this.mContext = mContext;
        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_bg_gray));
        this.view = LayoutInflater.from(mContext).inflate(R.layout.layout_charge_pop_filter, null);
        this.setContentView(view);
        this.setAnimationStyle(R.style.pop_windown_anim);

        initView();
        initData();
    }

    /**
     * A saved scale that is not one of the seven steps falls to progress 0 in setSeekBarData, and
     * showSeekBarData then turns that into 2 km, so an unknown value such as 7 shows as 2 km.
     */
    private void initData() {
        initFromShare();
        // The saved scale is in km; setSeekBarData turns it into the thumb position.
        setSeekBarData(choose.getScale());
        showSeekBarData(sk_distance.getProgress());
        setView(choose);
        // The listener is detached while the checkbox is set, because onCheckedChanged would
        // otherwise overwrite the loaded operator list with all selected, or with only the first
        // one selected.
        cb_operator.setOnCheckedChangeListener(null);
        cb_operator.setChecked(choose.isOperator_all());
        cb_operator.setOnCheckedChangeListener(this);
    }

    /**
     * Operator values are read in a fixed order, so list index 0 matches operator 1 through index
     * 5 for operator 6, and saveFilterData and setView rely on that order.
     */
    private void initFromShare() {
        choose.setScale(SPUtils.getScale(mContext));
        choose.setCharge_type_ac(SPUtils.getCharge_type_ac(mContext));
        choose.setCharge_type_dc(SPUtils.getCharge_type_dc(mContext));
        choose.setCharge_type_hh(SPUtils.getCharge_type_hh(mContext));
        choose.setOrder(SPUtils.getOrder(mContext));
        choose.setNan_order(SPUtils.getNanOrder(mContext));
        choose.setOperator_all(SPUtils.getOperator_all(mContext));
        ArrayList<Integer> mOperatorList = new ArrayList<>();
        mOperatorList.add(SPUtils.getOperator_1(mContext));
        mOperatorList.add(SPUtils.getOperator_2(mContext));
        mOperatorList.add(SPUtils.getOperator_3(mContext));
        mOperatorList.add(SPUtils.getOperator_4(mContext));
        mOperatorList.add(SPUtils.getOperator_5(mContext));
        mOperatorList.add(SPUtils.getOperator_6(mContext));
        choose.setOperator_list(mOperatorList);
    }

    private void clrFilterData() {

    }

    /**
     * The operator list needs at least six entries; with fewer, get throws
     * IndexOutOfBoundsException before the remaining keys are saved.
     */
    private void saveFilterData(FilterChoose choose) {
        SPUtils.putScale(mContext, choose.getScale());
        SPUtils.putCharge_type_dc(mContext, choose.isCharge_type_dc());
        SPUtils.putCharge_type_ac(mContext, choose.isCharge_type_ac());
        SPUtils.putCharge_type_hh(mContext, choose.isCharge_type_hh());
        SPUtils.putOrder(mContext, choose.isOrder());
        SPUtils.putNanOrder(mContext, choose.isNan_order());
        SPUtils.putOperator_all(mContext, choose.isOperator_all());
        ArrayList<Integer> operator_list = choose.getOperator_list();
        SPUtils.putOperator_1(mContext, operator_list.get(0));
        SPUtils.putOperator_2(mContext, operator_list.get(1));
        SPUtils.putOperator_3(mContext, operator_list.get(2));
        SPUtils.putOperator_4(mContext, operator_list.get(3));
        SPUtils.putOperator_5(mContext, operator_list.get(4));
        SPUtils.putOperator_6(mContext, operator_list.get(5));
    }

    /**
     * Builds a fresh choice with all six operators selected and a 50 km scale, then passes 50 to
     * showSeekBarData as a progress, which lands in the 46 to 55 band and so gives progress 50 and
     * scale 50. Nothing is saved; the reset is kept only if the user later confirms.
     */
    private void clrChooseData() {
        ArrayList<Integer> mOperatorList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            mOperatorList.add(CHOOSE);
        }
        choose = new FilterChoose(50, true, true, true, true, true, true, mOperatorList);
        choose.setScale(50);
        showSeekBarData(choose.getScale());
    }

    /**
     * Paints each option from the given choice; the boolean overloads handle the charge and order
     * flags and the int overloads handle operator entries.
     */
    private void setView(FilterChoose choose) {
        setFilterTextView(tv_charge_dc, choose.isCharge_type_dc());
        setFilterTextView(tv_charge_ac, choose.isCharge_type_ac());
        setFilterTextView(tv_charge_hh, choose.isCharge_type_hh());
        setFilterTextView(tv_charge_order, choose.isOrder());
        setFilterTextView(tv_charge_nan_order, choose.isNan_order());

        ArrayList<Integer> operator_list = choose.getOperator_list();
        setFilterTextView(tv_operator1, operator_list.get(0).intValue());
        setFilterTextView(tv_operator2, operator_list.get(1).intValue());
        setFilterTextView(tv_operator3, operator_list.get(2).intValue());
        setFilterTextView(tv_operator4, operator_list.get(3).intValue());
        setFilterTextView(tv_operator5, operator_list.get(4).intValue());
        setFilterTextView(tv_operator6, operator_list.get(5).intValue());

    }

    private void setFilterTextView(TextView tv, boolean choose) {
        tv.setBackgroundResource(chooseBackground(choose));
        tv.setTextAppearance(mContext, chooseTextApperance(choose));
    }

    private void setFilterTextView(TextView tv, int choose) {
        tv.setBackgroundResource(chooseBackground(choose));
        tv.setTextAppearance(mContext, chooseTextApperance(choose));
    }


    private void initView() {
        sk_distance = (SeekBar) view.findViewById(R.id.sk_distance);
        // Max is set to 60 so the slider's positions match the 0 to 60 steps used by
        // showSeekBarData.
        sk_distance.setMax(maxDistance);
        sk_distance.setOnSeekBarChangeListener(this);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        // Left empty here; initData fills it through showSeekBarData once the saved scale is
        // known.
        tv_distance.setText("");

        tv_charge_dc = (TextView) view.findViewById(R.id.tv_charge_dc);
        tv_charge_dc.setOnClickListener(this);
        tv_charge_ac = (TextView) view.findViewById(R.id.tv_charge_ac);
        tv_charge_ac.setOnClickListener(this);
        tv_charge_hh = (TextView) view.findViewById(R.id.tv_charge_hh);
        tv_charge_hh.setOnClickListener(this);
        tv_charge_order = (TextView) view.findViewById(R.id.tv_charge_order);
        tv_charge_order.setOnClickListener(this);
        tv_charge_nan_order = (TextView) view.findViewById(R.id.tv_charge_nan_order);
        tv_charge_nan_order.setOnClickListener(this);

        cb_operator = (CheckBox) view.findViewById(R.id.cb_operator);
        // Registered here, but initData detaches and reattaches it around the initial setChecked.
        cb_operator.setOnCheckedChangeListener(this);
        tv_operator1 = (TextView) view.findViewById(R.id.tv_operator1);
        tv_operator1.setOnClickListener(this);
        tv_operator2 = (TextView) view.findViewById(R.id.tv_operator2);
        tv_operator2.setOnClickListener(this);
        tv_operator3 = (TextView) view.findViewById(R.id.tv_operator3);
        tv_operator3.setOnClickListener(this);
        tv_operator4 = (TextView) view.findViewById(R.id.tv_operator4);
        tv_operator4.setOnClickListener(this);
        tv_operator5 = (TextView) view.findViewById(R.id.tv_operator5);
        tv_operator5.setOnClickListener(this);
        tv_operator6 = (TextView) view.findViewById(R.id.tv_operator6);
        tv_operator6.setOnClickListener(this);

        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        tv_enter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Every case only changes choose or the popup; the shared setView call after the switch
        // repaints, even after dismiss on confirm.
        switch (v.getId()) {
            case R.id.tv_charge_dc:
                // A charge type toggles only while another of the three is on, so at least one
                // stays selected; for example with only DC on, tapping DC shows the "select at
                // least one" toast and keeps it on.
                if (choose.isCharge_type_ac() || choose.isCharge_type_hh()) {
                    choose.setCharge_type_dc(!choose.isCharge_type_dc());
                } else {
                    T.showShort(mContext, "至少选择一项");
                }
                break;
            case R.id.tv_charge_ac:
                if (choose.isCharge_type_dc() || choose.isCharge_type_hh()) {
                    choose.setCharge_type_ac(!choose.isCharge_type_ac());
                } else {
                    T.showShort(mContext, "至少选择一项");
                }

                break;
            case R.id.tv_charge_hh:
                if (choose.isCharge_type_ac() || choose.isCharge_type_dc()) {
                    choose.setCharge_type_hh(!choose.isCharge_type_hh());
                } else {
                    T.showShort(mContext, "至少选择一项");
                }
                break;
            case R.id.tv_charge_order:
                // Order and non-order form a pair with the same rule: one can toggle only while
                // the other is selected.
                if (choose.isNan_order()) {
                    choose.setOrder(!choose.isOrder());
                } else {
                    T.showShort(mContext, "至少选择一项");
                }
                break;
            case R.id.tv_charge_nan_order:
                if (choose.isOrder()) {
                    choose.setNan_order(!choose.isNan_order());
                } else {
                    T.showShort(mContext, "至少选择一项");
                }
                break;
            case R.id.tv_operator1:
                // The toggle is skipped silently, with no toast, when every other operator is 0,
                // so the last selected operator cannot be cleared by tapping it.
                if (getChooseOperator(0)) {
                    ArrayList<Integer> operator_list3 = choose.getOperator_list();
                    int i = operator_list3.get(0);
                    choose.getOperator_list().set(0, exchage_data(i));
                }
                break;
            case R.id.tv_operator2:
                if (getChooseOperator(1)) {
                    ArrayList<Integer> operator_list2 = choose.getOperator_list();
                    int i = operator_list2.get(1);
                    choose.getOperator_list().set(1, exchage_data(i));
                }
                break;
            case R.id.tv_operator3:
                if (getChooseOperator(2)) {
                    ArrayList<Integer> operator_list1 = choose.getOperator_list();
                    int i = operator_list1.get(2);
                    choose.getOperator_list().set(2, exchage_data(i));
                }
                break;
            case R.id.tv_operator4:
                if (getChooseOperator(3)) {
                    ArrayList<Integer> operator_list = choose.getOperator_list();
                    int i = operator_list.get(3);
                    choose.getOperator_list().set(3, exchage_data(i));
                }
                break;
            case R.id.tv_operator5:
                if (getChooseOperator(4)) {
                    ArrayList<Integer> operator_list = choose.getOperator_list();
                    int i = operator_list.get(4);
                    choose.getOperator_list().set(4, exchage_data(i));
                }
                break;
            case R.id.tv_operator6:
                if (getChooseOperator(5)) {
                    ArrayList<Integer> operator_list = choose.getOperator_list();
                    int i = operator_list.get(5);
                    choose.getOperator_list().set(5, exchage_data(i));
                }
                break;
            case R.id.tv_clear:
                // Resets only the in-memory choice and the slider; the stored preferences keep
                // their values until confirm.
                T.showShort(mContext, "清空选择，请重新进行筛选!");
                clrChooseData();
                break;
            case R.id.tv_enter:
                T.showShort(mContext, "提交筛选!");
                // MapConstants receives this same FilterChoose instance, and isFilterChoose marks
                // that a filter has been submitted; the values are then saved and the popup is
                // closed.
                MapConstants.filterChoose = choose;
                MapConstants.isFilterChoose = true;
                saveFilterData(choose);
                dismiss();
                break;
        }
        setView(choose);
    }

    /**
     * Returns NAN_CHOOSE for CHOOSE and CHOOSE for any other value, so a value outside 0 and 1
     * becomes selected.
     */
    private int exchage_data(int i) {
        return i == CHOOSE ? NAN_CHOOSE : CHOOSE;
    }

    // True if at least one operator other than the given index is selected
    private boolean getChooseOperator(int exid) {
        // Sums the 0/1 values of the other entries; any positive total means another operator is
        // still selected.
        int i = 0;
        for (int j = 0; j < choose.getOperator_list().size(); j++) {
            if (j != exid) {
                i += choose.getOperator_list().get(j);
            }
        }
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking selects every operator. Unchecking keeps only the first operator selected, so
        // the list never ends up with none selected.
        if (buttonView.getId() == R.id.cb_operator) {
            choose.setOperator_all(isChecked);
            ArrayList<Integer> operator_list = choose.getOperator_list();
            if (isChecked) {
                for (int i = 0; i < operator_list.size(); i++) {
                    choose.getOperator_list().set(i, CHOOSE);
                }
            } else {
                for (int i = 1; i < operator_list.size(); i++) {
                    choose.getOperator_list().set(i, NAN_CHOOSE);
                }
                choose.getOperator_list().set(0, CHOOSE);
            }
        }
        setView(choose);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The snap to a step happens only when the drag ends; onProgressChanged does nothing, so the
     * label and scale do not change while the user is still dragging.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        showSeekBarData(progress);
    }

    // Snaps the progress to a step and maps it to a distance scale in kilometres
    private void showSeekBarData(int progress) {
        // Each band of ten, centred on a multiple of ten, snaps the thumb to that multiple and
        // picks its scale: 0 gives 2 km, 10 gives 5, 20 gives 10, 30 gives 20, 40 gives 30, 50
        // gives 50 and 60 gives 60. For example, progress 37 falls in 36 to 45, so the thumb moves
        // to 40 and the scale becomes 30 km.
        int progress1 = progress;
        int scale = progress;
        if (progress <= 5) {
            progress1 = 0;
            scale = 2;
        } else if (progress > 5 && progress <= 15) {
            progress1 = 10;
            scale = 5;
        } else if (progress > 15 && progress <= 25) {
            progress1 = 20;
            scale = 10;
        } else if (progress > 25 && progress <= 35) {
            progress1 = 30;
            scale = 20;
        } else if (progress > 35 && progress <= 45) {
            progress1 = 40;
            scale = 30;
        } else if (progress > 45 && progress <= 55) {
            progress1 = 50;
            scale = 50;
        } else if (progress > 55) {
            progress1 = 60;
            scale = 60;
        }
        sk_distance.setProgress(progress1);
        choose.setScale(scale);
        // Only the top step of 60 passes this test, and the label then reads as covering the whole
        // range instead of a number of kilometres.
        if (scale > 55) {
            tv_distance.setText("查看全部范围内数据");
        } else {
            tv_distance.setText("查看" + scale + "公里范围内的数据");
        }
    }

    /**
     * The reverse of showSeekBarData: it maps a stored scale in km back to the thumb position. Any
     * value not listed leaves progress at 0.
     */
    private void setSeekBarData(int progress) {
        int progress1 = 0;
        switch (progress) {
            case 2:
                progress1 = 0;
                break;
            case 5:
                progress1 = 10;
                break;
            case 10:
                progress1 = 20;
                break;
            case 20:
                progress1 = 30;
                break;
            case 30:
                progress1 = 40;
                break;
            case 50:
                progress1 = 50;
                break;
            case 60:
                progress1 = 60;
                break;
        }
        sk_distance.setProgress(progress1);
    }

    /**
     * For operator entries any non-zero value gets the selected background, while
     * chooseTextApperance below treats only CHOOSE as selected; the two agree for the values 0 and
     * 1 that the list holds.
     */
    private int chooseBackground(int Choose) {
        if (Choose != 0) {
            return R.drawable.ic_bt_bg118;
        } else {
            return R.drawable.ic_bt_bg119;
        }
    }

    private int chooseBackground(boolean Choose) {
        if (Choose == true) {
            return R.drawable.ic_bt_bg118;
        } else {
            return R.drawable.ic_bt_bg119;
        }
    }

    private int chooseTextApperance(int Choose) {
        if (Choose == CHOOSE) {
            return R.style.table_text_choose_style;
        } else {
            return R.style.table_text_nan_choose_style;
        }
    }

    private int chooseTextApperance(boolean Choose) {
        if (Choose == true) {
            return R.style.table_text_choose_style;
        } else {
            return R.style.table_text_nan_choose_style;
        }
    }


}
