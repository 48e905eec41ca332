/*
 * Lists notices, one row each with title, time and type name. The type name is found by matching
 * the notice's noticeType number against the type list passed in alongside the notices.
 */
package com.lantabex.dog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantabex.dog.R;
import com.lantabex.dog.entity.NoticeEntity;
import com.lantabex.dog.entity.PushType2;

import java.util.List;

/**
 * The notices, each with its title, time and the name of its notice type.
 */
public class NoticeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<NoticeEntity> mList;
    private final List<PushType2> mTypes;

    public NoticeAdapter(Context context, List<NoticeEntity> list, List<PushType2> types) {
        mContext = context;
        mList = list;
        mTypes = types;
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
        // Row ids are plain positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        }
        NoticeEntity notice = mList.get(position);
        ((TextView) convertView.findViewById(R.id.notice_title)).setText(notice.noticeTitle);
        ((TextView) convertView.findViewById(R.id.notice_time)).setText(notice.createTime);
        // Starting empty means an unmatched type, or an empty type list, shows a blank instead of
        // a reused row's old text.
        String typeName = "";
        for (PushType2 type : mTypes) {
            // Linear search on every row; the first matching number wins, e.g. types (1, A) then
            // (1, B) give A for noticeType 1.
            if (type.getNum() == notice.noticeType) {
                typeName = type.getName();
                break;
            }
        }
        ((TextView) convertView.findViewById(R.id.notice_type)).setText(typeName);
        return convertView;
    }
}
