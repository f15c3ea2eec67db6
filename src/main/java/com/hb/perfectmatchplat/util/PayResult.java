/*
 * Parses a raw payment result string into three fields and keeps the raw text for toString. A null
 * input leaves every field null, and unknown keys are skipped.
 */
package com.hb.perfectmatchplat.util;

/**
 * The payment SDK's answer {@code resultStatus={9000};memo={...};result={...}} taken apart;
 * status 9000 means paid.
 */
public class PayResult {

    private final String raw;
    private String resultStatus;
    private String memo;
    private String result;

    public PayResult(String rawResult) {
        raw = rawResult;
        if (rawResult == null) {
            return;
        }
        // Splits only at a semicolon followed by key={, so "resultStatus={A};memo={x;y}" gives two
        // parts and the semicolon inside memo stays.
        for (String part : rawResult.split(";(?=\\s*\\w+=\\{)")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            int open = part.indexOf('{', eq);
            int close = part.lastIndexOf('}');
            // Takes the text from the first { after = to the last }, so "memo={x;y}" gives "x;y";
            // without braces, "result=abc" gives "abc".
            String value = open >= 0 && close > open ? part.substring(open + 1, close) : part.substring(eq + 1);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return String.valueOf(raw);
    }
}
