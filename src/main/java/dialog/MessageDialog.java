/*
 * Builds and shows a configurable message dialog with an optional title, a body text, and up to
 * two buttons. Callers create it with newInstance, set text, resource ids and listeners through
 * the public fields or setters, then call showDialog. onCreateView looks up the views. initViews
 * copies the stored configuration into those views. initData wires the button clicks to the
 * listeners. Showing and dismissing both use the "CommonMsgDialog" tag.
 */
package dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import ui.dialog.BaseDialogFragment;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.utils.NoUnderLineURLSpan;

import app.media2.LinkClickMovement;

public class MessageDialog extends BaseDialogFragment {
    public View buttonDivider;
    /**
     * Only the negative button reads this flag; the positive button dismisses on every click.
     */
    public boolean dismissOnClick = true;
    public OnDialogListener dialogListener;
    /**
     * Applied to the body view as the last step of initViews.
     */
    public int contentGravity = Gravity.LEFT;
    public String contentText;
    /**
     * -1 means unset; every resource-id setter ignores values of zero or less, so a field that was
     * set can't be put back to -1 through its setter.
     */
    public int contentResId = -1;
    public TextView contentView;
    public TextView negativeButton;
    public int negativeResId = -1;
    public String negativeText;
    public OnNegativeListener negativeListener;
    public TextView positiveButton;
    public int positiveResId = -1;
    public String positiveText;
    public OnPositiveListener positiveListener;
    /**
     * Affects only contentText; text loaded from contentResId is never run through Html.fromHtml.
     */
    public boolean useHtml = true;
    public TextView titleView;
    public int titleResId = -1;
    public String titleText;


    /**
     * The arguments Bundle is left empty: none of the text, ids or listeners are stored in it, so
     * they live only in this instance's fields.
     */
    public static MessageDialog newInstance() {
        MessageDialog messageDialog = new MessageDialog();
        Bundle bundle = new Bundle();
        messageDialog.setArguments(bundle);

        return messageDialog;
    }

    @Override
    public void initViews() {
        // For each of the title and the two buttons, the resource id is applied first and a
        // non-empty string then overrides it; either one makes the view visible. A view with
        // neither keeps the visibility it has in the layout. Needs onCreateView to have run first,
        // since it reads the views found there.
        super.initViews();
        if (titleResId > 0) {
            titleView.setText(titleResId);
            titleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        }

        if (contentResId > 0) {
            contentView.setText(contentResId);
            // Rewraps every URLSpan in the resource text as a NoUnderLineURLSpan with the same URL
            // over the same start and end range. For example, a link covering characters 10 to 18
            // stays clickable at 10 to 18. The movement method makes those spans respond to taps.
            SpannableString spannableString = new SpannableString(contentView.getText());
            URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                int start = spannableString.getSpanStart(urlSpan);
                int end = spannableString.getSpanEnd(urlSpan);
                spannableString.removeSpan(urlSpan);
                NoUnderLineURLSpan urlUnderline = new NoUnderLineURLSpan(urlSpan.getURL());
                spannableString.setSpan(urlUnderline, start, end, 0);
            }
            contentView.setText(spannableString);
            contentView.setMovementMethod(LinkClickMovement.getInstance());
        }

        // Runs after the resource branch, so a non-empty contentText replaces the resource text.
        // The movement method set above stays on the view.
        if (!TextUtils.isEmpty(contentText)) {
            if (useHtml) {
                contentView.setText(Html.fromHtml(contentText));
            } else {
                contentView.setText(contentText);
            }
        }

        if (positiveResId > 0) {
            positiveButton.setText(positiveResId);
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
            positiveButton.setVisibility(View.VISIBLE);
        }

        if (negativeResId > 0) {
            negativeButton.setText(negativeResId);
            negativeButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
        }

        // The two checks are independent, so with both buttons hidden each gets the drawable and
        // the divider is hidden once for each. With one button left, only that one gets the
        // drawable.
        if (positiveButton.getVisibility() == View.GONE) {
            negativeButton.setBackgroundResource(R.drawable.a);
            buttonDivider.setVisibility(View.GONE);
        }

        if (negativeButton.getVisibility() == View.GONE) {
            positiveButton.setBackgroundResource(R.drawable.a);
            buttonDivider.setVisibility(View.GONE);
        }

        contentView.setGravity(contentGravity);
    }

    @Override
    public void initData() {
        super.initData();
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive path dismisses before notifying. positiveListener is called first,
                // then dialogListener; either may be null.
                dismissDialog();
                if (positiveListener != null)
                    positiveListener.onPositiveClick();
                if (dialogListener != null)
                    dialogListener.onPositiveClick();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the positive button, dismissal here depends on dismissOnClick. Both
                // listeners are still called whether or not the dialog closes.
                if (dismissOnClick) {
                    dismissDialog();
                }
                if (negativeListener != null)
                    negativeListener.onNegativeClick();
                if (dialogListener != null)
                    dialogListener.onNegativeClick();
            }
        });
    }

    public void dismissDialog() {
        // Uses the same tag as showDialog.
        super.dismissAndNotify("CommonMsgDialog");
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPositiveResId(int positiveResId) {
        if (positiveResId > 0) {
            this.positiveResId = positiveResId;
        }
    }

    public void setDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setContentResId(int contentResId) {
        if (contentResId > 0) {
            this.contentResId = contentResId;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.j, container, false);
        buttonDivider = view.findViewById(R.id.Z);
        titleView = view.findViewById(R.id.S1);
        contentView = view.findViewById(R.id.D1);
        positiveButton = view.findViewById(R.id.c);
        negativeButton = view.findViewById(R.id.q);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Null or empty input is ignored, so an earlier non-empty value can't be cleared through this
     * setter.
     */
    public void setContentText(String contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            this.contentText = contentText;
        }
    }

    public void setNegativeListener(OnNegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setNegativeResId(int negativeResId) {
        if (negativeResId > 0) {
            this.negativeResId = negativeResId;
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
        super.show(fragmentManager, "CommonMsgDialog");
    }

    public interface OnNegativeListener {
        void onNegativeClick();
    }

    public interface OnPositiveListener {
        void onPositiveClick();
    }

    /**
     * Receives both button events. It is called after the button-specific listener.
     */
    public interface OnDialogListener {

        void onNegativeClick();

        void onPositiveClick();
    }
}
