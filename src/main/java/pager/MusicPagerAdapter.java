/*
 * Feeds a ViewPager with a fixed list of fragments, one page per list entry. Each page is titled
 * by the string resolved from the resource id at the same index.
 */
package pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alredex.vocalremover.R;

import java.util.List;

/**
 * Pages of a picker, one fragment per tab, titled in order (the music picker: songs, folders).
 */
public class MusicPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;
    public final String[] titles;

    public MusicPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        // Gives two titles in order, songs and then folders, so the list is expected to hold those
        // two fragments in that order.
        this(context, fm, fragments, R.string.picker_tab_songs, R.string.picker_tab_folders);
    }

    /**
     * Titles are resolved once, here. They do not follow later changes of locale or of the
     * fragment list.
     */
    protected MusicPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int... titleIds) {
        super(fm);
        this.fragments = fragments;
        titles = new String[titleIds.length];
        for (int i = 0; i < titleIds.length; i++) {
            titles[i] = context.getString(titleIds[i]);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up by page index with no bounds check, so titleIds must have at
        // least as many entries as the list has fragments, or paging throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
