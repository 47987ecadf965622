/*
 * Displays the registration protocol in a scrollable TextView and closes the screen when the back
 * view is tapped.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.obnetor.chargingpile.R;

public class RegisterProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);

        TextView textView = (TextView) findViewById(R.id.tv);
        // ScrollingMovementMethod lets the TextView scroll its own text when that text is longer
        // than the view.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.tv_RegPro_goback).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
