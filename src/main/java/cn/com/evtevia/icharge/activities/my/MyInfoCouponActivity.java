/*
 * Shows coupons in a three-page ViewPager whose pages come from CouponFragmentFactory, with a
 * three-button RadioGroup kept in step with it both ways. Selecting a page checks the matching
 * button, and checking a button jumps to the matching page without animation. After the views are
 * wired, one getCoupon request fills the three button labels with counts from the response.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.evtevia.icharge.bean.CouponBean;
import cn.com.evtevia.icharge.fragment.my.CouponFragmentFactory;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

/**
 * 功能描述 优惠券主界面处理类
 */

public class MyInfoCouponActivity extends FragmentActivity {
    private ViewPager mViewPager;
    private RadioGroup mRGContain;
    private Button btn_back;
    private RadioButton rb_to_use;
    private RadioButton rb_used;
    private RadioButton rb_expired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mRGContain = (RadioGroup) findViewById(R.id.rg_contain);
        btn_back = (Button) findViewById(R.id.my_detail_backbtn);
        rb_to_use = (RadioButton) findViewById(R.id.rb_to_use);
        rb_used = (RadioButton) findViewById(R.id.rb_used);
        rb_expired = (RadioButton) findViewById(R.id.rb_expired);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is set before the group is checked below, because that check moves the
        // pager.
        mViewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager()));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0, 1 and 2 map to the to-use, used and expired buttons; checking a
                // button fires the group listener, which sets the same page again.
                switch (position) {
                    case 0:
                        mRGContain.check(R.id.rb_to_use);
                        break;
                    case 1:
                        mRGContain.check(R.id.rb_used);
                        break;
                    case 2:
                        mRGContain.check(R.id.rb_expired);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mRGContain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_to_use:
                        // Passing false switches pages without the smooth scroll animation.
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_used:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_expired:
                        mViewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });

        // Checks the first button so that the group and the pager both start on the to-use page.
        mRGContain.check(R.id.rb_to_use);

        initData();
    }

    private void initData() {
        HttpService httpService = new HttpService(this);
        // The counts from getAux, getUse and getLost fill the to-use, used and expired labels in
        // that order; on failure the labels keep their layout text.
        httpService.getCoupon(Constants.DEVICE_ID, Constants.CUSTOM_NO, 1000, 1, 1, new BsHttpCallBack<CouponBean>() {
            @Override
            public void succeed(CouponBean data) {
                rb_to_use.setText("可使用(" + data.getAux() + ")");
                rb_used.setText("已使用(" + data.getUse() + ")");
                rb_expired.setText("已过期(" + data.getLost() + ")");
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
            }
        });

    }

    /**
     * Converts dp to pixels by screen density and adds 0.5 before truncating: at density 1.5, 3 dp
     * gives 4.5 + 0.5 = 5 px; at density 2.0, 10 dp gives 20.5, truncated to 20.
     */
    public int dp2px(int dp) {
        return (int) (dp * getApplicationContext().getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Supplies the pager's pages by position; the count of 3 must match the three buttons and the
     * positions handled in onPageSelected.
     */
    class MainFragmentAdapter extends FragmentPagerAdapter {
        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CouponFragmentFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
