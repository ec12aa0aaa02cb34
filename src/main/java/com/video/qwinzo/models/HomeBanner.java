/*
 * Holds a banner's enabled flag, title, subtitle and two color strings as read through Gson, with
 * the snake_case JSON keys mapped onto the color fields.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

public class HomeBanner {
    private boolean enabled;
    private String title;
    private String subtitle;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("text_color")
    private String textColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getTextColor() {
        return textColor;
    }
    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
