/*
 * Hosts the refund screen as a three-page ViewPager kept in step with a three-button RadioGroup.
 * Swiping checks the matching radio button, and checking a button jumps to its page without
 * animation. RetreatFragmentFactory supplies the fragment for each position. The back button
 * closes the screen.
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

import cn.com.evtevia.icharge.fragment.my.RetreatFragmentFactory;

import com.obnetor.chargingpile.R;

/**
 * 退费申请页面
 */
public class MyInfoRetreatActivity extends FragmentActivity {
    private ViewPager mViewPager;
    private RadioGroup mRGContain;
    private Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_retreat);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mRGContain = (RadioGroup) findViewById(R.id.rg_contain);
        btn_back = (Button) findViewById(R.id.my_detail_backbtn);

        // 点击返回
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInfoRetreatActivity.this.finish();

            }
        });

        // 设置adapter
        mViewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager()));
        // 监听页面改变，滑动以后与radioButton保持一致
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires onCheckedChanged, which calls setCurrentItem with
                // the page that is already shown.
                switch (position) {
                    case 0:
                        mRGContain.check(R.id.rb_retreatBalance);
                        break;
                    case 1:
                        mRGContain.check(R.id.rb_retreatFee);
                        break;
                    case 2:
                        mRGContain.check(R.id.rb_record);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Registered before the default check below, so that check also moves the pager to page 0.
        mRGContain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each button id to page 0, 1 or 2; any other id leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_retreatBalance:
                        // 取消页面切换的动画
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_retreatFee:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_record:
                        mViewPager.setCurrentItem(2, false);
                        break;
                    default:
                        break;
                }

            }
        });
        // 默认选中第一页
        mRGContain.check(R.id.rb_retreatBalance);

    }

    /**
     * dp转换为px
     */
    public int dp2px(int dp) {
        // 1.获取手机的像素密度, 2.px = dp * 像素密度
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: with density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, which
        // becomes 28 px.
        return (int) (dp * density + 0.5);
    }

    class MainFragmentAdapter extends FragmentPagerAdapter {

        public MainFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
         * the factory is not asked again for pages already created.
         */
        @Override
        public Fragment getItem(int position) {
            // 通过工厂设计模式来创建fragment对象
            return RetreatFragmentFactory.getFragment(position);
        }

        @Override
        public int getCount() {
            // Must stay 3 to match the three radio buttons and the three page cases above.
            return 3;
        }
    }
}
