/*
 * Binds activity entries to home_list_item rows showing the title, a start-to-end date range and a
 * banner image, reusing row views through a holder kept in the view tag. The constructor
 * initialises the shared image loader only when isFirst reports true.
 */
package cn.com.evtevia.icharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.bean.ActivityInfo;
import cn.com.evtevia.icharge.tools.ImageLoaderTools;

import com.obnetor.chargingpile.R;

import java.util.List;

/**
 * 活动Adapter
 */
public class NewActAdapter extends MyBaseAdapter<ActivityInfo> {

    public NewActAdapter(Context context, List<ActivityInfo> list) {
        super(context, list);
        if (ImageLoaderTools.isFirst()) {
            ImageLoaderTools.init(context);
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the parent's layout
            // parameters without adding the row; the list attaches it itself.
            convertView = inflater.inflate(R.layout.home_list_item, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_home_list);
            holder.tvData = (TextView) convertView.findViewById(R.id.tv_home_list_data);
            holder.tvMsg = (TextView) convertView.findViewById(R.id.tv_home_list_msg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_home_list_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityInfo activityInfo = getItem(position);
        holder.tvTitle.setText(activityInfo.getActivity_title());
        // Shown as "start至end" only when both times exist; otherwise tvData is cleared.
        if (activityInfo.getActivity_start_time() != null && activityInfo.getActivity_end_time() != null) {
            holder.tvData.setText(activityInfo.getActivity_start_time() + "至" + activityInfo.getActivity_end_time());
        } else {
            holder.tvData.setText("");
        }
        // The image is requested on every bind, recycled rows included, using the entry's title
        // URL.
        ImageLoaderTools.loadImage(holder.iv, activityInfo.getActivity_title_url());

        return convertView;
    }

    /**
     * Cached row views, stored as the row view's tag.
     */
    private class ViewHolder {
        ImageView iv;
        TextView tvTitle;
        TextView tvData;
        TextView tvMsg;
    }

}
