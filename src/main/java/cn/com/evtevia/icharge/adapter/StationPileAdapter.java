/*
 * Binds the guns of one charging terminal, each row showing the gun name, a status label, a lock
 * indicator, a reservation icon and a charge button. Three values, set once per adapter by
 * StationInfoChargeListAdapter, decide how rows behave. is_open controls whether the controls are
 * shown at all, mCharge_order picks a reservation layout or a plain charge-button layout, and
 * term_name and term_id are passed on to the callback. Taps are handled by the shared CallBack:
 * startCharge for the charge button and startOrderOrCancelOrder for the reservation icon. A
 * reservation counts as the user's own when the gun's Ocnum equals Constants.CUSTOM_NO.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.StationInfoBean;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import java.util.List;

public class StationPileAdapter extends MyBaseAdapter<StationInfoBean.Charge_info.Gun_info> {

    /**
     * Shared with the parent terminal list, so every click on this adapter's rows ends up in the
     * same host.
     */
    private StationInfoChargeListAdapter.CallBack mCallBack;
    private String term_name;
    private String term_id;
    /**
     * A value of 1 selects the reservation layout; any other value selects the plain charge-button
     * layout.
     */
    private int mCharge_order;
    /**
     * Only "01" lets a row show its reservation or charge controls.
     */
    private String is_open;

    public StationPileAdapter(Context context,
                              List<StationInfoBean.Charge_info.Gun_info> list, String term_name,
                              String term_id,
                              StationInfoChargeListAdapter.CallBack callBack, int mCharge_order,String is_open) {
        super(context, list);
        mCallBack = callBack;
        this.term_name = term_name;
        this.term_id = term_id;
        this.mCharge_order = mCharge_order;
        this.is_open = is_open;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler hodler;
        View view;
        if (convertView == null) {
            hodler = new ViewHodler();
            view = inflater.inflate(R.layout.station_list_item, parent,
                    false);
            hodler.tvName = (TextView) view
                    .findViewById(R.id.tv_charge_port_name);
            hodler.tvIsAlter = (TextView) view
                    .findViewById(R.id.tv_charge_port);
            hodler.tvLockStatus = (TextView) view
                    .findViewById(R.id.tv_charge_lock_status);
            hodler.iv = (ImageView) view
                    .findViewById(R.id.iv_charge_port);
            hodler.bt = (ImageView) view
                    .findViewById(R.id.iv_charge_bt);
            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (ViewHodler) view.getTag();
        }
        final StationInfoBean.Charge_info.Gun_info bean = ts.get(position);
        hodler.tvName.setText(bean.getGname());
        // The label is first set from getGunStatus, and the branches below may overwrite it.
        int gunStatus = bean.getGstatus();
        hodler.tvIsAlter.setText(getGunStatus(gunStatus));
        // Reset on every bind, so it always acts on this row's bean. Status 2 starts charging
        // directly. Status 1 starts a reserved charge only when the reservation's Ocnum equals
        // Constants.CUSTOM_NO.
        // Any other status does nothing.
        hodler.bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (bean.getGstatus() == 2) {
                    ////直接充电
                    mCallBack.startCharge(term_name, term_id, bean.getGid(), false,bean.getLock_status());
                } else if(bean.getGstatus() == 1){
                    if(bean.getOcnum().equals(Constants.CUSTOM_NO)){
                        mCallBack.startCharge(term_name, term_id, bean.getGid(), true,bean.getLock_status());
                    }
                }
            }

        });
        // When the terminal is not open, the row only gets a grey background and the unavailable
        // label (不可用); icon visibility is not touched.
        if ("01".equals(is_open)) {
            // In the reservation layout the charge button is hidden by default. It is shown only
            // for the user's own reservation, so that reserved charge can be started.
            if (mCharge_order == 1) {
                hodler.bt.setVisibility(View.INVISIBLE);
                hodler.iv.setVisibility(View.VISIBLE);
                if (bean.getGstatus() == 1) {
                    hodler.tvIsAlter
                            .setBackgroundResource(R.drawable.tv_charge_guninfo_bg);
                    // The emptiness check stops a blank CUSTOM_NO from matching a blank Ocnum. The
                    // icon's tag is false here and true in the idle-gun branch, and the label,
                    // icon and button views are passed to startOrderOrCancelOrder.
                    if (!TextUtils.isEmpty(Constants.CUSTOM_NO) && Constants.CUSTOM_NO.equals(bean.getOcnum())) {
                        hodler.tvIsAlter.setText("我的预约");
                        hodler.iv
                                .setImageResource(R.drawable.ic_button_check);
                        hodler.iv.setTag(false);
                        hodler.bt.setVisibility(View.VISIBLE);
                        hodler.iv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mCallBack.startOrderOrCancelOrder(hodler.tvIsAlter, hodler.iv,hodler.bt,term_id,bean);


                            }

                        });
                    } else {
                        // For another user's reservation the charge button stays hidden. The icon
                        // listener is cleared so a recycled row does not keep a listener bound to
                        // a different gun.
                        hodler.tvIsAlter.setText("他人预约");
                        hodler.bt.setVisibility(View.INVISIBLE);
                        hodler.iv.setOnClickListener(null);
                        hodler.iv
                                .setImageResource(R.drawable.ic_button_uncheck);
                    }

                } else if (bean.getGstatus() == 2) {
                    // An idle gun can be reserved: tapping the unchecked icon sends this gun to
                    // startOrderOrCancelOrder.
                    hodler.tvIsAlter
                            .setBackgroundResource(R.drawable.tv_charge_guninfo_bg);
                    hodler.iv
                            .setImageResource(R.drawable.ic_button_uncheck);
                    hodler.iv.setTag(true);
                    hodler.iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mCallBack.startOrderOrCancelOrder(hodler.tvIsAlter, hodler.iv,hodler.bt,term_id,bean);

                        }

                    });
                } else {
                    // Any other status (offline, fault, charging, upgrading) greys the label and
                    // clears the icon listener, so a tap does nothing.
                    hodler.tvIsAlter
                            .setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
                    hodler.iv
                            .setImageResource(R.drawable.ic_button_uncheck);
                    hodler.iv.setOnClickListener(null);
                }

            } else {
                // In the plain layout the reservation icon is removed and the button is always
                // shown. Only status 2 gets the normal button image and the highlighted label;
                // every other status gets the greyed pair.
                hodler.bt.setVisibility(View.VISIBLE);
                hodler.iv.setVisibility(View.GONE);
                if (bean.getGstatus() == 2) {
                    hodler.bt
                            .setImageResource(R.drawable.ic_charge_unorder_normal);
                    hodler.tvIsAlter
                            .setBackgroundResource(R.drawable.tv_charge_guninfo_bg);
                } else {
                    hodler.bt
                            .setImageResource(R.drawable.ic_charge_unorder_unnormal);
                    hodler.tvIsAlter
                            .setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
                }
            }
        } else {
            hodler.tvIsAlter
                    .setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
            hodler.tvIsAlter.setText("不可用");
        }
        //锁状态
        String lock_status = bean.getLock_status();
        // Lock code 01 hides the indicator, 02 and 04 show it with the green background, and 03
        // with the red one. Any other value leaves the indicator unchanged.
        switch (lock_status){
            case "01":
                hodler.tvLockStatus.setVisibility(View.INVISIBLE);
                break;
            case "02":
            case "04":
                hodler.tvLockStatus.setVisibility(View.VISIBLE);
                hodler.tvLockStatus.setBackgroundResource(R.drawable.tv_charge_lock_status_green_bg);
                break;
            case "03":
                hodler.tvLockStatus.setVisibility(View.VISIBLE);
                hodler.tvLockStatus.setBackgroundResource(R.drawable.tv_charge_lock_status_red_bg);
                break;
        }

        return view;
    }

    /**
     * Maps status codes to labels: 1 reserved, 2 idle, 3 fault, 4 charging, 6 upgrading. Any other
     * code, such as 0 or 5, keeps the offline default.
     */
    public String getGunStatus(int gunStatus) {
        String resultStr = "离线";
        switch (gunStatus) {
            case 2:
                resultStr = "空闲";
                break;
            case 3:
                resultStr = "故障";
                break;
            case 4:
                resultStr = "充电中";
                break;
            case 1:
                resultStr = "预约";
                break;
            case 6:
                resultStr = "升级";
                break;
        }

        return resultStr;

    }

    private class ViewHodler {
        TextView tvName;
        TextView tvIsAlter;
        TextView tvLockStatus;
        ImageView iv;
        ImageView bt;
    }


}
