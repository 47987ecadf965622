/*
 * Shows a list of system messages as rows with the content, send time and message kind. The title
 * is coloured by read status, and messages with status 3 are hidden. It implements BaseAdapter
 * directly, with item ids equal to positions.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.SySMsgListBean;

import com.obnetor.chargingpile.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SysMsgAdapter extends BaseAdapter
{
    Context            context;

    List<SySMsgListBean.Info> list;

    LayoutInflater     inflate;

    public SysMsgAdapter(Context context, List<SySMsgListBean.Info> list)
    {
        this.context = context;
        this.list = list;
        this.inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so ids do not stay attached to a message when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = null;
        ViewHodler hodler = null;
        if (convertView == null)
        {
            view = inflate.inflate(R.layout.sys_msg_listitem, parent, false);
            hodler = new ViewHodler();
            hodler.tvDate = (TextView) view
                    .findViewById(R.id.tv_sysmsg_date);
            hodler.tvMsgTitle = (TextView) view
                    .findViewById(R.id.tv_sysmsg_title);
            hodler.tvMsgType = (TextView) view
                    .findViewById(R.id.tv_sysmsg_msgtype);
            view.setTag(hodler);
        } else
        {
            view = convertView;
            hodler = (ViewHodler) convertView.getTag();
        }
        SySMsgListBean.Info bean = list.get(position);
        hodler.tvMsgTitle.setText(bean.getContent());
        // opt_time is taken as epoch milliseconds. The no-argument SimpleDateFormat uses the
        // default pattern for the default locale.
        String dateStr = new SimpleDateFormat().format(new Date(bean.getOpt_time()));
        hodler.tvDate.setText(dateStr);
        // Type "01" gets the system-message label (系统消息); any other value, including null, gets
        // the activity-message label (活动消息).
        if("01".equals(bean.getType())){
            hodler.tvMsgType.setText("系统消息");
        }else{
            hodler.tvMsgType.setText("活动消息");
        }
        int msg_status = bean.getMsg_status();
        // Visibility is reset before the switch, so a recycled view that was hidden for a status-3
        // message shows again for other rows.
        view.setVisibility(View.VISIBLE);
        // Statuses 1 and 2 give the title two fixed colours, and status 3 hides the row. Any other
        // value keeps whatever colour the recycled view last had.
        switch (msg_status)
        {
            case 1:
                hodler.tvMsgTitle.setTextColor(Color.parseColor("#ff25c0ff"));
                break;
            case 2 :
                hodler.tvMsgTitle.setTextColor(Color.parseColor("#ffefefef"));
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
        }

        return view;
    }

    private class ViewHodler
    {
        TextView tvDate;
        TextView tvMsgTitle;
        TextView tvMsgType;
    }
}
