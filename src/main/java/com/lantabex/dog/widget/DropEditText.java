package com.lantabex.dog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

/**
 * 下拉选择框: a text field that opens its adapter's items as a drop-down list when tapped.
 * Picking an item shows it as the text; getPosition gives the index picked, 0 before any pick.
 */
public class DropEditText extends EditText implements AdapterView.OnItemClickListener {

    private final ListPopupWindow mPopup;
    private int mPosition;

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(this);
        setFocusable(false);
        setOnClickListener(v -> mPopup.show());
    }

    public void setAdapter(ListAdapter adapter) {
        mPopup.setAdapter(adapter);
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPosition = position;
        setText(String.valueOf(parent.getItemAtPosition(position)));
        mPopup.dismiss();
    }
}
