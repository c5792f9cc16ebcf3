/*
 * Runs the About screen: it shows the app version and wires the back, web, phone, address and
 * update rows to one click handler. viewDidLoad calls init, which binds the views and registers
 * this fragment as the listener, and onClick then branches on the tapped view's id. The update row
 * starts an AppUpdateCheckTask with this fragment as its delegate, and the task's success or
 * failure callback decides what happens next. On success the handler is passed to the update
 * dialog, and a message with what 123 installs the downloaded package. The map delegate callback
 * opens the tapped coordinates in an external map app.
 */
package com.pelnoro.nsfw.fx;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.common.MapFragment;
import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.fx.old.DownLoadService;
import com.pelnoro.nsfw.fx.old.WypLog;
import com.pelnoro.nsfw.model.AppUpdateInfoModel;
import com.pelnoro.nsfw.task.AppUpdateCheckTask;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.YwMapFragment;
import com.pelnoro.ui.YwConfirmDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import wyp.library.http.WypHttpTask;

/**
 * 关于我们
 */
public class SettingAboutFragment extends BaseFragment implements View.OnClickListener, YwMapFragment.MapDelegate,
        WypHttpTask.TaskDelegate {
    private TextView left_ib, version_tv, phone_tv, uri_tv, email_tv, address_tv;
    private LinearLayout update_ll;

    /**
     * Log lines written from this class carry the simple name of YwHttpUtils, not of this
     * fragment.
     */
    public static final String TAG = YwHttpUtils.class.getSimpleName();

    @Override
    public Object loadView() {
        // Hands back a layout resource id rather than a View; the base class inflates it.
        return R.layout.fragment_about_us;
    }

    @Override
    public void viewDidLoad() {
        init();
    }

    private void init() {
        this.left_ib = (TextView) this.findViewById(R.id.ib_back);
        this.version_tv = (TextView) findViewById(R.id.version);
        this.phone_tv = (TextView) findViewById(R.id.phone);
        this.uri_tv = (TextView) findViewById(R.id.web);
        this.email_tv = (TextView) findViewById(R.id.email);
        this.address_tv = (TextView) findViewById(R.id.address);
        this.update_ll = (LinearLayout) findViewById(R.id.update);

        // If the version name cannot be read, the label falls back to "版本：1.0" so it is never left
        // blank.
        try {
            version_tv.setText("版本："
                    + com.pelnoro.nsfw.fx.old.Utils.getVersionName(SettingAboutFragment.this.activity));
        } catch (Exception e) {
            version_tv.setText("版本：1.0");
        }

        // All six rows share this fragment as their listener, so each new clickable row needs a
        // matching case in onClick.
        this.left_ib.setOnClickListener(this);
        this.phone_tv.setOnClickListener(this);
        this.uri_tv.setOnClickListener(this);
        this.email_tv.setOnClickListener(this);
        this.address_tv.setOnClickListener(this);
        this.update_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web:
                // 官方网站
                activity.startActivity(WebActivity.createIntent(activity,
                        com.pelnoro.nsfw.fx.old.ComParams.OFFICIAL_WEB, "上海奉贤税务局", false));
                break;
            case R.id.phone:
                // 拨号
                com.pelnoro.nsfw.fx.old.Utils.callPhone(activity,
                        com.pelnoro.nsfw.fx.old.ComParams.OFFICIAL_PHONE);
                break;
            case R.id.address:
                // The map screen is built from a street address string, and this fragment is
                // passed as its MapDelegate, so a tap on the map comes back to
                // onClick_MapDelegate.
                MapFragment mapFragment = new MapFragment("奉贤区南桥宏伟路52号", this);
                mapFragment.setNavTitle("上海奉贤税务局");
                activity.startActivity(BaseActivity.instance(activity, mapFragment));
                break;
            case R.id.update:
                // The check runs only when the shared network flag is set; otherwise the user just
                // gets a toast.
                if (com.pelnoro.nsfw.fx.old.ComParams.ISNETWORKOK) {
                    String app_version;
                    // The installed version is preferred, and ComParams.APP_VERSION is used only
                    // when reading it throws.
                    try {
                        app_version = com.pelnoro.nsfw.fx.old.Utils.getVersionName(activity);
                    } catch (Exception e) {
                        app_version = com.pelnoro.nsfw.fx.old.ComParams.APP_VERSION;
                    }

                    // The request carries one entry, keyed "version", holding the current version
                    // string.
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("version", app_version);

                    // The task is started here and handed to the loading dialog, and its result
                    // arrives in the task delegate methods below with task id -1.
                    LoadingProgressDialog.startProgressDialog(activity,
                            new AppUpdateCheckTask(-1, this).execute(new Map[]{data}), "正在检查更新...", true);
                } else {
                    com.pelnoro.nsfw.fx.old.Utils.toastMessage(activity, "网络异常");
                }
                break;
            case R.id.ib_back:
                finish();
                break;

        }

    }

    private ProgressDialog progressDialog;

    private void startProgressDialog() {
        progressDialog = ProgressDialog.show(activity, "", "正在检查升级...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);

    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                // Message 123 installs the file held in ComParams.downloadFile; message 125 is
                // only logged.
                case 123:// 安装已下载的新版本
                    installapk(com.pelnoro.nsfw.fx.old.ComParams.downloadFile);
                    break;
                case 125:// 后台下载
                    WypLog.e(TAG, "后台下载");
                    break;
            }
        };
    };

    private void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void installapk(File downloadFile) {
        WypLog.i(TAG, "安装新客户端");
        Intent intent = new Intent();
        // NEW_TASK starts the installer as its own task, and finish then closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(downloadFile),
                "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick_MapDelegate(YwMapFragment fragment, LatLng latLng) {// 用地图应用打开该位置
        try {
            // For a tap at latitude 30.9 and longitude 121.4 the URI becomes
            // "geo:30.9,121.4?q=上海奉贤税务局".
            Uri mUri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude + "?q="
                    + "上海奉贤税务局");
            Intent it = new Intent(Intent.ACTION_VIEW, mUri);
            activity.startActivity(it);

        } catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
            // If no installed app can handle the geo URI, an error dialog is shown instead.
            YwConfirmDialog.share(activity, -1, null);
            YwConfirmDialog.showDialog("错误", "您没有百度地图", "确定");
            e.printStackTrace();
        }
    }

    @Override
    public void faild_TaskDelegate(int _taskId, Object _object) {
        // The same toast appears for any failure, whatever the task id or payload.
        Toast.makeText(activity, "检查跟新失败。。。。。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void success_TaskDelegate(int _taskId, Object _object) {
        // While DownLoadService is running, the result is ignored and the user is only told to
        // wait.
        if (com.pelnoro.nsfw.fx.old.Utils.isServiceRunning(this.activity,
                DownLoadService.class.getName())) {
            com.pelnoro.nsfw.fx.old.Utils.toastMessage(this.activity, "正在下载最新版本，请稍后");
        } else {
            AppUpdateInfoModel bean = (AppUpdateInfoModel) _object;

            // Only the value "1" counts as an update being available; any other value leads to the
            // "已经是最新版本" toast.
            if (bean.getIsUpdate().equals("1")) {
                WypLog.i(TAG, "客户端需要升级");
                com.pelnoro.nsfw.fx.old.Utils
                        .showAppUpdateDialogChoice(this.activity, bean, this.handler);

            } else {

                WypLog.i(TAG, "客户端不需要升级");
                com.pelnoro.nsfw.fx.old.Utils.toastMessage(this.activity, "已经是最新版本");
            }
        }
    }
}
