/*
 * Lists audio items that songPresenter loads. initViews and every onResume call loadSongs with an
 * empty query, applySearchQuery and applyFilter pass their text, and retryLoading calls
 * scanAndCopyFiles instead. Results arrive through showSongs, which posts updateSongList to the UI
 * thread. A row's R.id.V view plays its path through the shared AudioPlayer and drives the host
 * MusicListActivity's play bar, while R.id.y starts separation and, on a long press, opens the
 * options dialog. Injection in onCreateView must fill layoutManager and songPresenter before
 * initViews, and initViews creates the adapter that initListeners needs.
 */
package app.vocal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioPlayer;
import app.media2.AppInfo;
import app.media2.ClickThrottle;
import app.di.AppInjector;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.adapter.MusicListAdapter;
import com.alredex.vocalremover.ui.music.MusicListActivity;

import dialog.OptionsDialog;

import adapter.AudioListAdapter;

import scroll.HidingScrollListener;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import listener.ItemLongClickListener;

import contract.SongListView;
import contract.SongPresenter;

import model.AudioItem;

public class SongListFragment extends MusicBaseFragment implements View.OnClickListener, SongListView {



    /**
     * Created in initViews; after updateSongList it holds the same items as the adapter, so one
     * position indexes both.
     */
    public List<AudioItem> songs;
    public MusicListAdapter songAdapter;
    public RecyclerView songList;

    public SongPresenter<SongListView> songPresenter;

    public LinearLayoutManager layoutManager;

    public AudioPlayer player;


