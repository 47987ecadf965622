package cn.com.evtevia.icharge.fragment;

import android.support.v4.app.Fragment;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;

/**
 * 地图页（充电）。
 */
public class FragmentCharge extends Fragment {

    public void startNearbyList() {
    }

    public void showMyCollect() {
    }

    public void showNearestPos(ChargeItem chargeItem) {
    }

    public boolean isShowBubble() {
        return false;
    }

    public void closeBottomLayout() {
    }

    public void onShakeCallBack() {
    }
}
