/*
 * Base class for full-screen dialog fragments that forward BaseView calls to the BaseActivity they
 * are attached to. The activity reference is set in onAttach and cleared in onDetach, so forwards
 * do nothing outside that span. onCreateDialog builds an untitled dialog with a transparent
 * background, a full-screen window and a light status bar. onViewCreated then stores the window,
 * applies insets and runs initViews followed by initData. show replaces any fragment already held
 * under the same tag.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.media2.DialogHelper;
import app.media2.ScreenUtils;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;

public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    public BaseActivity activity;
    public Window window;

    /**
     * Empty hook that onViewCreated calls before initData; override it to bind views.
     */
    public void initViews(){

    }

    public void initData(){

    }

    public void applyWindowInsets(View view){
        view.setFitsSystemWindows(true);
    }

    @Override
    public void showMessageCode(int id) {
        if (activity != null) activity.showMessageCode(id);
    }

    @Override
    public void onError(String errorMessage) {
        if (activity != null) activity.onError(errorMessage);
    }

    @Override
    public void showDialog(int resId) {
        if (activity != null) activity.loader = DialogHelper.showWaitDialog(activity, resId);
    }

    @Override
    public void dismissLoading() {
        if (activity != null) activity.dismissLoading();
    }

    @Override
    public void showProgress(int resId) {
        if (activity != null) activity.showProgress(resId);
    }

    @Override
    public void updateProgress(int resId) {
        if (activity != null) activity.updateProgress(resId);
    }

    @Override
    public void showTitle(String title) {
        if (activity != null) activity.showTitle(title);
    }

    @Override
    public void onLoadStart(int resId) {
        if (activity != null) activity.onLoadStart(resId);
    }

    @Override
    public void showText(String message) {
        if (activity != null) activity.showText(message);
    }

    @Override
    public void cancelDialog() {
        if (activity != null) activity.cancelDialog();
    }

    @Override
    public void showNotice(int resId) {
        if (activity != null) activity.showNotice(resId);
    }

    @Override
    public void runOnUiThreadCode(int resId) {
        if (activity != null) activity.runOnUiThreadCode(resId);
    }

    @Override
    public void onResumeView() {
        if (activity != null) activity.onResumeView();
    }

    @Override
    public void onStopView() {
        if (activity != null) activity.onStopView();
    }

    public BaseActivity getBaseActivity() {
        return this.activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
            // The activity's onPreCreate runs on every attach, before the dialog is created.
            activity.onPreCreate();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The placeholder layout spans the width and wraps its height, but the window is then set
        // to fill the screen in both directions.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlp);
        final Dialog dialog = new Dialog(getContext());
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        if(dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Requires attachment to a BaseActivity, because activity is dereferenced here without
            // a null check.
            ScreenUtils.setStatusBarColor(dialog.getWindow(), activity.getResources().getColor(R.color.w));
            ScreenUtils.setStatusBarLightMode(dialog.getWindow(), true);
        }
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window comes from the dialog that onCreateDialog built, so initViews and initData
        // can already use it.
        this.window = getDialog().getWindow();
        // The default sets fitsSystemWindows on the root view; subclasses can override
        // applyWindowInsets to handle insets themselves.
        applyWindowInsets(view);
        initViews();
        initData();
    }

    /**
     * An existing fragment under the same tag is removed in the same transaction. An
     * IllegalStateException from showing is printed and swallowed, so the dialog may not appear
     * and the caller is not told.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);
        if(fragment != null){
            transaction.remove(fragment);
        }
        // Adding to the back stack lets a back press pop this transaction, which reverses both the
        // add and the removal of the old fragment.
        transaction.addToBackStack(null);
        try {
            show(transaction, tag);
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
    }

    public void dismissAndNotify(String notification){
        // Requires an attached BaseActivity, because getBaseActivity is dereferenced after
        // dismissing without a null check.
        dismiss();
        getBaseActivity().onMessage(notification);
    }
}
