/*
 * Screen that only supplies layout h to BaseActivity; its listener, data and view hooks are left
 * empty.
 */
package com.alredex.vocalremover.ui.splash;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.h;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

    }
}
