/*
 * Lists stored videos page by page, with search, pull-to-refresh, preview playback and delete.
 * reload resets to page 1, clears items and asks the injected presenter for loadVideos(keyword,
 * page, pageSize), and the load-more listener asks for the following pages. Each answer comes
 * through showItems, is posted to the UI thread and appended in showResults, which also ends or
 * continues paging. A tap on an item's select control returns or submits it according to
 * videoType, and a tap on its play control previews it on the host VideoListActivity's surface. A
 * long press on the select control leads through two dialogs to deletion.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.adapter.VideoStoreAdapter;
import com.alredex.vocalremover.ui.video.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import baseadapter.AudioListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import contract.StoreContract;
import contract.StorePresenterContract;
import model.VideoModel;
import app.di.AppInjector;
import dialog.TitleDialog;
import listener.ItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.audio.AudioPlayer;
import popup.DeleteDialog;
import scroll.HidingScrollListener;
import app.media2.AppInfo;

public class StoreVideoFragment extends BaseVideoFragment implements StoreContract {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public VideoStoreAdapter adapter;

    public StorePresenterContract<StoreContract> storePresenter;

    public AudioPlayer player;

    /**
     * Search text sent with every request; empty by default.
     */
    public String keyword = "";
    /**
     * Page number starting at 1; reset by reload and incremented by load-more before each request.
     */
    public int page = 1;
    /**
     * Rows asked for per request; a shorter answer marks the end of the list in showResults.
     */
    public int pageSize = 20;
    /**
     * Created in initViews, so reload, showResults and taps all need initViews to have run.
     */
    public List<VideoModel> items;

    public StoreVideoFragment() {
    }

    public static StoreVideoFragment newInstance() {
        Bundle args = new Bundle();
        StoreVideoFragment fragment = new StoreVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showItems(List<VideoModel> data) {
        runOnUiThread(() -> showResults(data));
    }

    /**
     * Ignored before injection; otherwise the keyword replaces the old one and the list restarts
     * from page 1.
     */
    public void setSearchKeyword(String keyword) {
        if(storePresenter == null) {
            return;
        }
        this.keyword = keyword;
        reload();
    }

    /**
     * Same effect as setSearchKeyword.
     */
    public void applySearchKeyword(String keyword) {
        if(storePresenter == null) {
            return;
        }
        this.keyword = keyword;
        reload();
    }

    /**
     * Without a presenter nothing happens. Otherwise items is cleared before the request because
     * showResults appends, and the spinner stays on until showResults runs.
     */
    public void reload() {
        if(storePresenter == null) {
            return;
        }
        page = 1;
        items.clear();
        refreshLayout.setRefreshing(true);
        storePresenter.loadVideos(keyword, page, pageSize);
    }

    @Override
    public void initViews() {
        super.initViews();

        player = AudioPlayer.getInstance();

        // Uses the injected layoutManager, so injection must already have happened.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.M0);
        refreshLayout = view.findViewById(R.id.S0);
        recyclerView.setLayoutManager(layoutManager);
        // Created here, before the first reload clears it and the first results fill it.
        items = new ArrayList<>();
        adapter = new VideoStoreAdapter(R.layout.D);
        recyclerView.setAdapter(adapter);

        // The first page is requested as soon as the views are set up.
        reload();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(() -> onRefresh());

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With the default page size, the second request is loadVideos(keyword, 2, 20),
                // the third asks for page 3, and so on.
                page++;
                storePresenter.loadVideos(keyword,page, pageSize);
            }
        });

        // The next page loads on its own near the list end, but not when the current page does not
        // fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemChildLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemChildLongClick(AudioListAdapter<?, ?> adapter, View view, int position) {
                // Same stale-position guards as taps; every branch returns false, so the long
                // press is never consumed.
                if(adapter.getData() == null) {
                    return false;
                }

                //添加对position的错误防护
                if (position < 0 || position >= adapter.getData().size()) {
                    return false;
                }

                //添加对position的错误防护
                if (position >= items.size()) {
                    return false;
                }

                VideoModel model = items.get(position);
                if(model == null) {
                    return false;
                }

                int id = view.getId();
                if(id ==  R.id.t0) {
                    // Deletion takes two steps: the DeleteDialog control R.id.e closes it and
                    // opens a TitleDialog. Only that dialog's confirm action deletes model.path
                    // and reloads from page 1.
                    DeleteDialog dialog = new DeleteDialog(getContext());
                    dialog.show(model, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(v.getId() == R.id.e) {
                                dialog.dismiss();
                                final TitleDialog dialog = TitleDialog.newInstance();
                                dialog.setTitleText(getString(R.string.e0));
                                dialog.setConfirmListener(() -> {
                                    storePresenter.deleteVideo(model.path);
                                    reload();
                                });
                                dialog.showDialog(getFragmentManager());
                            }
                        }
                    });
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                super.onHide();
                ((VideoListActivity)getActivity()).setPlayViewVisibility(View.GONE);
            }

            @Override
            public void onShow() {
                super.onShow();
                if(player.isPlaying()) {
                    ((VideoListActivity)getActivity()).setPlayViewVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.w, container, false);

        AppInjector injector = getInjector();
        if(injector != null) {
            injector.injectStoreVideo(this);
            storePresenter.attachView(this);
            presenter = storePresenter;
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        storePresenter.detachView();
        super.onDestroyView();
    }

    private void onRefresh() {
        reload();
    }

    public final View createEmptyView() {
        // Inflated against recyclerView without attaching, with text R.string.c0; showResults sets
        // it when a page comes back empty.
        View view = getLayoutInflater().inflate(R.layout.K, recyclerView, false);
        ((TextView)view.findViewById(R.id.u1)).setText(R.string.c0);
        return view;
    }

    /**
     * Guards drop taps whose position is out of range for either the adapter's data or items.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == null || adapter.getData() == null) {
            return;
        }

        //添加对position的错误防护
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }

        if(view == null) {
            return;
        }

        //添加对position的错误防护
        if (position >= items.size()) {
            return;
        }

        VideoModel model = items.get(position);
        int id = view.getId();
        // On the select control, videoType 0 returns the model, 1 submits it and any other value
        // does nothing. On the play control, the model is previewed on the host surface.
        if(id == R.id.t0) {
            switch (videoType) {
                case 0:
                    returnSelected(model);
                    break;
                case 1:
                    selectedModel = model;
                    submitSelected();
                    break;
            }
        } else if(id == R.id.X) {
            player.playVideo(model.path, new PlayCallback(this, model), ((VideoListActivity)getActivity()).surface);
        }
    }

    /**
     * Static nested class that reaches the fragment only through the field passed in; it drives
     * the host activity's player UI for one clip.
     */
    private static class PlayCallback implements AudioPlayer.PlaybackListener {
        private final StoreVideoFragment fragment;
        private final VideoModel model;

        public PlayCallback(StoreVideoFragment fragment, VideoModel model) {
            this.fragment = fragment;
            this.model = model;
        }

        @Override
        public void onStart() {
            fragment.adapter.setSelectedPath(model.path);
            ((VideoListActivity)fragment.getActivity()).adjustVideoSize(model.path);

            ((VideoListActivity)fragment.getActivity()).playProgressView.setSeekBarProgressMax(fragment.player.getDuration());
            ((VideoListActivity)fragment.getActivity()).playProgressView.setTotalDuration(AppInfo.formatDuration(fragment.player.getDuration()));
            ((VideoListActivity)fragment.getActivity()).setPlayViewVisibility(View.VISIBLE);
            ((VideoListActivity)fragment.getActivity()).playProgressView.setAudioPlayVisible(View.VISIBLE);
        }

        @Override
        public void onProgress(int progress) {
            // Progress ticks are dropped once the fragment is detached or the host is finishing.
            if (fragment.getActivity() == null) {
                return;
            }
            if (fragment.getActivity().isFinishing() == true) {
                return;
            }
            ((VideoListActivity)fragment.getActivity()).postPlayProgress(progress);
        }

        @Override
        public void onCompletion() {
            // At the end of a clip the player is paused, not stopped, so onStop's reset is not
            // triggered from here.
            fragment.player.pause();
        }

        @Override
        public void onStop() {
            if (fragment.getActivity() == null) {
                return;
            }
            if (fragment.getActivity().isFinishing() == true) {
                return;
            }
            // Clears the playing mark and resets the host's player UI to hidden with progress 0.
            fragment.adapter.setSelectedPath("");
            ((VideoListActivity)fragment.getActivity()).hideVideoView();
            ((VideoListActivity)fragment.getActivity()).setPlayViewVisibility(View.GONE);
            ((VideoListActivity)fragment.getActivity()).postPlayProgress(0);

            if(((VideoListActivity)fragment.getActivity()).playProgressView != null) {
                ((VideoListActivity)fragment.getActivity()).playProgressView.setAudioPlayVisible(View.GONE);
            }
        }
    }


    /**
     * Appends instead of replacing, which is why reload clears items first.
     */
    public final void showResults(List<VideoModel> list) {
        refreshLayout.setRefreshing(false);
        items.addAll(list);
        adapter.setData(items);
        // A page shorter than pageSize ends paging, and a full page lets load-more ask again; with
        // pageSize 20, 20 rows continue and 7 rows stop.
        if(list == null || list.size() < pageSize) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // An empty answer also installs the empty view.
        if(list.isEmpty()) {
            adapter.setEmptyView(createEmptyView());
        }
    }
}
