/*
 * Hands out one cached coupon tab fragment per position (0 unused, 1 used, 2 expired). Each is
 * built on its first request and reused afterwards, and deleteFragment empties the cache so that
 * later calls build new instances.
 */
package cn.com.evtevia.icharge.fragment.my;

import java.util.HashMap;

/**
 *
 * 优惠券界面fragment工厂类
 *
 */

public class CouponFragmentFactory {

	private static HashMap<Integer, MyBaseFragment> mSavedFragment = new HashMap<Integer, MyBaseFragment>();

	public static MyBaseFragment getFragment(int pos){
		MyBaseFragment fragment = mSavedFragment.get(pos);
		if(fragment == null){
			switch(pos){
				case 0:
					fragment = new UnusedCouponFragment();
					break;
				case 1:
					fragment = new UsedCouponFragment();
					break;
				case 2:
					fragment = new ExpiredCouponFragment();
					break;
			}
			mSavedFragment.put(pos,fragment);
		}
		return fragment;
	}

	public static void deleteFragment(){
		for(int i=0;i<4;i++){
			mSavedFragment.remove(i);
		}
	}



}
