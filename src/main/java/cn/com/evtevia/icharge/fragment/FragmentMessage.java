/*
 * Shows the system message list in a pull-to-refresh list, fetched through HttpService in batches
 * of eight from a 1-based start position. Each resume while visible runs initData, which builds a
 * new adapter over the shared list, resets the counter label, loads the first batch and wires the
 * refresh, load-more and long-press listeners. Pull-down empties the list and reloads from
 * position 1, while pull-up appends from list.size() + 1. Deleting or clearing changes both list
 * and totalCount, and only after the server call succeeds. The header label shows the server's
 * total, kept in totalCount, not the number of loaded rows.
 */
package cn.com.evtevia.icharge.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.SysMsgAdapter;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.SySMsgListBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.T;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 系统消息列表
 */
@ContentView(R.layout.fragment_message)
public class FragmentMessage extends Fragment {
    /**
     * Rows backing the adapter. The list is created once in onCreateView and reused by every
     * adapter built in initData, so each change goes through this list followed by
     * notifyDataSetChanged.
     */
    private List<SySMsgListBean.Info> list;
    @ViewInject(R.id.lv_msg_msglist)
    private PullToRefreshListView listview;
    @ViewInject(R.id.tv_msg_header)
    private TextView tvNumber;
    @ViewInject(R.id.tv_hint_message)
    private TextView tvHint;  //暂无系统消息

    private SySMsgListBean bean;  //获取系统消息的JavaBean类
    private SysMsgAdapter adapter;
    /**
     * Static, so the value is shared by every instance of this fragment and outlives view
     * recreation. It rises only on refresh, to the larger of the stored and reported counts, and
     * falls by one per successful delete.
     */
    private static int totalCount = 0;  //消息总数
    /**
     * Static index into list of the row picked by long press. It is set before the dialog opens
     * and read by deleteItem when the user confirms.
     */
    private static int deleteId = 0;  //删除id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils injection fills the @ViewInject fields from the layout named in @ContentView, and
        // initData needs them before it touches any view.
        View view = x.view().inject(this, inflater, container);
        list = new ArrayList<>();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment makes no request. onHiddenChanged only calls super, so showing a
        // hidden fragment does not reload it until the next onResume.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    //初始化信息
    private void initData() {
        // A new adapter is created on each call, bound to the same list instance.
        adapter = new SysMsgAdapter(getContext(), list);
        listview.setAdapter(adapter);
        // BOTH enables both pull-down refresh and pull-up loading, matching the two label sets
        // configured below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("下拉刷新");// 下拉达到一定距离时，显示的提示
        // 设置上拉加载更多的标签
        ILoadingLayout endLabels = listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 加载时
        endLabels.setReleaseLabel("加载更多");// 上拉达到一定距离时，显示的提示
        //初始化默认数据
        tvNumber.setText("消息(" + 0 + "条)");
        // Clearing before the request keeps the first batch from being appended after rows left
        // over from a previous resume.
        if (list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        //请求消息数据
        new HttpService(getContext()).getSysMsgList(Constants.CUSTOM_NO,
                Constants.DEVICE_ID, 1, 8, new BsHttpCallBack<SySMsgListBean>() {
            @Override
            public void succeed(SySMsgListBean bean) {
                // The first request asks for 8 records from position 1. A zero total shows the
                // empty hint. Otherwise rows are appended, and a null info with a nonzero count is
                // reported as a load failure.
                totalCount = bean.getCount();  //消息总数赋值
                tvNumber.setText("消息(" + totalCount + "条)");
                if (totalCount == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                    if (bean.getInfo() != null) {
                        list.addAll(bean.getInfo());
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(getContext(), "消息加载失败，请重新加载");
                    }
                }
            }

            @Override
            public void failed(int errorCode, String msg) {
                T.showShort(getContext(), "获取系统消息失败=" + msg);
            }
        });

        //下拉刷新与上拉加载
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The adapter is notified at once so the emptied list shows while the request runs.
                list.clear();
                adapter.notifyDataSetChanged();
                // Start position 1 with mode 1 reloads the first batch into the now-empty list.
                getdataFromService(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next start position is one past the loaded rows, e.g. with 8 rows the
                // request starts at 9. With no rows nothing is requested, and the refresh
                // indicator is closed at once.
                if (list.size() > 0) {
                    getdataFromService(list.size() + 1, 2);
                } else {
                    listview.onRefreshComplete();
                    T.showShort(getContext(), "全部加载完毕");
                }
            }
        });

