/*
 * Lists the charging guns of a scanned charger, each row showing the gun name, a status label with
 * a matching background and icon, and a lock-status badge. The status depends first on whether the
 * charger is open, then on the type passed in, then on each gun's own status. Taps on the gun icon
 * call ScanChargeInfoActivity either to start charging or to show the cancel-reservation dialog.
 * Only the gun list of the first scan result is displayed.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.ScanChargeInfoActivity;
import cn.com.evtevia.icharge.bean.ScanResultBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ScanChargeInfoAdapter extends MyBaseAdapter<ScanResultBean.Info> {

	ScanChargeInfoActivity mActivity;
	/**
	 * With 2, every gun shows as "我的预约" (my reservation). With 3, tapping an idle gun opens the
	 * cancel dialog. Any other value makes the tap start charging.
	 */
	int type;
	/**
	 * Guns can only be tapped when this equals "01". Any other value, null included, marks every
	 * gun "不可用" (unavailable).
	 */
	String is_open;

	public ScanChargeInfoAdapter(Context context, List<ScanResultBean> list, ScanChargeInfoActivity activity,
			int type, String is_open) {
		// Only the first ScanResultBean's info list is shown, so the list must hold at least one
		// element or get(0) throws.
		super(context, list.get(0).getInfo());
		this.mActivity = activity;
		this.type = type;
		this.is_open = is_open;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gun_list, parent, false);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView.findViewById(R.id.tv_charge_port);
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_charge_portA_name);
			holder.tvGstatus = (TextView) convertView.findViewById(R.id.tv_charge_portA);
			holder.tvLockStatus = (TextView) convertView.findViewById(R.id.tv_charge_lock_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ScanResultBean.Info bean = ts.get(position);

		holder.tvName.setText(bean.getGname());

		// A closed charger overrides both the type and the gun status: the row is greyed out and
		// this branch sets no listener.
		if (!"01".equals(is_open)) {
			holder.tvGstatus.setText("不可用");
			holder.tvGstatus.setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
			holder.iv.setImageResource(R.drawable.ic_charge_unorder_unnormal);
		} else {
			// In reservation mode the gun status is not checked, and the icon always leads to the
			// start-charging screen.
			if (type == 2) {
				holder.tvGstatus.setText("我的预约");
				holder.tvGstatus.setBackgroundResource(R.drawable.tv_charge_guninfo_bg);
				holder.iv.setImageResource(R.drawable.ic_charge_unorder_normal);
				holder.iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mActivity.toStartChargeActivity(bean.getGid(), bean.getLock_status());
					}
				});
			} else {
				// Gun status "A" shows "空闲" (idle) and makes the icon clickable. Status "B" greys
				// the row out and removes the click listener.
				if ("A".equals(bean.getGstatus())) {
					holder.tvGstatus.setText("空闲");
					holder.tvGstatus.setBackgroundResource(R.drawable.tv_charge_guninfo_bg);
					holder.iv.setImageResource(R.drawable.ic_charge_unorder_normal);
					holder.iv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (type == 3) { // 取消预约
								mActivity.showCancelOrderDialog(bean.getGid(), bean.getLock_status());
							} else {
								mActivity.toStartChargeActivity(bean.getGid(), bean.getLock_status()); // 立即充电
							}
						}
					});
				} else if ("B".equals(bean.getGstatus())) {
					holder.tvGstatus.setText("不可用");
					holder.tvGstatus.setBackgroundResource(R.drawable.shap_rectangle_corners_gray_bg);
					holder.iv.setImageResource(R.drawable.ic_charge_unorder_unnormal);
					holder.iv.setOnClickListener(null);
				}
			}
		}
		// Lock status "01" hides the badge, "02" and "04" show it on a green background, and "03"
		// shows it on a red one.
		switch (bean.getLock_status()) {
		case "01":
			holder.tvLockStatus.setVisibility(View.INVISIBLE);
			break;
		case "02":
			holder.tvLockStatus.setVisibility(View.VISIBLE);
			holder.tvLockStatus.setBackgroundResource(R.drawable.tv_charge_lock_status_green_bg);
			break;
		case "03":
			holder.tvLockStatus.setVisibility(View.VISIBLE);
			holder.tvLockStatus.setBackgroundResource(R.drawable.tv_charge_lock_status_red_bg);
			break;
		case "04":
			holder.tvLockStatus.setVisibility(View.VISIBLE);
			holder.tvLockStatus.setBackgroundResource(R.drawable.tv_charge_lock_status_green_bg);
			break;
		}
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView tvName;
		public TextView tvGstatus;
		TextView tvLockStatus;
	}
}
