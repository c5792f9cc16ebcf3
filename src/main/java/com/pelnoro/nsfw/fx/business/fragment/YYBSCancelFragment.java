/*
 * Cancels a booking by the contact phone number typed on the form. The commit button trims and
 * checks the phone and shows a dialog, sending nothing, when it is empty or fails
 * WypRegularTool.isPhone. Otherwise it sends YYBSCancelTask with the phone and the user id under a
 * progress dialog. Both callbacks close that progress dialog. A failure shows the YwException
 * message, while success shows a dialog whose button refreshes the calling screen and closes the
 * activity.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.IRefreshFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.task.YYBSCancelTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwHttpDialog;

import java.util.HashMap;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypRegularTool;
import wyp.library.tools.WypStringTool;

public class YYBSCancelFragment extends BaseFragment implements View.OnClickListener,
                                                    WypHttpTask.TaskDelegate {

    private EditText mContactWayEdt;
    /**
     * Trimmed phone text kept from the latest commit click.
     */
    private String mContactWayStr;
    private Button mCommit;
    private IRefreshFragment refreshDelegate;

    public YYBSCancelFragment(IRefreshFragment refreshFragment) {
        refreshDelegate = refreshFragment;
    }

    @Override
    public Object loadView() {
        return R.layout.fragment_zjyy_cancel;
    }

    @Override
    public void viewDidLoad() {
        setNavTitle("取消预约");

        mContactWayEdt = (EditText) findViewById(R.id.editText);
        mContactWayEdt.setInputType(InputType.TYPE_CLASS_PHONE);

        mCommit = (Button) findViewById(R.id.commitBtn);
        mCommit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The if/else chain does the job of early returns: exactly one of the three branches runs
        // per click.
        mContactWayStr = mContactWayEdt.getText().toString().trim();

        if (WypStringTool.isEmpty(mContactWayStr)) {

            // No delegate is given, so dismissing a check dialog leaves the form open.
            YwConfirmDialog.share(activity, -1, null);
            YwConfirmDialog.showDialog("提示", "联系方式不能为空",
                    "确定");

        } else if (!WypRegularTool.isPhone(mContactWayStr)) {

            YwConfirmDialog.share(activity, -1, null);
            YwConfirmDialog.showDialog("提示",
                    "联系方式格式错误，请输入正确的手机号", "确定");

        }
        else {
            HashMap<String, Object> _param = new HashMap<String, Object>();
            _param.put("contact_phone", mContactWayStr);
            _param.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());

            YYBSCancelTask _task = new YYBSCancelTask(-1, this);
            _task.execute(_param);
            YwHttpDialog.showDialog(activity, -1, _task);
        }
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {

        YwHttpDialog.closeDialog();
        // With a null delegate the failure dialog only informs, and the user stays on the form to
        // retry.
        YwConfirmDialog.share(activity, -1, null);
        YwConfirmDialog.showDialog("提示",
                (((YwException) _object).getMessage().toString()), "确定");

    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        YwHttpDialog.closeDialog();
        // Any button of the success dialog triggers the refresh and close, because this delegate
        // ignores id and position.
        YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {

            @Override
            public void onClick_YwConfirmDialog(int id, int position) {
                refreshDelegate.refreshFragment();
                activity.finish();
            }
        });
        YwConfirmDialog.showDialog("^_^", "已成功取消预约！", "确定");

    }

}
