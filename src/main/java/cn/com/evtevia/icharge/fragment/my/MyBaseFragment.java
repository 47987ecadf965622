/*
 * Base class for these fragments: onCreateView hands view creation to the abstract initView, so
 * each subclass inflates its layout, binds its views and returns the root view there.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyBaseFragment extends Fragment {
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public MyBaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        return view;
    }

}
