/*
 * Binds AudioItem rows with a title, a detail line of duration, size and modification time, and a
 * play icon marking selectedPath. The size comes from item.size, which the thresholds treat as
 * megabytes, rather than from the file. Only the modification time is read from disk.
 */
package com.alredex.vocalremover.ui.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import listadapter.BaseListAdapter;

import java.io.File;
import java.text.DecimalFormat;

import model.AudioItem;

import util.DurationUtils;
import app.media2.TimeUtils;

public class MusicListAdapter extends BaseListAdapter<AudioItem, BaseViewHolder> {

    public String selectedPath = "";

    public MusicListAdapter(int layoutId) {
        super(layoutId);
        // Clicks on V and y, and long clicks on y, go to the adapter's listeners.
        addChildClickViewIds(R.id.V, R.id.y);
        addChildLongClickViewIds(R.id.y);
    }

    @Override
    public void convert(BaseViewHolder holder, AudioItem item) {
        if (item != null) {
            TextView labelView = holder.getView(R.id.I1);
            TextView detailView = holder.getView(R.id.p1);
            ImageButton playButton = holder.getView(R.id.V);
            labelView.setText(item.title);
            File file = new File(item.path);
            long lastTime = file.lastModified();
            String formatStr = getContext().getResources().getString(R.string.B1);
            DecimalFormat df = new DecimalFormat("0.0");
            String sizeStr;
            // For example, item.size 0.05 shows as 51.2KB, 2048 shows as 2.0GB, and 12.5 shows as
            // 12.5MB.
            if (item.size < 0.1f) {
                sizeStr = df.format(item.size * 1024f) + "KB";
            } else if (item.size > 1024f) {
                sizeStr = df.format(item.size / 1024f) + "GB";
            } else {
                sizeStr = df.format(item.size) + "MB";
            }
            // Here duration fills the first slot of R.string.B1, where the folder adapters put the
            // file extension.
            detailView.setText(String.format(formatStr, DurationUtils.formatDuration(item.duration), sizeStr, TimeUtils.formatDateTime(lastTime)));
            if (item.path.equals(selectedPath)) {
                playButton.setImageResource(R.mipmap.i);
            } else {
                playButton.setImageResource(R.mipmap.h);
            }
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }
}
