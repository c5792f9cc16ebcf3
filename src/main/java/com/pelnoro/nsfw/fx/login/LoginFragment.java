/*
 * Drives a login screen where the user picks one of three radio buttons (login marks "1", "2" and
 * "4"), types a name and password and, for mark "2", an extra phone field. The login button starts
 * LoginTask (id 103); a state of "0000" posts message 105 to the handler, which starts WSBCXTask
 * (101), whose outcome starts JYZXNumTask (102), whose outcome posts 165. Message 165 either shows
 * an SMS code dialog given this handler or finishes the login at once. Finishing saves the mark
 * and, if chosen, the name to SharedPreferences, then opens ChangePasswordFragment or closes the
 * screen. Shared state lives in static ComParams fields and the UserInfoManager singleton.
 */
package com.pelnoro.nsfw.fx.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.LoginTaxInfoModel;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;
import com.pelnoro.nsfw.task.JYZXNumTask;
import com.pelnoro.nsfw.task.LoginTask;
import com.pelnoro.nsfw.task.WSBCXTask;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wyp.library.http.WypHttpTask;

public class LoginFragment extends BaseFragment implements View.OnClickListener, WypHttpTask.TaskDelegate {

    private EditText name_et;
    private EditText pswd_et;
    private EditText bsy_et;
    private Button mCaBtn;
    private Button login_btn;
    private CheckBox remember_username;
    private RadioButton fr_rb;
    private RadioButton bsy_rb;
    private RadioButton cw_rb;

    private TextView login_sm;
    /**
     * Assigned in check_login and later used by the handler to persist LOGIN_TYPE and LOGIN_NAME,
     * so check_login must run before any login message arrives.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Set to the host activity in init; the CA click handler, check_login and toasts all read it.
     */
    private Activity context;

    @Override
    public Object loadView() {
        return R.layout.fragment_login;
    }

