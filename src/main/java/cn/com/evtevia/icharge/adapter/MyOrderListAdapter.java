/*
 * Binds the shop order list: each row shows the product image, order number, a status label, a
 * line with the item count and amount, and the actions that status allows. Unpaid orders (status
 * 1) get an underlined status that opens the payment screen and a cancel button that calls the
 * server; completed orders (status 4) get an evaluate or view-evaluation link chosen by the
 * account field. Click handlers look up ts.get(position) when tapped, and a successful cancel
 * edits that list entry in place and asks the list to redraw.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.activities.shop.EvaluateActivity;
import cn.com.evtevia.icharge.activities.shop.EvaluatedActivity;
import cn.com.evtevia.icharge.activities.shop.OrderPayActivity;
import cn.com.evtevia.icharge.bean.NullBean;
import cn.com.evtevia.icharge.bean.shop.ProductOrderSortBean;
import cn.com.evtevia.icharge.globals.Constants;
import cn.com.evtevia.icharge.nohttp.BsHttpCallBack;
import cn.com.evtevia.icharge.service.HttpService;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderListAdapter extends MyBaseAdapter<ProductOrderSortBean.OrderInfo> {

    /**
     * Also returned by getStatus as the label for an unknown status code.
     */
    private String TAG = "MyOrderListAdapter";

    private String order_no;

    DecimalFormat df = new DecimalFormat("######0.00"); // 保留2位小数

    public MyOrderListAdapter(Context context, List<ProductOrderSortBean.OrderInfo> list) {
        super(context, list);
        // The shared image loader is initialised only when isFirst reports true, so building
        // several adapters does not repeat the setup.
        if (ImageLoaderTools.isFirst()) {
            ImageLoaderTools.init(context);
        }
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        CdRecordView cdRecordView = null;
        if (convertView == null) {
            cdRecordView = new CdRecordView();
            convertView = inflater.inflate(R.layout.activity_shop_myorder_list, null);
            cdRecordView.pic = (ImageView) convertView.findViewById(R.id.myorder_imageView);
            cdRecordView.code = (TextView) convertView.findViewById(R.id.myorder_tv_code);
            cdRecordView.status = (TextView) convertView.findViewById(R.id.myorder_tv_status);
            cdRecordView.pay = (TextView) convertView.findViewById(R.id.myorder_tv_pay);
            cdRecordView.evaluate = (TextView) convertView.findViewById(R.id.myorder_tv_evaluate);
            cdRecordView.evaluated = (TextView) convertView.findViewById(R.id.myorder_tv_evaluated);
            cdRecordView.cancel = (Button) convertView.findViewById(R.id.myorder_bt_cancel);
            convertView.setTag(cdRecordView);
        } else {
            cdRecordView = (CdRecordView) convertView.getTag();
        }

        final ProductOrderSortBean.OrderInfo orderInfo = ts.get(position);
        String imgUrl = orderInfo.getUrl();
        // With an empty or null URL no image is requested and the view keeps what it held.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl != null) {
            ImageLoaderTools.loadImage(cdRecordView.pic, imgUrl);
        }
        cdRecordView.code.setText(orderInfo.getOrder_no());
        // The status is turned into text and parsed back to an int, so a stored 5L becomes 5.
        final int status = Integer.valueOf(String.valueOf(orderInfo.getOrder_status()));
        cdRecordView.status.setText(getStatus(status));
        // Statuses 1, 5 and 6 (unpaid, cancelled, expired) label the amount as due (应付), all
        // others as paid (实付); paytype 1 shows points only, 2 money only, 3 both. For example,
        // paytype 1 with spcount 2 and a coin value of 100 gives "共2件产品    应付：100积分".
        int paytype;
        // 判断订单是否未付款
        if (status == 1 || status == 5 || status == 6) {
            paytype = new Long(orderInfo.getPaytype()).intValue();
            switch (paytype) {
            case 1:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "应付：" + orderInfo.getCoin() + "积分");
                break;
            case 2:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "应付：" + orderInfo.getMoney() + "元");
                break;
            case 3:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "应付：" + orderInfo.getCoin() + "积分+"
                        + orderInfo.getMoney() + "元");
                break;
            default:
                break;
            }
        } else {
            paytype = new Long(orderInfo.getPaytype()).intValue();
            switch (paytype) {
            case 1:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "实付：" + orderInfo.getCoin() + "积分");
                break;
            case 2:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "实付：" + orderInfo.getMoney() + "元");
                break;
            case 3:
                cdRecordView.pay.setText("共" + orderInfo.getSpcount() + "件产品    " + "实付：" + orderInfo.getCoin() + "积分+"
                        + orderInfo.getMoney() + "元");
                break;
            default:
                break;
            }
        }

        // The account value matters only for completed orders: 1 shows the view-evaluation link, 2
        // the evaluate link.
        final int accountType = new Long(ts.get(position).getAccount()).intValue();

        // For any status other than unpaid, the status text is made unclickable and its paint
        // flags cleared, undoing the underline and click handler a recycled unpaid row may still
        // carry.
        if (status != 1) {
            cdRecordView.status.setClickable(false);
            cdRecordView.status.getPaint().setFlags(0);
        }

        // 订单状态等于"已完成"时，根据account显示"评价"或"已评价"
        switch (status) {
        // 订单状态为"未支付"时，可取消订单或点击状态去支付
        case 1:
            cdRecordView.cancel.setVisibility(View.VISIBLE);
            cdRecordView.evaluate.setVisibility(View.GONE);
            cdRecordView.evaluated.setVisibility(View.GONE);
            // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the unpaid status reads as a link to
            // payment.
            cdRecordView.status.getPaint().setFlags(8);
            // The click handlers below do not read this field; they fetch the order number from ts
            // at tap time.
            order_no = orderInfo.getOrder_no();
            cdRecordView.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the payment screen with the order number, money and product count as
                    // extras.
                    Intent intent = new Intent(context, OrderPayActivity.class);
                    intent.putExtra("OrderCode", ts.get(position).getOrder_no());
                    intent.putExtra("OrderMoney", ts.get(position).getMoney());
                    intent.putExtra("productNum", ts.get(position).getSpcount());
                    context.startActivity(intent);
                }
            });
            cdRecordView.cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Device id and customer number come from the shared Constants; the result
                    // arrives later through the callback.
                    new HttpService(context).cancelProductOrder(Constants.DEVICE_ID, Constants.CUSTOM_NO,
                            ts.get(position).getOrder_no(),
                            new BsHttpCallBack<NullBean>() {
                                @Override
                                public void succeed(NullBean bean) {
                                    Log.i("TAG", "取消订单成功");
                                    // On success the entry is marked 5 (cancelled) locally, and
                                    // notifyDataSetInvalidated rebinds the list so the row drops
                                    // its cancel button and shows 已取消 with the amount-due wording.
                                    ts.get(position).setOrder_status(5L);
                                    notifyDataSetInvalidated();
                                }

                                @Override
                                public void failed(int code, String msg) {
                                    // A failed cancel is only logged; the order stays unpaid and
                                    // the button can be tapped again.
                                    Log.i("TAG", msg);
                                }
                            });
                }
            });

            break;
        // Unshipped and shipped orders offer no action.
        case 2:
        case 3:
            cdRecordView.cancel.setVisibility(View.GONE);
            cdRecordView.evaluate.setVisibility(View.GONE);
            cdRecordView.evaluated.setVisibility(View.GONE);
            break;
        case 4:
            // Account 1 means already evaluated; the link opens EvaluatedActivity with the order
            // and product codes.
            if (accountType == 1) {
                cdRecordView.cancel.setVisibility(View.GONE);
                cdRecordView.evaluate.setVisibility(View.GONE);
                cdRecordView.evaluated.setVisibility(View.VISIBLE);
                cdRecordView.evaluated.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluatedActivity.class);
                        intent.putExtra("orderCode", ts.get(position).getOrder_no());
                        intent.putExtra("productCode", ts.get(position).getSpno());
                        context.startActivity(intent);
                    }
                });
            }
            else if (accountType == 2) {
                // Account 2 means not yet evaluated; the whole OrderInfo travels to
                // EvaluateActivity as a Serializable extra.
                cdRecordView.cancel.setVisibility(View.GONE);
                cdRecordView.evaluate.setVisibility(View.VISIBLE);
                cdRecordView.evaluate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateActivity.class);
                        Bundle extras = new Bundle();
                        extras.putSerializable("OrderInfo", ts.get(position));
                        intent.putExtras(extras);
                        context.startActivity(intent);
                    }
                });
                cdRecordView.evaluated.setVisibility(View.GONE);
            }
            break;
        // Cancelled and expired orders, like unknown codes in default, show none of the three
        // actions.
        case 5:
        case 6:
            cdRecordView.cancel.setVisibility(View.GONE);
            cdRecordView.evaluate.setVisibility(View.GONE);
            cdRecordView.evaluated.setVisibility(View.GONE);
            break;
        default:
            cdRecordView.cancel.setVisibility(View.GONE);
            cdRecordView.evaluate.setVisibility(View.GONE);
            cdRecordView.evaluated.setVisibility(View.GONE);
            break;
        }
        return convertView;
    }

    /**
     * Maps the status code to its label: 1 unpaid, 2 unshipped, 3 shipped, 4 completed, 5
     * cancelled, 6 expired; 4 gives 已完成, while 0 or 7 falls through and returns the TAG string.
     */
    public String getStatus(int status) {
        switch (status) {
        case 1:
            return "未支付";
        case 2:
            return "未发货";
        case 3:
            return "已发货";
        case 4:
            return "已完成";
        case 5:
            return "已取消";
        case 6:
            return "已失效";
        }
        return TAG;
    }

    /**
     * Holds a row's views so recycled rows skip findViewById; stored as the row view's tag.
     */
    public final class CdRecordView {
        public ImageView pic; // 图片
        public TextView code; // 编码
        public TextView status; // 状态
        public TextView pay; // 付款
        public Button cancel; // 取消订单
        public TextView evaluate; // 评价
        public TextView evaluated; // 已评价
    }
}
