/*
 * Shows a static layout with no setup. A tap on its ll_shake_out_charge view sets the
 * activity_bottom_out exit animation and closes the screen.
 */
package cn.com.evtevia.icharge.activities.map;

import android.view.View;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

@ContentView(R.layout.activity_map_shake_out_charge)
public class ShakeOutChargeActivity extends BaseActivity {


	@Override
	public void init() {

	}

	@Event(R.id.ll_shake_out_charge)
	private void onClick(View v) {
		overridePendingTransition(0, R.anim.activity_bottom_out);
		finish();
	}
}
