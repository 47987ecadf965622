/*
 * Shows the mall layout, with views injected by xUtils, and closes the screen when its back text
 * is tapped.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mall)
public class MallActivity extends Activity {

    @ViewInject(R.id.mall_btn_back)
    private TextView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject fills btn_back from the layout, so it must run before the listener is set.
        x.view().inject(this);
        btn_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
