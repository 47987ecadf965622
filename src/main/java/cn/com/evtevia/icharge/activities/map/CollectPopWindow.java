/*
 * Shows a popup list of the user's favourite charging piles, loaded from the server as soon as the
 * window is built. Tapping an available entry asks for confirmation, stores it in a static
 * MapConstants field and closes the popup. A button in each row comes back through the adapter
 * callback and asks whether to delete that favourite. The row is removed only after the server
 * accepts the deletion. All handlers share the current adapter, whose data source decides which
 * entry a position or tag refers to, and the empty-state text view.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.evtevia.icharge.adapter.CollectChargeAdapter;
import cn.com.evtevia.icharge.bean.FavoritePileBean;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.utils.T;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;

//收藏的PopupWindow
public class CollectPopWindow extends PopupWindow implements AdapterView.OnItemClickListener, CollectChargeAdapter.CollectCallBack {

    /**
     * Root of the inflated layout; initView finds the list and the message view inside it.
     */
    private View view;
    private Context mContext;
    private ListView listView;
    /**
     * Replaced on every load; both click handlers read rows from its data source, so positions
     * always match what is displayed.
     */
    CollectChargeAdapter adapter;
    /**
     * List from the latest response, handed to the adapter.
     */
    private List<FavoritePileBean.Info> mlist;

    /**
     * Serves as the enclosing instance needed to create the inner Info objects in
     * getFavoritePileTest.
     */
    FavoritePileBean favorite = new FavoritePileBean();
    /**
     * Made visible when a load or a deletion leaves no favourites.
     */
    private TextView tv_msg;

    /**
     * Together with the background drawable set below, being focusable and outside-touchable lets
     * a tap outside the window close it.
     */
    public CollectPopWindow(Context context, int w, int h) {
        super(context);
        this.mContext = context;
        setWidth(w);
        setHeight(h);

        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        //设置背景
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_bg_gray));

        view = LayoutInflater.from(context).inflate(R.layout.layout_charge_pop_collect, null);
        setContentView(view);
        //设置动画
        setAnimationStyle(R.style.pop_windown_anim);

        // initView must come first, because the response handler from initData uses listView and
        // tv_msg.
        initView();
        initData();
    }

    /**
     * Spans the full width and takes only the height.
     */
    public CollectPopWindow(Context context, int height) {
        this(context, WindowManager.LayoutParams.MATCH_PARENT, height);
    }

    private void initView() {
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        listView = (ListView) view.findViewById(R.id.lv_charge_collect);
        listView.setOnItemClickListener(this);
    }

    private void initData() {
        getFavoritePile();
    }

    /**
     * Fills mlist with five sample entries, all with status 1 and the same coordinates, only when
     * mlist is still null, then binds them to a new adapter.
     */
    private void getFavoritePileTest() {
        if (mlist == null) {
            mlist = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                FavoritePileBean.Info info = favorite.new Info();
                info.setTerm_name("海淀上地四街" + i);
                info.setStatus(1);
                info.setLatitude(40.0570100f);
                info.setLongitude(116.3078460f);
                mlist.add(info);
            }
        }

        adapter = new CollectChargeAdapter(mContext,mlist,this);

        listView.setAdapter(adapter);
    }

    /**
     * Asks for the favourites of Constants.CUSTOM_NO on Constants.DEVICE_ID; success goes to
     * updataData and failure shows the server's message as a short toast.
     */
    private void getFavoritePile() {
        HttpService mhttp = new HttpService(mContext);
        mhttp.getFavoritePileInfo(Constants.CUSTOM_NO,Constants.DEVICE_ID, new BsHttpCallBack<FavoritePileBean>() {
            @Override
            public void succeed(FavoritePileBean b) {
                updataData(b);
            }

            @Override
            public void failed(int state, String error_msg) {
                T.showShort(mContext,error_msg);
            }
        });
    }

    /**
     * Replaces the list and the adapter rather than merging into them, and shows the message when
     * the response holds no entries.
     */
    protected void updataData(FavoritePileBean b) {
        mlist = b.getInfo();

         adapter = new CollectChargeAdapter(mContext,mlist,this);

        listView.setAdapter(adapter);
        if (mlist.size()<1) {
            tv_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's data source, the same list the row was drawn from.
        FavoritePileBean.Info info = adapter.getDatasource().get(position);
        // Status 1 is the only value that opens the confirmation; any other value just shows a
        // toast.
        if (info.getStatus()==1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("提示:").setMessage("是否跳转到地图界面进行显示")
                    .setCancelable(true)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            T.showShort(mContext, "确认");
                            // The static field keeps the chosen entry after this popup is
                            // dismissed.
                            MapConstants.ColloctCharge= info;
                            dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create().show();
        } else {
            T.showShort(mContext,"当前桩不可用");
        }
    }

    @Override
    public void onButtonClick(View v) {
        // The tag must hold an Integer row index set by the adapter; the id and type are read now,
        // so the request targets the row as it was when it was tapped.
        int number = (int) v.getTag();
        String term_id = adapter.getDatasource().get(number).getTerm_id();
        int term_type = adapter.getDatasource().get(number).getTerm_type();
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示:").setMessage("是否删除本条收藏信息")
                .setCancelable(true)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpService mhttp = new HttpService(mContext);
                        mhttp.cancleFavoritePile(Constants.CUSTOM_NO, Constants.DEVICE_ID, term_id, term_type, new BsHttpCallBack<NullBean>() {
                            @Override
                            public void succeed(NullBean b) {
                                // Uses the index captured when the button was tapped, and only
                                // after the server confirms the deletion.
                                adapter.removeItem(number);
                                if (mlist.size()<1) tv_msg.setVisibility(View.VISIBLE);
                                T.showShort(mContext, "删除成功！");
                            }

                            @Override
                            public void failed(int state, String error_msg) {
                                T.showShort(mContext,error_msg);
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }
}
