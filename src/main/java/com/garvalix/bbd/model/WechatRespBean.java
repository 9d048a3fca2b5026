/*
 * Mutable holder for a code, an int errCode and a state string, filled through setters. Unlike the
 * API beans, it does not extend ApiResult, and errCode reads 0 until set.
 */
package com.garvalix.bbd.model;

public class WechatRespBean {

    private String code;
    private int errCode;
    private String state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