        //消息长按删除
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is taken as one ahead of the list index, e.g. long-pressing
                // position 3 selects list.get(2). Returning false leaves the event unconsumed.
                deleteId = position - 1;
                showDialog();
                return false;
            }
        });
    }

    //上拉加载和下拉刷新
    private void getdataFromService(final int page, final int downOrUp) {
        new HttpService(getContext()).getSysMsgList(Constants.CUSTOM_NO,
                Constants.DEVICE_ID, page, 8, new BsHttpCallBack<SySMsgListBean>() {
            @Override
            public void succeed(SySMsgListBean bean) {
                // onRefreshComplete is called first in both callbacks, so the indicator stops
                // whatever the result.
                listview.onRefreshComplete();
                // totalCount only grows here, e.g. stored 10 and reported 12 gives 12, while
                // reported 9 keeps 10.
                if (bean.getCount() > totalCount)
                    totalCount = bean.getCount();
                tvNumber.setText("消息(" + totalCount + "条)");
                if (bean.getInfo() != null) {
                    if (bean.getInfo().size() > 0) {
                        tvHint.setVisibility(View.GONE);
                        // Both branches append to the end of list. Mode 1 relies on the pull-down
                        // listener having cleared it first. An empty or null batch is read as no
                        // more records.
                        switch (downOrUp) {
                            case 1:  //下拉刷新
                                list.addAll(bean.getInfo());
                                adapter.notifyDataSetChanged();
                                break;
                            case 2:  //上拉加载，增加到集合的尾部
                                for (int ii = 0; ii < bean.getInfo().size(); ii++) {
                                    list.add(bean.getInfo().get(ii));
                                }
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    } else {
                        T.showShort(getContext(), "全部加载完毕");
                    }
                } else {
                    T.showShort(getContext(), "全部加载完毕");
                }
            }

            @Override
            public void failed(int errorCode, String msg) {
                listview.onRefreshComplete();
            }
        });
    }

    //长按事件，弹出对话框
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定删除这条消息？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteItem();
            }
        });
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    //删除条目消息
    private void deleteItem() {
        // deleteId must still be within the list bounds when the dialog is confirmed. The row
        // object is captured before the request, so success removes that object rather than
        // whatever sits at deleteId by then.
        if (list.size() > 0) {
            //服务器消息ID
            final SySMsgListBean.Info item = list.get(deleteId);
            // The row's server id, not its list position, is sent for deletion.
            int age = item.getId();
            new HttpService(getContext()).deleteSysMsg(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID, age, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    list.remove(item);
                    adapter.notifyDataSetChanged();
                    // The decrement is floored at zero. When messages remain, updateList tops the
                    // list back up.
                    if (totalCount > 0)
                        totalCount = totalCount - 1;
                    T.showShort(getContext(), "删除该条记录完毕");
                    tvNumber.setText("消息(" + totalCount + "条)");
                    if (totalCount == 0) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        updateList();
                    }
                }

                @Override
                public void failed(int errorCode, String msg) {
                    T.showShort(getContext(), "删除该条记录失败");
                }
            });
        }
    }

    //删除之后如果 list.size<totalCount的话就更新list
    private void updateList() {
        // Fetches exactly one record starting after the last loaded row, e.g. 7 loaded of a total
        // of 20 asks for position 8 with a count of 1. This replaces the deleted row, so the
        // loaded window keeps its size.
        if (list.size() < totalCount) {
            new HttpService(getContext()).getSysMsgList(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID, list.size() + 1, 1, new BsHttpCallBack<SySMsgListBean>() {
                @Override
                public void succeed(SySMsgListBean bean) {
                    if (bean.getInfo() != null) {
                        list.addAll(bean.getInfo());
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(getContext(), "消息加载失败，请重新加载");
                    }
                }

                @Override
                public void failed(int errorCode, String msg) {
                    T.showShort(getContext(), "获取系统消息失败=" + msg);
                }
            });
        }
    }

    //清空系统消息
    @Event(R.id.tv_msg_clear)
    private void clearMsg(View v) {
        // Nothing is sent when no rows are loaded, even if totalCount is nonzero. Local state is
        // reset only after the server confirms the clear.
        if (list.size() != 0) {
            new HttpService(getContext()).clearSysMsgList(Constants.CUSTOM_NO,
                    Constants.DEVICE_ID, new BsHttpCallBack<NullBean>() {
                @Override
                public void succeed(NullBean bean) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    tvNumber.setText("消息(" + 0 + "条)");
                    totalCount = 0;
                    tvHint.setVisibility(View.VISIBLE);
                }

                @Override
                public void failed(int errorCode, String msg) {
                    T.showShort(getContext(), "清空消息失败=" + msg);
                }
            });
        }
    }
}
