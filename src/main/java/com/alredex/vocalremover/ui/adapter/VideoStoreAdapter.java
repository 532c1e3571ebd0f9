/*
 * Binds VideoModel rows with a rounded, center-cropped thumbnail loaded through Glide, a title, a
 * detail line of duration, size and modification time, and a play icon marking selectedPath.
 * Implementing LoadMoreModule turns on the list library's load-more support for this adapter.
 * setSelectedPath rebinds every row so the play icon moves straight away.
 */
package com.alredex.vocalremover.ui.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import com.bumptech.glide.load.MultiTransformation;

import listadapter.BaseListAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import bitmaptransform.RoundedCornersTransform;

import com.chad.library.adapter.base.module.LoadMoreModule;

import model.VideoModel;

import util.DurationUtils;
import app.media2.ScreenUtil;
import app.media2.TimeUtils;

public class VideoStoreAdapter extends BaseListAdapter<VideoModel, BaseViewHolder> implements LoadMoreModule {

    public String selectedPath = "";

    public int cornerRadius = ScreenUtil.dpToPx(6f);

    public VideoStoreAdapter(int layoutId) {
        super(layoutId);
        // Clicks on X and t0, and long clicks on t0, go to the adapter's listeners.
        addChildClickViewIds(R.id.X, R.id.t0);
        addChildLongClickViewIds(R.id.t0);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoModel item) {
        if (holder != null && item != null){
            TextView labelView = holder.getView(R.id.a2);
            TextView detailView = holder.getView(R.id.Y1);
            ImageButton playButton = holder.getView(R.id.X);
            ImageView thumbView = holder.getView(R.id.h0);
            // Glide replaces any request still pending on thumbView. A recycled row therefore ends
            // up with this video's frame rather than the one it was loading before.
            Glide.with(getContext()).load(new File(item.path))
                    .transform(new MultiTransformation<>(Arrays.asList(new CenterCrop(), new RoundedCornersTransform(cornerRadius))))
                    .into(thumbView);
            File file = new File(item.path);
            long lastTime = file.lastModified();
            String formatStr = getContext().getResources().getString(R.string.B1);
            DecimalFormat df = new DecimalFormat("0.0");
            String sizeStr;
            // item.size is in megabytes. For example, 0.02 becomes 20.48 and shows as 20.5KB, and
            // 3072 shows as 3.0GB.
            if (item.size < 0.1f){
                sizeStr = df.format(item.size * 1024f) + "KB";
            }else if (item.size > 1024f){
                sizeStr = df.format(item.size / 1024f) + "GB";
            }else {
                sizeStr = df.format(item.size) + "MB";
            }
            // Duration fills the first slot of R.string.B1, as in the music list.
            detailView.setText(String.format(formatStr, DurationUtils.formatDuration(item.duration),
                    sizeStr, TimeUtils.formatDateTime(lastTime)));
            if (item.path.equals(selectedPath)){
                playButton.setImageResource(R.mipmap.y);
            }else {
                playButton.setImageResource(R.mipmap.x);
            }
            labelView.setText(item.title);
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        // Rebinding all rows also starts a fresh thumbnail load for each row on screen.
        notifyDataSetChanged();
    }
}
