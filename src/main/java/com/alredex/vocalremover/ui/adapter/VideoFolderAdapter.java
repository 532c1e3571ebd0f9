/*
 * Binds FolderItem rows for a video browser. Folders get a fixed centred image, no play button or
 * overlay icon, a narrower left padding and their modification date. Videos get a center-cropped,
 * rounded thumbnail loaded through Glide, plus extension, size and modification time. The play
 * icon marks the row whose path equals selectedPath, and setSelectedPath rebinds every row so the
 * mark moves at once.
 */
package com.alredex.vocalremover.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

import data.FolderItem;

import app.media2.FileUtils;
import app.media2.ScreenUtil;
import app.media2.TimeUtils;

public class VideoFolderAdapter extends BaseListAdapter<FolderItem, BaseViewHolder> {
    public String selectedPath = "";

    /**
     * These pixel sizes are worked out once, when the adapter is built. Text gets a left padding
     * of 7dp on folder rows and 12dp on video rows, and 12dp on the right in both cases.
     */
    public int cornerRadius = ScreenUtil.dpToPx(6.0F);
    public int paddingSmall = ScreenUtil.dpToPx(7.0F);
    public int paddingLarge = ScreenUtil.dpToPx(12.0F);

    public VideoFolderAdapter(int layoutId) {
        super(layoutId);
        addChildClickViewIds(R.id.A, R.id.U);
    }

    @Override
    public void convert(BaseViewHolder holder, FolderItem item) {
        // A null holder or item leaves the row exactly as it was recycled.
        if (holder != null && item != null){
            ConstraintLayout containerView = holder.getView(R.id.A);
            ImageView thumbView = holder.getView(R.id.g0);
            TextView nameView = holder.getView(R.id.X1);
            TextView sizeView = holder.getView(R.id.Z1);
            ImageButton playButton = holder.getView(R.id.U);
            ImageView iconView = holder.getView(R.id.k0);
            nameView.setText(item.getName());
            if (item.isFolder){
                playButton.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                // Padding is set in both branches because one holder can show a folder and later a
                // video, and would otherwise keep the old inset.
                nameView.setPadding(paddingSmall, 0, paddingLarge, 0);
                sizeView.setPadding(paddingSmall, 0, paddingLarge, 0);
                // The folder image is centred without scaling; the video branch switches back to
                // CENTER_CROP. A thumbnail still loading for the holder's last video row is
                // cancelled first, so it cannot replace the folder image later.
                Glide.with(getContext()).clear(thumbView);
                thumbView.setImageResource(R.mipmap.v);
                thumbView.setScaleType(ImageView.ScaleType.CENTER);
                File file = new File(item.path);
                long lastTime = file.lastModified();
                sizeView.setText(getContext().getResources().getString(R.string.U) + TimeUtils.formatDate(lastTime));
            }else {
                playButton.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                nameView.setPadding(paddingLarge, 0, paddingLarge, 0);
                sizeView.setPadding(paddingLarge, 0, paddingLarge, 0);
                // Glide loads a frame from the video file itself. CenterCrop runs before
                // RoundedCornersTransform, so the corners are cut on the cropped image that fills
                // the view.
                Glide.with(getContext()).load(new File(item.path))
                        .transform(new MultiTransformation<>(Arrays.asList(new CenterCrop(), new RoundedCornersTransform(cornerRadius))))
                        .into(thumbView);
                // CENTER_CROP undoes the CENTER scale type a folder row may have left on this
                // recycled view.
                thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                File file = new File(item.path);
                long lastTime = file.lastModified();
                // The size logic matches the music folder rows. For example, a 1.5 GB file is 1536
                // megabytes and shows as 1.5GB.
                float size = file.length() / 1024f / 1024f;
                String formatStr = getContext().getResources().getString(R.string.B1);
                String sizeStr;
                DecimalFormat df = new DecimalFormat("0.0");
                if (size < 0.1f){
                    size *= 1024f;
                    sizeStr = df.format(size) + "KB";
                }else if (size > 1024f){
                    sizeStr = df.format(size / 1024f) + "GB";
                }else {
                    sizeStr = df.format(size) + "MB";
                }

                sizeView.setText(String.format(formatStr, FileUtils.getFileExtension(item.path).toUpperCase(), sizeStr,
                        TimeUtils.formatDateTime(lastTime)));
            }
            // Folder rows also get a play icon even though the button is hidden, so a row recycled
            // into a video never shows a stale selection.
            if (item.path.equals(selectedPath)){
                playButton.setImageResource(R.mipmap.y);
            }else {
                playButton.setImageResource(R.mipmap.x);
            }
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        // Rebinding all rows lets the previously selected row switch back to the x icon.
        notifyDataSetChanged();
    }
}
