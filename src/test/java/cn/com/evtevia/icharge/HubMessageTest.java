/*
 * Opens the hub's messages tab as the seed account and checks the system message list against the
 * server: the header count, row titles and colours, deleting, clearing and paging, plus the unread
 * count. Setup reuses HubTest's reset, login and hub helpers, then keeps the tab's views in fields
 * for the tests. rows unwraps the list's HeaderViewListAdapter so counts cover messages only, and
 * server reads the same account's first page straight through HttpService to compare the screen
 * with the server.
 */
package cn.com.evtevia.icharge;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.MainActivity2;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.SySMsgListBean;
import cn.com.evtevia.icharge.bean.UnReadMsgBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** H3: the system messages tab (F802 list, F805 delete, F803 clear; F801 unread count, F804 read). */
public class HubMessageTest extends AppTestBase {

    /**
     * Filled in by openMessages before each test; list is the ListView inside the pull-to-refresh
     * view.
     */
    private View tab;
    private TextView header;
    private PullToRefreshListView pull;
    private ListView list;

    @Before
    public void openMessages() throws Exception {
        // HubTest's @Before method is called directly, since this class does not inherit it.
        new HubTest().loggedOut();
        HubTest.logIn();
        MainActivity2 hub = HubTest.hub();
        click(hub.findViewById(R.id.main_message));
        tab = HubTest.shown(hub).getView();
        header = tab.findViewById(R.id.tv_msg_header);
        pull = tab.findViewById(R.id.lv_msg_msglist);
        list = pull.getRefreshableView();
        // Waits until the first rows have loaded, so each test starts with a filled list.
        await(() -> rows().getCount() > 0);
    }

    private ListAdapter rows() {
        // The pull-to-refresh list wraps its adapter to add header and footer rows; the wrapped
        // adapter counts messages only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private TextView title(int row) {
        return rows().getView(row, null, list).findViewById(R.id.tv_sysmsg_title);
    }

    /** The account's messages on the server, as the app reads them. */
    private SySMsgListBean server() throws Exception {
        AtomicReference<SySMsgListBean> page = new AtomicReference<>();
        // Asks for page 1 with 20 per page; failed leaves the reference empty, so an error reply
        // leaves await waiting.
        new HttpService(RuntimeEnvironment.getApplication()).getSysMsgList(Constants.CUSTOM_NO, Constants.DEVICE_ID, 1, 20,
                new BsHttpCallBack<SySMsgListBean>() {
                    public void succeed(SySMsgListBean bean) {
                        page.set(bean);
                    }

                    public void failed(int code, String msg) {
                    }
                });
        await(() -> page.get() != null);
        return page.get();
    }

    @Test
    public void theListShowsTheAccountsMessagesAndClearEmptiesIt() throws Exception {
        // The header shows 9 messages while the list holds 8 rows.
        assertEquals("消息(9条)", header.getText().toString());
        assertEquals(8, rows().getCount());
        assertEquals("您的账户充值成功", title(0).getText().toString());
        assertEquals(Color.parseColor("#ff25c0ff"), title(0).getCurrentTextColor());
        assertEquals(Color.parseColor("#ffefefef"), title(3).getCurrentTextColor());
        assertEquals("活动消息", ((TextView) rows().getView(3, null, list).findViewById(R.id.tv_sysmsg_msgtype)).getText());

        // Clearing empties the header count, the list and the server, and shows the empty hint.
        click(tab.findViewById(R.id.tv_msg_clear));
        await(() -> tab.findViewById(R.id.tv_hint_message).getVisibility() == View.VISIBLE);
        assertEquals("消息(0条)", header.getText().toString());
        assertEquals(0, rows().getCount());
        assertEquals(0, server().getCount());
    }

    @Test
    public void deletingRefillsThePageAndPullingUpStopsAtTheEnd() throws Exception {
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals("确定删除这条消息？", shadowOf(HubTest.dialog()).getMessage().toString());
        HubTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a delete the header drops to 8 yet the list still holds 8 rows, so the page has
        // been refilled from the server.
        await(() -> "消息(8条)".equals(header.getText().toString()) && rows().getCount() == 8);
        assertEquals("充电已完成，请及时挪车", title(0).getText().toString());
        assertEquals("充电桩故障已修复", title(7).getText().toString());
        assertEquals(8, server().getCount());

        // Pulling up asks for another page; with none left the app shows a toast and the row count
        // stays at 8.
        pull.setRefreshingFromEnd();
        await(() -> !pull.isRefreshing());
        assertEquals("全部加载完毕", ShadowToast.getTextOfLatestToast());
        assertEquals(8, rows().getCount());
    }

    @Test
    public void deletingAMessageGoneFromTheServerFailsAndReadingOneLowersTheUnreadCount() throws Exception {
        HttpService service = new HttpService(RuntimeEnvironment.getApplication());
        AtomicReference<Integer> unread = new AtomicReference<>();
        BsHttpCallBack<UnReadMsgBean> count = new BsHttpCallBack<UnReadMsgBean>() {
            public void succeed(UnReadMsgBean bean) {
                unread.set(bean.getUnreadcount());
            }

            public void failed(int code, String msg) {
            }
        };
        service.getUnreadMsgCount(Constants.CUSTOM_NO, Constants.DEVICE_ID, count);
        await(() -> unread.get() != null);
        // Three messages start unread.
        assertEquals(3, (int) unread.get());
        AtomicInteger done = new AtomicInteger();
        BsHttpCallBack<NullBean> none = new BsHttpCallBack<NullBean>() {
            public void succeed(NullBean bean) {
                done.incrementAndGet();
            }

            public void failed(int code, String msg) {
            }
        };
        // Marks message 2 read and deletes message 1 straight through the service, behind the
        // list's back; done counts both successes.
        service.changeMsgReadStatus(Constants.CUSTOM_NO, Constants.DEVICE_ID, 2, none);
        service.deleteSysMsg(Constants.CUSTOM_NO, Constants.DEVICE_ID, 1, none);
        await(() -> done.get() == 2);
        // Cleared so that await waits for the new reply rather than the old count.
        unread.set(null);
        service.getUnreadMsgCount(Constants.CUSTOM_NO, Constants.DEVICE_ID, count);
        await(() -> unread.get() != null);
        // Three unread less the one marked read and the one deleted leaves 1.
        assertEquals(1, (int) unread.get());

        // The list still shows the deleted message, so deleting it from the screen fails with a
        // toast and leaves the rows and header as they were.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        HubTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "删除该条记录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8, rows().getCount());
        assertEquals("消息(9条)", header.getText().toString());
    }
}
