/*
 * Fills each row of a charging-station list from one ChargeItem: discount tags, name, distance
 * from a fixed location, current type, operator, availability, fast and slow counts, address,
 * price, star rating and logo. Row widgets are found once and kept in a ViewHold stored as the
 * row's tag, so recycled rows skip the lookups. Because rows are reused, every widget is either
 * cleared or set again on each bind. The constructor starts ImageLoaderTools only when its isFirst
 * check allows it, before any row loads a logo.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.bean.ChargeItem;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.List;

public class ChargeListInfoAdapter extends MyBaseAdapter<ChargeItem> {

	/**
	 * Reference point for the distance column; when null, the distance text is hidden.
	 */
	private LatLng mloc;
	
	public ChargeListInfoAdapter(Context context, LatLng loc,List<ChargeItem> ts) {
		super(context, ts);
		this.mloc = loc;
		if (ImageLoaderTools.isFirst()) {
			ImageLoaderTools.init(context);
		}
	}

	@Override
	public View getItemView(int position, View view, ViewGroup arg2) {
		ViewHold h = null;
		// A null view means a new row, so the holder is built; otherwise the holder saved in the
		// tag is reused.
		if (view == null) {
			h = new ViewHold();
			view = this.getInflater().inflate(R.layout.layout_charge_list_info_item, null);
			h.name = (TextView) view.findViewById(R.id.tv_name);
			h.distance = (TextView) view.findViewById(R.id.tv_dis);
			h.type = (TextView) view.findViewById(R.id.tv_type);
			h.operator = (TextView) view.findViewById(R.id.tv_operator);
			h.status = (TextView) view.findViewById(R.id.tv_status);
			h.fast = (TextView) view.findViewById(R.id.tv_listitem_fast);
			h.slow = (TextView) view.findViewById(R.id.tv_listitem_slow);
			h.address = (TextView) view.findViewById(R.id.tv_mapbubble_adress);
			h.dis1 = (TextView) view.findViewById(R.id.dis1);
			h.dis2 = (TextView) view.findViewById(R.id.dis2);
			h.s1 = (ImageView) view.findViewById(R.id.iv_mapbubble_star1);
			h.s2 = (ImageView) view.findViewById(R.id.iv_mapbubble_star2);
			h.s3 = (ImageView) view.findViewById(R.id.iv_mapbubble_star3);
			h.s4 = (ImageView) view.findViewById(R.id.iv_mapbubble_star4);
			h.s5 = (ImageView) view.findViewById(R.id.iv_mapbubble_star5);
			h.logo = (ImageView) view.findViewById(R.id.logo);
			h.price = (TextView) view.findViewById(R.id.tv_price);
			// Stars are kept in left-to-right order so the rating loop can index them by star
			// number.
			h.imageArray = new ImageView []{h.s1,h.s2,h.s3,h.s4,h.s5};
			h.comment_score = (LinearLayout) view.findViewById(R.id.ll_comment_score);
			view.setTag(h);
		}else{
			h = (ViewHold) view.getTag();
		}
		ChargeItem item = ts.get(position);
		
		// A recycled row still shows the previous item's discounts and logo, so these are cleared
		// before binding.
		h.dis1.setText("");
		h.dis2.setText("");
		//初始化图标
		h.logo.setImageDrawable(null);
		
		if(item.getDiscount1()!=null){
			h.dis1.setText(item.getDiscount1());
			h.dis1.setVisibility(View.VISIBLE);
		}
		else{
			h.dis1.setVisibility(View.GONE);
		}
		if(item.getDiscount2()!=null){
			h.dis2.setText(item.getDiscount2());
			h.dis2.setVisibility(View.VISIBLE);
		}
		else{
			h.dis2.setVisibility(View.GONE);
		}
		
		h.name.setText(item.getName());
		if (mloc == null) {
			h.distance.setVisibility(View.GONE);
		}else{
			LatLng temp = new LatLng(item.getLat(), item.getLng());
			// DistanceUtil returns meters and dividing by 1000 gives kilometers; for example,
			// 2345.6 m becomes 2.3456 km and is shown as "2.35公里".
			double distance = DistanceUtil.getDistance(mloc,temp) / 1000;
			String disP = "";
			// Under 0.01 km the text is fixed at "0.01公里"; above 100 km the decimals are dropped,
			// so 153.7 km shows as "154公里".
			if (distance < 0.01) {
				disP = "0.01公里";
			} else if (distance > 100) {
				DecimalFormat df = new DecimalFormat("####");
				disP = df.format(distance) + "公里";
			} else {
				DecimalFormat df = new DecimalFormat("##.##");
				df.format(distance);
				disP = df.format(distance) + "公里";
			}
			h.distance.setText(disP);
		}
		
		// Code 2 is shown as AC and code 1 as DC; any other value is shown as mixed.
		if (item.getUnit_elec() == 2) {
			h.type.setText("交流");
			h.type.setBackgroundResource(R.drawable.ic_charge_info_ac);
		}else if (item.getUnit_elec() == 1) {
			h.type.setText("直流");
			h.type.setBackgroundResource(R.drawable.ic_charge_info_dc);
		}else{
			h.type.setText("混合");
			h.type.setBackgroundResource(R.drawable.ic_charge_info_hh);
		}
		// Only an empty string falls back to the "其他电网" label; null is passed on to setText.
		if ("".equals(item.getUnit_company())) {
			h.operator.setText("其他电网");
		}else{
			h.operator.setText(item.getUnit_company());
		}
		// A pile counts as available only when is_open equals "01" and unit_status is 1; every
		// other case is shown in gray as unavailable.
		if ("01".equals(item.getIs_open())) {
			if (item.getUnit_status() == 1) {
				h.status.setText("可用");
				h.status.setTextColor(context.getResources().getColor(R.color.blue));
			}else{
				h.status.setText("不可用");
				h.status.setTextColor(context.getResources().getColor(R.color.dark_gray));
			}
		}else{
			h.status.setText("不可用");
			h.status.setTextColor(context.getResources().getColor(R.color.dark_gray));
		}
		
		h.fast.setText("(" + item.getUnit_fast_num() + ")");
		h.slow.setText("(" + item.getUnit_slow_num() + ")");
		// INVISIBLE, not GONE, keeps the address line's space in the row layout.
		if (item.getStation_address()==null) {
			h.address.setVisibility(View.INVISIBLE);
		}else{
			h.address.setVisibility(View.VISIBLE);
			h.address.setText("" + item.getStation_address());
		}
		if(item.getPrice() != null){
		// The price must be a numeric string, because parseDouble throws on anything else; "1.5"
		// is shown as "1.50元/度".
		Double price = Double.parseDouble(item.getPrice());
		DecimalFormat format = new DecimalFormat("0.00");
		h.price.setText(format.format(price)+"元/度");
		h.price.setVisibility(View.VISIBLE);
		}else {
			h.price.setVisibility(View.GONE);
		}
		
		
		// A score of -1 marks an item with no rating, and the whole star row is hidden.
		if(item.getComment_score()!=-1){
			h.comment_score.setVisibility(View.VISIBLE);
			// All five stars are reset to empty first, so fills left by a recycled row are
			// cleared.
			for (int i = 0; i < 5; i++) {
				h.imageArray[i].setImageResource(R.drawable.ic_charge_info_cellect);
				
			}
			
			// The score is an int here, so scoretemp is a multiple of ten and b is 0. For a score
			// of 3, stars one to three are filled, and at star four no partial image is set before
			// the loop breaks.
			int scoretemp = item.getComment_score()*10;
			int b = scoretemp%10;
			for (int i = 1; i < 6; i++) {
				if(i*10<=scoretemp){
					h.imageArray[i-1].setImageResource(R.drawable.ic_charge_info_cellect_choose);
				}
				else{
					if(b>0 && b<=3){
						h.imageArray[i-1].setImageResource(R.drawable.star13);
					}
					
					else if(3<b && b<=5){
						h.imageArray[i-1].setImageResource(R.drawable.star12);
					}
					
					else if(5<b){
						h.imageArray[i-1].setImageResource(R.drawable.star23);

					}
					break;
				}
			}
			
			
		}
		else{
			h.comment_score.setVisibility(View.GONE);
		}
		
	
		// The URL is saved as the logo's tag before loading starts. Without a URL, the default
		// image is shown and the tag is set to an empty string.
		if(item.getImage_url()!=null){
			h.logo.setTag(item.getImage_url());
			ImageLoaderTools.loadImage(h.logo,item.getImage_url());
		}else{
			h.logo.setImageResource(R.drawable.default_team);
			h.logo.setTag("");
		}
		
		return view;
	}

	class ViewHold {
		TextView name;
		TextView distance;
		TextView type;
		TextView operator;
		TextView status;
		TextView fast;
		TextView slow;
		TextView address;
		TextView dis1;
		TextView dis2;
		ImageView logo;
		ImageView s1,s2,s3,s4,s5;
		LinearLayout comment_score;
		TextView price;
		ImageView[] imageArray;
	}
}
