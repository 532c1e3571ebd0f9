/*
 * Base class for fragments that implement BaseView partly by forwarding to the attached
 * BaseActivity and partly by owning two dialogs: a wait dialog in loader and a progress dialog in
 * progressDialog. The activity reference lives from onAttach to onDetach. The hooks run in order:
 * initViews from onViewCreated, then initData and initListeners from onActivityCreated. The
 * UI-thread helpers post only while an activity is attached.
 */
package ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppInjector;

import app.media2.DialogHelper;

import com.alredex.vocalremover.ui.base.BaseActivity;

import widget.LoadingDialog;

public abstract class BaseFragment extends Fragment implements BaseView {

    public BaseActivity activity;
    public View view;
    public ProgressDialog progressDialog;
    public LoadingDialog loader;

    @Override
    public void cancelDialog() {
        // Only the wait dialog is cancelled, and only while it is showing; a null or hidden loader
        // is left untouched.
        if (loader != null && loader.isShowing()) {
            loader.cancel();
        }
    }

    @Override
    public void onResumeView() {
        if (activity != null) activity.onResumeView();
    }

    @Override
    public void onLoadStart(int strResourceId) {
        if (activity != null) activity.onLoadStart(strResourceId);
    }

    private void showLoadingInternal(int string_res) {
        // Posted from runOnUiThreadCode; the fragment may have been detached since.
        if (activity != null) activity.onLoadStart(string_res);
    }

    @Override
    public void showDialog(int string_res) {
        // Both dialogs are cancelled first: dismissLoading never touches loader, so cancelDialog
        // closes an earlier wait dialog before its reference is replaced.
        dismissLoading();
        cancelDialog();
        loader = DialogHelper.showWaitDialog(getContext(), string_res);
    }

    @Override
    public void dismissLoading() {
        // A progress dialog that is not showing is left alone, and its reference stays until the
        // next showProgress replaces it.
        if (progressDialog != null && (progressDialog.isShowing()))
            progressDialog.cancel();
    }

    @Override
    public void showProgress(int string_res) {
        dismissLoading();
        // Cancelling first keeps the previous progress dialog from staying on screen after its
        // reference is overwritten.
        progressDialog = DialogHelper.createLoadingDialogWithText(getContext(), string_res);
    }

    @Override
    public void updateProgress(int string_res) {
        // Only the wait dialog from showDialog gets new text, never the progress dialog from
        // showProgress, and only while it is showing.
        if (loader != null && loader.isShowing()) loader.updateText(string_res);

    }

    @Override
    public void showMessageCode(int id) {
        if (activity != null) activity.showMessageCode(id);
    }

    @Override
    public void runOnUiThreadCode(int strResourceId) {
        // Nothing is posted while detached, and unlike runOnUiThreadSafe this does not check
        // whether the activity is finishing.
        if (activity != null) {
            activity.runOnUiThread(() -> showLoadingInternal(strResourceId));
        }
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        // The runnable is dropped without notice when the fragment is detached or the activity is
        // finishing.
        if (activity != null && !activity.isFinishing()) activity.runOnUiThread(runnable);
    }

    /** The names subclasses call for runOnUiThreadSafe. */
    public void runOnUiThread(Runnable runnable) {
        runOnUiThreadSafe(runnable);
    }

    public void postOnUiThread(Runnable runnable) {
        runOnUiThreadSafe(runnable);
    }

    /** The view created for this fragment (set in onViewCreated). */
    public View getContentView() {
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated has stored view and called initViews, so data setup can
        // use the views.
        initData();
        initListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
		if (context instanceof BaseActivity) {
			this.activity = (BaseActivity) context;
            activity.onPreCreate();
		}
    }

    public void initData() {

    }

    public void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing activity before super.onDetach releases the activity and turns forwards and UI
        // posts into no-ops.
        activity = null;
        super.onDetach();
    }

    @Override
    public void onError(String errorMessage) {
        if (activity != null) activity.onError(errorMessage);
    }

    @Override
    public void showTitle(String title) {
        if (activity != null) activity.showTitle(title);
    }

    @Override
    public void showText(String message) {
        if (activity != null) activity.showText(message);
    }

    @Override
    public void showNotice(int resId) {
        if (activity != null) activity.showNotice(resId);
    }

    @Override
    public void onStopView() {
        if (activity != null) activity.onStopView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        initViews();
    }

    public void initViews() {

    }

    public BaseActivity getBaseActivity() {
        return this.activity;
    }

    public AppInjector getInjector() {
        if (activity != null) {
            // Returns null while detached, so callers must check before injecting.
            return activity.getActivityComponent();
        }
        return null;
    }
}
