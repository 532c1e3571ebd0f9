/*
 * Lists videos on two pager pages, a searchable store list and a folder list, and hosts a playback
 * bar and a texture view for previewing a clip. initListeners injects and attaches the scan
 * presenter, asks it for the scan state and builds both fragments. Scan callbacks such as
 * onScanFinished and onDataChanged reach refreshList, which reloads the store list on the UI
 * thread. initData wires the toolbar, tabs, search field, seek bar and page changes; switching
 * pages pauses the shared AudioPlayer and shows or hides the search bar. adjustVideoSize sizes the
 * texture view from a file's metadata.
 */
package com.alredex.vocalremover.ui.video;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.audio.AudioPlayer;
import app.media2.AppInfo;
import app.media2.ClickThrottle;
import app.media2.MediaInfoParser;
import app.media2.ScreenUtil;
import app.media2.ScreenUtils;
import app.video.FolderVideoFragment;
import app.video.StoreVideoFragment;

import media.VideoMetadata;

import adapter.VideoPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;
import com.alredex.vocalremover.ui.widget.DragLayout;
import com.alredex.vocalremover.ui.widget.MySearchView;
import com.alredex.vocalremover.ui.widget.PlayProgressView;

import share.ShareDialog;

import listener.ProgressListener;

import java.util.ArrayList;
import java.util.List;

import contract.FileScanContract;
import contract.FileScanView;

