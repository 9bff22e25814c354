/*
 * Holds one entry's title, text and small and big image links; AdapterItem shows the title and
 * small image and passes the rest to the detail screen.
 */
package com.rendatix.slajm.Modelsslajm;

import java.io.Serializable;

/**
 * Serializable lets an Item be put in an Intent or Bundle; all four fields are Strings and stay
 * null until set.
 */
public class Item implements Serializable{

    String title;
    String imageSmall;
    String imageBig;
    String text;

    public String getTitle() {
        return title;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getText() {
        return text;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getImageBig() {
        return imageBig;
    }
}
