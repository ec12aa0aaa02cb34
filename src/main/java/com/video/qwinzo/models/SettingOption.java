/*
 * Holds one settings entry made of title, description, link and icon strings, and each getter
 * returns an empty string in place of null.
 */
package com.video.qwinzo.models;

import com.google.gson.annotations.SerializedName;

public class SettingOption {
    /**
     * Gson reads Title and also accepts title; description and icon each accept either
     * capitalization, while link accepts only lowercase.
     */
    @SerializedName(value = "Title", alternate = {"title"})
    private String title;
    @SerializedName(value = "description", alternate = {"Description"})
    private String description;
    @SerializedName(value = "link", alternate = {})
    private String link;
    @SerializedName(value = "icon", alternate = {"Icon"})
    private String icon;

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public String getLink() {
        return link != null ? link : "";
    }

    public String getIcon() {
        return icon != null ? icon : "";
    }
}
