/*
 * Two-tab pager for the video picker; the parent MusicPagerAdapter gets the fragments and the two
 * tab title string resources, videos first, then folders.
 */
package adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alredex.vocalremover.R;

import java.util.List;

import pager.MusicPagerAdapter;

/**
 * Pages of the video picker: videos, folders.
 */
public class VideoPagerAdapter extends MusicPagerAdapter {
    public VideoPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(context, fm, fragments, R.string.picker_tab_videos, R.string.picker_tab_folders);
    }
}
