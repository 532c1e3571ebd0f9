/*
 * Binds string labels into option rows. The row's position and the mode set through
 * setSelectedMode choose which icon, if any, sits beside the text, and a header shows only above
 * position 1. The setter stores the mode without refreshing, so rows show a new mode only after
 * the caller notifies the adapter.
 */
package com.alredex.vocalremover.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import listadapter.BaseListAdapter;

import app.media2.ScreenUtil;

public class MediaMoreOperateAdapter extends BaseListAdapter<String, BaseViewHolder> {

    /**
     * Modes come in pairs, one pair per row. Modes 1 and 2 belong to position 1, 3 and 4 to
     * position 2, and 5 and 6 to position 3. The odd mode of a pair shows the f icon and the even
     * one the g icon.
     */
    public int selectedMode;

    public MediaMoreOperateAdapter(int layoutId) {
        super(layoutId);
        addChildClickViewIds(R.id.F1);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        TextView headView = holder.getView(R.id.G1);
        TextView contentView = holder.getView(R.id.F1);
        // The item's position decides the header and which mode icon it can show
        int position = getItemPosition(item);
        if (position == 1) {
            headView.setVisibility(View.VISIBLE);
        } else {
            headView.setVisibility(View.GONE);
        }
        if (position == 0){
            ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.s);
        }else {
            // Drawables are cleared before any mode check. A recycled row that last showed an icon
            // then stays bare when no mode matches. For example, mode 4 gives position 2 the g
            // icon and leaves positions 1 and 3 with none.
            contentView.setCompoundDrawables(null, null, null, null);
            if (position == 1){
                if (selectedMode == 1){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.f);
                }
                if (selectedMode == 2){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.g);
                }
            }
            if (position == 2){
                if (selectedMode == 3){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.f);
                }
                if (selectedMode == 4){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.g);
                }
            }
            if (position == 3){
                if (selectedMode == 5){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.f);
                }
                if (selectedMode == 6){
                    ScreenUtil.setCompoundIcon(getContext(), contentView, R.mipmap.g);
                }
            }
        }
        contentView.setText(item);
    }

    public void setSelectedMode(int selectedMode) {
        this.selectedMode = selectedMode;
    }
}
