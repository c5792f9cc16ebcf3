/*
 * Settings screen fragment. viewDidLoad looks up seven text items and the login panel and routes
 * every click to onClick. Depending on the item, onClick opens a login, change-password or about
 * fragment in a new activity, clears cached data, shows the exit dialog, or closes the screen.
 * onStart redraws the login row from UserInfoManager each time the fragment starts. It shows the
 * user's name and the login panel only when someone is logged in. Cached values live in the
 * APP_DATA_INFO shared preferences.
 */
package com.pelnoro.nsfw.fx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.login.ChangePasswordFragment;
import com.pelnoro.nsfw.fx.login.LoginFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * 设置页面的fragment
 */
public class PersonCenterFragmenet extends BaseFragment implements
        View.OnClickListener {
    private static final String TAG = "PersonCenterActivity";
    private static final int CHYANGEPASSWORD_RESULT = 1000001;
    private static final int ABOUT_RESULT = 1000002;

    private TextView login;
    private TextView change_user;
    private TextView change_pwd;
    private TextView clear_data;
    private TextView about_us;
    private TextView exit_app;
    private TextView to_back;
    private LinearLayout loginLayout_pLay;

    private Activity context;
    private SharedPreferences sharedPreferences;
    /**
     * 中间变量：fragment 存放fragment 多次模拟跳转使用
     */
    BaseFragment fragment = null;

    /**
     * @see com.pelnoro.nsfwlib.base.BaseFragment#loadView()
     */
    @Override
    public Object loadView() {
        return R.layout.fragment_center;
    }

    /**
     * @see com.pelnoro.nsfwlib.base.BaseFragment#viewDidLoad()
     */
    @Override
    public void viewDidLoad() {
        // 初始化布局
        init();
    }

    private void init() {
        // activity is inherited from BaseFragment, and context is only an alias for it.
        // Preferences are read in private mode under APP_DATA_INFO.
        context = activity;
        sharedPreferences = context.getSharedPreferences("APP_DATA_INFO",
                Context.MODE_PRIVATE);
        login = (TextView) findViewById(R.id.login);
        change_user = (TextView) findViewById(R.id.change_user);
        change_pwd = (TextView) findViewById(R.id.change_pwd);
        // The clear-data item uses the id change_data, which is the id onClick matches to call
        // clearData.
        clear_data = (TextView) findViewById(R.id.change_data);
        about_us = (TextView) findViewById(R.id.about_us);
        exit_app = (TextView) findViewById(R.id.exit_app);
        to_back = (TextView) findViewById(R.id.to_back);

        loginLayout_pLay = (LinearLayout) findViewById(R.id.login_play);
        // 所有按钮共用同一事件监听
        login.setOnClickListener(this);
        change_user.setOnClickListener(this);
        change_pwd.setOnClickListener(this);
        clear_data.setOnClickListener(this);
        about_us.setOnClickListener(this);
        exit_app.setOnClickListener(this);
        to_back.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Runs on every start, so coming back from the login or change-user activity shows the new
        // state without any extra refresh call.
        if (UserInfoManager.getInstance().isLogin() == false) {
            login.setText("登陆");
            Drawable drawable = this.getResources().getDrawable(
                    R.drawable.com_unlogin);
            // setCompoundDrawables draws using the bounds already set, so the fixed 180 by 180
            // pixel bounds must be applied before it.
            drawable.setBounds(0, 0, 180, 180);
            login.setCompoundDrawables(drawable, null, null, null);
            loginLayout_pLay.setVisibility(View.GONE);
        } else {
            // Depends on getUSERINFO returning a user whenever isLogin is true.
            login.setText(UserInfoManager.getInstance().getUSERINFO().getNsrmc());
            Drawable drawable = this.getResources().getDrawable(R.drawable.com_login);
            drawable.setBounds(0, 0, 180, 180);
            login.setCompoundDrawables(drawable, null, null, null);
            loginLayout_pLay.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // When someone is already logged in, tapping this row does nothing. change_user
                // below opens login in every case.
                if (UserInfoManager.getInstance().isLogin() == false) {
                    fragment = new LoginFragment();
                    // BaseActivity.instance wraps the fragment in an Intent that is started as a
                    // new activity. The fragment field only remembers the most recent one.
                    activity.startActivity(BaseActivity.instance(activity, fragment));
                }
                break;
            case R.id.change_user:
                fragment = new LoginFragment();
                activity.startActivity(BaseActivity.instance(activity, fragment));
                break;
            case R.id.change_pwd:
                fragment = new ChangePasswordFragment();
                activity.startActivity(BaseActivity.instance(activity, fragment));
                break;
            case R.id.change_data:
                // 清除资讯数据
                clearData();
                break;
            case R.id.about_us:
                fragment = new SettingAboutFragment();
                activity.startActivity(BaseActivity.instance(activity, fragment));
                break;
            case R.id.exit_app:
                // 弹出提示框 关闭程序
                Utils.showExitDialog(context);
                break;
            case R.id.to_back:
                // Closes this settings screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void clearData() {
        //清除登陆信息
        sharedPreferences.edit().putString("LOGIN_NAME", null).commit();
        // Each key is written and committed separately, and putString with null removes the key.
        // The cleared keys are the login name and type, the two last-fetch times, and the four
        // page keys with their _login variants.
        sharedPreferences.edit().putString("LOGIN_TYPE", null).commit();
        //清除最后更新时间
        sharedPreferences.edit().putString("LAST_GET_TIME_QS", null).commit();
        sharedPreferences.edit().putString("LAST_GET_TIME_SS", null).commit();

        sharedPreferences.edit().putString("YWBL", null).commit();
        sharedPreferences.edit().putString("XXCX", null).commit();
        sharedPreferences.edit().putString("ZCFG", null).commit();
        sharedPreferences.edit().putString("SQHD", null).commit();

        sharedPreferences.edit().putString("YWBL_login", null).commit();
        sharedPreferences.edit().putString("XXCX_login", null).commit();
        sharedPreferences.edit().putString("ZCFG_login", null).commit();
        sharedPreferences.edit().putString("SQHD_login", null).commit();

        // Preferences are cleared before the cache files, and the toast appears only after both
        // steps have run.
        Utils.clearCacheFile(context);
        Utils.toastMessage(context, "已清除缓存");
    }

}
