/*
 * Full-screen dialog that asks for one line of text and passes it to an injected account-info
 * presenter. In the hooks it overrides, the presenter is injected and attached in
 * initBeforeInflate, views are looked up in initViews, labels and focus are set in initData, and
 * the click listeners are wired in initListeners. Confirm forwards the text only when its trimmed
 * form is non-empty. Cancel detaches the presenter and closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.di.AppInjector;
import com.alredex.vocalremover.R;

import contract.AccountInfoContract;
import contract.AccountInfoView;
import ui.dialog.BaseDialog;

public class InputDialog extends BaseDialog implements AccountInfoView, View.OnClickListener {

    public TextView cancelView;
    public TextView confirmView;
    public TextView titleView;
    public EditText inputView;

    public AccountInfoContract<AccountInfoView> presenter;

    public InputDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        // The window is stretched to MATCH_PARENT in both directions and given a translucent
        // colour background, so the dialog covers the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent_black)));
        window.setWindowAnimations(R.style.dialog_anim_default);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initBeforeInflate() {
        super.initBeforeInflate();
        AppInjector injector = getInjector();
        // The presenter is injected and attached only when an injector is available.
        if (injector != null) {
            injector.injectInput(this);
            presenter.attachView(this);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        cancelView = contentView.findViewById(R.id.dialog_cancel);
        titleView = contentView.findViewById(R.id.dialog_title);
        confirmView = contentView.findViewById(R.id.dialog_confirm);
        inputView = contentView.findViewById(R.id.dialog_input);
    }

    @Override
    public void initData() {
        super.initData();
        cancelView.setVisibility(View.VISIBLE);
        cancelView.setText(R.string.cancel);
        cancelView.setTextColor(getContext().getResources().getColor(R.color.dialog_button_text));
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText(R.string.confirm);
        confirmView.setTextColor(getContext().getResources().getColor(R.color.dialog_button_text));
        titleView.setText(R.string.input_title);
        inputView.setFocusable(true);
        inputView.requestFocus();
    }

    @Override
    public void initListeners() {
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onDismissRequest() {
        // The presenter is detached before the dialog closes so that it stops calling back into
        // this view.
        presenter.detachView();
        dismiss();
    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so this call
        // relies on the layout id being read before inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_input;
    }

    @Override
    public void onClick(View view) {
        if (view == cancelView) {
            onDismissRequest();
        } else if (view == confirmView) {
            // Input made only of whitespace counts as empty and shows the input_empty message,
            // while the text that is submitted keeps its surrounding spaces.
            if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
                onLoadStart(R.string.input_empty);
            } else {
                presenter.submitInput(inputView.getText().toString());
            }
        }
    }
}
