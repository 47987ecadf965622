/*
 * Binds the guns of one charging pile into rows with the gun name, a status label and either a
 * reserve toggle or a start-charge button, and hands taps back to the owning ChargeInfoActivity.
 * When charge_order is 1 the reserve icon shows on every row and the start button only on a gun
 * the current customer has reserved; otherwise only the start button shows, drawn as active for an
 * idle gun. Status codes follow getGunStatus, where 1 is reserved and 2 is idle.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.bean.PileInfoBean;
import cn.com.evtevia.icharge.globals.Constants;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 充电枪列表适配器
 */
public class PileInfoAdapter extends MyBaseAdapter<PileInfoBean.Gun_info> {
	ChargeInfoActivity mActivity;
	/**
	 * 1 selects reservation mode for all rows; any other value shows the charge button only.
	 */
	private int mCharge_order;

	public PileInfoAdapter(Context context, List<PileInfoBean.Gun_info> list,
			ChargeInfoActivity activity, int charge_order) {
		super(context, list);
		this.mActivity = activity;
		this.mCharge_order = charge_order;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHodler hodler;
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.station_list_item, parent,
					false);
			hodler.tvName = (TextView) convertView
					.findViewById(R.id.tv_charge_port_name);
			hodler.tvIsAlter = (TextView) convertView
					.findViewById(R.id.tv_charge_port);
			// The label's original background is captured once per row view and restored on every
			// bind, because the fault/offline branch swaps in a gray shape that would otherwise
			// stay on a recycled row.
			hodler.bg = hodler.tvIsAlter.getBackground();
			hodler.iv = (ImageView) convertView
					.findViewById(R.id.iv_charge_port);
			hodler.bt = (ImageView) convertView.findViewById(R.id.iv_charge_bt);
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}

		final PileInfoBean.Gun_info bean = ts.get(position);
		hodler.tvName.setText(bean.getGname());

		int status = bean.getGstatus();
		hodler.tvIsAlter.setText(getGunStatus(status));
		hodler.tvIsAlter.setBackgroundDrawable(hodler.bg);

		// 启动充电
		hodler.bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status is read again when the button is tapped: an idle gun (2) starts charging,
				// and so does the user's own reservation (1), as a reserved charge.
				if (bean.getGstatus() == 2) {
					// 开始充电
					mActivity.startCharge(bean.getGid(), false,
							bean.getLock_status());
				} else if (bean.getGstatus() == 1 && Constants.CUSTOM_NO.equals(bean.getOcnum())) {
					mActivity.startCharge(bean.getGid(), true, bean.getLock_status());
				}
			}
		});

		// Reservation mode: the start button is hidden first and shown again only for the
		// customer's own reservation.
		if (mCharge_order == 1) {
			hodler.bt.setVisibility(View.GONE);
			hodler.iv.setVisibility(View.VISIBLE);
			// A reserved gun counts as the customer's own only if its ocnum equals a non-empty
			// CUSTOM_NO; with a blank customer number every reservation is shown as someone
			// else's.
			if (bean.getGstatus() == 1) {
				if (!TextUtils.isEmpty(Constants.CUSTOM_NO)
						&& Constants.CUSTOM_NO.equals(bean.getOcnum())) {
					hodler.tvIsAlter.setText("我的预约");
					hodler.iv.setImageResource(R.drawable.ic_button_check);
					// Tag false marks the customer's own reservation and true (set for idle guns)
					// one that can be made; the label, icon and gun id go to
					// startOrderOrCancelOrder.
					hodler.iv.setTag(false);
					hodler.bt.setVisibility(View.VISIBLE);
					final ViewHodler vh = hodler;
					hodler.iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 取消预约
							mActivity.startOrderOrCancelOrder(vh.tvIsAlter, vh.iv,
									bean.getGid(), bean.getLock_status());
						}
					});
				} else {
					hodler.tvIsAlter.setText("他人预约");
					hodler.bt.setVisibility(View.GONE);
					// Clearing the listener stops a recycled row's reserve handler from firing on
					// another customer's reservation.
					hodler.iv.setOnClickListener(null);
					hodler.iv.setImageResource(R.drawable.ic_button_uncheck);
				}
			} else if (bean.getGstatus() == 2) {
				hodler.iv.setImageResource(R.drawable.ic_button_uncheck);
				hodler.iv.setTag(true);
				final ViewHodler vh = hodler;
				hodler.iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mActivity.startOrderOrCancelOrder(vh.tvIsAlter, vh.iv,
								bean.getGid(), bean.getLock_status());
					}
				});
			} else {
				// Fault, charging, upgrade and offline guns get the gray background and an
				// unchecked icon with no handler.
				hodler.tvIsAlter.setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
				hodler.iv.setImageResource(R.drawable.ic_button_uncheck);
				hodler.iv.setOnClickListener(null);
			}
		} else {
			hodler.bt.setVisibility(View.VISIBLE);
			hodler.iv.setVisibility(View.GONE);
			// Only an idle gun (2) gets the normal button image; the click handler still checks
			// the status itself when tapped.
			if (status == 2) {
				hodler.bt.setImageResource(R.drawable.ic_charge_unorder_normal);
			} else {
				hodler.bt.setImageResource(R.drawable.ic_charge_unorder_unnormal);
			}
		}
		return convertView;
	}

	private class ViewHodler {
		TextView tvName;
		TextView tvIsAlter;
		Drawable bg;
		ImageView iv;
		ImageView bt;
	}

	/**
	 * 获取充电枪状态信息
	 * 
	 * @param status
	 *            充电枪状态
	 * @return 返回状态信息
	 */
	public String getGunStatus(int status) {
		// Any code without a case, such as 0 or 5, keeps this default 离线 (offline).
		String chargeStatus = "离线";
		switch (status) {
		case 1:
			chargeStatus = "预约";
			break;
		case 2:
			chargeStatus = "空闲";
			break;
		case 3:
			chargeStatus = "故障";
			break;
		case 4:
			chargeStatus = "充电中";
			break;
		case 6:
			chargeStatus = "升级";
			break;
		}
		return chargeStatus;
	}
}
