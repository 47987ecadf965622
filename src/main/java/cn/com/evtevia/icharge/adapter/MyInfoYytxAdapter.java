/*
 * Lists reservation alerts from OrderAlertBean.Charge_info in rows of activity_my_yytx_list, each
 * with a cancel button. Pressing the button removes the entry from the data list and asks
 * HttpService to cancel the alert for that entry's term id, using Constants.CUSTOM_NO and
 * Constants.DEVICE_ID. The list is refreshed at once, and the server's answer only triggers a
 * toast. The adapter modifies the same list object passed to its constructor, so the caller's list
 * shrinks as well.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.OrderAlertBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.Toast;

import com.obnetor.chargingpile.R;

import java.util.List;

public class MyInfoYytxAdapter extends BaseAdapter {

	private Context context;
	private List<OrderAlertBean.Charge_info> data;
	private LayoutInflater layoutInflater;

	public MyInfoYytxAdapter(Context context,
			List<OrderAlertBean.Charge_info> data) {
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
		YytxRecordBean yytxRecordBean = null;
		if (convertView == null) {
			yytxRecordBean = new YytxRecordBean();
			convertView = layoutInflater.inflate(R.layout.activity_my_yytx_list,null);
			yytxRecordBean.title = (TextView) convertView.findViewById(R.id.yytx_list_title);
			yytxRecordBean.address = (TextView) convertView.findViewById(R.id.yytx_list_address);
			yytxRecordBean.time = (TextView) convertView.findViewById(R.id.yytx_list_time);
			yytxRecordBean.status = (Button) convertView.findViewById(R.id.yytx_list_status);
			yytxRecordBean.yyType = (TextView) convertView.findViewById(R.id.yytx_list_type);
			convertView.setTag(yytxRecordBean);
		} else {
			yytxRecordBean = (YytxRecordBean) convertView.getTag();
		}
		OrderAlertBean.Charge_info intro = data.get(position);
		yytxRecordBean.title.setText(intro.getTerm_name());
		yytxRecordBean.address.setText(intro.getLocation());
		yytxRecordBean.time.setText(intro.getOrder_time());
		// A new listener is attached on every getView call, so a recycled button acts on the row's
		// current position rather than the one it was first built for.
		yytxRecordBean.status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The record is read before it is removed, so its term id is still available for
				// the request.
				OrderAlertBean.Charge_info info = data.get(position);
				data.remove(position);
				HttpService httpService = new HttpService(context);
				httpService.setCancleOrderAlter(Constants.CUSTOM_NO,Constants.DEVICE_ID,info.getTerm_id(), new BsHttpCallBack<NullBean>() {

							@Override
							public void succeed(NullBean t) {
								Toast.myShow("取消成功");

							}

							@Override
							public void failed(int errorCode, String message) {
								Toast.myShow("取消失败");

							}
						});
				// The refresh runs right after the request starts, not inside the callbacks. The
				// row therefore disappears whatever the server answers, and a failure shows only
				// as the "取消失败" toast.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public final class YytxRecordBean {
		public ImageView image;
		public TextView title;
		public TextView address;
		public TextView time;
		public TextView yyType;
		public Button status;
	}
}
