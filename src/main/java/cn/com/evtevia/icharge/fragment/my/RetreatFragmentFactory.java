/*
 * Caches one fragment per tab of the refund screen in a static map. getFragment builds the
 * balance, fee or record fragment for positions 0, 1 or 2 on the first call and returns that same
 * instance afterwards. Any other position caches and returns null. deleteFragment clears positions
 * 0 to 3 so that later calls build new ones.
 */
package cn.com.evtevia.icharge.fragment.my;

import java.util.HashMap;

public class RetreatFragmentFactory {
    private static HashMap<Integer, MyBaseFragment> mSavedFragment = new HashMap<>();
    public static MyBaseFragment getFragment(int position) {
        MyBaseFragment f = mSavedFragment.get(position);
        if (f == null) {
            switch (position) {
                case 0:
                    f = new RetreatBalanceFragment();
                    break;
                case 1:
                    f = new RetreatFeeFragment();
                    break;
                case 2:
                    f = new RetreatRecordFragment();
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
