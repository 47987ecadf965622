/*
 * Binds the station-info rewrite layout through BaseActivity and, in init, attaches a
 * checked-change listener to its radio group; the listener's body takes no action when the checked
 * button changes.
 */
package cn.com.evtevia.icharge.activities.map;

import android.widget.RadioGroup;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_station_info_rewrite)
public class StationInfoRewriteActivity extends BaseActivity {

    @ViewInject(R.id.station_info_radio_group)
    private RadioGroup group;


    @Override
    public void init() {

        //设置radiogroup checked改变事件
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }
}