    public static SongListFragment newInstance() {
        Bundle args = new Bundle();
        SongListFragment fragment = new SongListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSongs(List<AudioItem> audiosRxDTO) {
        runOnUiThread(() -> updateSongList(audiosRxDTO));
    }

    @Override
    public void refreshSongs() {
        runOnUiThread(() -> reloadSongs());
    }

    @Override
    public void initListeners() {
        super.initListeners();
        songAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(AudioListAdapter adapter, View view, int position) {

                // Positions outside the adapter's data and null views are ignored.
                if (adapter == null || position < 0 || position >= adapter.getData().size() || view == null)
                    return;

                AudioItem data = (AudioItem) adapter.getData().get(position);

                if (data == null) return;

                int id = view.getId();

                // The play control: the progress callback below checks that the host is present
                // and not finishing before updating the seek bar.
                if (id == R.id.V) {
                    player.play(data.path, new AudioPlayer.PlaybackListener() {
                        @Override
                        public void onProgress(int progress) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ((MusicListActivity) getActivity()).updateSeekBar(progress);
                            }

                        }

                        @Override
                        public void onCompletion() {
                            // Completion only pauses; the icon, selected path and play bar are
                            // reset in onStop.
                            player.pause();
                        }

                        @Override
                        public void onStart() {
                            ((MusicListActivity) getActivity()).playProgressView.setSeekBarProgressMax(player.getDuration());
                            ((MusicListActivity) getActivity()).playProgressView.setTotalDuration(AppInfo.formatDuration(player.getDuration()));
                            // Records the playing path in the adapter, and the clicked view must
                            // be an ImageView for the icon swap, or the cast throws.
                            songAdapter.setSelectedPath(data.path);
                            ((ImageView) view).setImageResource(R.mipmap.i);
                            ((MusicListActivity) getActivity()).showPlayView(View.VISIBLE);
                            ((MusicListActivity) getActivity()).playProgressView.setAudioPlayVisible(View.VISIBLE);
                        }

                        @Override
                        public void onStop() {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            ((MusicListActivity) getActivity()).showPlayView(View.GONE);
                            songAdapter.setSelectedPath("");
                            ((ImageView) view).setImageResource(R.mipmap.h);
                            ((MusicListActivity) getActivity()).updateSeekBar(0);
                            if (((MusicListActivity) getActivity()).playProgressView != null)
                                ((MusicListActivity) getActivity()).playProgressView.setAudioPlayVisible(View.GONE);
                        }
                    });

                } else if (id == R.id.y) {
                    // A throttled click or a busy presenter drops the click silently, before
                    // selectedTrack changes.
                    if (ClickThrottle.isFastClick()) return;
                    if (songPresenter.isBusy()) return;
                    // Taken from songs by the adapter position; onActivityResult later puts this
                    // item into the result.
                    selectedTrack = songs.get(position);

                    startSeparation(selectedTrack);
                }
            }
        });

        songAdapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AudioListAdapter adapter, View view, int position) {
                if (adapter == null || position < 0 || position >= adapter.getData().size() || view == null)
                    return false;
                AudioItem data = (AudioItem) adapter.getData().get(position);
                if (data == null) return false;
                if (view.getId() == R.id.y) {
                    new OptionsDialog(getActivity()).show(data.path, new View.OnClickListener() {
                        public void onClick(View v) {
                            if (v.getId() == R.id.n)
                                shareFile(data.path);
                        }
                    });
                    // Consumed, so letting go does not also click the control and start separation.
                    return true;
                }
                // Any other view leaves the long click unconsumed.
                return false;
            }
        });

        // The play bar hides when HidingScrollListener reports onStop and comes back on onStart
        // only while the player is still playing.
        songList.addOnScrollListener(new HidingScrollListener() {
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
    public void initViews() {
        songList = view.findViewById(R.id.L0);


        player = AudioPlayer.getInstance();

        // layoutManager is supplied by injection; if no injector ran, it is null here.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        songList.setLayoutManager(layoutManager);
        songs = new ArrayList<>();

        // initListeners registers its handlers on this adapter, so it depends on initViews having
        // run.
        songAdapter = new MusicListAdapter(R.layout.B);
        songList.setAdapter(songAdapter);

        // Initial load with an empty query, the same call that reloadSongs, clearFilter and
        // onResume make.
        songPresenter.loadSongs("");
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.u, container, false);


        AppInjector injector = getInjector();
        if (injector != null) {
            // Injection runs only when an injector exists. Otherwise songPresenter stays null, and
            // initViews throws on loadSongs.
            injector.injectSongList(this);
            songPresenter.attachView(this);
            presenter = songPresenter;
        }


        return root;
    }


    @Override
    public void onDestroyView() {


        // Assumes injection attached the presenter in onCreateView.
        songPresenter.detachView();
        super.onDestroyView();
    }

    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever the fragment pauses, so playback does not continue in
        // the background.
        player.pause();
    }

    public void onResume() {
        super.onResume();
        // Reloads with an empty query, so a query set by applySearchQuery or applyFilter is
        // dropped on each resume.
        songPresenter.loadSongs("");
    }


    /**
     * Unlike the folder list, there is no empty view; an empty result just leaves the list blank.
     */
    public final void updateSongList(List<AudioItem> audiosRxDTO) {
        songs.clear();
        songs.addAll(audiosRxDTO);
        songAdapter.setItems(songs);
    }

    public final void reloadSongs() {
        // songPresenter is null when no injector was available, so these entry points skip the load
        // instead of throwing.
        if (songPresenter != null) {
            songPresenter.loadSongs("");
        }
    }

    
    /**
     * applySearchQuery and applyFilter both forward their text to the same loadSongs call, so
     * whichever runs last decides what is shown.
     */
    public void applySearchQuery(String text) {
        if (songPresenter != null) {
            songPresenter.loadSongs(text);
        }
    }
    
    public void applyFilter(String condition) {
        if (songPresenter != null) {
            songPresenter.loadSongs(condition);
        }
    }
    
    public void clearFilter() {
        if (songPresenter != null) {
            songPresenter.loadSongs("");
        }
    }
    
    public void retryLoading() {
        if (songPresenter != null) {
            // Retry asks for a scan and copy instead of a plain reload; the new list arrives
            // through showSongs.
            songPresenter.scanAndCopyFiles();
        }
    }

    @Override
    public void showStatus(int message) {
        // Shown directly, without the UI-thread post that showResult uses.
        showProgress(message);
    }

    /**
     * Comes from the scan's thread, so the message is posted to the UI thread.
     */
    @Override
    public void showResult(int message) {
        runOnUiThreadCode(message);
    }
}
