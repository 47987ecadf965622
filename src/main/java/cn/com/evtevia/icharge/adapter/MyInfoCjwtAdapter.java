/*
 * Fills a list view with one row per question, each showing the question's title. Row views are
 * reused, with a view holder kept in each row's tag.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.CjwtInfoBean;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 常见问题列表: one row per question, showing its title.
 */
public class MyInfoCjwtAdapter extends MyBaseAdapter<CjwtInfoBean> {

    public MyInfoCjwtAdapter(Context context, List<CjwtInfoBean> ts) {
        super(context, ts);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its title view found once. A recycled row gets its holder back
        // from the tag, so the lookup is not repeated.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_myinfo_cjwt, parent, false);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_cjwt_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(ts.get(position).getCjwtTitle());
        return convertView;
    }

    private class ViewHolder {
        TextView tvTitle;
    }
}
