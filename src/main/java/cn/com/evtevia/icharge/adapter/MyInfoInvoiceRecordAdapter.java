/*
 * Shows invoice application records as rows of activity_my_invoice_record_list, where each record
 * is a Map keyed by field names. getView recycles rows through a KfpRecordBean holder kept in the
 * view's tag and copies the text fields from the map. It then chooses which blocks are visible
 * from invoice_is_ele and turns the invoice_status code into a label. Because rows are recycled,
 * every text and every visibility is set on each call.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import java.util.List;
import java.util.Map;

/**
 * 申请发票记录 ListviewAdapter
 * 
 */
public class MyInfoInvoiceRecordAdapter extends BaseAdapter {

	private Context context;
	List<Map<String, Object>> data;
	private LayoutInflater layoutInflater;

	public MyInfoInvoiceRecordAdapter(Context context,
			List<Map<String, Object>> data) {
		this.context = context;
		this.data = data;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		KfpRecordBean kfpRecordBean = null;
		if (convertView == null) {
			kfpRecordBean = new KfpRecordBean();
			convertView = layoutInflater.inflate(
					R.layout.activity_my_invoice_record_list, null);
			kfpRecordBean.fpCode = (TextView) convertView
					.findViewById(R.id.fp_bill_code);
			kfpRecordBean.kdCode = (TextView) convertView
					.findViewById(R.id.kd_bill_code);
			kfpRecordBean.kdCompany = (TextView) convertView
					.findViewById(R.id.kfp_record_kd);
			kfpRecordBean.mailAddress = (TextView) convertView
					.findViewById(R.id.fp_get_mail_address);
			kfpRecordBean.fpMoney = (TextView) convertView
					.findViewById(R.id.fp_jine);
			kfpRecordBean.fpStatus = (TextView) convertView
					.findViewById(R.id.fp_qianshou_status);
			kfpRecordBean.ll_record_kd = (LinearLayout) convertView.findViewById(R.id.ll_record_kd);
			kfpRecordBean.ll_record_addr = (LinearLayout) convertView.findViewById(R.id.ll_record_addr);
			kfpRecordBean.ll_mail_box = (LinearLayout) convertView.findViewById(R.id.ll_mail_box);
			kfpRecordBean.tv_mail_box = (TextView) convertView.findViewById(R.id.tv_mail_box);
			convertView.setTag(kfpRecordBean);
		} else {
			kfpRecordBean = (KfpRecordBean) convertView.getTag();
		}
		// Values read with a CharSequence cast must be CharSequence or null in the map; a value of
		// any other type, such as a number, throws ClassCastException here.
		kfpRecordBean.fpCode.setText((CharSequence) data.get(position).get(
				"invoice_no"));
		kfpRecordBean.kdCompany.setText((CharSequence) data.get(position).get(
				"express_company"));
		kfpRecordBean.kdCode.setText((CharSequence) data.get(position).get(
				"express_no"));
		kfpRecordBean.mailAddress.setText((CharSequence) data.get(position).get(
				"mail_address"));
		// The money and mail_box values go through String.valueOf instead, so any type is
		// accepted, and an absent key shows the text "null".
		kfpRecordBean.fpMoney.setText(String.valueOf(data.get(position).get(
				"money")));
		kfpRecordBean.tv_mail_box.setText(String.valueOf(data.get(position).get("mail_box")));
		// String.valueOf turns a missing key into the string "null", which matches none of the
		// checks below. In that case invoice_is_ele falls to the paper branch and invoice_status
		// falls to the last label.
		String invoiceStatus = String.valueOf(data.get(position).get(
				"invoice_status"));
		String isEle = String.valueOf(data.get(position).get("invoice_is_ele"));
		// 电子发票只显示邮箱，纸质发票显示快递和邮寄地址
		if(isEle.equals("Y")){
			kfpRecordBean.ll_record_kd.setVisibility(View.GONE);
			kfpRecordBean.ll_record_addr.setVisibility(View.GONE);
			kfpRecordBean.ll_mail_box.setVisibility(View.VISIBLE);
		}else{
			kfpRecordBean.ll_record_kd.setVisibility(View.VISIBLE);
			kfpRecordBean.ll_record_addr.setVisibility(View.VISIBLE);
			kfpRecordBean.ll_mail_box.setVisibility(View.GONE);
		}
		
		String status = null;
		// Codes "01" to "04" map to applied, issued, sent and refused. Any other value, including
		// "1" without the leading zero or "null", shows "已通过".
		if (invoiceStatus.equals("01")) {
			status = "已申请";
		} else if (invoiceStatus.equals("02")) {
			status = "已开票";
		} else if (invoiceStatus.equals("03")) {
			status = "已发出";
		} else if (invoiceStatus.equals("04")) {
			status = "已拒绝";
		} else {
			status = "已通过";
		}

		kfpRecordBean.fpStatus.setText(status);
		return convertView;
	}

	public final class KfpRecordBean {
		public TextView fpCode;
		public TextView kdCompany;
		public TextView kdCode;
		public TextView mailAddress;
		public TextView fpMoney;
		public TextView fpStatus;
		public TextView tv_mail_box;
		public LinearLayout ll_record_kd,ll_record_addr,ll_mail_box;
		
	}
}
