/*
 * Read-only group record holding a long id, a name, a picture, a notice, a creation time, a user
 * id and two flags. It has getters but no setters or constructor arguments, so its values can only
 * be set by writing the fields directly, such as by reflection. The booleans default to false and
 * are read through isX getters.
 */
package com.garvalix.bbd.model.group;

public class GroupBaseBean {

    private long id;
    private String name;
    private String pic;
    private String notice;
    private String createTime;
    private String userId;
    private boolean disturb;
    private boolean status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getNotice() {
        return notice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public boolean isStatus() {
        return status;
    }
}
