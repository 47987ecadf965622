// Stands in for the iFlytek speech SDK's InitListener: told when the recogniser is ready (0 = ok).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
