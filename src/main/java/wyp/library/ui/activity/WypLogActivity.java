/*
 * A FragmentActivity base that writes a line through WypLog.e for each lifecycle callback, from
 * onCreate to onDestroy, under the tag from getTag. Lines appear only when a subclass overrides
 * isShowLog to return true. Each override logs before calling super, so the line comes before the
 * framework's own work for that step.
 */
package wyp.library.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import wyp.library.tools.WypLog;

/**
 * show LifeCycle Log.<br>
 * if you want to see, override isShowLog to true.
 * Type <font color="#f5f5f5">logcat -v time [Tag] | grep [LifeCycle]</font> to filter the result.
 */
public class WypLogActivity extends FragmentActivity {
    /**
     * default is false.
     */
    protected boolean isShowLog() {
        return false;
    }

    /**
     * default is simpleClassName
     */
    public String getTag() {
        // getSimpleName uses the runtime subclass, so each activity logs under its own class name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // isShowLog is called before super.onCreate, so an override must not depend on state set
        // up later in onCreate.
        if (isShowLog()) {
            WypLog.e(getTag(), "--onCreate");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onStart() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onStart");
        }
        super.onStart();
    }

    @Override
    protected void onRestart() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onRestart");
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onResume");
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onPause");
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onStop");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isShowLog()) {
            WypLog.e(getTag(), "--onDestroy");
        }
        super.onDestroy();
    }


}
