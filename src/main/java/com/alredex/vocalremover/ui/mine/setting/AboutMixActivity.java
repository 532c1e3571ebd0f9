/*
 * Shows an "about" screen with a title built from the app name, the current version name and an
 * about text whose links can be clicked; the back button closes it.
 */
package com.alredex.vocalremover.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;

import app.media2.AppInfo;
import app.media2.LinkClickMovement;

public class AboutMixActivity extends BaseActivity implements View.OnClickListener {
    public ImageButton backButton;
    public TextView titleView, versionView, aboutText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_mix;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutMixActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initListeners() {
        // initViews must run first, since every view used here comes from it.
        backButton.setVisibility(View.VISIBLE);
        // The app name and version name are put into the placeholders of their format string
        // resources.
        titleView.setText(String.format(getString(R.string.about_title_format), getString(R.string.app_name)));
        versionView.setText(String.format(getString(R.string.version_format), AppInfo.getVersionName()));
        // LinkClickMovement makes links inside the about text respond to touches.
        aboutText.setMovementMethod(LinkClickMovement.getInstance());
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        aboutText.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_title_left);
        titleView = findViewById(R.id.tv_title);
        versionView = findViewById(R.id.tv_version);
        aboutText = findViewById(R.id.tv_about);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }
}
