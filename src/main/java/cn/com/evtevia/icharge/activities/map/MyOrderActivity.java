/*
 * Screen headed "My reservations" whose left header text finishes the activity and whose right
 * header text is hidden.
 */
package cn.com.evtevia.icharge.activities.map;

import android.view.View;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_map_my_order)
public class MyOrderActivity extends BaseActivity {

	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;
	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;

	@Override
	public void init() {
		// TAG is inherited and shown as a toast each time init runs.
		showToast(TAG);
		tvBack.setText("返回");
		tvHeader.setText("我的预约");
		tvRight.setVisibility(View.INVISIBLE);


	}

	@Event(value = R.id.tv_header_left)
	private void backClick(View v){
		this.finish();
	}


}
