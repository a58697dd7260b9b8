package cn.norrodex.annotation.view;

/**
 * Modes listed through SetScreenType; one class may list several.
 */
public enum ScreenType {
	/* 无标题文件屏幕模式 */
	NO_TITLE,
	/* 全屏模式 */
	FULL_SCREEN,
	/* 横屏模式 */
	LANDSCAPE,

	/* 竖屏模式 */
	PORTRAIT
}
