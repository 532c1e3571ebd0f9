/*
 * Builds and shows a dialog with a title and left and right buttons whose labels come from
 * resource ids or strings. onCreateView inflates the layout, sizes the content container, and
 * looks up the views. initViews applies the stored texts and the title gravity. initData wires the
 * buttons: the left one only closes the dialog, and the right one calls the confirm listener.
 * Showing and dismissing share the "CommonTitleDialog" tag.
 */
package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import ui.dialog.BaseDialogFragment;

import com.alredex.vocalremover.R;

public class TitleDialog extends BaseDialogFragment {


    /**
     * Read only by the right button; the left button dismisses on every click.
     */
    public boolean dismissOnClick = true;

    public String leftText;
    /**
     * -1 means unset; the setters ignore values of zero or less.
     */
    public int leftResId = -1;
    public TextView leftButton;

    public TextView rightButton;
    public String rightText;
    public int rightResId = -1;

    public TextView titleView;
    public int titleGravity = Gravity.CENTER_HORIZONTAL;
    public String titleText;
    public int titleResId = -1;


    /**
     * The only callback this dialog invokes. No listener runs for the left button.
     */
    public OnConfirmListener confirmListener;


    public static TitleDialog newInstance() {
        TitleDialog titleDialog = new TitleDialog();
        Bundle bundle = new Bundle();
        titleDialog.setArguments(bundle);
        return titleDialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (titleResId > 0) {
            titleView.setText(titleResId);
        }
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        if (leftResId > 0) {
            leftButton.setText(leftResId);
        }

        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (rightResId > 0) {
            rightButton.setText(rightResId);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }


        titleView.setGravity(titleGravity);
    }

    @Override
    public void initData() {
        super.initData();
        // Dismisses with no callback.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback runs before any dismissal, so it still sees the dialog
                // while it is showing.
                if (confirmListener != null)
                    confirmListener.onConfirmClick();

                if (dismissOnClick) {
                    dismissDialog();
                }
            }
        });
    }

    public void dismissDialog() {
        super.dismissAndNotify("CommonTitleDialog");
    }

    public void setLeftResId(int leftResId) {
        if (leftResId > 0) {
            this.leftResId = leftResId;
        }
    }

    public void setLeftText(String leftText) {
        if (!TextUtils.isEmpty(leftText)) {
            this.leftText = leftText;
        }
    }

    /**
     * Gives the view with id D a centered FrameLayout.LayoutParams of the given size. If that view
     * isn't found, the method does nothing.
     */
    public void applyLayoutParams(View view, int width, int height) {
        LinearLayout contentView = view.findViewById(R.id.D);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        if (contentView != null)
            contentView.setLayoutParams(layoutParams);
    }


    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setRightResId(int rightResId) {
        if (rightResId > 0) {
            this.rightResId = rightResId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.k, container, false);
        // Fixes the content width at 810 pixels and lets the height wrap its content.
        applyLayoutParams(view, 810, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftButton = view.findViewById(R.id.j1);
        rightButton = view.findViewById(R.id.P1);
        titleView = view.findViewById(R.id.S1);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setRightText(String rightText) {
        // Null or empty input is ignored, so an earlier label can't be cleared this way.
        if (!TextUtils.isEmpty(rightText)) {
            this.rightText = rightText;
        }
    }

    public void setTitleResId(int titleResId) {
        if (titleResId > 0) {
            this.titleResId = titleResId;
        }
    }

    public void setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            this.titleText = titleText;
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Uses the same tag as dismissDialog.
        super.show(fragmentManager, "CommonTitleDialog");
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }

    public interface OnDialogListener {}

    public interface OnLeftListener {}
}