    @Override
    public void viewDidLoad() {
        mCaBtn = (Button) findViewById(R.id.btn_ca);
        // Sends an implicit intent with request code 1; if no app handles the action,
        // startActivityForResult throws and the catch shows a toast instead of crashing.
        mCaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("ywkj.action.ca");
                    intent.putExtra("package", context.getPackageName());
                    intent.putExtra("nsfw", true);
                    intent.putExtra("areaCode", "1007");
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    Utils.toastMessage(context, "很遗憾，您的手机没有安装\"企业密保\"，无法进行认证。");
                }
            }
        });

        // init runs after mCaBtn is assigned because check_login calls onClick, and every role
        // case hides mCaBtn.
        init();
    }


    private void init() {
        login_btn = (Button) findViewById(R.id.btn_login_login);
        name_et = (EditText) findViewById(R.id.et_login_name);
        pswd_et = (EditText) findViewById(R.id.et_login_pswd);
        bsy_et = (EditText) findViewById(R.id.et_login_bsymc);
        remember_username = (CheckBox) findViewById(R.id.remember_username);
        fr_rb = (RadioButton) findViewById(R.id.fr);
        bsy_rb = (RadioButton) findViewById(R.id.bsy);
        cw_rb = (RadioButton) findViewById(R.id.cwfzr);
        login_sm = (TextView) findViewById(R.id.login_sm);
        login_btn.setOnClickListener(this);
        fr_rb.setOnClickListener(this);
        bsy_rb.setOnClickListener(this);
        cw_rb.setOnClickListener(this);
        // Must be set before check_login, which reads preferences through context.
        context = activity;
        check_login();
    }

    /**
     * Restores the last saved login mark and name. An empty LOGIN_TYPE leaves "remember" unchecked
     * and falls back to mark "1". An unknown stored value matches no branch, so no radio is
     * checked or applied.
     */
    private void check_login() {
        sharedPreferences = context.getSharedPreferences("APP_DATA_INFO", Context.MODE_PRIVATE);
        String login_type = sharedPreferences.getString("LOGIN_TYPE", "");
        if (TextUtils.isEmpty(login_type)) {
            remember_username.setChecked(false);
        } else {
            remember_username.setChecked(true);
            name_et.setText(sharedPreferences.getString("LOGIN_NAME", ""));
        }
        if (TextUtils.isEmpty(login_type)) {
            login_type = "1";
        }

        if (login_type.equals("1")) {
            fr_rb.setChecked(true);
            // Calling onClick directly applies the same field visibility a real tap would.
            onClick(fr_rb);
        } else if (login_type.equals("2")) {
            bsy_et.setVisibility(View.VISIBLE);
            bsy_rb.setChecked(true);
            onClick(bsy_rb);
        } else if (login_type.equals("4")) {
            cw_rb.setChecked(true);
            // Mark "4" sets the checkbox from LOGIN_NAME itself, so an empty stored name clears it
            // even though a login type was saved.
            if (TextUtils.isEmpty(sharedPreferences.getString("LOGIN_NAME", ""))) {
                remember_username.setChecked(false);
            } else {
                remember_username.setChecked(true);
                name_et.setText(sharedPreferences.getString("LOGIN_NAME", ""));
            }
            onClick(cw_rb);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The "1" and "4" cases are identical. Only the "2" case shows the extra phone field.
            case R.id.fr:
                bsy_et.setVisibility(View.GONE);
                mCaBtn.setVisibility(View.GONE);
                name_et.setVisibility(View.VISIBLE);
                name_et.setEnabled(true);
                name_et.setBackgroundResource(R.drawable.srk);
                pswd_et.setVisibility(View.VISIBLE);
                login_btn.setVisibility(View.VISIBLE);
                remember_username.setVisibility(View.VISIBLE);
                login_sm.setVisibility(View.GONE);
                break;
            case R.id.cwfzr:
                bsy_et.setVisibility(View.GONE);
                mCaBtn.setVisibility(View.GONE);
                name_et.setVisibility(View.VISIBLE);
                name_et.setEnabled(true);
                name_et.setBackgroundResource(R.drawable.srk);
                pswd_et.setVisibility(View.VISIBLE);
                login_btn.setVisibility(View.VISIBLE);
                remember_username.setVisibility(View.VISIBLE);
                login_sm.setVisibility(View.GONE);
                break;
            case R.id.bsy:
                bsy_et.setVisibility(View.VISIBLE);
                mCaBtn.setVisibility(View.GONE);
                name_et.setVisibility(View.VISIBLE);
                name_et.setEnabled(true);
                name_et.setBackgroundResource(R.drawable.srk);
                pswd_et.setVisibility(View.VISIBLE);
                login_btn.setVisibility(View.VISIBLE);
                remember_username.setVisibility(View.VISIBLE);
                login_sm.setVisibility(View.GONE);
                break;
            case R.id.btn_login_login:
                // Validation order is empty name or password, then the network flag, then the
                // role-specific phone check.
                if (TextUtils.isEmpty(name_et.getText()) || TextUtils.isEmpty(pswd_et.getText())) {
                    Utils.toastMessage(context, "用户名或密码不能为空");
                } else {
                    if (!ComParams.ISNETWORKOK) {
                        Utils.toastMessage(context, "网络异常");
                    } else {
                        // If no radio is checked, ComParams.loginMark keeps whatever value it
                        // already held.
                        if(fr_rb.isChecked()) {
                            ComParams.loginMark = "1";
                        }else if(bsy_rb.isChecked()) {
                            ComParams.loginMark = "2";
                            if(TextUtils.isEmpty(bsy_et.getText())) {
                                Utils.toastMessage(context, "办税员手机号码不能为空");
                                // This break leaves the whole switch, so no request is sent,
                                // although loginMark has already been set to "2".
                                break;
                            }
                        } else if (cw_rb.isChecked()) {
                            ComParams.loginMark = "4";
                        }

                        Map<String, Object> data = new HashMap<>();
                        data.put("userName", name_et.getText().toString());
                        data.put("password", pswd_et.getText().toString());
                        // The phone field is sent for every mark, empty when it is hidden.
                        data.put("bsylxdh", bsy_et.getText().toString());
                        data.put("loginMark", ComParams.loginMark);
                        // The dialog started here is stopped only by a 102 outcome or an
                        // unrecognised task failure.
                        LoadingProgressDialog.startProgressDialog(activity, new LoginTask(103, this).execute(data), "正在登陆...", true);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Filled by message 105 and read by 165 and 133. The message chain guarantees 105 runs first.
     */
    private String name;
    private String pwd;

    /**
     * Message flow: 105 follows a successful login, 165 follows the count lookups, and 133
     * (sent by the SMS code dialog once the right code is entered) completes the login.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached only after JYZXNumTask ends, whether it succeeded or failed.
                case 165:
                    if (ComParams.loginMark.equals("2")) {
                        UserInfoManager.getInstance().setBsylxdh(bsy_et.getText().toString().trim());
                    }
                    // When the user record asks for SMS verification, the countdown flags and the
                    // 60-second timer are reset and the phone for the current mark is chosen. The
                    // method returns before saving preferences, so that saving waits for message
                    // 133.
                    if (UserInfoManager.getInstance().getUSERINFO().getSms().equals("1")) {

                        ComParams.COUNTDOWN = false;
                        ComParams.TIMER_FLAG = false;
                        ComParams.SMS_VERIFY_TIME = 60;
                        if(ComParams.loginMark.equals("1")) {
                            ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO().getFryddh();
                        }else if(ComParams.loginMark.equals("2")) {
                            ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO()
                                    .getBsylxdh();
                        } else if (ComParams.loginMark.equals("4")) {
                            ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO().getCwfzryddh();
                        }
                        Utils.showSMSVerifyDialog(context, handler);
                        return;
                    }
                    // Without SMS the phone for the current mark is still stored in
                    // SMS_VERIFY_PHONE.
                    Utils.toastMessage(context, "登录成功");
                    if(ComParams.loginMark.equals("1")) {
                        ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO().getFryddh();
                    }else if(ComParams.loginMark.equals("2")) {
                        ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO()
                                .getBsylxdh();
                    } else if (ComParams.loginMark.equals("4")) {
                        ComParams.SMS_VERIFY_PHONE = UserInfoManager.getInstance().getUSERINFO().getCwfzryddh();
                    }
                    // The name saved here is the trimmed value captured in 105. Message 133 saves
                    // the raw field text instead.
                    sharedPreferences.edit().putString("LOGIN_TYPE", ComParams.loginMark).commit();
                    if (remember_username.isChecked()) {
                        sharedPreferences.edit().putString("LOGIN_NAME", name).commit();
                    } else {
                        sharedPreferences.edit().putString("LOGIN_NAME", "").commit();
                    }
                    // The password is compared with the last six characters of the name. For
                    // example, name "ABC123456" with password "123456" matches and opens the
                    // change-password screen. Otherwise ISCHANGEUSER is set and the fragment
                    // finishes.
                    if (name.substring(name.length() - 6, name.length()).equals(pwd)) {
                        Utils.toastMessage(context, "修改初始密码");
                        BaseFragment fragment = new ChangePasswordFragment();
                        activity.startActivity(BaseActivity.instance(activity, fragment));
                    } else {
                        ComParams.ISCHANGEUSER = true;
                        finish();
                    }
                    break;
                case 105:
                    // Captures the credentials after a successful login. The name is trimmed but
                    // the password is kept exactly as typed.
                    name = name_et.getText().toString().trim();
                    pwd = pswd_et.getText().toString();
                    UserInfoManager.getInstance().setUSER_OLD_PWD(pwd);
                    UserInfoManager.getInstance().setNSRSBH(name);
                    // query range: current month to next month
                    Calendar c = Calendar.getInstance();
                    // The format "yyyyMM" spans the current month to the next one. Adding one
                    // month to December rolls the year, so the range crosses into January of the
                    // next year.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
                    String from_date = dateFormat.format(c.getTime());
                    c.add(Calendar.MONTH, 1);
                    String to_date = dateFormat.format(c.getTime());
                    Map<String, Object> data = new HashMap<>();
                    data.put("from_date", from_date);
                    data.put("to_date", to_date);
                    // This task's result arrives in the delegate methods under id 101.
                    new WSBCXTask(101, LoginFragment.this).execute(data);
                    break;
                // Repeats the finishing steps of 165 without showing the success toast or setting
                // SMS_VERIFY_PHONE.
                case 133:
                    sharedPreferences.edit().putString("LOGIN_TYPE", ComParams.loginMark).commit();
                    if (remember_username.isChecked()) {
                        sharedPreferences.edit().putString("LOGIN_NAME", name_et.getText().toString()).commit();
                    } else {
                        sharedPreferences.edit().putString("LOGIN_NAME", "").commit();
                    }
                    if (name.substring(name.length() - 6, name.length()).equals(pwd)) {
                        Utils.toastMessage(context, "修改初始密码");
                        BaseFragment fragment = new ChangePasswordFragment();
                        activity.startActivity(BaseActivity.instance(activity, fragment));
                    } else {
                        ComParams.ISCHANGEUSER = true;
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {
        // A failed tax-info query still moves on to the count query, and a failed count query
        // still posts 165. Either way the login completes without that number. Any other failed
        // id, including the login task 103, only shows an error toast and stops the dialog.
        if (_taskId == 101) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("userID", UserInfoManager.getInstance().getNSRSBH());
            new JYZXNumTask(102, this).execute(data);
        } else if (_taskId == 102) {
            Toast.makeText(activity, "获取反馈信息数失败", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessage(165);
            LoadingProgressDialog.stopProgressDialog();
        } else {
            Toast.makeText(activity, "未知错误", Toast.LENGTH_LONG).show();
            LoadingProgressDialog.stopProgressDialog();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        if (_taskId == 101) {
            List<WSBTaxInfoModel> beans = (List<WSBTaxInfoModel>) _object;
            // Stores the number of records returned for the two-month range in ComParams.wsb_new.
            ComParams.wsb_new = beans.size();
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("userID", UserInfoManager.getInstance().getNSRSBH());
            new JYZXNumTask(102, this).execute(data);
        } else if (_taskId == 102) {
            // The task result is cast to Integer and stored in ComParams.jyzx_new before 165 is
            // posted.
            ComParams.jyzx_new = (Integer) _object;
            handler.sendEmptyMessage(165);
            LoadingProgressDialog.stopProgressDialog();
        } else if (_taskId == 103) {
            LoginTaxInfoModel model = (LoginTaxInfoModel) _object;
            // 登录成功
            if ("0000".equals(model.getLoginState())) {
                // The model is stored before 105 is posted because 165 later reads the SMS flag
                // and phone numbers from it.
                UserInfoManager.getInstance().setUSERINFO(model);
                UserInfoManager.getInstance().setLogin(true);
                handler.sendEmptyMessage(105);
            } else if ("0001".equals(model.getLoginState())) {
                login_sm.setVisibility(View.VISIBLE);
                login_sm.setText("用户不存在或您还没有开户，如有疑问，请致电969988咨询。");
            } else if ("0002".equals(model.getLoginState())) {
                login_sm.setVisibility(View.VISIBLE);
                login_sm.setText("用户名或密码错误，如需重置密码或有其它疑问，请致电969988咨询。");
            } else if ("0003".equals(model.getLoginState())) {
                login_sm.setVisibility(View.VISIBLE);
                login_sm.setText("手机号码不匹配，如有疑问，请致电969988咨询。");
            } else {
                login_sm.setVisibility(View.VISIBLE);
                login_sm.setText("如有疑问，请致电969988咨询。");
            }
        }
    }
}
