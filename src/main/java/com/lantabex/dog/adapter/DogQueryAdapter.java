/*
 * Feeds a list of Selectcondition query results to a list view, one row per entry, filling three
 * text fields of a reused or newly inflated row. The list is held by reference as passed in, so
 * later changes to it show after notifyDataSetChanged.
 */
package com.lantabex.dog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantabex.dog.R;
import com.lantabex.dog.entity.Selectcondition;

import java.util.List;

/**
 * The dogs a keeper query found: dog name, keeper name and tag number.
 */
public class DogQueryAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<Selectcondition> mList;

    public DogQueryAdapter(Context context, List<Selectcondition> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each entry's own id, so two entries with the same id get the same row
        // id.
        return mList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving the attaching to the list; reused rows skip this step.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dog_query, parent, false);
        }
        Selectcondition dog = mList.get(position);
        ((TextView) convertView.findViewById(R.id.query_dog_name)).setText(dog.getDog_name());
        ((TextView) convertView.findViewById(R.id.query_keeper_name)).setText(dog.getKeeper_name());
        ((TextView) convertView.findViewById(R.id.query_dog_tag)).setText(dog.getDog_tagNum());
        return convertView;
    }
}
