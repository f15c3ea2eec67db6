package com.hb.perfectmatchplat;

import com.alipay.sdk.app.PayTask;
import com.hb.perfectmatchplat.util.PayResult;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PayResultTest {

    /** The stand-in's unpaid answer reads as status 6001; a paid answer with a JSON result reads as 9000 and that JSON. */
    @Test
    public void parsesUnpaidAndPaidAnswers() {
        PayResult unpaid = new PayResult(new PayTask(null).pay("", true));
        assertEquals("6001|用户取消|", unpaid.getResultStatus() + "|" + unpaid.getMemo() + "|" + unpaid.getResult());
        String json = "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign_type\":\"RSA2\"}";
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={" + json + "}");
        assertEquals("9000|" + json, paid.getResultStatus() + "|" + paid.getResult());
    }
}
