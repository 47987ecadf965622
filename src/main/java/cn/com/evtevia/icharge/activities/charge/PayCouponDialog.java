/*
 * Shows a bottom sheet that lists the coupons available for one order, and reports the chosen
 * coupon numbers and discount to a listener. Clicking a row toggles it. Picking a new row drops
 * any earlier pick, so at most one coupon is held at a time. Each coupon's useCoupon turns the
 * full fee and the running offer into new values. selectedItems and selectedCoupons are kept at
 * matching indexes, while the adapter's selectedPosition list tells newly inflated rows which
 * checkbox to show. The listener must be set with setOnItemClickListener before the user taps
 * close or confirm, or no result is delivered.
 */
package cn.com.evtevia.icharge.activities.charge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.BeanF1408;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayCouponDialog extends Dialog {

    List<BeanF1408.CouponBean> mCouponList;// 一个订单可用优惠券
    ListView couponList;
    PayCouponListAdapter mAdapter;
    final float mServiceFee;// 订单实际所需支付的费用
    /**
     * Fee still to pay after the selected coupons are applied; it is reset to mServiceFee before
     * every recalculation.
     */
    float mCurServiceFee;
    float mTotalOffer;// 当前可优惠的总额
    boolean mOverlayModel;
    TextView vPrompt;
    TextView vNum;

    List<View> selectedItems = new ArrayList<View>();// 已经选择的item，存的是itemView
    List<BeanF1408.CouponBean> selectedCoupons = new ArrayList<BeanF1408.CouponBean>();// 与selectedItems一一对应
    OnCouponSelectorListener mListener;

    /**
     * Views are looked up only in onCreate, so this just stores the order data and starts with no
     * discount and no selection.
     */
    public PayCouponDialog(Context context, int themeResId,
                           List<BeanF1408.CouponBean> mlist, float mServiceFee) {
        super(context, themeResId);
        this.mCouponList = mlist;
        this.mServiceFee = mServiceFee;
        mCurServiceFee = mServiceFee;
        mTotalOffer = 0;
        mOverlayModel = false;
    }

    /**
     * Pins the window to the bottom at full width and content height. setContentView must run
     * before init, because init's findViewById calls need the inflated layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_coupon_selector);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pay_coupon_anim); // 添加动画
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        init();

    }

    private void init() {

        // Closing counts as choosing no coupon: the listener receives an empty string and a zero
        // offer.
        this.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onCouponSelector("", 0f);
                        }
                        dismiss();
                    }
                });

        // Confirm always dismisses. With a listener set, it passes either an empty string and 0,
        // or the chosen coupons' activity numbers joined by commas plus mTotalOffer; for example,
        // A1 and B2 give "A1,B2".
        this.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // 返回所有选中可用优惠卷编号，拼成串，优惠金额
                    if (selectedItems.size() == 0) {
                        mListener.onCouponSelector("", 0f);
                    } else {

                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < selectedCoupons.size(); i++) {
                            if (i == selectedCoupons.size() - 1) {
                                sb.append(selectedCoupons.get(i)
                                        .getActivity_no());
                            } else {
                                sb.append(selectedCoupons.get(i)
                                        .getActivity_no() + ",");
                            }
                        }
                        mListener.onCouponSelector(sb.toString(), mTotalOffer);
                    }
                }
                dismiss();
            }
        });

        vPrompt = (TextView) findViewById(R.id.coupon_prompt);
        vPrompt.setText("请选择优惠券");
        vNum = (TextView) findViewById(R.id.coupon_num);
        couponList = (ListView) findViewById(R.id.coupon_list);
        mAdapter = new PayCouponListAdapter(getContext(), mCouponList);
        couponList.setAdapter(mAdapter);
        couponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Each row view carries its ViewHolder as its tag, set in getView.
                PayCouponListAdapter.ViewHolder holder = (PayCouponListAdapter.ViewHolder) view
                        .getTag();

                // The coupon is read by position from the same list the adapter displays.
                BeanF1408.CouponBean info = mCouponList
                        .get(position);

                // Row views are re-inflated on scroll, so a row is matched by its coupon in
                // selectedCoupons. selectedItems holds the row view at the same index.
                int selectedIndex = selectedCoupons.indexOf(info);
                // Deselecting: the row, the adapter position and both parallel lists are updated
                // together so the lists stay aligned by index.
                if (selectedIndex >= 0) {
                    holder.selectedItem(false);
                    mAdapter.removeSelectedPosition(position);
                    selectedItems.remove(selectedIndex);
                    selectedCoupons.remove(selectedIndex);
                    // Recomputes from the full fee by folding useCoupon over the remaining coupons
                    // in order, since each call depends on the fee and offer left by the one
                    // before.
                    if (selectedItems.size() != 0) {
                        mCurServiceFee = mServiceFee;
                        mTotalOffer = 0;
                        for (int i = 0; i < selectedItems.size(); i++) {

                            BeanF1408.CouponBean existInfo = selectedCoupons.get(i);
                            float[] values = existInfo.useCoupon(mCurServiceFee,
                                    mTotalOffer);
                            mCurServiceFee = values[0];
                            mTotalOffer = values[1];
                        }

                    } else {
                        mCurServiceFee = mServiceFee;
                        mTotalOffer = 0;
                    }

                } else {
                    // Selecting: any earlier choice is cleared first, so the new coupon is applied
                    // alone to the full fee.
                    mOverlayModel = true;
                    holder.selectedItem(true);

                    for (int i = 0; i < selectedItems.size(); i++) {// 清除掉所有选择项
                        PayCouponListAdapter.ViewHolder existHolder = (PayCouponListAdapter.ViewHolder) selectedItems
                                .get(i).getTag();
                        existHolder.selectedItem(false);
                    }

                    mTotalOffer = 0;
                    mCurServiceFee = mServiceFee;
                    selectedItems.clear();
                    selectedCoupons.clear();
                    mAdapter.clearSelectedPositions();

                    selectedItems.add(view);
                    selectedCoupons.add(info);
                    mAdapter.addSelectedPosition(position);

                    // useCoupon's result holds the new remaining fee at index 0 and the new total
                    // offer at index 1.
                    float[] values = info.useCoupon(mCurServiceFee, mTotalOffer);
                    mCurServiceFee = values[0];
                    mTotalOffer = values[1];
                }

                // The header text is refreshed after every click, whichever branch ran.
                updata();
            }

        });

    }

    /**
     * Updates the header from selectedItems and mTotalOffer. With nothing chosen, the amount view
     * is hidden. Otherwise the offer is shown with at most two decimals, so 5.0 shows as ￥5 and
     * 2.5 as ￥2.5.
     */
    private void updata() {
        DecimalFormat df = new DecimalFormat("#.##");
        df.format(mServiceFee);
        if (selectedItems.isEmpty()) {
            vNum.setVisibility(View.GONE);
            vPrompt.setText("请选择优惠券");
        } else {
            vNum.setVisibility(View.VISIBLE);
            vNum.setText("￥" + df.format(mTotalOffer));
            vPrompt.setText("您已选择优惠券" + selectedItems.size() + "张，共可抵用");
        }

    }

    public void setOnItemClickListener(OnCouponSelectorListener listener) {
        this.mListener = listener;
    }

    public interface OnCouponSelectorListener {
        void onCouponSelector(String couponNos, float totalOffer);
    }


    /**
     * Lists the coupons and inflates a new row on every getView call. Checkbox state comes only
     * from selectedPosition, so it is restored whenever rows are recreated on scroll.
     */
    public class PayCouponListAdapter extends BaseAdapter {

        Context mContext;
        List<BeanF1408.CouponBean> mList;
        /**
         * List positions of the selected coupons, kept in step with the dialog's selection through
         * the add, remove and clear calls.
         */
        List<Integer> selectedPosition;

        public PayCouponListAdapter(Context context,
                                    List<BeanF1408.CouponBean> mList) {
            mContext = context;
            this.mList = mList;
            this.selectedPosition = new ArrayList<Integer>();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_pay_coupon_list, parent, false);
            holder.coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            holder.coupon_des = (TextView) view.findViewById(R.id.ic);
            holder.coupon_aj = (TextView) view.findViewById(R.id.is_mu);
            holder.checkbox = (ImageView) view.findViewById(R.id.iv_selector);
            view.setTag(holder);
            BeanF1408.CouponBean info = mList.get(position);
            holder.coupon_name.setText("");
            holder.coupon_des.setText(info.getActivity_name());
            holder.coupon_aj.setText(info.getActivity_name());
            // Only ever turns the checkbox on; other rows keep the state the layout gives them.
            if (selectedPosition.contains(position)) {
                holder.checkbox.setSelected(true);
            }
            // Both branches split the activity name on the full-width comma. For "A，B" the second
            // label gets A and the description gets B, and any parts after the second are ignored.
            // With no comma, both labels keep the whole name. Type "02" differs only in forcing
            // the description visible; other types hide the name label.
            if (info.getRu_rebate_type().equals("02")) {
                holder.coupon_des.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(info.getActivity_name())) {
                    String[] split = info.getActivity_name().split("，");
                    if (split.length >= 2) {
                        holder.coupon_des.setText(split[1]);
                        holder.coupon_aj.setText(split[0]);
                    }
                }
            } else {
                holder.coupon_name.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getActivity_name())) {
                    String[] split = info.getActivity_name().split("，");
                    if (split.length >= 2) {
                        holder.coupon_des.setText(split[1]);
                        holder.coupon_aj.setText(split[0]);
                    }
                }
            }
            return view;
        }

        public void addSelectedPosition(int position) {
            this.selectedPosition.add(position);
        }

        /**
         * The cast to Integer makes this List.remove(Object), which removes the matching value
         * instead of the element at that index.
         */
        public void removeSelectedPosition(int position) {
            this.selectedPosition.remove((Integer) position);
        }

        public void clearSelectedPositions() {
            this.selectedPosition.clear();
        }

        public class ViewHolder {
            TextView coupon_name;
            TextView coupon_des;
            ImageView checkbox;
            TextView coupon_aj;

            /**
             * Only toggles the selected state of the checkbox in this holder's row view.
             */
            public void selectedItem(boolean selected) {
                checkbox.setSelected(selected);
            }

        }

    }
}
