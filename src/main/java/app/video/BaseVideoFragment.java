/*
 * Shared base for the video-picking fragments. It holds how a chosen VideoModel is handled and
 * implements the DownloadView callbacks. videoType is read from the host activity's intent and
 * decides between returnSelected, which hands the model back to the calling screen, and
 * submitSelected, which hands selectedModel to presenter for the two AI formats. When
 * onDownloadComplete arrives, it leads to openAudioPicker, which starts AIAudioActivity with
 * request code 2000. When that screen returns data, onActivityResult attaches selectedModel and
 * finishes the host with result code 910, the same code returnSelected uses.
 */
package app.video;

import android.content.Intent;
import android.os.Bundle;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.home.AIAudioActivity;

import ui.dialog.BaseFragment;
import config.FormatRegistry;
import contract.DownloadContract;
import contract.DownloadView;
import model.AudioItem;
import model.VideoModel;

public class BaseVideoFragment extends BaseFragment implements DownloadView {
    /**
     * Overwritten in onActivityCreated from the intent extra "choose_video_type_key". Values other
     * than 0 and 1 make item taps in the subclasses do nothing, because their switches have no
     * default.
     */
    public int videoType = 0; //0选择结果返回页面，1直接操作
    /**
     * Set by a subclass before submitSelected and read again in onActivityResult, so it must still
     * hold the same model when the audio screen comes back.
     */
    public VideoModel selectedModel;
    /**
     * Assigned by subclasses in onCreateView only when an injector exists; submitSelected calls it
     * directly, so it must be set before any selection in direct mode.
     */
    public DownloadContract presenter;

    @Override
    public void openAudioPicker(AudioItem item) {
        // Only the two AI video formats open the audio screen, each passing its own third argument
        // (1 or 2); any other format reaches the empty default and nothing happens. Both use
        // request code 2000, which onActivityResult matches.
        switch(FormatRegistry.instance.currentFormat()){
            case VIDEO_AI_OOPS:
                AIAudioActivity.launchActivity(this, item, 1, 2000);
                break;

            case VIDEO_AI_VOCAL:
                AIAudioActivity.launchActivity(this, item, 2, 2000);
                break;

            default:
        }

    }

    public void submitSelected() {
        // Both AI formats start the same download of selectedModel; for any other format a
        // selection in direct mode has no effect.
        switch(FormatRegistry.instance.currentFormat()){
            case VIDEO_AI_OOPS:
            case VIDEO_AI_VOCAL:
                presenter.startDownload(selectedModel);
                break;

            default:
        }
    }

    /**
     * Puts the model under "video_selected_model", ends the host with result code 910 and swaps
     * the exit animation for R.anim.c with no enter animation.
     */
    public void returnSelected(VideoModel model) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_selected_model", model);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // setResult has to come before finish, or the caller would not receive the model.
        getActivity().setResult(910, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(0, R.anim.c);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing extra gives 0, the return-to-caller mode.
        videoType = getActivity().getIntent().getIntExtra("choose_video_type_key", 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the audio screen's request is handled, and a null result intent leaves the host
        // open. The returned intent is reused, so its own extras travel back together with
        // selectedModel under result code 910.
        if(requestCode == 2000) {
            if(data == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("video_selected_model", selectedModel);
            data.putExtras(bundle);
            getActivity().setResult(910, data);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDownloadComplete(AudioItem item) {
        openAudioPicker(item);
    }

    @Override
    public void showAlert(int message) {
        showMessageCode(message);
    }

    @Override
    public void showStatus(int message) {
        showDialog(message);
    }

    @Override
    public void dismissProgress() {
        cancelDialog();
    }

    /**
     * May come from the extraction's thread, so the message is posted to the UI thread.
     */
    @Override
    public void showToast(int message) {
        runOnUiThreadCode(message);
    }
}
