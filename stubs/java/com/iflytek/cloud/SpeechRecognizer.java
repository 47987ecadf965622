// Stands in for the iFlytek speech SDK's SpeechRecognizer. Plain stand-in for the microphone and the
// cloud: a session "hears" the text of the system property "iflytek.text" and delivers it, on the
// main looper, as one last result {"sn":1,"ls":true,"ws":[{"cw":[{"w":TEXT}]}]}. No property: the
// session ends with onError (nothing heard).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        recognizer.mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(0);
            }
        });
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        // Engine, language and audio settings change nothing for the stand-in.
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final String text = System.getProperty("iflytek.text");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
                listener.onEndOfSpeech();
                if (text == null) {
                    listener.onError(new SpeechError());
                } else {
                    listener.onResult(new RecognizerResult(toResultJson(text)), true);
                }
            }
        });
        return 0;
    }

    public void stopListening() {
        // The result of what was heard still comes, as from the real recogniser.
    }

    public void cancel() {
        // The session ends with no result.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
    }

    private static String toResultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true)
                    .put("ws", new JSONArray().put(segment)).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
