/*
 * Browses device folders from AppConfig.ROOT_PATH and lets the user pick or preview a video file.
 * The injected FolderPresenter is asked to loadFolder a path and answers through the
 * FolderContract callbacks. showFolders refills the list on the UI thread, while setCurrentPath
 * and showFolderName update the navigation state and the title. Tapping a folder row loads that
 * folder. Tapping a file builds a VideoModel and returns or submits it according to videoType, and
 * tapping the play control previews it on the host VideoListActivity's surface. Playback and
 * scroll callbacks cast the host to VideoListActivity, so that is the only activity this fragment
 * can live in.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.adapter.VideoFolderAdapter;
import com.alredex.vocalremover.ui.video.VideoListActivity;

import java.util.ArrayList;
import java.util.List;

import baseadapter.AudioListAdapter;
import config.AppConfig;
import contract.FolderContract;
import data.FolderItem;
import model.VideoModel;
import app.di.AppInjector;
import listener.ItemClickListener;
import app.audio.AudioPlayer;
import app.presenter.FolderPresenter;
import scroll.HidingScrollListener;
import app.media2.AppInfo;
import app.media2.ClickThrottle;
import app.media2.FileUtils;

public class FolderVideoFragment extends BaseVideoFragment implements FolderContract, View.OnClickListener {
    public RecyclerView recyclerView;
    public ConstraintLayout emptyView;
    public LinearLayoutManager layoutManager;
    public TextView titleText;
    public Button primaryButton;
    public Button secondaryButton;
    public VideoFolderAdapter adapter;
    /**
     * The fragment's own copy of the presenter's list; taps index into it, so it has to stay in
     * step with the adapter's data.
     */
    public List<FolderItem> folders;
    /**
     * Where browsing starts on every initViews and where primaryButton jumps back to.
     */
    public String defaultPath = AppConfig.ROOT_PATH;
    /**
     * Set by the presenter through setCurrentPath and reloaded when secondaryButton is pressed.
     */
    public String currentPath = defaultPath;
    /**
     * Last path named by showFolderName; when it equals ROOT_PATH, secondaryButton calls
     * onLoadStart before reloading.
     */
    public String currentFolder = "";

    /**
     * Filled through FolderFieldSetter by the injector in onCreateView; stays null when there is
     * no injector.
     */
    public FolderPresenter<FolderContract> folderPresenter;

    public AudioPlayer player;

    /**
     * The list is created once here and afterwards only cleared and refilled, so the adapter keeps
     * being handed the same reference.
     */
    public FolderVideoFragment() {
        folders = new ArrayList<>();
    }

    public static FolderVideoFragment newInstance() {
        Bundle args = new Bundle();
        FolderVideoFragment fragment = new FolderVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    @Override
    public void showFolders(List<FolderItem> fileInfos) {
        // Posted to the UI thread because updateFolders touches views.
        runOnUiThread(() -> updateFolders(fileInfos));
    }

    /**
     * Copies into folders instead of keeping fileInfos, then shows either the list or the empty
     * view; an empty result hides the list entirely.
     */
    private void updateFolders(List<FolderItem> fileInfos) {
        folders.clear();
        folders.addAll(fileInfos);
        adapter.setData(folders);
        if(folders.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFolderName(String rootPath) {
        this.currentFolder = rootPath;

        // The title is R.string.A formatted with the path after ROOT_PATH is replaced by
        // R.string.H0, so ROOT_PATH + "/Movies" shows as H0's text followed by "/Movies".
        titleText.setText(String.format(getString(R.string.A), rootPath.replace(AppConfig.ROOT_PATH, getString(R.string.H0))));
    }

    @Override
    public void initViews() {
        super.initViews();
        titleText = view.findViewById(R.id.m1);
        primaryButton = view.findViewById(R.id.m);
        primaryButton.setOnClickListener(this);
        secondaryButton = view.findViewById(R.id.l);
        secondaryButton.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.D0);
        emptyView = view.findViewById(R.id.h2);

        player = AudioPlayer.getInstance();
        // layoutManager comes from injection, so injection must have happened before this runs.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoFolderAdapter(R.layout.C);
        recyclerView.setAdapter(adapter);

        // Each view creation starts at defaultPath, not at the last folder visited.
        folderPresenter.loadFolder(defaultPath);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemChildClickListener(new ItemClickListener() {
            @Override
            public void onItemChildClick(AudioListAdapter adapter, View view, final int position) {
                // The checks below drop taps whose position is stale against either the adapter's
                // data or folders, as well as taps after the fragment has left its activity.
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
                if (position >= folders.size()) {
                    return;
                }

                if(getActivity() == null) {
                    return;
                }

                int id = view.getId();
                if(id == R.id.A) {
                    // Taps on the same view within 500 ms are ignored, so a double tap neither
                    // loads a folder twice nor returns a file twice.
                    if (ClickThrottle.isFastClickWithInterval(500, view.getId())) {
                        return;
                    }
                    FolderItem info = folders.get(position);
                    if(info == null) {
                        return;
                    }
                    if(info.isFolder) {
                        //添加对position的错误防护
                        if (position >= folders.size()) {
                            return;
                        }
                        folderPresenter.loadFolder(folders.get(position).path);
                    } else {
                        // A file row becomes a VideoModel whose display name and title come from
                        // FileUtils applied to the path, plus the path itself.
                        VideoModel model = new VideoModel();
                        model.displayName = FileUtils.getFileName(info.path);
                        model.title = FileUtils.getFileNameWithoutExtension(info.path);
                        model.path = info.path;
                        // videoType 0 returns the model and finishes the host; 1 stores it as
                        // selectedModel and submits it; any other value does nothing.
                        switch (videoType) {
                            case 0:
                                returnSelected(model);
                                break;
                            case 1:
                                selectedModel = model;
                                submitSelected();
                                break;
                        }
                    }

                } else if(id == R.id.U) {
                    // The play control has no click throttle; it previews the file on the host
                    // activity's surface.
                    FolderItem info = folders.get(position);
                    if(info == null) {
                        return;
                    }
                    player.playVideo(info.path, new AudioPlayer.PlaybackListener() {
                        @Override
                        public void onStart() {
                            // Marks the row as playing and sizes the host's video view and
                            // progress bar to the player's duration.
                            FolderVideoFragment.this.adapter.setSelectedPath(info.path);
                            ((VideoListActivity)getActivity()).adjustVideoSize(info.path);

                            ((VideoListActivity)getActivity()).playProgressView.setSeekBarProgressMax(player.getDuration());
                            ((VideoListActivity)getActivity()).playProgressView.setTotalDuration(AppInfo.formatDuration(player.getDuration()));
                            ((VideoListActivity)getActivity()).setPlayViewVisibility(View.VISIBLE);
                            ((VideoListActivity)getActivity()).playProgressView.setAudioPlayVisible(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(int progress) {
                            // A tick can still arrive after the fragment is detached; it is
                            // dropped then.
                            if(getActivity() == null) {
                                return;
                            }
                            ((VideoListActivity)getActivity()).postPlayProgress(progress);
                        }

                        @Override
                        public void onCompletion() {
                            // At the end of a clip the player is paused, not stopped, so onStop's
                            // UI reset does not run from this path.
                            player.pause();
                        }

                        @Override
                        public void onStop() {
                            // Skipped when the fragment is detached or the host is finishing,
                            // since the host's views are then going away.
                            if(getActivity() == null) {
                                return;
                            }
                            if(getActivity().isFinishing()) {
                                return;
                            }
                            // Clears the playing mark and resets the host's player UI to hidden
                            // with progress 0.
                            FolderVideoFragment.this.adapter.setSelectedPath("");
                            ((VideoListActivity)getActivity()).hideVideoView();
                            ((VideoListActivity)getActivity()).setPlayViewVisibility(View.GONE);
                            ((VideoListActivity)getActivity()).postPlayProgress(0);

                            if(((VideoListActivity)getActivity()).playProgressView != null) {
                                ((VideoListActivity)getActivity()).playProgressView.setAudioPlayVisible(View.GONE);
                            }
                        }




                    }, ((VideoListActivity)getActivity()).surface);
                }
            }
        });
        // Hides the host's player bar when the scroll listener reports hide, and shows it again on
        // show only while a clip is still playing.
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
    public void onClick(View v) {
        // primaryButton jumps back to defaultPath; secondaryButton reloads currentPath as last set
        // by the presenter.
        if (v == primaryButton) {
            folderPresenter.loadFolder(defaultPath);
        } else if (v == secondaryButton) {
            if(AppConfig.ROOT_PATH.equals(currentFolder)) {
                onLoadStart(R.string.k);
            }
            folderPresenter.loadFolder(currentPath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection fills layoutManager and folderPresenter, both needed by initViews. The base
        // presenter field gets the same object, so submitSelected goes through FolderPresenter.
        View root = inflater.inflate(R.layout.v, container, false);
        AppInjector injector = getInjector();
        if(injector != null) {
            injector.injectFolderVideo(this);
            folderPresenter.attachView(this);
            presenter = folderPresenter;
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onCreateView, undoing it before the base class's teardown.
        folderPresenter.detachView();
        super.onDestroyView();
    }
}
