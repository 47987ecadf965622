/*
 * Lists charging records that can be refunded and lets the user choose one, then opens the refund
 * detail screen with its amount and trade task number. onResume reloads the list while the
 * fragment is visible. The reply turns each map row into a ChargingTaxBean, builds a new adapter,
 * registers this fragment as its check callback and sets the row tap listener. pos and isChecked
 * hold the single choice. Row taps, checkGroup and the reset at the start of initData keep them in
 * step with each bean's chosen flag, and the apply button reads them.
 */
package cn.com.evtevia.icharge.fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.evtevia.icharge.activities.my.MyInfoRetreatInfomationActivity;
import cn.com.evtevia.icharge.adapter.MyInfoTaxApplyAdapter;
import cn.com.evtevia.icharge.bean.ChargingTaxBean;
import cn.com.evtevia.icharge.bean.RetreatApplyBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;

import com.obnetor.chargingpile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RetreatFeeFragment extends MyBaseFragment implements MyInfoTaxApplyAdapter.CheckInterface {
    private ListView lv_record;
    private Button btn_tax_apply;
    private boolean isChecked = false;
    /**
     * Index into taxlist of the chosen row, or -1 when no row is chosen. It must change together
     * with isChecked and the beans' chosen flags.
     */
    private int pos = -1;
    private TextView tv_hint_norecord;
    MyInfoTaxApplyAdapter cdadapter;
    /**
     * Raw rows from the last reply; each load replaces the list rather than appending to it.
     */
    List<Map<String, Object>> cdlist = new ArrayList<Map<String,Object>>();
    /**
     * Cleared and refilled in place on each successful reply; the adapter is built over this same
     * list.
     */
    List<ChargingTaxBean> taxlist = new ArrayList<>();

    public RetreatFeeFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retreat_fee, container, false);
        tv_hint_norecord = view.findViewById(R.id.tv_hint_norecord);
        lv_record = view.findViewById(R.id.lv_record);
        btn_tax_apply = view.findViewById(R.id.btn_tax_apply);
        btn_tax_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses only when both fields show no choice. The else branch indexes taxlist
                // with pos, so pos must be a valid index whenever isChecked is true.
                if ((pos == -1) && (isChecked == false)) {
                    Toast.makeText(getContext(), "没有选中充电记录，无法申请退费", Toast.LENGTH_LONG).show();
                } else {
                    // With no rows loaded, the choice is reset and the user is told there are no
                    // records.
                    if ((taxlist != null) && (taxlist.size() != 0)) {
                        Intent intent = new Intent(getContext(), MyInfoRetreatInfomationActivity.class);
                        intent.setFlags(2);
                        // Sends the chosen row's amount and trade task number to the refund detail
                        // screen.
                        intent.putExtra("amount", taxlist.get(pos).getMoney());
                        intent.putExtra("trade_task_no", taxlist.get(pos).getTrade_task_no());
                        startActivity(intent);
                    } else {
                        pos = -1;
                        isChecked = false;
                        Toast.makeText(getContext(), "暂无充电记录，无法申请退费", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible; onHiddenChanged only calls super, so showing the fragment
        // again does not reload it.
        if (!isHidden()) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initData() {
        // The choice is dropped before the request; the rows are emptied when the reply comes, so
        // rows from an earlier load are not repeated.
        pos = -1;
        isChecked = false;

        //获取记录列表（电）
        new HttpService(getContext()).retreatApplyListQuery(Constants.CUSTOM_NO, Constants.DEVICE_ID,
                1000, 1, new BsHttpCallBack<RetreatApplyBean>() {
                    @Override
                    public void succeed(RetreatApplyBean applyBean) {
                        taxlist.clear();
                        cdlist = applyBean.getList();
                        if (cdlist != null) {
                            for (int i = 0; i < cdlist.size(); i++) {
                                ChargingTaxBean taxBean = new ChargingTaxBean();
                                Object reality_money = cdlist.get(i).get("reality_money");
                                Object trade_task_no = cdlist.get(i).get("trade_task_no");
                                // Each row must hold reality_money, whose string form parses as a
                                // double (for example "12.5" gives 12.5), and a Long create_time.
                                // The station name and pile name are joined with no separator, so
                                // "StationA" and "Pile3" become "StationAPile3". String.valueOf
                                // turns a missing trade_task_no into "null".
                                taxBean.setMoney(Double.parseDouble(reality_money.toString()));
                                taxBean.setStart_time((Long)cdlist.get(i).get("create_time"));
                                taxBean.setTerm_name((String)cdlist.get(i).get("station_name") + (String)cdlist.get(i).get("pile_name"));
                                taxBean.setTrade_task_no(String.valueOf(trade_task_no));
                                taxlist.add(taxBean);
                            }
                            // A new adapter is built on every load, so the check callback must be
                            // registered again each time.
                            cdadapter = new MyInfoTaxApplyAdapter(getContext(), taxlist);
                            cdadapter.setCheckInterface(RetreatFeeFragment.this);
                            // An empty list shows the hint; a null list shows it too, together
                            // with a toast.
                            if ((cdlist.size() == 0)) {
                                tv_hint_norecord.setVisibility(View.VISIBLE);
                            } else {                                tv_hint_norecord.setVisibility(View.GONE);
                            }
                            lv_record.setAdapter(cdadapter);
                            lv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Tapping the chosen row clears the choice. Tapping another
                                    // row clears the old row first, so at most one row is chosen:
                                    // with pos 2, tapping row 5 clears row 2, sets row 5, and pos
                                    // becomes 5.
                                    if (taxlist.get(position).isChoosed()) {
                                        taxlist.get(position).setChoosed(false);
                                        pos = -1;
                                        isChecked = false;
                                    } else {
                                        if (pos != -1) {
                                            taxlist.get(pos).setChoosed(false);
                                        }
                                        taxlist.get(position).setChoosed(true);
                                        pos = position;
                                        isChecked = true;
                                    }
                                    // Redraws the rows so the checkboxes match the chosen flags.
                                    cdadapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            tv_hint_norecord.setVisibility(View.VISIBLE);
                            Toast.makeText(getContext(), "不存在充电记录", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failed(int code, String reason) {
                        Toast.makeText(getContext(), "获取充电记录失败：" + reason, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Adapter checkbox callback: the same single choice as a row tap.
        if (pos != -1 && pos != position) {
            taxlist.get(pos).setChoosed(false);
        }
        taxlist.get(position).setChoosed(isChecked);
        pos = isChecked ? position : -1;
        this.isChecked = isChecked;
        cdadapter.notifyDataSetChanged();
    }
}
