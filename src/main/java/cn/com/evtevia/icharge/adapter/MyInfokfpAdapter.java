/*
 * Shows one row per month of invoicing data with the month name, an invoiced or not-invoiced
 * label, the month_energy value and a checkbox for picking months not yet invoiced. The checked
 * state lives in the static isSelected map keyed by row position, so it outlives view recycling
 * and other code can read it through getIsSelected. The constructor replaces that map with a new
 * all-false one, so building a new adapter clears any earlier selection.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.YearTopupBean;

import com.obnetor.chargingpile.R;

import java.util.HashMap;
import java.util.List;

/**
 * 开具发票适配器
 */

public class MyInfokfpAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<YearTopupBean.Month_info> data;
	/**
	 * Static, so all instances share one map; its keys are positions 0 to data.size()-1 as filled
	 * at construction, and getView needs an entry for each position it binds.
	 */
	public static HashMap<Integer, Boolean> isSelected;
	String tmpValue = null;
	


	public MyInfokfpAdapter(Context context, List<YearTopupBean.Month_info> data) {
		this.data = data;
		this.context = context;
		inflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();
		initDate();
	}

	/**
	 * ListView的Item是否被选中使用
	 */
	private void initDate() {
		// Every position starts unchecked; entries exist only for rows present when the adapter is
		// built.
		for (int i = 0; i < data.size(); i++) {
			getIsSelected().put(i, false);
		}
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
		ViewHolder holder = null;
		YearTopupBean.Month_info info = data.get(position);
		

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_my_kfp_list, null);
			holder.cb = (CheckBox) convertView.findViewById(R.id.item_cb);
			holder.nyLabel = (TextView) convertView.findViewById(R.id.my_kfp_year);
			holder.kpFlag = (TextView) convertView.findViewById(R.id.my_kfp_flag);
			holder.moneyLabel = (TextView) convertView.findViewById(R.id.my_kfp_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nyLabel.setText(info.getMonth_name());
		
		// Status 1 means already invoiced: the checkbox goes INVISIBLE, which keeps its space so
		// the columns stay aligned, and the row cannot be ticked.
		if(info.getStatus()==1){
			tmpValue="已开";
			holder.cb.setVisibility(View.INVISIBLE);
		}else{
			tmpValue="未开";
			holder.cb.setVisibility(View.VISIBLE);
		}
		holder.kpFlag.setText(tmpValue);
		holder.moneyLabel.setText(String.valueOf(info.getMonth_energy()));

		// 根据isSelected来设置checkbox的选中状况
		
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Flips the stored flag for this row while the checkbox flips itself, keeping the
				// map and the view in step; setIsSelected puts back the same map.
				if (isSelected.get(position)) {
					isSelected.put(position, false);
					MyInfokfpAdapter.setIsSelected(isSelected);
					
				} else {
					isSelected.put(position, true);
					MyInfokfpAdapter.setIsSelected(isSelected);
					
				}
				
			}
		});
		
		// Applied on every bind because a recycled row still shows the previous row's check.
		holder.cb.setChecked(getIsSelected().get(position));
		 
	
		return convertView;
	}

	class ViewHolder {
		CheckBox cb;
		TextView nyLabel; // 年月
		TextView kpFlag; // 开票标志
		TextView moneyLabel; // 月消费金额
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		MyInfokfpAdapter.isSelected = isSelected;
	}

}
