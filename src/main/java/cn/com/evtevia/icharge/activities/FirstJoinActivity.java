/*
 * Shows a sequence of eight full-screen images, advancing one per tap on the image, and after the
 * last one opens MainActivity2 and finishes.
 */
package cn.com.evtevia.icharge.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obnetor.chargingpile.R;

public class FirstJoinActivity extends Activity {

    ImageView iv;
    int[] resource;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_join);
        resource = new int[]{R.drawable.ichargefirst_1, R.drawable.ichargefirst_2, R.drawable.ichatgefirst_3, R.drawable.ichargefirst_4, R.drawable.ichargefirst_5, R.drawable.ichargefirst_6, R.drawable.ichargefirst_7, R.drawable.ichargefirst_8};
        iv = (ImageView) findViewById(R.id.iv_firstJoin);
        iv.setImageResource(resource[0]);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position starts at 0 with image 0 shown; seven taps reach image 7, and the
                // eighth makes position 8, equal to resource.length, so the else branch moves on
                // to MainActivity2.
                position++;
                if (position < resource.length) {
                    iv.setImageResource(resource[position]);
                }else{
                    Intent intent = new Intent(FirstJoinActivity.this, MainActivity2.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }


}
