package wyp.library.tools;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * SD卡管理工具类
 * 
 * 
 */
public class WypSdCardTool {

	/**
	 * 往SD卡写入文件的方法
	 * 
	 * @param __subPath
	 *            相对SD卡根目录的文件路径
	 * @param __content
	 *            写入的内容
	 */
	public static boolean write(String __subPath, String __content) {
		boolean __retrun = false;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果sd卡存在
				// 创建指定路径的文件
				// 获取外存目录
				File sdCardDir = Environment.getExternalStorageDirectory();
				// __subPath is joined to the canonical storage root with a separator. It is not
				// checked, so ".." segments can lead outside the root.
				File targetFile = new File(new StringBuilder(String.valueOf(sdCardDir.getCanonicalPath())).append(File.separator).append(__subPath).toString());
				// 如果目录不存在
				if (!targetFile.getParentFile().exists()) {
					// 创建文件的目录
					targetFile.getParentFile().mkdirs();
				}
				// Any existing file is deleted first, so the seek below lands at 0 and the write
				// replaces the content.
				if (targetFile.exists() && targetFile.isFile()) {
					targetFile.delete();
				}
				// Opening in "rw" mode creates the file when it does not exist.
				RandomAccessFile __raf = new RandomAccessFile(targetFile, "rw");// 可读可写的方式打开此文件

				// 将记录指针移动到文件最后
				__raf.seek(targetFile.length());
				// 向文件末尾追加内容
				__raf.write(__content.getBytes());
				// 关闭文件
				__raf.close();
				// Any exception skips this line and leaves the result false, as does a missing card.
				__retrun = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return __retrun;
	}
}
