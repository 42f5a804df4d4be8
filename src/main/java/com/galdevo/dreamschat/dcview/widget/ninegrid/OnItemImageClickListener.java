/*
 * Callback given the tapped cell's index, its url and the layout's whole url list.
 */
package com.galdevo.dreamschat.dcview.widget.ninegrid;

import java.util.ArrayList;

public interface OnItemImageClickListener {

    void onItemImageClick(int index, String url, ArrayList<String> imageList);
}
