/*
 * Serializable plain data holder for one entry: a title, body text and two image strings, small
 * and big, each read and written only through its own getter and setter, with no checks or
 * defaults.
 */
package com.rendatix.oruzhie.Modelsoruzhie;

import java.io.Serializable;

public class Item implements Serializable{
    String imageSmall;
    String title;
    String text;
    String imageBig;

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
