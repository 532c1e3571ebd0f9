package widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A waiting dialog with a message that can be changed while it shows.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the progress in percent (the presenters' updateProgress value), posted to the dialog's
     * thread because the presenters call it from their worker threads.
     */
    public void updateText(int percent) {
        getWindow().getDecorView().post(() -> setMessage(percent + "%"));
    }
}
