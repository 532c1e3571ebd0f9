/*
 * Binds MusicFolder entries into rows. Parent entries show a folder icon and their modification
 * date, with the play button hidden. Other entries show a file icon, the play button, and a line
 * built from the file extension, size and modification time. The play icon marks the row whose
 * path equals selectedPath, and setSelectedPath only stores the path, so the caller must refresh
 * the list.
 */
package com.alredex.vocalremover.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alredex.vocalremover.R;

import listadapter.BaseListAdapter;

import java.io.File;
import java.text.DecimalFormat;

import model.MusicFolder;

import app.media2.FileUtils;
import app.media2.TimeUtils;

public class MusicFolderAdapter extends BaseListAdapter<MusicFolder, BaseViewHolder> {

    public String selectedPath = "";

    public MusicFolderAdapter(int layoutId) {
        super(layoutId);
        // Clicks on x and T, and long clicks on x, go to the listeners registered on the adapter.
        addChildClickViewIds(R.id.x, R.id.T);
        addChildLongClickViewIds(R.id.x);
    }

    @Override
    public void convert(BaseViewHolder holder, MusicFolder item) {
        if (item != null){
            ImageView logoView = holder.getView(R.id.b0);
            TextView labelView = holder.getView(R.id.o1);
            TextView detailView = holder.getView(R.id.q1);
            labelView.setText(item.getName());
            ImageButton playButton = holder.getView(R.id.T);
            if (item.isParent){
                playButton.setVisibility(View.GONE);
                logoView.setImageResource(R.mipmap.e);
                File file = new File(item.path);
                long lastTime = file.lastModified();
                // R.string.U is a prefix placed directly before the formatted date.
                detailView.setText(getContext().getResources().getString(R.string.U) + TimeUtils.formatDate(lastTime));
            }else {
                playButton.setVisibility(View.VISIBLE);
                logoView.setImageResource(R.mipmap.j);
                File file = new File(item.path);
                long lastTime = file.lastModified();
                // Bytes become megabytes, and then the unit is picked. For example, 51200 bytes
                // gives 0.049, which is below 0.1, so it shows as 50.0KB. 1.5 GB gives 1536, which
                // is above 1024, so it shows as 1.5GB. A missing file has length 0 and shows
                // 0.0KB.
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

                // R.string.B1 takes three strings: the uppercased extension, the size text and the
                // date-time.
                detailView.setText(String.format(formatStr, FileUtils.getFileExtension(item.path).toUpperCase(), sizeStr,
                        TimeUtils.formatDateTime(lastTime)));
            }
            // The play icon is set even for parent rows, where the button is hidden, so every
            // recycled row ends up with a definite icon.
            if (item.path.equals(selectedPath)){
                playButton.setImageResource(R.mipmap.i);
            }else {
                playButton.setImageResource(R.mipmap.h);
            }
        }
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }
}
