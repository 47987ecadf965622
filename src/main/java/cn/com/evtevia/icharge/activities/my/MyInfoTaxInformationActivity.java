/*
 * Takes the fee totals and trade numbers sent by the apply screen and packs them into one
 * InvoiceTransferBean. It then shows the individual and enterprise invoice forms as two ViewPager
 * pages, both given that same bean. A RadioGroup and the pager drive each other, so a tab change
 * or a swipe keeps them in step.
 */
package cn.com.evtevia.icharge.activities.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import cn.com.evtevia.icharge.bean.InvoiceTransferBean;
import cn.com.evtevia.icharge.fragment.my.EnterpriseFragment;
import cn.com.evtevia.icharge.fragment.my.IndividualFragment;

import com.obnetor.chargingpile.R;

public class MyInfoTaxInformationActivity extends FragmentActivity {
	private Button btn_back;
	private ViewPager mViewPager;
	private RadioGroup mRGContain;
	private InvoiceTransferBean bean;
	private String task_no_list;
	private double totalChargeFee = 0;//所有选中的充电金额和
	private double totalServiceFee = 0;//所有选中的服务金额和
	private MainFragmentAdapter adapter ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_tax_information);
		// Keys match those MyInfoTaxApplyActivity puts; absent extras give null for the list and 0
		// for the fees.
		task_no_list = getIntent().getStringExtra("task_no_list");
		totalChargeFee = getIntent().getDoubleExtra("charge_fee",0);
		totalServiceFee = getIntent().getDoubleExtra("service_fee",0);
		bean = new InvoiceTransferBean();//准备开票信息的辅助bean
		bean.setTask_no_list(task_no_list);
		bean.setTotalChargeFee(totalChargeFee);
		bean.setTotalServiceFee(totalServiceFee);
		initView();
	}

	private void initView(){
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mRGContain = (RadioGroup) findViewById(R.id.rg_contain);
		btn_back = (Button)findViewById(R.id.my_detail_backbtn);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyInfoTaxInformationActivity.this.finish();
			}
		});
		adapter = new MainFragmentAdapter(getSupportFragmentManager());
		// The bean is set before the adapter is attached, so the fragments built by getItem
		// receive it rather than null.
		adapter.setBean(bean);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Checking the matching radio fires onCheckedChanged, whose setCurrentItem targets
				// the page already shown.
				switch (arg0) {
				case 0:
					mRGContain.check(R.id.rb_individual);
					break;
				case 1:
					mRGContain.check(R.id.rb_enterprise);
					break;
				}
			}
		});
		mRGContain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
					case R.id.rb_individual:
						// 个人
						mViewPager.setCurrentItem(0,false);
						break;
					case R.id.rb_enterprise:
						// 企业
						mViewPager.setCurrentItem(1,false);
						break;
				}
			}
		});
		// The listener is already attached, so this initial check also moves the pager to page 0.
		mRGContain.check(R.id.rb_individual);
	}

	public int dp2px(int dp) {
		final float scale = getApplicationContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; e.g. density 1.5 and 15dp give
		// 22.5 + 0.5, so 23.
		return (int)(dp * scale + 0.5);
	}
	/**
	 * Position 0 gives IndividualFragment and any other position gives EnterpriseFragment;
	 * getCount fixes the pages at two.
	 */
	class MainFragmentAdapter extends FragmentPagerAdapter {
		InvoiceTransferBean bean;
		public void setBean(InvoiceTransferBean bean){
			this.bean = bean;
		}
		public MainFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return new IndividualFragment(bean);
			}
			return new EnterpriseFragment(bean);
		}
		@Override
		public int getCount() {
			return 2;
		}
	}
}
