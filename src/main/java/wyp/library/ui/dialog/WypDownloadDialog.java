/*
 * Keeps one non-cancellable progress dialog in a static field. showDialog dismisses any dialog
 * already held and shows a new one for the given context. setPercent hands a fraction to the ring
 * view, which onCreate looks up on first show. closeDialog dismisses the dialog and clears the
 * field.
 */
package wyp.library.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import wyp.library.R;

public class WypDownloadDialog extends Dialog {
    public static final String TAG = WypDownloadDialog.class.getSimpleName();

    private WypDownloadDialogView mDialogView;
    private static WypDownloadDialog dialog;

    public static WypDownloadDialog showDialog(Context context) {
        if (dialog == null) {
            dialog = new WypDownloadDialog(context);
        } else {
            try {
                closeDialog();
            } catch (Exception e) {
            }
            // the previous dialog was closed, so show a fresh one
            dialog = new WypDownloadDialog(context);
        }
        dialog.show();
        return dialog;
    }

    private WypDownloadDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
    }

    /**
     * Expects a dialog to be held: the field is dereferenced without a null check.
     */
    public static void closeDialog() {
        dialog.dismiss();
        dialog = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wyp_download_dialog);
        mDialogView = (WypDownloadDialogView) super.findViewById(R.id.dialog_view);
    }

    /**
     * The negated range test also rejects NaN, since NaN fails both comparisons; 1.5 and -0.1 are
     * ignored as well. mDialogView is set only in onCreate, so call this after showDialog.
     */
    public void setPercent(float percent) {
        if (!(percent >= 0 && percent <= 1))
            return;
        mDialogView.setPercent(percent);
    }
}
