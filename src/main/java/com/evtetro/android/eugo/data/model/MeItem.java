package com.evtetro.android.eugo.data.model;

/**
 * One entry of the "me" grid: id (the action), title and drawable resource of its icon.
 */
public class MeItem {

    private int id;
    private String title;
    private int drawableRes;

    public MeItem(int id, String title, int drawableRes) {
        this.id = id;
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return drawableRes;
    }
}
