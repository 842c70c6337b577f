/*
 * Immutable holder of three strings set in the constructor. The adapters use ImageID both to load
 * the image from assets and to look up favourites, so inserting and checking a favourite must use
 * the same path string.
 */
package com.zenvobex.whatsandfacestatus.Helper;

/**
 * An image quote or an image category. ImageID is the image's file:///android_asset/ path, which
 * is also the key of a favourite image; a category adds its name and its asset folder.
 */
public class ImageQuote {
    private String ImageID;
    private String ImageName;
    private String ImagePath;

    public ImageQuote(String imageID, String imageName, String imagePath) {
        this.ImageID = imageID;
        this.ImageName = imageName;
        this.ImagePath = imagePath;
    }

    public String getImageID() {
        return ImageID;
    }

    public String getImageName() {
        return ImageName;
    }

    public String getImagePath() {
        return ImagePath;
    }
}
