/*
 * Eagerly created singleton holding image-loading settings; init overwrites both values and
 * returns the same instance so calls can chain.
 */
package cn.norrodex.loader.bitmap.core;

/**
 * 图片加载设置（单例）：缓存方式和线程数。
 */
public class LImage {

	public enum CacheType {
		/* 不缓存 */
		NONE
	}

	private static final LImage mLImage = new LImage();
	private CacheType cacheType;
	private int threadCount;

	private LImage() {
	}

	public static LImage getInstance() {
		return mLImage;
	}

	public LImage init(CacheType type, int threadCount) {
		this.cacheType = type;
		this.threadCount = threadCount;
		return this;
	}
}
