/*
 * Shows an options dialog titled with the video's title that holds one delete entry, given as an
 * id and label pair; the supplied listener receives the tap.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.alredex.vocalremover.R;

import dialog.OptionsDialog;

import model.VideoModel;

/**
 * Offers deleting a video (R.id.e).
 */
public class DeleteDialog extends OptionsDialog {
    public DeleteDialog(Context context) {
        super(context);
    }

    public void show(VideoModel model, View.OnClickListener listener) {
        showOptions(model.title, listener, R.id.e, R.string.picker_delete);
    }
}
