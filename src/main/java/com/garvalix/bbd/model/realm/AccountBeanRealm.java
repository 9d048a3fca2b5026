/*
 * Stores one account as a Realm row keyed by alias, holding its token, profile text and several
 * yes-or-no account flags. The alias, token, nickname and avatar can be read back through getters,
 * while the flags, gender, real name and id card are only written in this class. Realm needs the
 * public no-argument constructor to create instances.
 */
package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 本机登录过的账号
 */
public class AccountBeanRealm extends RealmObject {

    /**
     * As the primary key, alias is unique within the table. Saving with insertOrUpdate or
     * copyToRealmOrUpdate under an existing alias overwrites that row, and Realm rejects a change
     * of alias on an object it already stores.
     */
    @PrimaryKey
    private String alias;
    private String token;
    private String nickname;
    private String avatar;
    private boolean havePhone;
    private boolean haveWx;
    private int gender;
    private boolean hasPayPass;
    private String realName;
    private String idCard;
    private boolean openAccount;

    public AccountBeanRealm() {
    }
    public String getAlias() {
        return this.alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getToken() {
        return this.token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getNickname() {
        return this.nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public void setHavePhone(boolean havePhone) {
        this.havePhone = havePhone;
    }
    public void setHaveWx(boolean haveWx) {
        this.haveWx = haveWx;
    }
    public void setGender(int gender) {
        this.gender = gender;
    }
    public void setHasPayPass(boolean hasPayPass) {
        this.hasPayPass = hasPayPass;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
    public void setOpenAccount(boolean openAccount) {
        this.openAccount = openAccount;
    }

}
