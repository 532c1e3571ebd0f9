/*
 * Lets the user browse songs and folders in two ViewPager tabs while controlling playback from a
 * footer progress view. The title bar changes with the page: the song page shows search and a more
 * button, and the folder page shows only the title. Search text is passed to the song fragment as
 * a filter while typing, or as a query on submit. The shared AudioPlayer is paused on every page
 * switch, when the footer play control is tapped, and in onPause.
 */
package com.alredex.vocalremover.ui.music;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;
import com.alredex.vocalremover.ui.widget.MySearchView;
import com.alredex.vocalremover.ui.widget.PlayProgressView;

import common.MvpView;

import java.util.ArrayList;

import listener.ProgressListener;

import app.vocal.fragment.FolderListFragment;
import app.vocal.fragment.SongListFragment;

import pager.MusicPagerAdapter;

import app.audio.AudioPlayer;

import share.ShareDialog;

import contract.ActivityPresenter;

import app.media2.AppInfo;
import app.media2.ClickThrottle;
import app.media2.ScreenUtils;

/**
 * Music list screen with tab fragments and footer playback.
 */
public class MusicListActivity extends BaseActivity implements View.OnClickListener, MvpView {
    public TextView backButton, titleView, tabLabelView;
    public ImageButton moreButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MySearchView searchView;
    public PlayProgressView playProgressView;
    public SongListFragment songListFragment;
    public FolderListFragment folderListFragment;
    public AudioPlayer musicPlayer;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public ActivityPresenter<MvpView> presenter;
    /**
     * Remembers whether the search field is expanded, so that coming back to the song page can
     * hide the title again.
     */
    public boolean searchActive = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    /**
     * The result goes back to the fragment's onActivityResult for requestCode. The fragment must
     * be attached, since its activity is used both for the Intent and for the transition.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MusicListActivity.class);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public void initListeners() {
        getActivityComponent().injectMusicList(this);
        presenter.attachView(this);
        ScreenUtils.setImmersiveStatusBar(this, R.color.music_list_status_bar);
        ScreenUtils.setStatusBarLightMode(this, true);
        musicPlayer = AudioPlayer.getInstance();
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Both callbacks read the text from the view rather than the argument, and return true to
        // mark the event as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                songListFragment.applySearchQuery(searchView.getQuery().toString());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                songListFragment.applyFilter(searchView.getQuery().toString());
                return true;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.setVisibility(View.GONE);
                searchActive = true;
            }
        });
        // Returning false lets SearchView run its default close behaviour after the title is
        // restored.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleView.setVisibility(View.VISIBLE);
                searchActive = false;
                return false;
            }
        });
        //创建一个集合，装fragment
        songListFragment = SongListFragment.newInstance();
        folderListFragment = FolderListFragment.newInstance();
        fragments.add(songListFragment);
        fragments.add(folderListFragment);

        //给viewPager设置适配器
        MusicPagerAdapter adapter = new MusicPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //关联TableLayout和viewPager
        tabLayout.setupWithViewPager(viewPager);

        // The first tab gets the styled label right away, because the selection listener is only
        // added later in initData.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(tabLabelFor(tab));
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The one shared label view is taken off the old tab, so it has no parent when
                // onTabSelected attaches it to the new tab.
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(tabLabelFor(tab));
            }
        });
        //ViewPager监听，作用于fragment之间的切换监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Playback stops on every page switch. Page 0 is the song list and page 1 is the
                // folder list, following the order the fragments were added.
                musicPlayer.pause();
                if (position == 0) {
                    showSearchBar();
                } else if (position == 1) {
                    showTitleOnly();
                }
            }
        });
        //播放,播放进度改变监听
        playProgressView.setAudioPlayListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musicPlayer.pause();
                showPlayView(View.GONE);
            }
        });
        playProgressView.setSeekBarProgressListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player; progress set through updateSeekBar
                // reports fromUser false, so it does not feed back into seekTo.
                if (fromUser) {
                    musicPlayer.seekTo(progress);
                }
            }
        });
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText(R.string.music_list_title);
        searchView = findViewById(R.id.search_view);
        backButton = findViewById(R.id.tv_title_left);
        moreButton = findViewById(R.id.ib_title_right);
        backButton.setVisibility(View.VISIBLE);
        backButton.setTextColor(getResources().getColor(R.color.title_left_text));
        searchView.setVisibility(View.VISIBLE);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMyQueryHint(getString(R.string.search_hint));
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setImageResource(R.mipmap.ic_more);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        playProgressView = findViewById(R.id.play_progress_view);
        playProgressView.setPaddingBottom(10);
    }

    /**
     * Creates the label TextView once and reuses it, only changing its text. It can sit on only
     * one tab at a time, so the unselect listener has to detach it before it is reused.
     */
    public final TextView tabLabelFor(TabLayout.Tab tab) {
        if (tabLabelView == null) {
            tabLabelView = new TextView(this);
            tabLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tabLabelView.setTextColor(getResources().getColor(R.color.tab_text));
            tabLabelView.setGravity(Gravity.CENTER);
        }
        tabLabelView.setText(tab.getText());
        return tabLabelView;
    }

    public final void reloadSongs() {
        songListFragment.clearFilter();
    }

    public final void reloadSongsOnUi() {
        // runOnUiThread runs reloadSongs at once if called on the main thread, and otherwise posts
        // it there, so the fragment is only touched on the UI thread.
        runOnUiThread(() -> reloadSongs());
    }

    /**
     * 显示播放view
     */
    public void showPlayView(int visibility) {
        // This may be called before initViews or from outside, so a missing view is ignored.
        if (playProgressView == null) return;
        playProgressView.setPlayViewVisibility(visibility);
    }

    /**
     * Update footer play progress UI.
     *
     * @param position Current position to display.
     */
    public void updateSeekBar(int position) {
        if (playProgressView != null) {
            playProgressView.setSeekBarProgress(position);
            playProgressView.setPlayDuration(AppInfo.formatDuration(position));
        }
    }

    /**
     * Title bar for the folder page: hides search and more button.
     */
    public void showTitleOnly() {
        searchView.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Title bar for the song page: shows search and more button.
     */
    public void showSearchBar() {
        searchView.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        // If the user opened search on the song page, which hides the title, then swiped to
        // folders, which shows the title, then swiped back, the title is hidden again. When search
        // is closed the title is left visible.
        if (searchActive) {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
            // No enter animation is used for the screen below, and this one leaves with
            // close_exit.
            overridePendingTransition(0, R.anim.close_exit);
        } else if (v == moreButton) {
            // 展开对话框
            if (ClickThrottle.isFastClick()) return;
            ShareDialog shareDialog = ShareDialog.newInstance(this);
            shareDialog.setCallback(new ShareDialog.ShareCallback() {
                @Override
                public void onRetry() {
                    songListFragment.retryLoading();
                }

                @Override
                public void onReload() {
                    reloadSongsOnUi();
                }
            });
            shareDialog.show(0);
        }
    }

    /**
     * 强制清理资源
     */
    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from reaching a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        //当界面处理暂停或者停止状态时暂停音频的播放
        AudioPlayer.getInstance().pause();
        super.onPause();
    }

}
