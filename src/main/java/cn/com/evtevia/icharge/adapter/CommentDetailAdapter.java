/*
 * Shows each comment with its date, text, phone number as the author label and a five-star score
 * that can include a partial star. Inflating with the parent and attachToRoot set to false applies
 * the parent's layout parameters without adding the row twice. The holder saved in the tag lets
 * recycled rows skip the view lookups.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.CommentInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

public class CommentDetailAdapter extends MyBaseAdapter<CommentInfoBean.Comment_infos> {

	public CommentDetailAdapter(Context c, List<CommentInfoBean.Comment_infos> ts) {
		super(c, ts);

	}

	@Override
	public View getItemView(int position, View v, ViewGroup contain) {
		ViewHolder holder;
		if (v == null) {
			v = this.getInflater().inflate(R.layout.layout_commentdetail, contain, false);
			holder = new ViewHolder();
			holder.tvdate = (TextView) v.findViewById(R.id.tv_commentdetail_date);
			holder.tvContent = (TextView) v.findViewById(R.id.tv_commentdetail_content);
			holder.tvName = (TextView) v.findViewById(R.id.tv_commentdetail_name);
			holder.ivStar1 = (ImageView) v.findViewById(R.id.iv_commentdetail_star1);
			holder.ivStar2 = (ImageView) v.findViewById(R.id.iv_commentdetail_star2);
			holder.ivStar3 = (ImageView) v.findViewById(R.id.iv_commentdetail_star3);
			holder.ivStar4 = (ImageView) v.findViewById(R.id.iv_commentdetail_star4);
			holder.ivStar5 = (ImageView) v.findViewById(R.id.iv_commentdetail_star5);
			holder.iv=new ImageView[]{holder.ivStar1,holder.ivStar2,holder.ivStar3,holder.ivStar4,holder.ivStar5};
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		CommentInfoBean.Comment_infos	commentDetailInfo =  ts.get(position);
		holder.tvContent.setText(commentDetailInfo.getComment());
		holder.tvdate.setText(commentDetailInfo.getComment_time());
		holder.tvName.setText(commentDetailInfo.getPhone_no());

		// All stars are reset to empty, so a recycled row keeps none of the previous comment's
		// stars.
		for (int i = 0; i < 5; i++) {
			holder.iv[i].setImageResource(R.drawable.ic_charge_info_cellect);
		}
		// The score is scaled by ten and truncated. The tens count the full stars, and b, the
		// remainder, picks the partial image: 1 to 3 uses star13, 4 to 5 uses star12, and 6 to 9
		// uses star23. For a score of 3.4, scoretemp is 34 and b is 4, so stars one to three are
		// full and star four uses star12.
		int scoretemp = (int)((commentDetailInfo.getScore())*10);
		int b = scoretemp%10;
		for (int i = 1; i < 6; i++) {
			if(i*10<=scoretemp){
				holder.iv[i-1].setImageResource(R.drawable.ic_charge_info_cellect_choose);
			}
			else{
				if(b>0 && b<=3){
					holder.iv[i-1].setImageResource(R.drawable.star13);
				}
				
				else if(3<b && b<=5){
					holder.iv[i-1].setImageResource(R.drawable.star12);
				}
				
				else if(5<b){
					holder.iv[i-1].setImageResource(R.drawable.star23);

				}
				// The loop stops at the first star that is not full, so the stars after it stay
				// empty.
				break;
			}
		}

		return v;
	}

	class ViewHolder {
		TextView tvdate, tvContent, tvName;
		ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5;
		ImageView[] iv;
		
	}
}
