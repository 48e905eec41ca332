/*
 * Shows a fixed information screen whose toolbar title is set in code once the layout is bound,
 * and closes itself when the back image is tapped.
 */
package com.lantabex.dog;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CarefulActivity extends BaseActivity {


    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careful);
        ButterKnife.bind(this);
        tvTbTitle.setText("犬牌年审");

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
