/*
 * Bundles a code, a type, a String id and a Bitmap into one message; these default to 0, 0, null
 * and null. Holding the Bitmap keeps its pixel memory reachable for as long as the message itself
 * is.
 */
package com.garvalix.bbd.model.eventBus;

import android.graphics.Bitmap;

public class CollectionEventMessage {

    private int code;
    private int type;
    private String id;
    private Bitmap bitmap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
