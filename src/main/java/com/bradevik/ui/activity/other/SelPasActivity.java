/*
 * Screen for changing the signed-in user's password: three fields take the old password and the
 * new one twice, and the confirm button's click handler validates them in a fixed order.
 * Validation failures show a toast directly or through mHandler codes 1, 3, 4 and 5. A pass shows
 * a wait dialog and runs mRunnable on the shared thread pool. The worker posts success back to the
 * main thread, and on failure stores the error text in strMsg before sending code 6.
 */
package com.bradevik.ui.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.BaseActivity;
import com.bradevik.ui.base.MyApplication;

import org.json.JSONException;

/**
 * <b>功能描述：</b>修改密码页面  <br />
 */

public class SelPasActivity extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout lay;/*布局控件*/
	private EditText etSelPasOld ;
	private EditText etSelPasF ;
	private EditText etSelPasS ;
	private Button btnSel;
	private Button btnCancel;

	/**
	 * Written by the worker thread and then read by the handler on the main thread; each path that
	 * sends message 6 assigns it first.
	 */
	private String strMsg;/*服务器返回数据的msg*/
	private String strStatus;/*服务器返回数据的status*/
	
	/*消息处理类*/
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Codes 1, 3, 4 and 5 come from onClick's validation; code 6 comes from the worker
			// after a rejected or unparseable reply.
			switch (msg.what)
			{
				case 1:
					T.Toast(R.string.regPasInputOldPas, true);
					break;
				case 2:
					T.Toast(R.string.set_pasNewAndOld, true);
					break;
				case 3:
					T.Toast(R.string.set_pasInputPas, true);
					break;
				case 4:
					T.Toast(R.string.set_pasNewAndOldEqual, true);
					break;
				/*新密码两次输入不一致*/	
				case 5:
					T.Toast(R.string.set_pasNewAndOld, true);
					break;
				case 6:
					// Closes the wait dialog opened in onClick, then shows the server's msg or the
					// fallback network error text.
					DialogUtil.getInstance().dismissWaitDialog();
					T.Toast(strMsg, true);
					break;
				default:
					break;

			}
		}
	};
	
	private ActionbarView actionbar;/*标题*/
	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener()
	{
		@Override
		public void onRightTextClick(View v)
		{
			
		}
		
		@Override
		public void onRightSecondBtnClick(View v)
		{
		}

		@Override
		public void onRightBtnClick(View v)
		{
		
		}
		
		@Override
		public void onLeftTextClick(View v)
		{
		
		}
		
		@Override
		public void onLeftBtnClick(View v)
		{
			finish();
			// Reverses the slide-in set in onCreate, so the screen leaves toward the right.
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);		
		setContentView(R.layout.setting_sel_pas);
		initView();
		addListener();
	}

	private void addListener() 
	{
		btnSel.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	private void initView() 
	{
		actionbar = (ActionbarView) findViewById(R.id.msgCenter_actionbar);/*标题*/
		actionbar.setTitle(R.string.set_sel_pas);
	        actionbar.setLeftbunttonImage(R.drawable.btn_back);			
		actionbar.setTitleColor(getResources().getColor(R.color.white));
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);	
		actionbar.setTitleSize(22);	
		
		etSelPasOld= (EditText) findViewById(R.id.et_setPasOld);
		etSelPasF= (EditText) findViewById(R.id.et_setPasNew);
		etSelPasS= (EditText) findViewById(R.id.et_setPasOk);		
		btnSel = (Button) findViewById(R.id.sel_pasOk);
		btnCancel = (Button) findViewById(R.id.sel_pasCancel);
	}

	@Override
	public void onClick(View v) 
	{
	    switch (v.getId()) 
	    {	   	    	
	        case R.id.sel_pasCancel:		        	
	            finish();
	            break;

	        // Checks stop at the first failure, in this order: emptiness, each field's minimum
	        // length of 6, old equal to new, then the two new entries differing. For example, old
	        // "abc123" with new and repeat both "abc123" passes every length check and stops at
	        // code 4. Old "abc12" stops at the old-length toast before any comparison.
	        case R.id.sel_pasOk:   
					/*旧密码不能为空*/
					if(TextTools.isNull(etSelPasOld.getText().toString()))
					{
						mHandler.sendEmptyMessage(1);
										
					}
					/*新密码不能为空*/
					else if(TextTools.isNull(etSelPasF.getText().toString())||TextTools.isNull(etSelPasS.getText().toString()))
					{
						mHandler.sendEmptyMessage(3);
					}
					/*旧密码长度应不小于6位*/
					else if(etSelPasOld.getText().toString().length()<6)
					{
						T.Toast(R.string.regOldPasLengthToast, true);
					}

					else if(etSelPasF.getText().toString().length()<6)
					{
						T.Toast(R.string.regNewPasLengthToast, true);
					}
					
					else if(etSelPasS.getText().toString().length()<6)
					{
						T.Toast(R.string.regNewSPasLengthToast, true);
					}					
					else if(etSelPasOld.getText().toString().equals(etSelPasF.getText().toString()))
					{
						mHandler.sendEmptyMessage(4);
					}	
					/*新密码两次输入不一致*/	
					else if(!etSelPasF.getText().toString().equals(etSelPasS.getText().toString()))
					{
						mHandler.sendEmptyMessage(5);
					}					
					else
					{
						// The wait dialog is dismissed by message 6 on failure; on success the
						// screen finishes instead.
						DialogUtil.getInstance().showWaitDialog(this,R.string.usrDataReviseing);
						MyApplication.threadPool.execute(mRunnable);
					}
				break;

	        default:
	            break;
	  
	    }
	}

	/*修改密码线程*/
	private Runnable mRunnable = new Runnable() 
	{
		
		@Override
		public void run() 
		{
			// Runs on the pool thread and sends the user name stored in the "userData"
			// preferences, together with the old and new field text as typed.
			String strResult = HttpManager.requestSelUsrPas(SPManager.findData("userData", "UserName"),
														etSelPasOld.getText().toString(),
														etSelPasF.getText().toString());
			try 
			{
				strStatus = JSONHelper.parseJsonString(strResult, "status");
				// Only a status equal to "8000" takes the success branch; any other value takes
				// the reply's msg as the error.
				if (TextTools.isTextEqual("8000", strStatus))
				{
					
					// Posted to the application's main-thread handler, so the toast and finish()
					// run there rather than on the pool thread.
					MyApplication.mHandler.post(new Runnable() {
						@Override
						public void run() {
							T.Toast(R.string.successful, true);
							finish();
						}
					});
				}
				else
				{
					strMsg = JSONHelper.parseJsonString(strResult, "msg");
					mHandler.sendEmptyMessage(6);
				}

			} 
			catch (JSONException e)
			{
				e.printStackTrace();
				// A reply that cannot be parsed falls back to the generic network error text and
				// uses the same message 6 path.
				strMsg = getString(R.string.Net_Request_Error);
				mHandler.sendEmptyMessage(6);
			}
		}
	};

	

	

	@Override
	public void onResume()
	{
		super.onResume();
		// Resume and pause are reported to the analytics SDK in pairs.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		
	}



}
