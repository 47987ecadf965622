/*
 * Shows the comments for one charging terminal, whose term_id arrives as an intent extra, in a
 * list that can be pulled from both ends. The first page, starting at 1 with 10 items, loads in
 * onCreate. Pull-down asks again from 1 and replaces the rows. Pull-up asks from list.size()+1 and
 * appends, so after 10 rows the next request starts at 11. Every path changes the single list that
 * backs the adapter and then calls notifyDataSetChanged.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import cn.com.evtevia.icharge.adapter.CommentDetailAdapter;
import cn.com.evtevia.icharge.bean.CommentInfoBean;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends Activity {
    PullToRefreshListView listview;
    CommentDetailAdapter adapter;
    /**
     * The same instance is always cleared or extended, never reassigned, so the adapter keeps
     * seeing the current rows.
     */
    List<CommentInfoBean.Comment_infos> list;
    HttpService service;

    String term_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        // getStringExtra gives null when the extra is absent; TextUtils.isEmpty below treats null
        // and "" alike and skips the first load.
        term_id = getIntent().getStringExtra("term_id");
        service = new HttpService(this);
        listview = (PullToRefreshListView) findViewById(R.id.listview_CommentDetail);
        list = new ArrayList<>();
        adapter = new CommentDetailAdapter(this,list);
        listview.setAdapter(adapter);

        // BOTH turns on pull-down refresh and pull-up loading together.
        listview.setMode(PullToRefreshBase.Mode.BOTH);

        if (!TextUtils.isEmpty(term_id)){
            service.getPileCommentDetail(term_id, 1, 10, new BsHttpCallBack<CommentInfoBean>() {
                @Override
                public void succeed(CommentInfoBean b) {

                    // The list is still empty here, so the first page simply becomes the displayed
                    // rows.
                    list.addAll(b.getComment_infos());
                    adapter.notifyDataSetChanged();

                }

                @Override//失败回调
                public void failed(int state, String ErroMsg) {
                    Toast.show(ErroMsg);
                }
            });

        }
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The rows are cleared when the reloaded page arrives so it replaces them instead
                // of being appended after them.
                getdataFromService(1,1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With no rows there is no position to continue from, so the indicator is ended
                // straight away.
                if(list.size() > 0){
                    getdataFromService(list.size()+1, 2);
                }else {
                    listview.onRefreshComplete();
                    Toast.show("全部加载完毕");
                }
            }
        });

        findViewById(R.id.tv_CommentDetail_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentDetailActivity.this.finish();
            }
        });
    }

    //下拉刷新和上拉加载
    private void getdataFromService(int startnumber, final int refreshOrLoad) {
        service.getPileCommentDetail(term_id, startnumber, 10, new BsHttpCallBack<CommentInfoBean>() {
            @Override
            public void succeed(CommentInfoBean b) {
                // Ended in both callbacks so the pull indicator never stays active. Mode 1 reloads
                // and replaces the rows, mode 2 loads more and appends. Any other value adds
                // nothing, and an empty page shows the message.
                listview.onRefreshComplete();
                if (refreshOrLoad == 1){
                    // Clearing happens before the emptiness check, so a reload that returns
                    // nothing leaves an empty list along with the message.
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                if (b.getComment_infos().size() > 0){
                    if (refreshOrLoad == 1){
                        //刷新
                        list.addAll(b.getComment_infos());
                        adapter.notifyDataSetChanged();
                    }else if (refreshOrLoad == 2){
                        //加载
                        for (int i = 0; i < b.getComment_infos().size(); i++) {
                            // Appends in response order, the same result as addAll.
                            list.add(b.getComment_infos().get(i));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    Toast.show("全部加载完毕");
                }
            }

            @Override//失败回调
            public void failed(int state, String ErroMsg) {
                // A failure only ends the indicator; the rows stay as they were and no message is
                // shown.
                listview.onRefreshComplete();
            }
        });

    }
}
