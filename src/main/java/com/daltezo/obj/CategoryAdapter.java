package com.daltezo.obj;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * List rows of the categories; each row shows the item's toString().
 */
public class CategoryAdapter extends ArrayAdapter<Categoryinfo> {

    public CategoryAdapter(Context context) {
        // Starts with no rows; simple_list_item_1 shows each item's toString.
        super(context, android.R.layout.simple_list_item_1);
    }
}
