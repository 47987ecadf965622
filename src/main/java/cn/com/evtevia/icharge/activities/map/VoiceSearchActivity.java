/*
 * Records speech with the iFlytek SpeechRecognizer and returns the recognised text to the caller.
 * init starts the microphone animation and creates the recognizer. Tapping start clears old
 * results, applies setParam and begins listening without the SDK dialog. Recognizer callbacks
 * switch between the start button and the stop and animation views. Each partial result is parsed,
 * stored by its sn field and shown as joined text. When the last result arrives, the shown text is
 * returned with result code 109 under "voice_result" and the page closes.
 */
package cn.com.evtevia.icharge.activities.map;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.evtevia.icharge.base.BaseActivity;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.obnetor.chargingpile.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_voice_search)
public class VoiceSearchActivity extends BaseActivity {

    @ViewInject(R.id.bt_start_record)
    private Button btStart;
    @ViewInject(R.id.iv_voice_anim)
    private ImageView ivVoice;
    @ViewInject(R.id.tv_header_middle)
    private TextView tvHeader;
    @ViewInject(R.id.tv_stop)
    private TextView tvStop;
    @ViewInject(R.id.tv_voice_result)
    private TextView tvRecoginze;


    // 语音识别对象
    private SpeechRecognizer mIat;
    /**
     * Read by setParam for the language, endpoint timeouts and punctuation, each with a default
     * when the key is absent.
     */
    private SharedPreferences mSharedPreferences;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String mEngineType = "cloud";
    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A non-zero code means the recognizer failed to initialise; the page stays open after
            // the toast.
            if (code != 0) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };

    @Override
    public void init() {

        tvHeader.setText("语音输入");
        ivVoice.setBackgroundResource(R.drawable.voice_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable)ivVoice.getBackground();
        animationDrawable.start();

        // onClick, setParam and onDestroy all use mIat, so it must be created here before any tap.
        mIat = SpeechRecognizer.createRecognizer(this,mInitListener);
        mSharedPreferences = getSharedPreferences("en", Activity.MODE_PRIVATE);
    }

    @Override
    protected void onDestroy() {
        // Ends any running session and then releases the recognizer; the null check covers an init
        // that never created it.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }
    @Event({R.id.bt_start_record,R.id.tv_header_left,R.id.tv_stop})
    private void onClick(View view){

        switch (view.getId()){

            case R.id.bt_start_record:

                // Clearing first keeps pieces from the previous session out of the new text.
                mIatResults.clear();
                setParam();
                // 不显示听写对话框
                ret = mIat.startListening(mRecognizerListener);
                // A non-zero return means listening did not start, so the views stay as they were
                // and the user can tap again.
                if (ret != 0) {
                    showToast("听写失败,错误码：" + ret);
                    break;
                }
                btStart.setVisibility(View.INVISIBLE);
                ivVoice.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.tv_stop:
                // Stops recording and restores the start button at once, without waiting for
                // onEndOfSpeech.
                mIat.stopListening();

                ivVoice.setVisibility(View.INVISIBLE);
                tvStop.setVisibility(View.INVISIBLE);
                btStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds the last startListening return code; it is a field because onClick assigns it.
     */
    int ret = 0;
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            btStart.setVisibility(View.INVISIBLE);
            tvStop.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError error) {
            // Any error resets the views to the idle state so recording can start again.
            btStart.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.INVISIBLE);
            ivVoice.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onEndOfSpeech() {
            btStart.setVisibility(View.VISIBLE);
            tvStop.setVisibility(View.INVISIBLE);
            ivVoice.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.d(TAG, results.getResultString());
            printResult(results);

            // Only the final piece closes the page; earlier pieces just update the text view,
            // whose joined content becomes the result.
            if (isLast) {

                setBackIntent(tvRecoginze.getText().toString());
                finish();
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void setBackIntent(String result){

        Intent intent = new Intent();
        intent.putExtra("voice_result",result);
        // Result code 109, with the text under "voice_result", is what the caller reads.
        setResult(109,intent);
    }

    private void printResult(RecognizerResult results) {
        // JsonParser turns the JSON into plain text, while the sn below is read from the same
        // string as the ordering key.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing fails, sn stays null and the piece is stored under the null key, which
            // LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // Rebuilds the whole text on every piece, e.g. pieces "你好" then "世界" display "你好世界".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        tvRecoginze.setText(resultBuffer.toString());
    }

    /**
     * 参数设置
     */
    public void setParam(){
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // The stored language defaults to "mandarin"; only "en_us" selects English, and any other
        // value is sent as zh_cn with that value as the accent, so the default gives accent
        // "mandarin".
        String lag = mSharedPreferences.getString("iat_language_preference", "mandarin");
        if (lag.equals("en_us")) {
            // 设置语言
            mIat.setParameter("language", "en_us");
        } else {
            // 设置语言
            mIat.setParameter("language", "zh_cn");
            // 设置语言区域
            mIat.setParameter("accent", lag);
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "0"));

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("audio_format","wav");
        // The path is on external storage, so writing the recording needs external storage access.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
    }

}
