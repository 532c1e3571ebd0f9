/*
 * Shares one file through the system chooser, turning its path into a content URI from the app's
 * FileProvider.
 */
package app.media2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alredex.vocalremover.R;

import java.io.File;

/**
 * 分享文件统一处理，得到uri
 */
public final class FileShare {
    public static void shareFile(Context context, String filePath) {
        try {
            File file = new File(filePath);
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            Uri uri;

            // The authority must match the provider declared for the app; a path outside the
            // provider's configured folders makes this throw, which ends in the failure toast.
            uri = FileProvider.getUriForFile(context, "com.example.vocalremover" + ".fileprovider", file);
            mIntent.setType("*/*");

            mIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(mIntent, context.getString(R.string.import_share_title)));

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortResource(R.string.tip_share_fail);
        }
    }
}
