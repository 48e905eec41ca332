/*
 * A row view that inflates its layout into itself and fills an icon, a label and an optional
 * bottom view from XML attributes. The constructor reads its attributes and recycles the
 * TypedArray. It then calls initview, which needs both bottomview and isbootom already set.
 */
package com.lantabex.dog.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantabex.dog.R;

/**
 * item样式
 */
public class item_view extends LinearLayout {
    private ImageView bottomview;
    /**
     * Read from the item_bottom attribute, defaulting to true, so the bottom view shows unless the
     * layout turns it off.
     */
    private boolean isbootom = true;
    private ImageView imageView;//ImageView
    private TextView textView;//text

    public item_view(Context context) {
        this(context, null);
    }

    public item_view(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public item_view(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_view,this);
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.item_view);
        isbootom = array.getBoolean(R.styleable.item_view_item_bottom,true);
        bottomview = findViewById(R.id.item_bottom);
        imageView = findViewById(R.id.item_img);
        textView = findViewById(R.id.item_text);
        // A missing item_text attribute yields null, leaving the label empty.
        textView.setText(array.getString(R.styleable.item_view_item_text));
        // Without item_img the icon falls back to R.drawable.setting.
        imageView.setBackgroundResource(array.getResourceId(R.styleable.item_view_item_img,R.drawable.setting));
        array.recycle();
        initview();
    }
    /**
     * GONE rather than INVISIBLE, so a hidden bottom view takes no space in the row.
     */
    private void initview(){
        if(isbootom){
            bottomview.setVisibility(VISIBLE);
        }else {
            bottomview.setVisibility(GONE);
        }
    }
}
