/*
 * Response listing entries under data.list, each with amount, avatar URL, creation time, nickname,
 * remark and serial number, all strings. There are only getters, so entries are filled
 * reflectively, and either container level returns null when unset. Amount and time are unparsed
 * text, so sorting or summing needs parsing first; as strings, "10.00" sorts before "9.00".
 */
package com.garvalix.bbd.model.chat;

import com.lf.tempcore.model.ApiResult;

import java.util.List;

public class UnfinishedRedPickerBean extends ApiResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String amount;
            private String avatarUrl;
            private String createTime;
            private String nickName;
            private String remark;
            private String serialNumber;

            public String getAmount() {
                return amount;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRemark() {
                return remark;
            }

            public String getSerialNumber() {
                return serialNumber;
            }
        }
    }
}
