package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask. The payment service is not rebuilt, so every order
 * answers unpaid (status 6001, cancelled), in the format the app's PayResult parses.
 */
public class PayTask {

    /** What pay() answers. Main code never changes it; only a test may, by reflection. */
    static String answer = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return answer;
    }
}
