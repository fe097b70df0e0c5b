package com.tortatra.englishforkids.model;

/**
 * One card of a category: the English word and the URL of its picture.
 */
public class Model {

    private String title;
    private String image;

    public Model(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
