package wyp.library.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** 网络工具 */
public class WypHttpTool {

	/** Opens the address in the phone's browser. */
	public static void openUrl4Browser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
