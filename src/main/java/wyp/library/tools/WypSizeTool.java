/*
 * Converts between pixels, dp and sp, and reads the screen size for layout code. getDensity sorts
 * a measured dpi into Android's standard buckets and divides by 160. getDp prints a pixel size as
 * dp. The screen methods choose the display API by SDK level through WypSystemTool.getSdkVersion.
 * MATCH_PARENT is chosen once, when the class loads.
 */
package wyp.library.tools;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.ViewGroup.LayoutParams;

import wyp.library.ui.activity.WypActivity;

/**
 * 获取尺寸种类等工具类
 * 
 * 
 */
public class WypSizeTool {

	public static final String TAG = WypSizeTool.class.getSimpleName();

	/**
	 * 
	 * Android系统密度定义: ldpi : 0.75
	 * 
	 * mdpi : 1
	 * 
	 * hdpi : 1.5
	 * 
	 * xhdpi: 2
	 * 
	 * */
	public static final int L_DPI = 120;
	/**
	 * M_DPI is the baseline: density is the bucket dpi divided by it.
	 */
	public static final int M_DPI = 160;
	public static final int H_DPI = 240;
	public static final int XH_DPI = 320;
	public static final int XXH_DPI = 480;
	public static final int XXXH_DPI = 640;

	/**
	 * 填满父容器的布局尺寸值
	 */
	public static int MATCH_PARENT = LayoutParams.MATCH_PARENT;
	static {
		// Uses the fill-parent constant below CUPCAKE; both framework constants hold the same
		// value.
		if (WypSystemTool.getSdkVersion() < Build.VERSION_CODES.CUPCAKE) {
			WypSizeTool.MATCH_PARENT = LayoutParams.FILL_PARENT;
		} else {
			WypSizeTool.MATCH_PARENT = LayoutParams.MATCH_PARENT;
		}
	}

	/**
	 * 包裹内容的布局尺寸值
	 */
	public static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;

	public static void main(String[] args) {
		float _density = 2.0F;
		// With density 2, a size of 98 x 0 px prints DP：49 x 0.
		getDp(_density, 98, 0);
	}

	public static void getDp(float _density, int _xPx, int _yPx) {
		float _dpX = _xPx / _density;
		float _dpY = _yPx / _density;

		// Rounds to one decimal before the final whole-number round in the print.
		_dpX = (float) (Math.round(_dpX * 10.0F) / 10.0D);
		_dpY = (float) (Math.round(_dpY * 10.0F) / 10.0D);

		System.out.println("DP：" + Math.round(_dpX) + " x " + Math.round(_dpY));
	}

	/**
	 * 根据屏幕信息获取密度
	 * 
	 * @param _inch
	 *            屏幕尺寸
	 * @param _screenPx_x
	 *            屏幕x像素
	 * @param _screenPx_y
	 *            屏幕y像素
	 * @return 密度
	 */
	public static float getDensity(double _inch, int _screenPx_x, int _screenPx_y) {
		// Divides diagonal pixels by diagonal inches: 1080 x 1920 on a 5.0-inch screen gives about
		// 440.6 dpi, which drops to 320 and density 2.0.
		float _dpi = (float) (Math.sqrt(_screenPx_x * _screenPx_x + _screenPx_y * _screenPx_y) / _inch);
		System.out.print("实际dpi=" + _dpi);
		if (_dpi >= XXXH_DPI) {
			_dpi = XXXH_DPI;
		} else if (_dpi >= XXH_DPI) {
			_dpi = XXH_DPI;
		} else if (_dpi >= XH_DPI) {
			_dpi = XH_DPI;
		} else if (_dpi >= H_DPI) {
			_dpi = H_DPI;
		} else if (_dpi >= M_DPI) {
			_dpi = M_DPI;
		} else if (_dpi >= L_DPI) {
			_dpi = L_DPI;
		}
		// A dpi under 120 matches no branch, so it is divided as measured.
		float _density = _dpi / M_DPI;
		System.out.println(", 标准dpi=" + _dpi + ", density=" + _density);
		return _density;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float _dpValue) {
		float _density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results half up: 10 dp at density
		// 1.75 is 17.5, which becomes 18.
		return (int) (_dpValue * _density + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int px2dp(Context context, float _pxValue) {
		float _density = context.getResources().getDisplayMetrics().density;
		return (int) (_pxValue / _density + 0.5);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int sp2px(Context __context, float __spValue) {
		// scaledDensity includes the user's font-size setting, so unlike dp2px the result grows
		// with that setting.
		final float __fontScale = __context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (__spValue * __fontScale + 0.5f);
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param _activity
	 * @return
	 */
	public static int getScreenWidth(WypActivity _activity) {
		int _width = 0;

		// 当前系统版本
		int currentapiVersion = WypSystemTool.getSdkVersion();
		// Before HONEYCOMB_MR2 the older Display width getter is used; from that level on, getSize
		// fills a Point.
		if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			_width = _activity.getWindowManager().getDefaultDisplay().getWidth();
		} else {
			Point _size = new Point();
			_activity.getWindowManager().getDefaultDisplay().getSize(_size);
			_width = _size.x;
		}

		return _width;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param _activity
	 * @return
	 */
	public static int getScreenHeight(WypActivity _activity) {
		int _height = 0;

		// 当前系统版本
		int currentapiVersion = WypSystemTool.getSdkVersion();
		if (currentapiVersion < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
			_height = _activity.getWindowManager().getDefaultDisplay().getHeight();
		} else {
			Point _size = new Point();
			_activity.getWindowManager().getDefaultDisplay().getSize(_size);
			_height = _size.y;
		}

		return _height;
	}

}
