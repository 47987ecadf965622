/*
 * Fragment whose layout and header view are filled in by xUtils injection. Tapping the header
 * changes its text, shows a short toast and opens ChargeInfoActivity.
 */
package cn.com.evtevia.icharge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.ChargeInfoActivity;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_car)
public class FragmentCar extends Fragment {

	@ViewInject(R.id.tv_car_header)
	private TextView tvCarHeader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the @ContentView layout, fills the @ViewInject field and binds @Event methods,
		// then returns the root view for the fragment.
		return x.view().inject(this,inflater, container);

	}

	/**
	 * xUtils binds this private method as the click handler of the header view during injection.
	 */
	@Event(R.id.tv_car_header)
	private void tvOnclick(View v) {
		tvCarHeader.setText("单击了标题");
		T.showShort(getActivity(), "click");
		startActivity(new Intent(getActivity(),ChargeInfoActivity.class));
	}

}
