package com.ralrelio.component.base.model.user;

/**
 * One of the user's occupations: its small image and its shown name.
 */
public class Occupation {
    public final String smallImage;
    public final String showName;

    public Occupation(String smallImage, String showName) {
        this.smallImage = smallImage;
        this.showName = showName;
    }
}
