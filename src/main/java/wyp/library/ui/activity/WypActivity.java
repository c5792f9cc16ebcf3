package wyp.library.ui.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * the base Activity.<br>
 * just some funtion.
 */
public abstract class WypActivity extends WypLogActivity {
    /**
     * Static list of every live WypActivity. Entries are added in onCreate and removed in finish
     * or onDestroy, and exitApp walks it to close them all.
     */
    protected static ArrayList<Activity> ACTIVITY_ARRAY = new ArrayList<Activity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so subclasses set their
        // content only after calling super.onCreate.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            ACTIVITY_ARRAY.add(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getContentView() {
        // Returns the root of the layout passed to setContentView, or null if no content is set
        // yet.
        return ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

    public boolean isAppInstalled(String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException means no such package, leaving packageInfo null.
            packageInfo = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void finish() {
        try {
            ACTIVITY_ARRAY.remove(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The system also destroys an activity without finish, e.g. to recreate it after a rotation.
        ACTIVITY_ARRAY.remove(this);
        super.onDestroy();
    }

    /**
     * finish all Activity that is all activity on the stack.
     */
    public void exitApp() {
        for (Iterator<Activity> iterator = ACTIVITY_ARRAY.iterator(); iterator.hasNext(); ) {
            Activity act = iterator.next();
            // The entry is removed through the iterator before finish(). finish() then finds
            // nothing to remove, so the list is not changed behind the iterator.
            iterator.remove();
            act.finish();
        }

    }
}
