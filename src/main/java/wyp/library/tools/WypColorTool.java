/*
 * Replaces a color's alpha with a fraction of 255 while keeping its red, green and blue channels.
 */
package wyp.library.tools;

import android.graphics.Color;

/**
 * Color对象工具类
 * 
 * 
 */
public class WypColorTool {

	/**
	 * 设置颜色
	 * 
	 * @param _alphaPercentage
	 * @param _color
	 * @return
	 */
	public static int setAlpha4Color(float _alphaPercentage, int _color) {
		// The cast truncates toward zero, so 0.5 gives 127, not 128.
		int _alph = (int) (255 * _alphaPercentage);
		int _red = Color.red(_color);
		int _green = Color.green(_color);
		int _blue = Color.blue(_color);
		return Color.argb(_alph, _red, _green, _blue);
	}
}
