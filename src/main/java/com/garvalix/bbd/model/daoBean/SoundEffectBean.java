/*
 * Holds one sound-effect row: a nullable Long id, a name, an int soundPath and an isChoose flag.
 * The fields are private and are read and written only through the getters, the setters and the
 * four-argument constructor that SoundEffectBeanDao calls.
 */
package com.garvalix.bbd.model.daoBean;

/**
 * A selectable sound effect.
 */
public class  SoundEffectBean {

    /**
     * A null id is left unbound on insert so that SQLite assigns one, and SoundEffectBeanDao then
     * writes the new row id back here.
     */
    private Long id;

    private String name;
    private int soundPath;
    private boolean isChoose;
    public SoundEffectBean(Long id, String name, int soundPath, boolean isChoose) {
        this.id = id;
        this.name = name;
        this.soundPath = soundPath;
        this.isChoose = isChoose;
    }
    public SoundEffectBean() {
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
