/*
 * Stores one selectable sound in Realm: its name, alias, an int soundPath and an isChoose flag,
 * keyed by a boxed Long id. Nothing here limits how many rows have isChoose set at once, so the
 * code that sets the flag decides that.
 */
package com.garvalix.bbd.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 提示音
 */
public class SoundEffectBeanRealm extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name;
    private String alias;
    /**
     * An int, returned by getSoundPath exactly as stored.
     */
    private int soundPath;
    private boolean isChoose;

    public SoundEffectBeanRealm() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public int getSoundPath() {
        return this.soundPath;
    }
    public void setSoundPath(int soundPath) {
        this.soundPath = soundPath;
    }
    public boolean getIsChoose() {
        return this.isChoose;
    }
    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

}
