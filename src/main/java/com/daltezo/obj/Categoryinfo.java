package com.daltezo.obj;

import com.google.gson.annotations.SerializedName;

/**
 * One row of tbl_category.
 */
public class Categoryinfo {
    /**
     * Gson maps the JSON keys cate_id and cate onto these fields.
     */
    @SerializedName("cate_id")
    public String No;
    @SerializedName("cate")
    public String Category;

    // The list row's text.
    @Override
    public String toString() {
        return Category;
    }
}
