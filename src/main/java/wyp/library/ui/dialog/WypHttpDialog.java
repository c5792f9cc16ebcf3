/*
 * Shows a single static waiting dialog, optionally tied to an AsyncTask held in a static field.
 * showDialog reuses the held instance. A user cancel, such as the back key, cancels the task and
 * clears the instance. The dialog's onStop also cancels the stored task, and onStop runs on every
 * dismiss, including the one in closeDialog.
 */
package wyp.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;

import wyp.library.R;

public class WypHttpDialog extends Dialog {
    private static WypHttpDialog dialog = null;
    /**
     * Shared by every call. A later showDialog with a non-null task replaces it, while a null task
     * keeps the previous one.
     */
    private static AsyncTask mTask = null;

    public static void showDialog(Context context) {
        try {
            // The existing instance is reused, so it stays tied to the first context until
            // closeDialog or a cancel clears it.
            if (dialog == null) {
                dialog = new WypHttpDialog(context);
            }
            // Any exception from building or showing the dialog is swallowed, so showDialog never
            // throws.
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static void showDialog(Context context, AsyncTask mTask) {
        if (mTask != null) {
            WypHttpDialog.mTask = mTask;
        }
        showDialog(context);
    }

    public static void closeDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
            }
        }

    }

    private WypHttpDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mTask != null && !mTask.isCancelled()) {
                    // Passing true lets the task's worker thread be interrupted if it is running.
                    mTask.cancel(true);
                    mTask = null;
                }
                // Cleared as closeDialog does, so the next showDialog builds one for its context.
                WypHttpDialog.dialog = null;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wyp_http_dialog);
    }

    @Override
    protected void onStop() {
        // Because dismiss triggers onStop, closing the dialog after the work succeeds also calls
        // cancel on the task, and cancel does nothing to a task that has already finished.
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        super.onStop();
    }
}
