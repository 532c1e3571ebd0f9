package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alredex.vocalremover.R;

import java.io.File;

/**
 * A small menu of options for one file. Tapping an option closes the menu and passes the tapped
 * view, whose id names the option, to the listener.
 */
public class OptionsDialog extends Dialog {
    public OptionsDialog(Context context) {
        super(context);
    }

    /**
     * Offers sharing (R.id.n) for the file at path.
     */
    public void show(String path, View.OnClickListener listener) {
        showOptions(new File(path).getName(), listener, R.id.n, R.string.picker_share);
    }

    /**
     * Shows title above one row per (view id, text id) pair.
     */
    public void showOptions(String title, View.OnClickListener listener, int... idsAndTexts) {
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setPadding(pad, pad, pad, pad);
        list.addView(titleView);
        for (int i = 0; i + 1 < idsAndTexts.length; i += 2) {
            TextView option = new TextView(getContext());
            option.setId(idsAndTexts[i]);
            option.setText(idsAndTexts[i + 1]);
            option.setPadding(pad, pad, pad, pad);
            option.setOnClickListener(v -> {
                dismiss();
                listener.onClick(v);
            });
            list.addView(option);
        }
        setContentView(list);
        show();
    }
}
