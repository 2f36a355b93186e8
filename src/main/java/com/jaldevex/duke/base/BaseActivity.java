package com.jaldevex.duke.base;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.jaldevex.duke.dialog.DialogFactory;
import com.jaldevex.duke.global.UserManager;
import com.jaldevex.duke.utils.ToastUtils;

/**
 * Base of the MVP screens: the loading dialog and the handling of a failed request.
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.loadingDialog(this);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the server's message; a 401 means the token is no longer valid, so the user is logged
     * out.
     */
    public void handleStatus(String code, String message) {
        if ("401".equals(code)) {
            UserManager.getInstance().setUser(null);
        }
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
    }
}
