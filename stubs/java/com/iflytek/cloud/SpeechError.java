// Stands in for the iFlytek speech SDK's SpeechError: a session ended without a result.
package com.iflytek.cloud;

public class SpeechError {

    SpeechError() {
    }
}
