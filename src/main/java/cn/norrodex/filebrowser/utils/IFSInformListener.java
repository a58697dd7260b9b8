package cn.norrodex.filebrowser.utils;

/**
 * Callback handing the caller the chosen files; T is the result type, such as a list.
 */
public interface IFSInformListener<T> {

	/**
	 * 告知调用者选择文件情况<br>
	 * 类型：T <br>
	 * @param resultList
	 * 文件所在链表
	 */
	void OnFSInform(T resultList);
}
