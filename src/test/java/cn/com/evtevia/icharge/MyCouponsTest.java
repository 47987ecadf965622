/*
 * Drives the coupon screen under Robolectric. It checks the tab counts, the ten-row pages that
 * grow on a pull from the end and reset on a pull from the start, and the rule panel that each row
 * opens and closes. Each test builds the activity through an ActivityController and tears it down
 * in a finally block. The lists are read through list(), which reaches a tab's fragment by its
 * page index.
 */
package cn.com.evtevia.icharge;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.activities.my.MyInfoCouponActivity;
import cn.com.evtevia.icharge.fragment.my.CouponFragmentFactory;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** Y7: coupons by tab (usable, used, expired), ten a page. */
public class MyCouponsTest extends MyBaseTest {

    /**
     * The usable tab holds 13 coupons, but its list shows only the first page of ten; the used and
     * expired tabs hold one coupon each.
     */
    @Test
    public void couponTabsShowUsableUsedAndExpired() throws Exception {
        final MainActivity2 hub = start(MainActivity2.class, null);
        click(hub.findViewById(R.id.main_my));
        click(hub.findViewById(R.id.LinearLayout_youhui));
        // The click only leaves an intent behind, so the coupon screen is built from that intent,
        // and setup() takes it through create, start and resume.
        ActivityController<MyInfoCouponActivity> controller = Robolectric.buildActivity(MyInfoCouponActivity.class, nextStarted()).setup();
        try {
            final MyInfoCouponActivity coupons = controller.get();
            // The tab title carries the count from the reply, so waiting on it also waits for the
            // coupon data to arrive.
            await(() -> "可使用(13)".equals(text(coupons, R.id.rb_to_use)));
            assertEquals("已使用(1)", text(coupons, R.id.rb_used));
            assertEquals("已过期(1)", text(coupons, R.id.rb_expired));
            final ListAdapter usable = list(0);
            await(() -> usable.getCount() == 10);
            assertEquals("充电满30减3元", text(usable.getView(0, null, null), R.id.tv_coupon_content));

            // Switching tabs makes page 1's fragment load its own list, and the wait below covers
            // that reply.
            click(coupons.findViewById(R.id.rb_used));
            final ListAdapter used = list(1);
            await(() -> used.getCount() == 1);
            assertEquals("充电满40减4元", text(used.getView(0, null, null), R.id.tv_coupon_content));
            click(coupons.findViewById(R.id.rb_expired));
            final ListAdapter expired = list(2);
            await(() -> expired.getCount() == 1);
            assertEquals("失效时间: 2020-01-31", text(expired.getView(0, null, null), R.id.tv_expire_time));
        } finally {
            // The teardown runs even when an assertion fails, so the activity's lifecycle ends
            // inside this test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * With 13 coupons at ten a page, the list shows 10 rows, then 13 after one pull from the end.
     * A second pull finds nothing, toasts that all is loaded and keeps 13. A pull from the start
     * reloads page one, so the count goes back to 10.
     */
    @Test
    public void pagesLoadOnPullAndEachRowOpensItsOwnRules() throws Exception {
        ActivityController<MyInfoCouponActivity> controller = Robolectric.buildActivity(MyInfoCouponActivity.class).setup();
        try {
            final ListAdapter usable = list(0);
            await(() -> usable.getCount() == 10);
            // The same page-0 fragment is looked up again to reach its pull-to-refresh view, which
            // is the one whose adapter list(0) returned.
            PullToRefreshListView pull = (PullToRefreshListView) CouponFragmentFactory.getFragment(0).getView().findViewById(R.id.lv_record);
            pull.setRefreshingFromEnd();
            await(() -> usable.getCount() == 13);
            // Position 12 is the last of the 13 coupons, that is, the third row of the second
            // page.
            assertEquals("服务费九折，最多优惠5元", text(usable.getView(12, null, null), R.id.tv_coupon_content));
            pull.setRefreshingFromEnd();
            await(() -> "全部加载完毕".equals(toast()));
            assertEquals(13, usable.getCount());
            pull.setRefreshing();
            await(() -> !pull.isRefreshing());
            assertEquals(10, usable.getCount());

            // Two rows open at once must each keep their own panel visible. Clicking the first row
            // again collapses only that row and brings back its down arrow.
            View first = usable.getView(0, null, null);
            View second = usable.getView(1, null, null);
            click(first.findViewById(R.id.ll_item));
            click(second.findViewById(R.id.ll_item));
            assertEquals(View.VISIBLE, first.findViewById(R.id.ll_rules_descript).getVisibility());
            assertEquals(View.VISIBLE, second.findViewById(R.id.ll_rules_descript).getVisibility());
            assertEquals("单次充电满50元可用", text(second, R.id.tv_rules));
            click(first.findViewById(R.id.ll_item));
            assertEquals(View.GONE, first.findViewById(R.id.ll_rules_descript).getVisibility());
            assertEquals(View.VISIBLE, first.findViewById(R.id.tv_arrow_down).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aReusedRowShowsItsOwnCouponsRules() throws Exception {
        ActivityController<MyInfoCouponActivity> controller = Robolectric.buildActivity(MyInfoCouponActivity.class).setup();
        try {
            final ListAdapter usable = list(0);
            await(() -> usable.getCount() == 10);
            // Row 0 is opened, then handed back to getView as the recycled view for position 5,
            // the way a scrolled list reuses it.
            View row = usable.getView(0, null, null);
            click(row.findViewById(R.id.ll_item));
            View reused = usable.getView(5, row, null);   // scrolled: the row now shows another coupon
            assertEquals(View.GONE, reused.findViewById(R.id.ll_rules_descript).getVisibility());
            // Binding the same view back to position 0 shows the panel open again, so the open
            // state follows the coupon, not the view.
            assertEquals(View.VISIBLE, usable.getView(0, reused, null).findViewById(R.id.ll_rules_descript).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The coupons of a tab's page (its list has the pull header and footer around them). */
    private static ListAdapter list(int page) {
        // Page index 0 is usable, 1 is used and 2 is expired, as the tests above use them.
        View view = CouponFragmentFactory.getFragment(page).getView();
        ListView list = ((PullToRefreshListView) view.findViewById(R.id.lv_record)).getRefreshableView();
        // The wrapped adapter leaves out the header and footer that the pull view adds, so
        // getCount counts coupons only and positions start at the first coupon.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }
}
