package cn.com.evtevia.icharge.activities.my;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Each tab owns one fragment, created on its first selection and afterwards only attached or
 * detached, so its instance is reused.
 */
public class MyTabListener<T extends Fragment> implements ActionBar.TabListener {
	private Fragment fragment;
	private final Activity mActivity;
	private final Class<T> mClass;

	public MyTabListener(Activity activity, Class<T> cls) {
		mActivity = activity;
		mClass = cls;
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// User selected the already selected tab. Usually do nothing.
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Check if the fragment is already initialized
		if (fragment == null) {
			// If not, instantiate and add it to the activity
			fragment = Fragment.instantiate(mActivity, mClass.getName());
			// The fragment is added to the content view only once. Later selections just attach
			// it.
			ft.add(android.R.id.content, fragment, null);
		}
		// Attach the fragment
		ft.attach(fragment);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Detach the fragment, but not remove, because we will reuse it when
		// switch back to this tab
		if (fragment != null) {
			// The null check covers an unselect that arrives before this tab was ever selected.
			ft.detach(fragment);
		}
	}
}
