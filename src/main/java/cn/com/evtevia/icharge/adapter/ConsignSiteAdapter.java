/*
 * Lists the user's shipping addresses, each with the recipient's name, a phone number with its
 * middle digits masked, the full address, a default marker and an edit button. The edit button
 * opens ConsignSiteCompileActivity and passes the row's AddressInfo as the Serializable extra
 * "AddressBean". Row widgets are kept in a CdRecordView saved as the row's tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.shop.ConsignSiteCompileActivity;
import cn.com.evtevia.icharge.bean.shop.AllAddress;

import com.obnetor.chargingpile.R;

import java.util.List;

public class ConsignSiteAdapter extends MyBaseAdapter<AllAddress.AddressInfo> {
	private String TAG = "ConsignSiteAdapter";
	public ConsignSiteAdapter(Context context, List<AllAddress.AddressInfo> ts) {
		super(context, ts);
	}

	public final class CdRecordView {
		public TextView name;
		public TextView phone;  
		public TextView address; 
		public TextView consent; 
		public Button   compile;   //编辑
	}
	 
	@Override
	public View getItemView(final int position, View convertView, ViewGroup arg2) {
		CdRecordView v = null;
		if (convertView == null) {
			v = new CdRecordView();
			convertView = this.getInflater().inflate(R.layout.activity_shop_consignsite_list, null); 
			v.name = (TextView) convertView.findViewById(R.id.list_tv_name);
			v.phone = (TextView) convertView.findViewById(R.id.list_tv_phone); 
			v.address = (TextView)convertView.findViewById(R.id.list_tv_address);	
			v.consent = (TextView)convertView.findViewById(R.id.list_tv_consent);
			v.compile = (Button)convertView.findViewById(R.id.list_bt_cmpile);
			convertView.setTag(v); 
		} else { 
			v = (CdRecordView)convertView.getTag();
		} 
		
		AllAddress.AddressInfo bn = ts.get(position);
		v.name.setText(bn.getGetname());
		String phone = bn.getPhone(); 
		v.phone.setText(phone);
		// Only numbers longer than six characters are masked: indices 3 to 6 become '*', so
		// "12345678901" shows as "123****8901". Empty or shorter numbers stay as set by the line
		// above.
		if (!TextUtils.isEmpty(phone)) {
			if (phone.length()>6) {
				StringBuilder sbuilder=new StringBuilder();
				for (int i = 0; i < phone.length(); i++) {
					char phn=phone.charAt(i);
					if (i>=3&&i<=6) {//手机号3-6位用*表示
						sbuilder.append('*');
					}else {
						sbuilder.append(phn);
					}
				}
				v.phone.setText(sbuilder.toString());
			}
		}
		// The parts are joined with no separator; any null part appears as the text "null".
		v.address.setText(bn.getProvince()+bn.getCity()+bn.getDistrict()+bn.getDetail());
		// Only isdefault equal to 1 shows the default marker.
		if(bn.getIsdefault()==1){
			v.consent.setVisibility(View.VISIBLE);
		}else{
			v.consent.setVisibility(View.GONE);
		}
		
	   //编辑
		v.compile.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	//进入编辑界面 ConsignSiteCompileActivity
            	Intent compileIntent=new Intent(context,ConsignSiteCompileActivity.class);
            	Bundle bd = new Bundle();
            	// The item is looked up by position when the button is clicked, not when the row
            	// is bound.
            	bd.putSerializable("AddressBean", ts.get(position));
            	compileIntent.putExtras(bd);
            	context.startActivity(compileIntent);
            } 
        });
		
		return convertView;
	}
}
