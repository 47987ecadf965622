/*
 * Adapts one list to a ListView as either charging rows or bill rows, chosen by the type given at
 * construction. getView builds a new ChargingItem or AccountItem for every position and casts the
 * element to BeanF218.ChargeInfo or BeanF424.ListInfo to match. It hands each row whichever click
 * listener was set beforehand, so setters called after rows are drawn only affect rows built
 * later.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.evtevia.icharge.bean.BeanF218;
import cn.com.evtevia.icharge.bean.BeanF424;

import java.util.List;

/**
 * 充电或者账单列表适配器
 */
public class ChargingOrAccountListAdapter extends BaseAdapter {

    /**
     * Any value other than 0 or 1 makes getView return the convertView it received.
     */
    private int mType; // 0：充电数据列表 1 ：账单数据列表
    /**
     * The list is untyped, so its elements must match mType, or the cast in getView throws
     * ClassCastException.
     */
    private List mList;

    private ChargingItem.OnChargeClickListener mChargeClickListener;
    private AccountItem.OnAccountClickListener mAccountClickListener;

    public ChargingOrAccountListAdapter(List list, int type) {
        this.mList = list;
        this.mType = type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; a fresh row view is built on every call.
        if (mType == 0) { // 充电数据
            ChargingItem itemView = new ChargingItem(parent.getContext());
            itemView.setOnChargeClickListener(mChargeClickListener);
            itemView.setData((BeanF218.ChargeInfo) mList.get(position));
            convertView = itemView;
        } else if (mType == 1){ // 账单信息数据
            AccountItem itemView = new AccountItem(parent.getContext());
            itemView.setOnAccountClickListener(mAccountClickListener);
            itemView.setData((BeanF424.ListInfo) mList.get(position));
            convertView = itemView;
        }
        return convertView;
    }

    public void setAccountOnClickListener(AccountItem.OnAccountClickListener listener) { mAccountClickListener = listener; }

    public void setChargeOnClickListener(ChargingItem.OnChargeClickListener listener) { mChargeClickListener = listener; }
}
