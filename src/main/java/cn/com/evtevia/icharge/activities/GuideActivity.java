/*
 * Shows a swipeable guide of four full-screen images and reveals a button once the page at index 3
 * is selected; the button opens ProtocolActivity and closes this screen. initView builds one
 * center-cropped ImageView per entry in pics and hands the list to APPGuidePageAdapter on the
 * ViewPager. It registers this activity as the page-change listener, so onPageSelected decides the
 * button's visibility.
 */
package cn.com.evtevia.icharge.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.evtevia.icharge.adapter.APPGuidePageAdapter;
import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.btn)
    Button btn;

    @ViewInject(R.id.viewpager)
    ViewPager vp;

    // guide页面的图片
    private static final int[] pics = {
            R.drawable.app_guide_01,
            R.drawable.app_guide_02,
            R.drawable.app_guide_03,
            R.drawable.app_guide_04};

    /**
     * One ImageView per entry in pics, in the same order; the adapter pages through this list, so
     * page index equals the index into pics.
     */
    private ArrayList<View> views;
    private APPGuidePageAdapter vpAdapter;

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        views = new ArrayList<View>();
        // One params object, shared by every image view, makes each image fill the page in both
        // directions.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pics.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(mParams);
            iv.setImageResource(pics[i]);
            // CENTER_CROP scales each image to cover the whole page and crops the overflow rather
            // than leaving empty bars.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(iv);
        }
        vp = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new APPGuidePageAdapter(views);
        vp.setAdapter(vpAdapter);
        // 绑定回调
        vp.setOnPageChangeListener(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, ProtocolActivity.class);
                startActivity(intent);
                // Finishing here keeps Back on the protocol screen from returning to the guide;
                // the fade transition is set after startActivity and finish so it applies to this
                // switch.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int ar0) {
    }

    @Override
    public void onPageScrolled(int ar0, float ar1, int ar2) {
    }

    @Override
    public void onPageSelected(int position) {
        // With four pictures the last index is 3, so only the final page shows the button; every
        // other page removes it from layout with GONE.
        if (position == 3) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.GONE);
        }
    }

    private void setCurView(int position) {
        // Indices outside 0..pics.length-1 (0..3) are ignored instead of being passed to the
        // pager.
        if (position < 0 || position >= pics.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

}
