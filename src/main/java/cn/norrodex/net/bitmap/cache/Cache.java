package cn.norrodex.net.bitmap.cache;

/**
 * 文件名称：Cache.java
 * 
 * 功能描述：抽象内存/磁盘缓存
 * 
 */
public interface Cache<T> {

	/**
	 * 添加数据到缓存
	 */
	public void put(String key, T value);

	/**
	 * 从缓存中获取数据
	 */
	public T get(String key);

	/**
	 * 从缓存中清除数据
	 */
	public void clear(String key);

}
