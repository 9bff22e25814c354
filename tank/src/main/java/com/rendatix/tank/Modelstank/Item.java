/*
 * Serializable holder for one list entry: a title, body text and two image links, the small one
 * shown in the list row and the big one passed to the detail screen. The fields are
 * package-private and stay null until their setters are called.
 */
package com.rendatix.tank.Modelstank;

import java.io.Serializable;

public class Item implements Serializable {
    String imageSmall;
    String imageBig;
    String text;
    String title;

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
