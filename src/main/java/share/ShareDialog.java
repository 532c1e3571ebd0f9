package share;

import android.app.Activity;

import com.alredex.vocalremover.R;

import dialog.OptionsDialog;

/**
 * The more menu of the pickers. Type 0 (songs) offers a storage scan, type 1 (videos) an import
 * of the videos on storage; both offer a refresh of the list.
 */
public class ShareDialog extends OptionsDialog {
    public OnActionListener listener;

    public interface OnActionListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * The music picker's names for the two actions: retry is the positive one, reload the other.
     */
    public interface ShareCallback {
        void onRetry();

        void onReload();
    }

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static ShareDialog newInstance(Activity activity) {
        return new ShareDialog(activity);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setCallback(ShareCallback callback) {
        setOnActionListener(new OnActionListener() {
            @Override
            public void onPositiveClick() {
                callback.onRetry();
            }

            @Override
            public void onNegativeClick() {
                callback.onReload();
            }
        });
    }

    /**
     * The video picker's name for show.
     */
    public void setType(int type) {
        show(type);
    }

    public void show(int type) {
        showOptions(getContext().getString(R.string.more), v -> {
            if (v.getId() == R.id.picker_positive) {
                listener.onPositiveClick();
            } else {
                listener.onNegativeClick();
            }
        }, R.id.picker_positive, type == 0 ? R.string.picker_rescan : R.string.picker_import,
                R.id.picker_negative, R.string.picker_refresh);
    }
}
