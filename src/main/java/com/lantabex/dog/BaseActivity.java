package com.lantabex.dog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantabex.dog.widget.Loading_view;

import java.util.ArrayList;
import java.util.List;

/**
 * Parent of the app's screens: gives each a loading dialog and keeps the open ones, so that
 * logging out can close them all.
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<BaseActivity> ACTIVITIES = new ArrayList<>();
    public Loading_view loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new Loading_view(this, R.style.CustomDialog);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onDestroy() {
        ACTIVITIES.remove(this);
        super.onDestroy();
    }

    public void finishAllActivities() {
        for (BaseActivity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
