package com.evlelor.fun2learn.coloringFun;

/**
 * One tile of the colouring book menu: a label and the drawable id of its thumbnail.
 */
public class ItemObject {

    private String name;
    private int photo;

    public ItemObject(String name, int photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getPhoto() {
        return photo;
    }
}
