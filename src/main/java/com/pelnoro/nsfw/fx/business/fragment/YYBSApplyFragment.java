/*
 * Collects the booking contact details for a chosen time slot and submits the appointment.
 * viewDidLoad pre-fills the company name from the logged-in user. The confirm button checks the
 * company name, contact name and phone in that order and stops at the first failure. Valid input
 * is stored into yybsModel and a confirmation dialog appears. Only that dialog's first button
 * sends YYBSTask, carrying the slot's times, the model's business and tax_institute fields, and
 * the user id. A true result sets ComParams.ISAPPOINT, refreshes the calling screen through
 * _delegate and closes this one.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.IRefreshFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.YYBSModel;
import com.pelnoro.nsfw.model.YYBSTimeItemModel;
import com.pelnoro.nsfw.task.YYBSTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypRegularTool;
import wyp.library.tools.WypStringTool;

public class YYBSApplyFragment extends BaseFragment implements
                                                   View.OnClickListener,
                                                   YwConfirmDialog.YwConfirmDialogDelegate,
                                                   WypHttpTask.TaskDelegate {

    private EditText mNameEt;
    private EditText contactName;
    private EditText mContactWayEt;
    private Button determineBtn;

    /**
     * Supplies the business and tax_institute values sent with the booking. It receives the three
     * checked inputs before the confirmation dialog appears.
     */
    public YYBSModel yybsModel;
    private IRefreshFragment _delegate;
    /**
     * Supplies the time, start_time and end_time values of the chosen slot.
     */
    private YYBSTimeItemModel yybsTimeItemModel;

    public YYBSApplyFragment(IRefreshFragment _delegate,
            YYBSModel yybsModel, YYBSTimeItemModel yybsTimeItemModel) {
        super();
        this._delegate = _delegate;
        this.yybsModel = yybsModel;
        this.yybsTimeItemModel = yybsTimeItemModel;
    }

    @Override
    public Object loadView() {
        return R.layout.fragment_yybsapply;
    }

    @Override
    public void viewDidLoad() {
        setNavTitle("我要预约");
        mNameEt = (EditText) findViewById(R.id.name);
        contactName = (EditText) findViewById(R.id.contactname);
        mContactWayEt = (EditText) findViewById(R.id.contactWay);
        determineBtn = (Button) findViewById(R.id.determineBtn);
        mNameEt.setText(UserInfoManager.getInstance().getUSERINFO().getNsrmc());
        // The phone input type only changes the keyboard. The format is still checked with
        // WypRegularTool.isPhone on submit.
        mContactWayEt.setInputType(InputType.TYPE_CLASS_PHONE);
        determineBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.determineBtn:
            // Each input is trimmed before it is checked. Every failed check shows a dialog with
            // id 1 and no delegate, then returns, so only the first problem is reported.
            String mNameStr = mNameEt.getText().toString().trim();

            if (WypStringTool.isEmpty(mNameStr)) {
                YwConfirmDialog.share(activity, 1, null);
                YwConfirmDialog.showDialog("提示", "企业名称不能为空",
                        "确定");
                return;
            }
            String contactNameStr = contactName.getText().toString().trim();

            if (WypStringTool.isEmpty(contactNameStr)) {
                YwConfirmDialog.share(activity, 1, null);
                YwConfirmDialog.showDialog("提示", "姓名不能为空","确定");
                return;
            }
            String mContactWayStr = mContactWayEt.getText().toString().trim();
            if (WypStringTool.isEmpty(mContactWayStr)) {
                YwConfirmDialog.share(activity, 1, null);
                YwConfirmDialog.showDialog("提示", "联系方式不能为空",
                        "确定");
                return;
            }
            // The phone is format-checked only after it passes the empty check, and the message
            // asks for a mobile number.
            if (!WypRegularTool.isPhone(mContactWayStr)) {
                YwConfirmDialog.share(activity, 1, null);
                YwConfirmDialog.showDialog("提示",
                        "联系方式格式错误，请输入正确的手机号", "确定");
                return;
            }

            // 保存输入信息，确认后再提交预约
            yybsModel.setEnterprise_name(mNameStr);
            yybsModel.setContact_person(contactNameStr);
            yybsModel.setContact_phone(mContactWayStr);

            // Dialog id -2 links this confirmation to onClick_YwConfirmDialog. The values just
            // saved on yybsModel are what get sent.
            YwConfirmDialog.share(activity, -2, this);
            YwConfirmDialog.showDialog("预约提醒",
                    "您确定要预约吗? 每个月您只能取消预约2次", "确认", "取消");
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick_YwConfirmDialog(int id, int position) {

        // Id -1 comes from the failure dialogs, so acknowledging a failure closes the whole
        // activity.
        if (id == -1) {
            activity.finish();
        }
        else if (id == -2 && position == 0) {

            // The request combines typed input held in yybsModel, the slot times from
            // yybsTimeItemModel, and the user's NSRSBH as yyUserID.
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("enterprise_name", yybsModel.getEnterprise_name());
            data.put("contact_person", yybsModel.getContact_person());
            data.put("contact_phone", yybsModel.getContact_phone());
            data.put("time", yybsTimeItemModel.getTime());
            data.put("start_time", yybsTimeItemModel.getStart_time());
            data.put("end_time", yybsTimeItemModel.getEnd_time());
            data.put("business", yybsModel.getBusiness());
            data.put("tax_institute", yybsModel.getTax_institute());
            data.put("yyUserID", UserInfoManager.getInstance().getNSRSBH());

            YYBSTask yyTask = (YYBSTask) new YYBSTask(102, this).execute(data);
            LoadingProgressDialog.startProgressDialog(
                    activity, yyTask, "正在预约...", true);
        }

    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {

        if (_object instanceof YwNoDataException) {
            YwConfirmDialog.share(activity, -1, this);
            YwConfirmDialog.showDialog("提示", "目前暂无预约信息", "确定");

        } else if (_object instanceof YwException) {
            YwConfirmDialog.share(activity, -1, this);
            YwConfirmDialog.showDialog("提示",
                    ((YwException) _object).getMessage(), "确定");
        } else {
            YwConfirmDialog.share(activity, -1, this);
            YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
        }

    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        // The task delivers a Boolean. False only shows a failure toast and keeps the form open
        // for another try. True also sets the shared ComParams.ISAPPOINT flag before refreshing
        // the caller and finishing.
        boolean appointOK = (Boolean) _object;

        if (appointOK) {
            ComParams.ISAPPOINT = true;
            Utils.toastMessage(activity, "预约成功");
            _delegate.refreshFragment();
            this.finish();
        } else {
            Utils.toastMessage(activity, "预约失败");

        }
    }
}
