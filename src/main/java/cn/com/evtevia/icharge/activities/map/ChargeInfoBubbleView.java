/*
 * A LinearLayout subclass that only keeps its Context; initView is empty and runs only from the
 * one-argument constructor, not when inflated from XML.
 */
package cn.com.evtevia.icharge.activities.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChargeInfoBubbleView extends LinearLayout {

	private Context mContext;

	public ChargeInfoBubbleView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public ChargeInfoBubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}
	public ChargeInfoBubbleView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	private void initView() {
		
	}

}
