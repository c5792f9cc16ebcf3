package wyp.library.tools;

import java.util.Random;

/** 随机数 */
public class WypRandomTool {

	private static final Random RANDOM = new Random();

	/** A random positive number with exactly the given count of digits (at most 9). */
	public static int getRandom4Int(int digits) {
		int min = (int) Math.pow(10, digits - 1);
		return min + RANDOM.nextInt(min * 9);
	}
}
