/*
 * Supplies a ViewPager with one full-size, stretched ImageView page per advertising entry, loading
 * each picture through ImageLoaderTools. The constructor initialises that loader when
 * ImageLoaderTools.isFirst() says so, before any page is built. Pages are created and added to the
 * container on demand and removed again in destroyItem, so the adapter keeps no views itself.
 * Tapping a page opens ActOrStaActivity with the entry's link and title, but only when the link is
 * non-null.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.evtevia.icharge.activities.ActOrStaActivity;
import cn.com.evtevia.icharge.bean.HomeBean;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import java.util.List;

public class HomeViewPageAdapter extends PagerAdapter {

    List<HomeBean.AdvertisingInfo> list;
    Context context;//上下文

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows the caller's list as it is when
        // the pager asks.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The object returned by instantiateItem is the ImageView itself, so an identity
        // comparison is enough.
        return view == o;
    }

    public HomeViewPageAdapter(List<HomeBean.AdvertisingInfo> list, Context context) {
        this.list = list;
        this.context = context;

        // Initialisation has to run here because instantiateItem calls loadImage for every page.
        if (ImageLoaderTools.isFirst()) {
            //初始化图片加载工具类
            ImageLoaderTools.init(context);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv_item = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        iv_item.setScaleType(ImageView.ScaleType.FIT_XY);
        iv_item.setLayoutParams(params);
        ImageLoaderTools.loadImage(iv_item, list.get(position).getAdvertising_pic_url());
        iv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the final position and reads the entry at that index at
                // click time; a null link makes the tap do nothing.
                if (list.get(position).getAdvertising_url() != null) {
                    Intent intent = new Intent(context, ActOrStaActivity.class);
                    intent.putExtra("url", list.get(position).getAdvertising_url());
                    intent.putExtra("title", list.get(position).getAdvertising_title());
                    context.startActivity(intent);
                }
            }
        });
        container.addView(iv_item);
        return iv_item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem, where the object passed here was returned.
        container.removeView((View) object);
    }

}
