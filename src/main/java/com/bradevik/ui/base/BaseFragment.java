/*
 * Base fragment holding a tab title and an empty-template flag, with empty hooks for binding
 * success, dialog dismissal, login, registration and settings that subclasses override.
 */
package com.bradevik.ui.base;

import android.support.v4.app.Fragment;

/**
 * Fragment的最基类，所有的Fragment的实现类都要继承它
 */
public abstract class BaseFragment extends Fragment{
	//fragment page title
	private CharSequence title = "";


	//判断fragment是否作为标准模板
	private boolean isEmptyFragment = false;
	
	public void setTabTitle(String str) {
		title = str;
	}

	/**
	 * Returns "" until setTabTitle is called.
	 */
	public CharSequence getTabTittle() {
		return title;
	}
	

	public boolean isEmptyFragment() {
		return isEmptyFragment;
	}

	/**
	 * Only stored here; read back through isEmptyFragment.
	 */
	public void setEmptyFragment(boolean isEmptyFragment) {
		this.isEmptyFragment = isEmptyFragment;
	}

	private void showBindDialog() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	/**
	 * 绑定邮箱或手机信息成功时调用此接口
	 */
	public void bindPhoneEmailSuccess(){}

	/**
	 * 绑定用户手机或邮箱对话框影藏
	 */
	protected void onUserBindDialogDismiss(){}
	
	/**
	 * 用户登录
	 */
	protected void doUserLogin() {// 登录
		
	}

	/**
	 * 用户注册
	 */
	protected void doUserRegister() {// 注册
	}

	protected void doUserSettings() {// 设置
		
	}
	
	
	
}
