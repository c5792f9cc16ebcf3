package com.sollavik.easytax;

import android.widget.TextSwitcher;
import android.widget.TextView;
import org.junit.Test;
import com.pelnoro.nsfw.fx.MainActivity;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ComParams;

public class InteractiveZzExpTest extends AppTestCase {
	@Test
	public void exp() {
		ComParams.tzgg_new[0] = "12"; ComParams.tzgg_new[1] = "3";
		UserInfoManager.getInstance().setLogin(false);
		ComParams.ISNETWORKOK = true;
		long t0 = System.currentTimeMillis();
		MainActivity main = start(MainActivity.class);
		TextSwitcher bar = (TextSwitcher) main.findViewById(R.id.notification);
		for (int i = 0; i < 14; i++) {
			TextView c0 = (TextView) bar.getChildAt(0), c1 = (TextView) bar.getChildAt(1);
			System.out.println("DBG t=" + (System.currentTimeMillis() - t0) + " which=" + bar.getDisplayedChild() + " c0=" + c0.getText() + "/" + c0.getVisibility() + " c1=" + c1.getText() + "/" + c1.getVisibility() + " cur=" + ((TextView) bar.getCurrentView()).getText());
			long s = System.currentTimeMillis();
			runFor(1000);
			System.out.println("DBG runFor took " + (System.currentTimeMillis() - s));
		}
	}
}
