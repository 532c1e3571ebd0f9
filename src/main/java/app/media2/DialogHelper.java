/*
 * Builds the app's dialogs: the update prompt and the import-error notice as MessageDialog
 * fragments shown through the activity's fragment manager, and indeterminate loading dialogs that
 * the caller must dismiss. The loading builders show the dialog before setting its layout and then
 * return it, so the caller holds the only handle for closing it. No method keeps state between
 * calls.
 */
package app.media2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alredex.vocalremover.R;
import com.alredex.vocalremover.ui.base.BaseActivity;

import dialog.MessageDialog;

import config.AppConfig;

import widget.LoadingDialog;

public class DialogHelper {
    /**
     *
     * @param activity 上下文
     * @param mustForce 是否强制更新
     * @param updateContent 更新内容
     * @param downloadUrl 下载地址
     */
    public static void showConfirmDialog(BaseActivity activity, boolean mustForce, String updateContent, String downloadUrl, String versionName) {
        MessageDialog messageDialog = MessageDialog.newInstance();
        // The update title resource is a format string filled with versionName.
        messageDialog.setTitleText(String.format(activity.getString(R.string.resource_update_title), versionName));
        messageDialog.setNegativeResId(R.string.confirm);
        // Keeps the dialog open after the download button, so a forced update stays on screen once
        // the download has been launched.
        messageDialog.setDismissOnClick(false);
        // The negative button reads OK and starts the download; with dismiss-on-click off it leaves
        // the dialog open. The positive button reads Cancel and closes it. A forced update cannot
        // be cancelled and gets no positive button, so the download button is its only one.
        if (mustForce) {
            //强制更新
            messageDialog.setCancelable(false);
        } else {
            //非强制更新
            messageDialog.setCancelable(true);
            messageDialog.setPositiveResId(R.string.cancel);
        }
        String content = updateContent;
        messageDialog.setContentText(content);
        // Only the negative button does work here; the positive handler is empty.
        messageDialog.setDialogListener(new MessageDialog.OnDialogListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {
                // Hands the download URL to any app that can view it through an ACTION_VIEW
                // intent.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(downloadUrl));
                activity.startActivity(intent);
            }
        });
        messageDialog.showDialog(activity.getSupportFragmentManager());
    }

    /** The name MainActivity calls for the update dialog. */
    public static void showUpdateDialog(BaseActivity activity, boolean mustForce, String updateContent, String downloadUrl, String versionName) {
        showConfirmDialog(activity, mustForce, updateContent, downloadUrl, versionName);
    }

    public static void showErrorDialog(BaseActivity activity, Message msg) {
        MessageDialog messageDialog = MessageDialog.newInstance();
        messageDialog.setTitleResId(R.string.tip_import_fail);
        String msgTip = activity.getString(R.string.tip_import_error);
        // The import-error text is a format string given AppConfig.maxCount for both of its
        // placeholders.
        messageDialog.setContentText(String.format(msgTip, String.valueOf(AppConfig.maxCount), String.valueOf(AppConfig.maxCount)));
        // Back presses and outside taps cannot cancel it.
        messageDialog.setCancelable(false);
        messageDialog.setPositiveResId(R.string.sure);
        messageDialog.showDialog(activity.getSupportFragmentManager());
    }

    public static ProgressDialog createLoadingDialog(Context context) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            // show() comes first so the window exists and the dialog's default content is in
            // place; the layout set afterwards replaces that content.
            progressDialog.show();
            Window window = progressDialog.getWindow();
            if (window != null) {
                // A transparent background lets the custom layout's own shape show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setIndeterminate(true);
            // Neither back nor outside taps close it; only a dismiss call from the caller does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            return progressDialog;
    }

    public static ProgressDialog createLoadingDialogWithText(Context context, int resId) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        if (window != null) {
            progressDialog.getWindow().setBackgroundDrawable(context.getDrawable(R.drawable.progress_dialog));
            // A fixed square of 131 dp per side, converted to pixels, with the progress_dialog
            // drawable as background.
            window.setLayout(ScreenUtil.dpToPx(131.0f), ScreenUtil.dpToPx(131.0f));
        }
        // The same dialog_loading layout as createLoadingDialog, inflated here so its tip_text
        // view can show the given string resource.
        View dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView textTip = dialogContent.findViewById(R.id.tip_text);
        textTip.setText(resId);
        progressDialog.setContentView(dialogContent);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Shows a LoadingDialog with the resource's text and returns it for the caller to dismiss.
     */
    public static LoadingDialog showWaitDialog(Context context, int resId) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getResources().getString(resId));
        loadingDialog.show();
        return loadingDialog;
    }

}
