/*
 * Feeds the menu grid from two parallel arrays, texts and drawable ids. The count follows the text
 * array, so the image array must be at least as long, or getView throws for the extra positions.
 */
package com.lantabex.dog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantabex.dog.R;

/**
 * The main menu's items. Each item view's tag is its drawable id, which tells the items apart.
 */
public class MyGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final String[] mTexts;
    private final int[] mImgs;

    public MyGridAdapter(Context context, String[] texts, int[] imgs) {
        mContext = context;
        mTexts = texts;
        mImgs = imgs;
    }

    @Override
    public int getCount() {
        return mTexts.length;
    }

    @Override
    public Object getItem(int position) {
        return mTexts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_img)).setImageResource(mImgs[position]);
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(mTexts[position]);
        // The tag is the drawable id, so a click handler can tell items apart by their image
        // rather than by position; two items sharing a drawable would look alike.
        convertView.setTag(mImgs[position]);
        return convertView;
    }
}
