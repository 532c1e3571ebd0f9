/*
 * Shows a folder browser: the presenter loads a path and calls back with showCurrentPath,
 * setSecondaryPath and showFolders, and the fragment copies the entries into folders and the
 * adapter. Clicking a row's R.id.x view opens a parent entry or, for a file, builds an AudioItem
 * and starts separation. Any other clicked view plays the entry through the shared AudioPlayer and
 * drives the host MusicListActivity's play bar. currentPath remembers the last path shown and is
 * reloaded on every onResume, while the two buttons jump to primaryPath and secondaryPath.
 * Injection must fill layoutManager and folderPresenter before initViews, and initViews must run
 * before initListeners.
 */
package app.vocal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioPlayer;
import app.media2.AppInfo;
import app.media2.ClickThrottle;
import app.media2.FileUtils;
import app.presenter.MusicFolderPresenter;
import app.di.AppInjector;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.adapter.MusicFolderAdapter;
import com.alredex.vocalremover.ui.music.MusicListActivity;

import dialog.OptionsDialog;

import adapter.AudioListAdapter;

import scroll.HidingScrollListener;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

import contract.FolderListView;

import config.AppConfig;

import model.AudioItem;
import model.MusicFolder;

public class FolderListFragment extends MusicBaseFragment implements FolderListView, View.OnClickListener {


    /**
     * Holds a copy of the last list passed to showFolders. The click handlers index it by adapter
     * position, so it is expected to match the adapter data entry for entry.
     */
    public List<MusicFolder> folders = new ArrayList<>();
    public AudioPlayer player;
    public MusicFolderAdapter folderAdapter;

    /**
     * All three start at AppConfig.defaultPath. currentPath changes only through showCurrentPath,
     * secondaryPath only through setSecondaryPath, and nothing in this class reassigns
     * primaryPath.
     */
    public String primaryPath = AppConfig.defaultPath, secondaryPath = AppConfig.defaultPath, currentPath = AppConfig.defaultPath;

    public LinearLayoutManager layoutManager;
    public TextView folderCountText;
    public Button primaryButton, secondaryButton;
    public RecyclerView folderList;
    public ConstraintLayout emptyView;

    public MusicFolderPresenter<FolderListView> folderPresenter;

