/*
 * Plain holder for a notice's tip and content strings; it does not extend ApiResult.
 */
package com.garvalix.bbd.model;

public class GroupNoticeBean {

    private String tip;
    private String content;

    public String getTip() {
        return tip;
    }

    public String getContent() {
        return content;
    }
}
