package com.galrivio.scaryphonepro.ui.adapter;

// One picture of the choose screen: the name the user picks and the drawable name of its thumbnail.
public class SpinnerWithImageModel {
    private final String mName;
    private final String mImage;

    /**
     * image is a drawable name for SpinnerWithImageAdapter to look up, not a resource id.
     */
    public SpinnerWithImageModel(String name, String image) {
        mName = name;
        mImage = image;
    }

    public String getName() {
        return mName;
    }

    public String getImage() {
        return mImage;
    }
}
