/*
 * Binds WorkItem rows with a name, a detail line of extension, size and modification time, a play
 * icon marking selectedPath, and a checkbox and edit control shown only while editMode is true.
 * Check state comes from the list set through setCheckedPaths. convert reads that list with no
 * null check, so it must be set before the first bind. setSelectedPath rebinds every row, but
 * changes to editMode or to the checked list show only after the caller notifies the adapter.
 */
package com.alredex.vocalremover.ui.adapter;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import listadapter.BaseListAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import model.WorkItem;

import app.media2.FileUtils;
import app.media2.ScreenUtil;
import app.media2.TimeUtils;

public class WorkAudioAdapter extends BaseListAdapter<WorkItem, BaseViewHolder> {

    public String selectedPath = "";
    public boolean editMode = false;
    public MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    public List<String> checkedPaths;
    public int padding = ScreenUtil.dpToPx(16.0F);

    public WorkAudioAdapter(int layoutId) {
        super(layoutId);
        // The checkbox u is a child-click id, so taps on it reach the adapter's listener along
        // with taps on the play, w0 and edit views.
        addChildClickViewIds(R.id.Y, R.id.w0, R.id.g2, R.id.u);
    }

    @Override
    public void convert(BaseViewHolder holder, WorkItem item) {
        if (holder != null && item != null){
            TextView nameView = holder.getView(R.id.e2);
            ImageView playView = holder.getView(R.id.Y);
            CheckBox checkBoxView = holder.getView(R.id.u);
            View editView = holder.getView(R.id.g2);
            TextView sizeView = holder.getView(R.id.d2);
            ImageView imageView = holder.getView(R.id.n0);
            nameView.setText(item.name);
            File file = new File(item.path);
            long lastTime = file.lastModified();
            // Size is read from the file on disk. For example, 2.3 MB shows as 2.3MB, and 40 KB is
            // about 0.039 MB, so it shows as 39.0KB.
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

            sizeView.setText(String.format(formatStr, FileUtils.getSimpleExtension(item.path).toUpperCase(), sizeStr,
                    TimeUtils.formatDateTime(lastTime)));
            if (item.path.equals(selectedPath)){
                playView.setImageResource(R.mipmap.y);
            }else {
                playView.setImageResource(R.mipmap.x);
            }
            // Check state is applied even while the checkbox is hidden. Turning on editMode then
            // shows correct marks without rebuilding the list.
            boolean isChecked = checkedPaths.contains(item.path);
            checkBoxView.setChecked(isChecked);
            if (editMode){
                checkBoxView.setVisibility(View.VISIBLE);
                editView.setVisibility(View.VISIBLE);
            }else {
                checkBoxView.setVisibility(View.GONE);
                editView.setVisibility(View.GONE);
            }
            // Every row gets the same image w, whatever file it shows.
            imageView.setImageResource(R.mipmap.w);
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
        notifyDataSetChanged();
    }

    public void setCheckedPaths(List<String> checkedPaths) {
        this.checkedPaths = checkedPaths;
    }
}
