/*
 * Serves as a shared base for the music list fragments. It launches AIAudioActivity for a chosen
 * track with request code 1000 and a type code taken from FormatRegistry's separation mode. When
 * that activity returns data under the same code, it attaches selectedTrack and finishes the host
 * activity with RESULT_OK. Subclasses set selectedTrack before calling startSeparation, and
 * shareFile sends a file through a FileProvider URI.
 */
package app.vocal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ui.dialog.BaseFragment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.home.AIAudioActivity;

import java.io.File;

import contract.MusicPresenter;
import contract.PlayLimitView;

import config.FormatRegistry;

import model.AudioItem;

public abstract class MusicBaseFragment extends BaseFragment implements PlayLimitView {
    /**
     * Whatever this holds when the result arrives is put into the returned Intent, so it must be
     * set before startSeparation.
     */
    public AudioItem selectedTrack;
    /**
     * Set to this only in onActivityCreated; until then startSeparation passes null to
     * launchActivity.
     */
    public Fragment hostFragment;

    public MusicPresenter presenter;

    public void startSeparation(AudioItem track) {
        // Each mode gets its own type code: AI_OOPS 1, AI_VOCAL 2, PIANO_BASS 6, GUITAR 8,
        // DRUM_OTHER 7. A mode without a case launches nothing.
        switch (FormatRegistry.instance.getSeparationMode()) {
            case AI_OOPS:
                AIAudioActivity.launchActivity(this.hostFragment, track, 1, 1000);
                break;
            case AI_VOCAL:
                AIAudioActivity.launchActivity(this.hostFragment, track, 2, 1000);
                break;
            case PIANO_BASS:
                AIAudioActivity.launchActivity(this.hostFragment, track, 6, 1000);
                break;
            case GUITAR:
                AIAudioActivity.launchActivity(this.hostFragment, track, 8, 1000);
                break;
            case DRUM_OTHER:
                AIAudioActivity.launchActivity(this.hostFragment, track, 7, 1000);
                break;
        }
    }

    /**
     * The free plays are used up: the limit dialog the host shows from onResumeView.
     */
    @Override
    public void showPlayLimitDialog() {
        onResumeView();
    }

    public void finishWithResult() {
        getActivity().finish();
        // The exit animation is set right after finish so the closing uses R.anim.c.
        getActivity().overridePendingTransition(0, R.anim.c);
    }


    public void shareFile(String path) {
        Intent intent;
        try {
            File file = new File(path);
            intent = new Intent(Intent.ACTION_SEND);
            // A failure building the URI or starting the chooser is caught below, printed, and
            // reported through onLoadStart with R.string.E1.
            Uri uri = FileProvider.getUriForFile(getBaseActivity(), "com.example.vocalremover.fileprovider", file);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "作品分享"));
        } catch (Exception ex) {
            ex.printStackTrace();
            onLoadStart(R.string.E1);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.hostFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only separation results are handled; with null data the host stays open and nothing is
        // returned.
        if (requestCode == 1000) {
            if (data == null) return;
            data.putExtra("music_selected_model", selectedTrack);
            getActivity().setResult(Activity.RESULT_OK, data);
            finishWithResult();
        }
    }


}
