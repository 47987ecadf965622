/*
 * Supplies a ViewPager with one full-size image per product picture, loading each URL through the
 * shared image loader. Each page is a new ImageView added to the container in instantiateItem, and
 * that same view is returned as the page's key. This is why isViewFromObject compares by identity
 * and why destroyItem can remove the object directly.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.evtevia.icharge.bean.shop.ProductDetailInfoBean;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import java.util.List;

public class ShopViewPageAdapter extends PagerAdapter {
	List<ProductDetailInfoBean.Imgs> list;
	Context context;

	public ShopViewPageAdapter(List<ProductDetailInfoBean.Imgs> list, Context context) {
		this.list = list;
		this.context = context;
		// The loader is initialised only when isFirst reports true, so pages can load their URLs.
		if (ImageLoaderTools.isFirst()) {
			ImageLoaderTools.init(context);
		}

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is built for each page instead of being reused. FIT_XY stretches the picture
		// to fill both dimensions whatever its aspect ratio.
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(params);
		ImageLoaderTools.loadImage(imageView, list.get(position).getUrl());
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
