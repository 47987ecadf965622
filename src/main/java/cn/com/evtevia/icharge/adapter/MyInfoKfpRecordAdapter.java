/*
 * Shows past invoice applications from LastInvoiceBean.Info objects as rows of
 * activity_my_kfp_record_list. Each row shows the invoice number, courier company and number,
 * receiver name, mail address, amount and a status label. getView reuses a recycled row when one
 * is passed and reads its seven text views from the KfpRecordBean holder in the tag; otherwise it
 * inflates the row and looks them up once. All seven texts are reset from the record on each call.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.LastInvoiceBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 申请发票记录 ListviewAdapter
 * 
 *
 */
public class MyInfoKfpRecordAdapter extends BaseAdapter {

	private Context context;
	private List<LastInvoiceBean.Info> data;
	private LayoutInflater layoutInflater;

	public MyInfoKfpRecordAdapter(Context context,
			List<LastInvoiceBean.Info> data) {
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
		// Views are looked up only when a row is first inflated. Later calls take them from the
		// tag, so scrolling does not repeat findViewById for each field.
		if (convertView == null) {
			kfpRecordBean = new KfpRecordBean();
			convertView = layoutInflater.inflate(
					R.layout.activity_my_kfp_record_list, null);
			kfpRecordBean.fpCode = (TextView) convertView
					.findViewById(R.id.fp_bill_code);
			kfpRecordBean.kdCode = (TextView) convertView
					.findViewById(R.id.kd_bill_code);
			kfpRecordBean.kdCompany = (TextView) convertView
					.findViewById(R.id.kfp_record_kd);
			kfpRecordBean.mailName = (TextView) convertView
					.findViewById(R.id.fp_get_mail_name);
			kfpRecordBean.mailAddress = (TextView) convertView
					.findViewById(R.id.fp_get_mail_address);
			kfpRecordBean.fpMoney = (TextView) convertView
					.findViewById(R.id.fp_jine);
			kfpRecordBean.fpStatus = (TextView) convertView
					.findViewById(R.id.fp_qianshou_status);
			convertView.setTag(kfpRecordBean);
		} else {
			kfpRecordBean = (KfpRecordBean) convertView.getTag();
		}

		// Every record is read from the list again by position, so the list must not shrink
		// between getCount and this call.
		kfpRecordBean.fpCode.setText(data.get(position).getInvoice_no());
		kfpRecordBean.kdCompany.setText(data.get(position).getExpress_company());
		kfpRecordBean.kdCode.setText(data.get(position).getExpress_no());
		kfpRecordBean.mailName.setText(data.get(position).getReceiver_name());
		kfpRecordBean.mailAddress.setText(data.get(position).getMail_address());
		kfpRecordBean.fpMoney.setText(String.valueOf(data.get(position)
				.getMoney()));
		String status = null;
		// Status 1 shows "已申请" and 2 shows "已开票". Every other value, for example 0 or 5, shows
		// "已发出", so any code not listed here is labelled as sent.
		int invoiceStatus = data.get(position).getInvoice_status();
		if (invoiceStatus == 1) {
			status = "已申请";
		} else if (invoiceStatus == 2) {
			status = "已开票";
		} else {
			status = "已发出";
		}

		kfpRecordBean.fpStatus.setText(status);

		return convertView;
	}

	public final class KfpRecordBean {
		public TextView fpCode;
		public TextView kdCompany;
		public TextView kdCode;
		public TextView mailName;
		public TextView mailAddress;
		public TextView fpMoney;
		public TextView fpStatus;
	}
}
