package com.lf.tempcore.model;

import java.io.Serializable;

/**
 * Base of every server reply: code 0 is success, msg is the server's text.
 */
public class ApiResult implements Serializable {
    private int code;
    /**
     * There is no setter; Gson fills it from the reply.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }
}
