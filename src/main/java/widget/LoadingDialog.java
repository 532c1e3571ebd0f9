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

    public void updateText(int resId) {
        setMessage(getContext().getString(resId));
    }
}
