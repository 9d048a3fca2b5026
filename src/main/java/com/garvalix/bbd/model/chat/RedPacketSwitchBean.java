/*
 * Serializable response that keeps its fields at top level instead of under data: an Integer list,
 * the swith flag and a remark.
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.io.Serializable;
import java.util.List;

public class RedPacketSwitchBean extends ApiResult implements Serializable {

    /**
     * The elements are boxed Integers, so null entries are possible and unboxing one throws
     * NullPointerException.
     */
    private List<Integer> orders;
    private boolean swith;
    private String remark;

    public List<Integer> getOrders() {
        return orders;
    }

    public boolean isSwith() {
        return swith;
    }

    public String getRemark() {
        return remark;
    }
}
