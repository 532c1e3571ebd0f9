/*
 * Shows an options dialog titled with the file's name. It holds four entries, each given as an id
 * and string pair, in the order open with, share, sound settings, delete. One listener is passed
 * for all of them.
 */
package popup;

import android.content.Context;
import android.view.View;

import com.alredex.vocalremover.R;

import dialog.OptionsDialog;

import model.AudioFileModel;

/**
 * The menu of a work: open with, share, sound settings and delete.
 */
public class WorkDialog extends OptionsDialog {
    public WorkDialog(Context context) {
        super(context);
    }

    public void showMenu(AudioFileModel model, View.OnClickListener listener) {
        showOptions(model.name, listener, R.id.btn_open_with, R.string.work_open_with, R.id.btn_share, R.string.picker_share,
                R.id.btn_sound_settings, R.string.work_sound_settings, R.id.btn_delete, R.string.picker_delete);
    }
}
