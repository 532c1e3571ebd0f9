// Stand-in for the QQ Open SDK (com.tencent.connect), which no package registry serves: only the members the app calls.
// Without the QQ service nothing is fetched: the listener gets an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", null));
    }
}
