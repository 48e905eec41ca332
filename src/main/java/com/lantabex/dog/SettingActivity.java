/*
 * Settings screen with three actions. Back closes it. Logout clears the saved credentials, starts
 * LoginActivity and then calls finishAllActivities. The light button opens the system display
 * settings.
 */
package com.lantabex.dog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantabex.dog.utils.PrefUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_blur)
    ImageView ivBlur;
    @BindView(R.id.tv_tb_title)
    TextView tvTbTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTbTitle.setText("系统设置");
    }


    @OnClick({R.id.img_back, R.id.loginOut, R.id.setLight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.loginOut:
                // Both saved values are set to empty strings rather than removed; ScanActivity
                // reads user_name with an empty default, so either way it gets an empty name.
                PrefUtils.putString("user_name", "", this);
                PrefUtils.putString("user_pwd", "", this);
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing LoginActivity in
                // the task; finishAllActivities runs only after the login screen has been started.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finishAllActivities();
                break;
            case R.id.setLight:
                // ACTION_DISPLAY_SETTINGS opens the system display settings screen, outside this
                // app.
                startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                break;
        }
    }
}
