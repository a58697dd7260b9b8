package cn.norrodex.tools;

/**
 * A generic callback. The meaning of type is agreed between sender and receiver.
 */
public interface IInform<T> {

	/**
	 * @param data
	 *            传递数据
	 * @param type
	 *            通知类型
	 */
	void OnInform(T data, int type);

}
