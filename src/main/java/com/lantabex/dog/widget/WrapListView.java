/*
 * A ListView whose measured width is the widest measured child, keeping the height the ListView
 * itself chose.
 */
package com.lantabex.dog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WrapListView extends ListView {
    public WrapListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Never reset during measuring, so it only grows: the largest child width seen across passes,
     * or a larger value set through setListWidth.
     */
    private int mWidth =0;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
//        计算子view的最大宽度
        int height = getMeasuredHeight();
//        测量子View
        measureChildren(widthMeasureSpec,heightMeasureSpec);
        int width;
        // Only currently attached children are measured; e.g. widths 120 and 200 give 200 unless
        // mWidth was already larger.
        for (int i = 0; i <getChildCount() ; i++) {
            width = getChildAt(i).getMeasuredWidth();
            mWidth = Math.max(mWidth,width);
        }
        setMeasuredDimension(mWidth,height);
    }
    //如果可以，请设置一个新的宽
    public void setListWidth(int width){
        mWidth = width;
        System.out.println("setWidth");
    }
}
