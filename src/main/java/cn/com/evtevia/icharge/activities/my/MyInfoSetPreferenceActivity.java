/*
 * Lets the user edit the station filter preferences (search distance, three charge-type flags, two
 * order-status flags and six operator flags) and saves them through SPUtils. init wires every
 * control to this activity. checkFromSp then loads the stored values into the static FilterChoose
 * `choose`. Each click or check handler changes `choose` and then redraws every button from it
 * through setView. The select-all checkbox and the six operator toggles update each other, and
 * someoneCheck tells a single deselect apart from the user clearing the box. The distance bar
 * snaps to fixed steps when released, and the save button writes only when at least one charge
 * type and one order status are selected.
 */
package cn.com.evtevia.icharge.activities.my;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.map.FilterChoose;
import cn.com.evtevia.icharge.base.BaseActivity;
import cn.com.evtevia.icharge.sharepreferences.SPUtils;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置--选择偏好
 * 
 */
@ContentView(R.layout.activity_my_set_perference)
public class MyInfoSetPreferenceActivity extends BaseActivity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.tv_header_left)
	private TextView tvBack;
	@ViewInject(R.id.tv_header_middle)
	private TextView tvHeader;

	@ViewInject(R.id.mysetper_tv_distance)
	private TextView tv_distance;
	@ViewInject(R.id.mysetper_sk_distance)
	private SeekBar sk_distance;

	@ViewInject(R.id.mysetper_tv_charge_dc)
	private TextView tv_charge_dc;
	@ViewInject(R.id.mysetper_tv_charge_ac)
	private TextView tv_charge_ac;
	@ViewInject(R.id.mysetper_tv_charge_hh)
	private TextView tv_charge_hh;

	@ViewInject(R.id.mysetper_tv_charge_order)
	private TextView tv_charge_order;
	@ViewInject(R.id.mysetper_tv_charge_nan_order)
	private TextView tv_charge_nan_order;

	@ViewInject(R.id.mysetper_tv_operator1)
	private TextView tv_operator1;
	@ViewInject(R.id.mysetper_tv_operator2)
	private TextView tv_operator2;
	@ViewInject(R.id.mysetper_tv_operator3)
	private TextView tv_operator3;
	@ViewInject(R.id.mysetper_tv_operator4)
	private TextView tv_operator4;
	@ViewInject(R.id.mysetper_tv_operator5)
	private TextView tv_operator5;
	@ViewInject(R.id.mysetper_tv_operator6)
	private TextView tv_operator6;

	@ViewInject(R.id.mysetper_cb_operator)
	private CheckBox cb_operator;

	@ViewInject(R.id.tv_header_right)
	private TextView tvRight;

	private static boolean flagFilter;
	/**
	 * Holds the preferences being edited; it is shared by every instance of this activity and is
	 * replaced by checkFromSp on each init, so every handler depends on init having run first.
	 */
	private static FilterChoose choose;

	/**
	 * Operator list entries use these two values; the int helpers treat any value other than 1 as
	 * not selected.
	 */
	private static int CHOOSE = 1; // 数字1标识——已选
	private static int NAN_CHOOSE = 0; // 数字0标识——未选

	/**
	 * Equals the highest snap step (60), the only step above 55, which the screen shows as the
	 * whole range.
	 */
	private static int maxDistance = 60;
	/**
	 * While true, unchecking the select-all box clears all operators; exchage_data sets it false
	 * for exactly one callback.
	 */
	private boolean someoneCheck = true;

	@Override
	public void init() {
		tvBack.setText(getString(R.string.back));
		tvHeader.setText(getString(R.string.set_preference));
		tvRight.setText(getString(R.string.save));

		// Set before checkFromSp so that a restored progress of up to 60 fits on the bar.
		sk_distance.setMax(maxDistance);
		sk_distance.setOnSeekBarChangeListener(this);

		tvBack.setOnClickListener(this);
		tvRight.setOnClickListener(this);

		tv_charge_dc.setOnClickListener(this);
		tv_charge_ac.setOnClickListener(this);
		tv_charge_hh.setOnClickListener(this);
		tv_charge_order.setOnClickListener(this);
		tv_charge_nan_order.setOnClickListener(this);

		tv_operator1.setOnClickListener(this);
		tv_operator2.setOnClickListener(this);
		tv_operator3.setOnClickListener(this);
		tv_operator4.setOnClickListener(this);
		tv_operator5.setOnClickListener(this);
		tv_operator6.setOnClickListener(this);

		cb_operator.setOnCheckedChangeListener(this);

		// Runs after the checkbox listener is attached, so restoring a saved select-all state
		// fires onCheckedChanged and marks all six operators.
		checkFromSp();

	}

	/**
	 * The int overload serves operator flags (only 1 gets the blue edge), and the boolean overload
	 * serves the charge-type and order flags.
	 */
	private int chooseBackground(int flag) {
		if (CHOOSE == flag) {
			return R.drawable.ic_button_blue_edge;
		} else {
			return R.drawable.ic_button_gray_edge;
		}
	}

	private int chooseBackground(boolean isChoose) {
		if (isChoose) {
			return R.drawable.ic_button_blue_edge;
		} else {
			return R.drawable.ic_button_gray_edge;
		}
	}

	private int chooseTextApperance(int flag) {
		if (CHOOSE == flag) {
			return R.style.table_text_choose_style;
		} else {
			return R.style.table_text_nan_choose_style;
		}
	}

	private int chooseTextApperance(boolean isChoose) {
		if (isChoose) {
			return R.style.table_text_choose_style;
		} else {
			return R.style.table_text_nan_choose_style;
		}
	}

	@Override
	public void onClick(View v) {
		// Each toggle case flips one field of choose; after the switch, setView redraws all
		// buttons from choose.
		switch (v.getId()) {
		case R.id.tv_header_left:
			finish();
			break;
		case R.id.tv_header_right:
			// Save needs at least one charge type and one order status; otherwise it shows a toast
			// and returns before recordToSp and setView.
			if (choose.isCharge_type_dc() || choose.isCharge_type_ac() || choose.isCharge_type_hh()) {

			}else{
				showToast(getString(R.string.set_preference_Chargetype));
				return;
			}
			if (choose.isOrder() || choose.isNan_order()) {

			}else{
				showToast(getString(R.string.set_preference_orderstatus));
				return;
			}
			recordToSp();

			break;
		case R.id.mysetper_tv_charge_dc:
			choose.setCharge_type_dc(!choose.isCharge_type_dc());
			break;
		case R.id.mysetper_tv_charge_ac:
			choose.setCharge_type_ac(!choose.isCharge_type_ac());
			break;
		case R.id.mysetper_tv_charge_hh:
			choose.setCharge_type_hh(!choose.isCharge_type_hh());
			break;
		case R.id.mysetper_tv_charge_order:
			choose.setOrder(!choose.isOrder());
			break;
		case R.id.mysetper_tv_charge_nan_order:
			choose.setNan_order(!choose.isNan_order());
			break;
		case R.id.mysetper_tv_operator1:
			// Indexes 0 to 5 match tv_operator1 to tv_operator6 here, in setView, in recordToSp
			// and in checkFromSp.
			choose.getOperator_list().set(0, exchage_data(choose.getOperator_list().get(0)));
			break;
		case R.id.mysetper_tv_operator2:
			choose.getOperator_list().set(1, exchage_data(choose.getOperator_list().get(1)));
			break;
		case R.id.mysetper_tv_operator3:
			choose.getOperator_list().set(2, exchage_data(choose.getOperator_list().get(2)));
			break;
		case R.id.mysetper_tv_operator4:
			choose.getOperator_list().set(3, exchage_data(choose.getOperator_list().get(3)));
			break;
		case R.id.mysetper_tv_operator5:
			choose.getOperator_list().set(4, exchage_data(choose.getOperator_list().get(4)));
			break;
		case R.id.mysetper_tv_operator6:
			choose.getOperator_list().set(5, exchage_data(choose.getOperator_list().get(5)));
			break;

		}

		setView(choose);

	}

	/**
	 * 运营商列表数据交换
	 */
	private int exchage_data(int i) {
		// Maps 1 to 0 and any other value to 1; selecting an operator never checks the box here,
		// because recordToSp does that when all six are selected.
		if (CHOOSE == i) {
			// Deselecting one operator clears the select-all box. The flag is set first because
			// setChecked fires onCheckedChanged at once, and the flag tells that callback to keep
			// the other operators as they are. An unchecked box fires nothing, so the flag stays.
			someoneCheck = !cb_operator.isChecked();
			cb_operator.setChecked(false);
			return NAN_CHOOSE;
		} else {
			return CHOOSE;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.mysetper_cb_operator:
			ArrayList<Integer> operator_list = choose.getOperator_list();
			// Checking the box sets all six entries to 1 and marks operator_all.
			if (isChecked) {
				for (int i = 0; i < operator_list.size(); i++) {
					choose.getOperator_list().set(i, CHOOSE);
				}
				choose.setOperator_all(true);

			} else {
				// true means the user cleared the box, so all operators are cleared; false means
				// exchage_data cleared it, so the list is kept and the flag is reset for the next
				// uncheck.
				if (someoneCheck) {
					for (int i = 0; i < operator_list.size(); i++) {
						choose.getOperator_list().set(i, NAN_CHOOSE);
					}
				} else {
					someoneCheck = true;
				}

				choose.setOperator_all(false);
			}
		}

		setView(choose);
	}

	// 设置编辑页面显示的内容
	private void setView(FilterChoose choose) {
		setFilterTextView(tv_charge_dc, choose.isCharge_type_dc());
		setFilterTextView(tv_charge_ac, choose.isCharge_type_ac());
		setFilterTextView(tv_charge_hh, choose.isCharge_type_hh());

		setFilterTextView(tv_charge_order, choose.isOrder());
		setFilterTextView(tv_charge_nan_order, choose.isNan_order());

		// The list must hold at least six entries, or get throws IndexOutOfBoundsException.
		ArrayList<Integer> operator_list = choose.getOperator_list();
		setFilterTextView(tv_operator1, operator_list.get(0));
		setFilterTextView(tv_operator2, operator_list.get(1));
		setFilterTextView(tv_operator3, operator_list.get(2));
		setFilterTextView(tv_operator4, operator_list.get(3));
		setFilterTextView(tv_operator5, operator_list.get(4));
		setFilterTextView(tv_operator6, operator_list.get(5));

	}

	// 按选中状态设置背景和字体样式
	private void setFilterTextView(TextView tv, boolean bool) {
		tv.setBackgroundResource(chooseBackground(bool));
		tv.setTextAppearance(mContext, chooseTextApperance(bool));
	}

	private void setFilterTextView(TextView tv, int flag) {
		tv.setBackgroundResource(chooseBackground(flag));
		tv.setTextAppearance(mContext, chooseTextApperance(flag));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Snapping and the distance text happen only on release, because onProgressChanged does
		// nothing.
		int scale = seekBar.getProgress();
		showSeekBarData(scale);
	}

	// 改变距离滑动条后--修改页面视图
	private void showSeekBarData(int scale) {
		// Each band maps raw progress to a stored distance and a snap position; for example,
		// releasing at 23 falls in 16 to 25, stores 10, moves the bar to 20 and shows 10 km.
		if (scale <= 5) {
			choose.setScale(2);
			scale = 0;
			sk_distance.setProgress(scale);

		} else if (scale > 5 && scale <= 15) {
			choose.setScale(5);
			scale = 10;
			sk_distance.setProgress(scale);

		} else if (scale > 15 && scale <= 25) {
			choose.setScale(10);
			scale = 20;
			sk_distance.setProgress(scale);

		} else if (scale > 25 && scale <= 35) {
			choose.setScale(20);
			scale =30;
			sk_distance.setProgress(scale);

		} else if (scale > 35 && scale <= 45) {
			choose.setScale(30);
			scale = 40;
			sk_distance.setProgress(scale);

		} else if (scale > 45 && scale <= 55) {
			choose.setScale(50);
			scale = 50;
			sk_distance.setProgress(scale);

		} else if (scale > 55) {
			choose.setScale(60);
			scale = 60;
			sk_distance.setProgress(scale);

		} else {
			choose.setScale(scale);
			sk_distance.setProgress(scale);
		}

		// Only the step 60 is above 55, so it reads as the whole range.
		if (choose.getScale() > 55) {
			tv_distance.setText("查看全部范围内数据");
		} else {
			tv_distance.setText("查看" + choose.getScale() + "公里范围内的数据");
		}

	}

	// 从sp获取距离--修改页面视图
	private void setSeekBarData(int scale) {
		// Reverses showSeekBarData, turning the stored distance into a bar position; both 0 and 2
		// put the bar at the start, and so does any value not listed.
		switch (scale) {
		case 0:
			scale = 0;
			sk_distance.setProgress(scale);
			break;
		case 2:
			scale = 0;
			sk_distance.setProgress(scale);
			break;
		case 5:
			scale = 10;
			sk_distance.setProgress(scale);
			break;
		case 10:
			scale = 20;
			sk_distance.setProgress(scale);
			break;
		case 20:
			scale = 30;
			sk_distance.setProgress(scale);
			break;
		case 30:
			scale = 40;
			sk_distance.setProgress(scale);
			break;
		case 50:
			scale = 50;
			sk_distance.setProgress(scale);
			break;
		case 60:
			scale = 60;
			sk_distance.setProgress(scale);
			break;
		default:
			sk_distance.setProgress(0);
			break;

		}
	}

	// 把设置结果保存到sp中
	private void recordToSp() {

		// The six operator flags are written before the select-all check below, which can only
		// turn operator_all on.
		SPUtils.putScale(this, choose.getScale());
		SPUtils.putCharge_type_dc(this, choose.isCharge_type_dc());
		SPUtils.putCharge_type_ac(this, choose.isCharge_type_ac());
		SPUtils.putCharge_type_hh(this, choose.isCharge_type_hh());
		SPUtils.putOrder(this, choose.isOrder());
		SPUtils.putNanOrder(this, choose.isNan_order());
		SPUtils.putOperator_1(this, choose.getOperator_list().get(0));
		SPUtils.putOperator_2(this, choose.getOperator_list().get(1));
		SPUtils.putOperator_3(this, choose.getOperator_list().get(2));
		SPUtils.putOperator_4(this, choose.getOperator_list().get(3));
		SPUtils.putOperator_5(this, choose.getOperator_list().get(4));
		SPUtils.putOperator_6(this, choose.getOperator_list().get(5));

		// If every operator was selected one by one, operator_all is turned on and the box is
		// checked. That fires onCheckedChanged, which rewrites all six as 1 and redraws.
		// operator_all is saved only after this step, so the stored flag matches the list.
		if (!choose.isOperator_all()) {
			if(choose.getOperator_list().get(0)==CHOOSE&& choose.getOperator_list().get(1)==CHOOSE 
					&& choose.getOperator_list().get(2)==CHOOSE && choose.getOperator_list().get(3)==CHOOSE 
					&& choose.getOperator_list().get(4)==CHOOSE && choose.getOperator_list().get(5)==CHOOSE){
				
				choose.setOperator_all(true);
				cb_operator.setChecked(true);
			}else{
				choose.setOperator_all(false);
			}
		}
		
		
		SPUtils.putOperator_all(this, choose.isOperator_all());

		showToast(getString(R.string.set_preference_save));

		Log.e("getScale", "" + choose.getScale());
		Log.e("isCharge_type_ac", "" + choose.isCharge_type_ac());
		Log.e("isCharge_type_dc", "" + choose.isCharge_type_dc());
		Log.e("isCharge_type_hh", "" + choose.isCharge_type_hh());
		Log.e("isNan_order", "" + choose.isNan_order());
		Log.e("isOrder", "" + choose.isOrder());
		Log.e("isOperator_all", "" + choose.isOperator_all());

		// Logs exactly six entries, matching the fixed list size.
		for (int i = 0; i < 6; i++) {
			Log.e("isOrder", "" + choose.getOperator_list().get(i) + "");
		}

	}

	// 从sp中获取上次的设置结果

	private void checkFromSp() {

		// The order of these reads fixes which stored operator lands at each index 0 to 5.
		ArrayList<Integer> operator_list = new ArrayList<Integer>();
		operator_list.add(SPUtils.getOperator_1(this));
		operator_list.add(SPUtils.getOperator_2(this));
		operator_list.add(SPUtils.getOperator_3(this));
		operator_list.add(SPUtils.getOperator_4(this));
		operator_list.add(SPUtils.getOperator_5(this));
		operator_list.add(SPUtils.getOperator_6(this));

		FilterChoose choose_sp = new FilterChoose(SPUtils.getScale(this), 
				SPUtils.getCharge_type_dc(this), SPUtils.getCharge_type_ac(this), SPUtils.getCharge_type_hh(this),
				SPUtils.getOrder(this), SPUtils.getNanOrder(this), 
				SPUtils.getOperator_all(this), operator_list);
		// choose must be assigned before setChecked, because the onCheckedChanged that this can
		// fire reads choose.
		choose = choose_sp;
		
		cb_operator.setChecked(choose.isOperator_all());
		
		setSeekBarData(choose.getScale());

		// Uses the same 55 threshold as showSeekBarData, so a saved 60 shows the whole-range text.
		if (choose.getScale() <= 55) {
			tv_distance.setText(getString(R.string.set_preference_scalebefore) + choose.getScale() + getString(R.string.set_preference_scaleafter));
		} else {
			tv_distance.setText("查看全部范围内数据");
		}

		setView(choose);
	}


	

}
