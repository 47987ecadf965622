// Stands in for the iFlytek speech SDK's RecognizerResult: one result segment as JSON text.
package com.iflytek.cloud;

public class RecognizerResult {

    private final String mResultString;

    RecognizerResult(String resultString) {
        mResultString = resultString;
    }

    public String getResultString() {
        return mResultString;
    }
}
