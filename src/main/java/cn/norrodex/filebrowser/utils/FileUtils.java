package cn.norrodex.filebrowser.utils;

import cn.norrodex.filebrowser.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <br>类型：FileUtils 
 * 描述：获取指定文件夹下的文件<br>
 */
public class FileUtils {
	/**
	 * Static and reused: each SelectFilesByPath call clears and refills this same list, so a list
	 * returned earlier changes with the next scan.
	 */
	public static List<FileInfo> fileList = new ArrayList<FileInfo>();
	static int fileNum = 0;// 文件数量
	/**
	 * 层数
	 */
	private static int InitializeFloorNum;
	/**
	 * 获取文件大小<br>
	 * @param filepath文件地址
	 * @return long 单位kb
	 */
	public static long getFileSize(String filepath){
		File srcfile = new File(filepath);
		// Integer division truncates: 1,500 bytes gives 1 KB, anything under 1,024 bytes gives 0.
		return srcfile.length() / 1024;
	}
	
	/**
	 * 单位装换<br>
	 * @param fileSize 单位kb
	 * @return double 单位mb
	 */
	public static double kbTomb(double fileSize){
		// Rounds to two decimals, e.g. 1,536 KB gives 1.5 MB; results that round to 0 become 0.01
		// so no file shows as 0 MB.
		double m = (Math.round((fileSize / 1024) * 100))/100.0;
		if(m == 0)
			return 0.01;
		else
			return m;
	}
	

	/**
	 * 获取文件后缀名<br>
	 * @param fileName文件名称
	 * @return String 文件拓展名
	 */
	public static String getExtension(String fileName) {
		String fileExt = "";
		int index = fileName.lastIndexOf(".");
		// Keeps the dot: "a.jpg" gives ".jpg"; a name without a dot gives "".
		if (index >= 0)
			fileExt = fileName.substring(index);
		return fileExt;
	}
	
	/**
	 * 遍历指定文件夹筛选出指定文件放入List中<br>
	 * 
	 * @param path
	 *            路径
	 * @param extensions
	 *            文件扩展名过滤器
	 * @param excludeDirs
	 *            文件夹过滤器,剔除不必要查看的文件
	 * @param iterativeNum
	 *            递归循环的层数,如果到达指定层数则不再进行递归
	 * @return List<FileInfo> 集合
	 */
	public static List<FileInfo> SelectFilesByPath(String path,
			String[] extensions, String[] excludeDirs, int iterativeNum) {

		fileNum = 0;
		if (fileList != null) {
			fileList.clear();
		} else {
			fileList = new ArrayList<FileInfo>();
		}
		// Depth is the slash count, e.g. "/sdcard/DCIM" gives 2.
		int count = path.split("/").length-1 ;
		InitializeFloorNum = count ;
		SelectFiles(path, extensions, excludeDirs, iterativeNum);
		return fileList;
	}

	/**
	 * 遍历指定文件夹筛选出指定文件放入List中<br>
	 * 
	 * @param path
	 *            路径
	 * @param extensions
	 *            文件扩展名过滤器
	 * @param excludeDirs
	 *            文件夹过滤器,剔除不必要查看的文件
	 * @param iterativeNum
	 *            递归循环的层数,如果到达指定层数则不再进行递归
	 *          
	 */
	private static void SelectFiles(String path, String[] extensions,
			String[] excludeDirs, int iterativeNum) {
		
		if(iterativeNum > 0){
			int floorNum = path.split("/").length-1;
			// Starting at "/sdcard" (depth 1) with iterativeNum 1, "/sdcard/DCIM" (2) is scanned
			// but "/sdcard/DCIM/Camera" (3) returns; 0 or less means no limit.
			if(floorNum > InitializeFloorNum + iterativeNum){
				return;
			}
		}

		File[] files = null;
		boolean isExclude = false; // 文件夹过滤器 默认关闭
		try {
			files = new File(path).listFiles();
		} catch (Exception e) {
		}
		// listFiles gives null for a plain file or an unreadable folder; such paths add nothing.
		if (files != null) {// 判断目标文件所在目录下是否存在文件
			int length = files.length;
			for (int i = 0; i < length; i++) {// 循环判断所有的文件
				File f = files[i];// 得到每层文件夹的目录
				fileNum++;//记录便利的个数

				final String name = f.getName(); // 文件名称
				// 文件过滤器
				if (excludeDirs != null)
					for (String excludeDir : excludeDirs)
						if (excludeDir.equals(name))
							isExclude = true; // 开启过滤器

				// 设置的有需要过滤的目录，并且目录中有匹配字符串的则将其过滤
				if (isExclude) {
					isExclude = false; // 关闭过滤器
					continue; // 执行下一次循环
				}
				String filePath = f.getPath(); // 文件路径
				// 剔除路径中含有"/."的隐藏文件
				if (filePath.indexOf("/.") != -1) {
					continue;
				}

				String fileExt; // 文件扩展名
				if (f.isFile()) { // 显示指定文件名
					if (null != extensions && extensions.length > 0) {
						for (String extension : extensions) { // 循环添加集合指定的文件类型
							// 取出文件的后缀
							fileExt = filePath.substring(filePath.length()
									- extension.length());
							// Case-sensitive suffix match; a file matching several extensions is
							// added once per match.
							if (fileExt.equals(extension)) {
								long lastTime = TimeUtils.getFileLastModified(f);// 获取当前文件最后修改时间
								double fileSize = kbTomb(getFileSize(filePath));
								FileInfo info = new FileInfo(name, filePath,fileSize, fileExt,lastTime, 1);
								fileList.add(info);// 将路径,扩展名等对象都放入fileList中
							}
						}
					}
				} else if (f.isDirectory()) {
					SelectFiles(filePath, extensions, excludeDirs, iterativeNum);// 如果是文件夹则调用本身递归
				}
			}// 所有文件遍历完成
		}
	
	}

}
