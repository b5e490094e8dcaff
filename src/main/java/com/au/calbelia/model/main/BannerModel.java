/*
 * Gson-filled banner entry holding just the image URL that banner views load.
 */
package com.au.calbelia.model.main;

public class BannerModel
{
    private String image;

    public String getImage()
    {
        return image;
    }
}
