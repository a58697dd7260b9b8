/*
 * Orders FileInfo items by last-modified time, oldest first; callers reverse the sorted list to
 * get newest first.
 */
package cn.norrodex.filebrowser.process;

import cn.norrodex.filebrowser.bean.FileInfo;

import java.util.Comparator;

public class ContentComparator implements Comparator<FileInfo> {

	@Override
	public int compare(FileInfo lhs, FileInfo rhs) {

		long key1 = lhs.getFileLastTime();

		long key2 = rhs.getFileLastTime();

		// Explicit comparisons keep the sign correct where subtracting two longs and narrowing to
		// int could overflow.
		return key1 > key2 ? 1 : (key1 < key2 ? -1 : 0);

	}

}
