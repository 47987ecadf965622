/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page key is the view itself, added to
 * the container when the page is instantiated and removed when it is destroyed, so
 * isViewFromObject is a plain identity check.
 */
package cn.com.evtevia.icharge.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class APPGuidePageAdapter extends PagerAdapter {


    private List<View> views;

    public APPGuidePageAdapter(ArrayList<View> views) {
        this.views=views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a NullPointerException.
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view doubles as the page key that isViewFromObject compares against.
        return views.get(position);
    }


}