public class VideoListActivity extends BaseActivity implements FileScanView, TextureView.SurfaceTextureListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View emptyView;
    public TextureView videoTextureView;
    public DragLayout dragLayout;
    public TextView titleText;
    public TextView backButton;
    public MySearchView searchView;
    public ImageButton moreButton;

    public ConstraintLayout rootLayout;

    public PlayProgressView playProgressView;
    public LinearLayoutManager layoutManager;
    public AudioPlayer playerManager;
    /**
     * Order matters: index 0 is the store list and index 1 the folder list, matching the positions
     * handled in onPageSelected.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public StoreVideoFragment videoListFragment;
    public FolderVideoFragment folderListFragment;

    /**
     * True while the search field is expanded; showSearchBar reads it to keep the title hidden on
     * returning to page 0.
     */
    public boolean searchOpened = false;
    public FileScanContract<FileScanView> videoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    /**
     * Starts from a fragment so the result comes back to that fragment, passes the video type
     * under "choose_video_type_key", and plays enter animation b and exit animation a on the host
     * activity.
     */
    public static void startForResult(Fragment fragment, int requestCode, int chooseVideoType) {
        Intent intent = new Intent(fragment.getActivity(), VideoListActivity.class);
        intent.putExtra("choose_video_type_key", chooseVideoType);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.b, R.anim.a);
    }
    /**
     * One label shared by all tabs: onTabUnselected detaches it from the old tab so onTabSelected
     * can attach it to the new one, since a view can have only one parent.
     */
    public TextView tabTextView;
    private TextView createTabTextView(TabLayout.Tab tab) {
        if (tabTextView==null){
            tabTextView=new TextView(this);
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
            tabTextView.setTextColor(getResources().getColor(R.color.f));
            tabTextView.setGravity(Gravity.CENTER);
        }
        // Only the text changes per call; the 17 dp size, color f and centring are set once on
        // creation.
        tabTextView.setText(tab.getText());
        return tabTextView;
    }
    // 移除恢复状态时残留的 Fragment
    private void removeFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    // Each fragment is removed in its own committed transaction, and null entries
                    // are skipped.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    private void refreshList() {
        // runOnUiThread runs the reload at once on the UI thread and posts it from any other
        // thread, so scan callbacks can call this directly.
        runOnUiThread(this::refreshFragment);
    }

    @Override
    public void initListeners() {
        // attach must run before checkScanState so that scan results reach this view.
        getActivityComponent().injectVideoList(this);
        videoPresenter.attach(this);
        ScreenUtils.setStatusBarColor(this, R.color.w);
        ScreenUtils.setLightStatusBar(this, true);
        playerManager = AudioPlayer.getInstance();
        videoPresenter.checkScanState();

        videoListFragment = StoreVideoFragment.newInstance();
        folderListFragment = FolderVideoFragment.newInstance();


        fragments.add(videoListFragment);
        fragments.add(folderListFragment);
        viewPager.setAdapter(new VideoPagerAdapter(this, getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Tab 0 gets the shared label here so the first shown tab carries it before any selection
        // change.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(createTabTextView(tab));
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                finish();
                overridePendingTransition(0, R.anim.c);
            } else if (view == moreButton) {
                // Quick repeated taps on the same view id are dropped so only one dialog is built.
                if (ClickThrottle.isFastClickById(view.getId())) {
                    return;
                }
                ShareDialog dialog = ShareDialog.newInstance(VideoListActivity.this);
                dialog.setOnActionListener(new ShareDialog.OnActionListener() {
                    @Override
                    public void onPositiveClick() {
                        // The positive choice asks the presenter to import videos; the negative
                        // one only reloads the store list.
                        videoPresenter.importVideos();
                    }

                    @Override
                    public void onNegativeClick() {
                        refreshList();
                    }
                });
                dialog.setType(1);
            }
        }
    };

    @Override
    public void initData() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(createTabTextView(tab));
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both callbacks read the whole query from the view rather than the passed string,
                // and returning true marks the event handled so SearchView runs no default action.
                videoListFragment.setSearchKeyword(searchView.getQuery().toString());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                videoListFragment.applySearchKeyword(searchView.getQuery().toString());
                return true;
            }


        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setVisibility(View.GONE);
                searchOpened = true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                titleText.setVisibility(View.VISIBLE);
                searchOpened = false;
                // Returning false lets SearchView run its default close, collapsing the field.
                return false;
            }
        });
        playProgressView.setAudioPlayListener(this::onPlayClick);

        playProgressView.setSeekBarProgressListener(new ProgressListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updatePlayProgress also moves the seek bar from code; only user drags reach the
                // player, so those programmatic moves don't seek back.
                if (fromUser) {
                    playerManager.seekTo(progress);
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change pauses playback; page 0 brings back the search bar and page 1
                // hides it.
                switch (position) {
                    case 0:
                        playerManager.pause();
                        showSearchBar();
                        break;
                    case 1:
                        playerManager.pause();
                        hideSearchBar();
                        break;
                }
            }
        });

    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.S1);
        backButton = findViewById(R.id.T1);
        searchView = findViewById(R.id.T0);
        moreButton = findViewById(R.id.f0);
        emptyView = findViewById(R.id.j2);
        emptyView.setVisibility(View.GONE);
        videoTextureView = findViewById(R.id.U0);
        rootLayout = findViewById(R.id.B);
        playProgressView = findViewById(R.id.B0);
        viewPager = findViewById(R.id.m2);
        tabLayout = findViewById(R.id.W0);
        titleText.setText(R.string.i1);
        backButton.setVisibility(View.VISIBLE);
        backButton.setTextColor(getResources().getColor(R.color.k));
        searchView.setVisibility(View.VISIBLE);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMyQueryHint(getString(R.string.d1));
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setImageResource(R.mipmap.a);
        // Set here so onSurfaceTextureAvailable can create the Surface once the texture exists.
        videoTextureView.setSurfaceTextureListener(this);
        dragLayout=findViewById(R.id.E);
        playProgressView.setPaddingBottom(10);
    }

    public final void onPlayClick(View view) {
        // Pauses the shared player rather than toggling it, then hides the play bar.
        AudioPlayer.getInstance().pause();
        setPlayViewVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {
        refreshList();
    }

    public final void refreshFragment() {
        videoListFragment.reload();
    }

    public final void updatePlayProgress(final int progress) {
        if (playProgressView != null) {
            // The same value drives the seek bar and, through AppInfo.formatDuration, the time
            // label, so both share one unit.
            playProgressView.setSeekBarProgress(progress);
            playProgressView.setPlayDuration(AppInfo.formatDuration(progress));
        }
    }

    public void setPlayViewVisibility(int visibility) {
        if (playProgressView == null) {
            return;
        }
        playProgressView.setPlayViewVisibility(visibility);
    }

    public void postPlayProgress(final int progress) {
        // Skips posting once finishing, and hands the update to the UI thread because views may
        // only be changed there.
        if (!isFinishing()) {
            runOnUiThread(() -> updatePlayProgress(progress));
        }
    }
    /**
     * Created in onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed; null outside
     * that span.
     */
    public Surface surface;
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // The view is hidden as soon as its texture is ready and shown again by adjustVideoSize.
        videoTextureView.setVisibility(View.GONE);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The Surface made in onSurfaceTextureAvailable is released here, and returning true tells
        // TextureView to release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    public void hideVideoView() {
        if (videoTextureView != null) {
            videoTextureView.setVisibility(View.GONE);
        }
    }

    public void adjustVideoSize(String videoPath) {
        VideoMetadata videoMetadata = MediaInfoParser.readMetadata(videoPath);
        String[] size = MediaInfoParser.getSize(videoMetadata);
        String rotation = MediaInfoParser.getRotation(videoMetadata);
        // Resizing needs at least two size entries, neither "0"; otherwise the view keeps its size
        // but is still made visible below.
        if (size.length > 1 && !"0".equals(size[0]) && !"0".equals(size[1])) {
            float videoWidth = Float.parseFloat(size[0]);
            float videoHeight = Float.parseFloat(size[1]);
            float scale;
            // At 90 or 270 degrees the stored width and height are swapped on screen, so the ratio
            // is inverted.
            if (rotation.trim().equals("90") || rotation.trim().equals("270")) {
                scale = videoWidth / videoHeight;
            } else {
                scale = videoHeight / videoWidth;
            }
            // Width is fixed at 211 dp and height follows the ratio: 1920x1080 at rotation 0 gives
            // scale 1080 / 1920 = 0.5625, and at 2 px per dp a width of 422 px and height (int)
            // (0.5625 * 422) = 237; at rotation 90 the height is 750.
            final int defW = ScreenUtil.dpToPx(211f);
            final int defH = (int) (scale * defW);

            // The cast requires the texture view's parent to be a FrameLayout.
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoTextureView.getLayoutParams();
            params.width = defW;
            params.height = defH;

            // The new frame keeps the old left and bottom edges, so the view grows or shrinks
            // upward from its bottom.
            final int l = videoTextureView.getLeft();
            final int t = videoTextureView.getBottom() - defH;
            final int r = videoTextureView.getLeft() + defW;
            final int b = videoTextureView.getBottom();
            //改变布局
            videoTextureView.setLayoutParams(params);
            // Setting the edges applies the frame at once, before the layout pass that
            // setLayoutParams requests.
            videoTextureView.setLeft(l);
            videoTextureView.setTop(t);
            videoTextureView.setRight(r);
            videoTextureView.setBottom(b);
        }
        if (videoTextureView != null) {
            videoTextureView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSearchBar() {
        searchView.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }

    public void showSearchBar() {
        searchView.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
        // The title stays hidden only while the search field was left open; otherwise its
        // visibility is left as it is.
        if (searchOpened) {
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super and finishes with the same exit animation c as the back button.
        finish();
        overridePendingTransition(0, R.anim.c);
    }

    @Override
    public void onPause() {
        // Playback pauses and the keyboard closes whenever the screen leaves the foreground.
        AudioPlayer.getInstance().pause();
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the attach in initListeners.
        videoPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        removeFragments();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onScanFinished() {
        // Routes through onDataChanged, so a finished scan reloads the store list on the UI
        // thread.
        onDataChanged();
    }

    @Override
    public void showMessage(int message) {
        // Passes the message id unchanged to BaseActivity's helper, as showLoading does.
        showMessageCode(message);
    }

    @Override
    public void showLoading(int message) {
        showProgress(message);
    }

    /**
     * Comes from the scan's thread, so the message is posted to the UI thread.
     */
    @Override
    public void showToast(int message) {
        runOnUiThreadCode(message);
    }
}
