/*
 * Base class for Android dialogs that build their own content and forward BaseView calls to the
 * hosting BaseActivity. The constructor runs a fixed template. It captures the activity and
 * window, then calls initBeforeInflate and initWindowFlags, inflates getLayoutId and sets it as
 * content, then calls initViews, initData and initListeners. Each forwarding method does nothing
 * when the dialog was not built from a BaseActivity, or once dismiss has cleared that reference.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import app.di.AppInjector;
import app.media2.DialogHelper;

import com.alredex.vocalremover.ui.base.BaseActivity;

public abstract class BaseDialog extends Dialog implements BaseView {

    public Window window;
    public Context context;
    public BaseActivity activity;
    public View contentView;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context,  int themeResId) {
        super(context, themeResId);
		
		// Only a BaseActivity context sets activity; any other context leaves it null, which
		// silences every forward and makes getInjector return null.
		if(context instanceof BaseActivity){
            activity = (BaseActivity) context;
        }
        window = getWindow();
        this.context = context;
        // These hooks run while the superclass constructor is still executing, before subclass
        // field initializers, so overrides cannot rely on subclass fields being set.
        initBeforeInflate();
        initWindowFlags();
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against any container.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        initViews();
        initData();
        initListeners();
    }

    /**
     * 初始化
     */
    public void initBeforeInflate() { }

    public void initWindowFlags() { }

    /**
     * 加载布局
     */
    public abstract int getLayoutId();

    /**
     * 填充布局
     */
    public void initViews() {
    }

    /**
     * 初始化数据与变量
     */
    public void initData() {
    }

    /**
     * 初始化事件监听器
     */
    public void initListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismiss() {
        // Clearing the reference before dismissing releases the activity and turns any later
        // forwarded call into a no-op.
        activity = null;
        super.dismiss();
    }

    @Override
    public void dismissLoading() {
        if (activity != null) activity.dismissLoading();
    }

    @Override
    public void showDialog(int resId) {
        // Unlike the other forwards, this stores the new wait dialog in the activity's loader
        // field instead of calling an activity method.
        if (activity != null) activity.loader = DialogHelper.showWaitDialog(activity, resId);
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
    public void showText(String message) {
        if (activity != null) activity.showText(message);
    }

    /** The name the account dialogs' presenters call for showText. */
    public void showToast(String message) {
        showText(message);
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
    public void showMessageCode(int id) {
        if (activity != null) activity.showMessageCode(id);
    }

    @Override
    public void showTitle(String title) {
        if (activity != null) activity.showTitle(title);
    }

    @Override
    public void onLoadStart(int strResourceId) {
        if (activity != null) activity.onLoadStart(strResourceId);
    }

    @Override
    public void onStopView() {
        if (activity != null) activity.onStopView();
    }

    @Override
    public void onError(String errorMessage) {
        if (activity != null) activity.onError(errorMessage);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public AppInjector getInjector() {
        if (activity != null) {
            return activity.getActivityComponent();
        }
        return null;
    }
}
