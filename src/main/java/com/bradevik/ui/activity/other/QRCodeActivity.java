/*
 * Shows a QR code built once in initView, at size 400, from the user name that SPManager stores
 * under "userData"/"UserName". The action bar's back button closes the screen with a slide
 * animation, and the other action-bar callbacks do nothing. onResume and onPause report each visit
 * to the Umeng analytics agent.
 */
package com.bradevik.ui.activity.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallalix.zxing.encoding.EncodingHandler;
import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.base.BaseActivity;

public class QRCodeActivity extends BaseActivity implements ActionbarView.OnActionBtnClickListener
{
    private ImageView ib_qrcode;
    private Context   context;
    private LinearLayout lay;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qrcode);
        initView();
    }

    private void initView()
    {
        ActionbarView actionbar = (ActionbarView) findViewById(R.id.target_actionbar);
        actionbar.setTitle(R.string.menu_QRCode);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
        actionbar.setOnActionBtnClickListener(this);
        actionbar.setTitleColor(getResources().getColor(R.color.white));
        actionbar.setTitleSize(20);
        ib_qrcode = (ImageView) findViewById(R.id.iv_qrCode);
        try
        {
            // 参数依次是:需要放入的内容，大小
            Bitmap bitmap = EncodingHandler.createQRCode(SPManager.findData("userData", "UserName"), 400);
            ib_qrcode.setImageBitmap(bitmap);
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        finish();
    }

    public void update()
    {}

    @Override
    public void onStart()
    {
        super.onStart();
        LogUtil.e("onStart ---------------------------------------", "onStart");
    }

    @Override
    public void onLeftTextClick(View v)
    {

    }

    @Override
    public void onLeftBtnClick(View v)
    {
        finish();
        // Replaces the default exit animation; it has to follow finish().
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onRightBtnClick(View v)
    {

    }

    @Override
    public void onRightTextClick(View v)
    {

    }

    @Override
    public void onRightSecondBtnClick(View v)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can time each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
