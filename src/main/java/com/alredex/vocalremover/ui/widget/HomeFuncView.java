/*
 * Builds a home-screen entry tile: a centered LinearLayout that inflates its own child layout,
 * keeps references to a name label, a description label and an icon, and lets callers fill each of
 * them from resource ids.
 */
package com.alredex.vocalremover.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alredex.vocalremover.R;

public final class HomeFuncView extends LinearLayout {
    public TextView tvHomeFuncName;
    public TextView tvHomeFuncDesc;
    public ImageView ivHomeFunc;

    public HomeFuncView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeFuncView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs);
    }

    /**
     * Inflation must come before the findViewById calls, because the three children exist only
     * once the layout has been added under this view.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.J, this);
        tvHomeFuncName = findViewById(R.id.t1);

        tvHomeFuncDesc = findViewById(R.id.s1);

        ivHomeFunc = findViewById(R.id.i0);

        setGravity(Gravity.CENTER);
    }

    /**
     * GONE rather than INVISIBLE, so the description label stops taking space in the tile.
     */
    public final void hideChineseTag() {
        tvHomeFuncDesc.setVisibility(GONE);
    }

    public final void setFuncDesc(int desc) {
        tvHomeFuncDesc.setText(desc);
    }

    public final void setFuncImage(int iconRes) {
        ivHomeFunc.setImageResource(iconRes);
    }

    public final void setFuncName(int name) {
        tvHomeFuncName.setText(name);
    }
}