    public static FolderListFragment newInstance() {
        Bundle args = new Bundle();
        FolderListFragment fragment = new FolderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {
        super.initListeners();

        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        folderAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AudioListAdapter adapter, View view, int position) {
                if (adapter == null || adapter.getData() == null || position < 0 || position >= adapter.getData().size() || view == null)
                    return;
                // Checked on its own because the lookups below read folders, not the adapter data
                // that the guard above bounds.
                if (position >= folders.size()) return;
                int id = view.getId();
                if (id == R.id.x) {
                    MusicFolder folder = folders.get(position);

                    // Parent entries are opened by asking the presenter for their path; every
                    // other entry is treated as an audio file.
                    if (folder.isParent) {
                        folderPresenter.loadFolder(folders.get(position).path);
                    } else {
                        if (getActivity() == null) return;
                        // Only name, title and path are filled, all derived from the entry's path.
                        AudioItem audio = new AudioItem();
                        audio.name = FileUtils.getFileName(folder.path);
                        audio.title = FileUtils.getFileNameWithoutExtension(folder.path);
                        audio.path = folder.path;
                        // The throttle and busy checks come after the item is built and drop the
                        // click silently, so rapid repeats or a click during a load start nothing.
                        if (ClickThrottle.isFastClick()) return;
                        if (folderPresenter.isBusy()) return;
                        // Must be set before the launch: onActivityResult in MusicBaseFragment
                        // puts selectedTrack into the result it returns.
                        selectedTrack = audio;
                        startSeparation(audio);
                    }
                } else if (id == view.getId()) {
                    MusicFolder folder = folders.get(position);
                    player.play(folder.path, new AudioPlayer.PlaybackListener() {
                        @Override
                        public void onProgress(int progress) {
                            // Progress and start can arrive after the fragment is detached; they
                            // are dropped then.
                            if (getActivity() == null) return;
                            ((MusicListActivity) getActivity()).updateSeekBar(progress);
                        }

                        @Override
                        public void onCompletion() {
                            // Completion only pauses; the icon, selected path and play bar are
                            // reset in onStop.
                            player.pause();
                        }

                        @Override
                        public void onStart() {
                            if (getActivity() == null) return;
                            ((MusicListActivity) getActivity()).playProgressView.setSeekBarProgressMax(player.getDuration());
                            ((MusicListActivity) getActivity()).playProgressView.setTotalDuration(AppInfo.formatDuration(player.getDuration()));
                            // Records the playing path in the adapter; onStop resets it, and the
                            // clicked view must be an ImageView for the icon swap below, or the
                            // cast throws.
                            folderAdapter.setSelectedPath(folder.path);
                            ((ImageView) view).setImageResource(R.mipmap.i);
                            ((MusicListActivity) getActivity()).showPlayView(View.VISIBLE);
                            ((MusicListActivity) getActivity()).playProgressView.setAudioPlayVisible(View.VISIBLE);

                        }

                        @Override
                        public void onStop() {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            ((MusicListActivity) getActivity()).showPlayView(View.GONE);
                            folderAdapter.setSelectedPath("");
                            ((ImageView) view).setImageResource(R.mipmap.h);
                            ((MusicListActivity) getActivity()).updateSeekBar(0);
                            if (((MusicListActivity) getActivity()).playProgressView != null)
                                ((MusicListActivity) getActivity()).playProgressView.setAudioPlayVisible(View.GONE);
                        }
                    });
                }

            }

        });

        folderAdapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AudioListAdapter adapter, View view, int position) {
                if (adapter == null || adapter.getData() == null || position < 0 || position >= adapter.getData().size() || view == null)
                    return false;
                if (position >= adapter.getData().size()) return false;
                // The long click is consumed only when it opens the options dialog.
                MusicFolder folder = folders.get(position);
                if (folder == null) return false;
                if (view.getId() == R.id.x && !folder.isParent) {
                    new OptionsDialog(getActivity()).show(folder.path, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (v.getId() == R.id.n)
                                shareFile(folder.path);
                        }
                    });
                    // Consumed, so letting go does not also click the row and start separation.
                    return true;
                }
                return false;
            }
        });

        // The play bar hides when HidingScrollListener reports onStop and comes back on onStart
        // only while the player is still playing.
        folderList.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onStop() {
                super.onStop();
                ((MusicListActivity) getActivity()).showPlayView(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                if (player.isPlaying()) {
                    ((MusicListActivity) getActivity()).showPlayView(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showCurrentPath(String path) {
        currentPath = path;
        // Every occurrence of AppConfig.defaultPath in the path is replaced by the R.string.H0
        // text before formatting, so defaultPath followed by "/Music" displays as that text
        // followed by "/Music".
        folderCountText.setText(String.format(getString(R.string.A), path.replace(AppConfig.defaultPath, getString(R.string.H0))));
    }

    @Override
    public void setSecondaryPath(String path) {
        this.secondaryPath = path;
    }

    @Override
    public void showFolders(List<MusicFolder> folders) {
        // Posted to the UI thread because updateFolderList changes the list, adapter and view
        // visibility.
        runOnUiThread(() -> updateFolderList(folders));
    }


    @Override
    public void initViews() {
        super.initViews();
        folderCountText = view.findViewById(R.id.m1);
        primaryButton = view.findViewById(R.id.m);
        secondaryButton = view.findViewById(R.id.l);
        folderList = view.findViewById(R.id.C0);
        emptyView = view.findViewById(R.id.h2);

        player = AudioPlayer.getInstance();

        // layoutManager is supplied by injection; if no injector ran, it is null here.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        folderList.setLayoutManager(layoutManager);
        // initListeners registers its click handlers on this adapter, so it depends on this line
        // having run.
        folderAdapter = new MusicFolderAdapter(R.layout.A);
        folderList.setAdapter(folderAdapter);


    }

    @Override
    public void onClick(View v) {
        if (v == primaryButton) {
            folderPresenter.loadFolder(primaryPath);
        } else if (v == secondaryButton) {
            // Before loading the secondary path from the default location, onLoadStart is given
            // R.string.k; the load itself happens either way.
            if (AppConfig.defaultPath.equals(currentPath)) {
                onLoadStart(R.string.k);
            }
            folderPresenter.loadFolder(secondaryPath);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.t, container, false);
        // Injection runs only when an injector exists. Otherwise folderPresenter stays null, and the
        // later calls on it throw.
        AppInjector injector = getInjector();
        if (injector != null) {
            injector.injectFolderList(this);
            folderPresenter.attachView(this);
            presenter = folderPresenter;
        }
        return root;
    }

    @Override
    public void onDetach() {
        // Assumes injection attached the presenter in onCreateView.
        folderPresenter.detachView();
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume loads AppConfig.defaultPath; later ones reload whatever showCurrentPath
        // last recorded.
        folderPresenter.loadFolder(currentPath);
    }


    /**
     * The adapter receives the folders list itself. Zero entries hide the list and show emptyView;
     * one or more do the reverse.
     */
    public final void updateFolderList(List<MusicFolder> musicFolders) {
        folders.clear();
        folders.addAll(musicFolders);

        folderAdapter.setItems(folders);

        if (folders.size() > 0) {
            folderList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            folderList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
