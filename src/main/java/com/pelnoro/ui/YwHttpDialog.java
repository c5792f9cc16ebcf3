/*
 * Shows one progress dialog at a time, kept in a static field; every showDialog overload dismisses
 * the dialog already showing and builds a new one for the given activity. An optional message is
 * written into the layout's text view. An optional AsyncTask is remembered so that cancelling the
 * dialog with the back key cancels that task. closeDialog dismisses the dialog and clears the
 * field, and failures while showing are swallowed.
 */
package com.pelnoro.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.activity.WypActivity;

/**
 * 限制,就是只能弹出一个!!!!!!!!!!!!!!!!!!!
 */

public class YwHttpDialog extends Dialog {

    public static final String TAG = YwHttpDialog.class.getSimpleName();
    private static YwHttpDialog share;
    /**
     * Shared by all dialogs and replaced only when a non-null task is passed, so a later dialog
     * shown without a task still cancels the last task given; it is cleared only after a cancel.
     */
    private static AsyncTask mTask;

    private TextView tv;

    /**
     * Stores the caller's id; nothing in this class reads it.
     */
    public int id_2;

    private String text;

    public static void showDialog(WypActivity __activity, int __id) {
        try {
            // The old dialog is dismissed before the new one is built, which keeps at most one on
            // screen.
            if (share != null) {
                share.dismiss();
                share = null;
            }
            if (share == null) {
                share = new YwHttpDialog(__activity);
            }
            share.id_2 = __id;
            share.show();//runtimeException
        } catch (Exception e) {
        }
    }

    /**
     * Stores the task first, then shows the dialog with no message.
     */
    public static void showDialog(WypActivity __activity, int __id, AsyncTask task) {
        if (task != null)
            mTask = task;
        showDialog(__activity, __id);
    }

    public static void showDialog(WypActivity __activity, int __id, String text, AsyncTask task) {
        try {
            if (share != null) {
                share.dismiss();
                share = null;
            }
            if (share == null) {
                share = new YwHttpDialog(__activity);
            }
            if (task != null)
                mTask = task;

            share.text = text;
            share.id_2 = __id;

            share.show();//runtimeException
        } catch (Exception e) {
        }
    }

    public static void showDialog(WypActivity __activity, int __id, String text) {
        try {
            if (share != null) {
                share.dismiss();
                share = null;
            }
            if (share == null) {
                share = new YwHttpDialog(__activity);
            }
            share.text = text;
            share.id_2 = __id;
            share.show();//runtimeException
        } catch (Exception e) {
        }
    }

    public static void closeDialog() {
        if (share != null) {
            try {
                share.dismiss();
                share = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public YwHttpDialog(WypActivity __activity) {
        super(__activity, R.style.custom_dialog);
        super.setCanceledOnTouchOutside(false);
        // Cancelable but not on outside touch, so only the back key cancels and runs the listener
        // below; a plain dismiss through closeDialog does not call it.
        super.setCancelable(true);
        YwHttpDialog.this
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        if (mTask != null && !mTask.isCancelled()) {
                            // cancel(true) may interrupt the thread running the task; clearing the
                            // field keeps a later cancel from acting on the same task.
                            mTask.cancel(true);
                            mTask = null;
                        }
                    }
                });
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from $_Style.LAYOUT, read when the dialog is first shown.
        super.setContentView($_Style.LAYOUT);
        tv = (TextView) findViewById(R.id.progressBar_tv);
        // Without a message the text view keeps the visibility and text the layout gave it.
        if (text != null) {
            share.tv.setVisibility(View.VISIBLE);
            share.tv.setText(text);
        }

    }

    /*** 具体样式控制相关 ***/
    public static final class $_Style {

        public static int LAYOUT = R.layout.yw_http_dialog;
    }

}
