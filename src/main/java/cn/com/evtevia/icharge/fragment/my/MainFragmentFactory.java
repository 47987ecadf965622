/*
 * Caches one form fragment per tab position in a static map. getFragment builds an
 * IndividualFragment for 0 or an EnterpriseFragment for 1 on the first call, then returns that
 * instance and ignores later beans. Any other position caches and returns null. deleteFragment
 * clears positions 0 to 3 so that the next call builds fresh fragments from the new bean.
 */
package cn.com.evtevia.icharge.fragment.my;

import cn.com.evtevia.icharge.bean.InvoiceTransferBean;

import java.util.HashMap;

public class MainFragmentFactory {
    private static HashMap<Integer, MyBaseFragment> mSavedFragment = new HashMap<>();
    public static MyBaseFragment getFragment(int position, InvoiceTransferBean bundle) {
        MyBaseFragment f = mSavedFragment.get(position);
        if (f == null) {
            switch (position) {
                case 0:
                    f = new IndividualFragment(bundle);
                    break;
                case 1:
                    f = new EnterpriseFragment(bundle);
                    break;
            }
            mSavedFragment.put(position, f);
        }
        return f;
    }

    public static void deleteFragment() {
        for (int i = 0; i < 4; i++) {
            mSavedFragment.remove(i);
        }
    }
}
