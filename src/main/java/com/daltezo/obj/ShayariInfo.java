package com.daltezo.obj;

import com.google.gson.annotations.SerializedName;

/**
 * One row of tbl_content.
 */
public class ShayariInfo {
    /**
     * Gson maps the JSON keys content and contenttitle onto these fields.
     */
    @SerializedName("content")
    public String Content;
    @SerializedName("contenttitle")
    public String ContentTitle;

    // The list row's text.
    @Override
    public String toString() {
        return ContentTitle;
    }
}
