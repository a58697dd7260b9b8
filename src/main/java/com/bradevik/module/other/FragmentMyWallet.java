/*
 * Shows a wallet screen with an action bar and two tab buttons that swap a balance child fragment
 * and a details child fragment inside the same container. initView builds both children once, adds
 * only the balance one, and sends message code 3 to its handler. Later, switchFragment hides the
 * current child, adds or shows the other, and recolors the two buttons to mark the active tab.
 * onClick routes each button through switchFragment and then messages the child it just showed.
 * Visible time is reported to MobclickAgent under the page name "MainScreen".
 */
package com.bradevik.module.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.view.ActionbarView;

public class FragmentMyWallet extends Fragment implements View.OnClickListener {
    
    public static final int MSG_PULL_FAIL = 2;
    public static final int MSG_UPDATE_ADAPTER = 1;
    public static final int RANK_WEEK_PAGE_INDEX = 0;
    private static final String TAG = FragmentMyWallet.class.getSimpleName ();
    private Context mContext;
    
    private Button btnBalance;
    private Button btnDetailed;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private FragmentBalance fBalance;
    private FragmentDetailed fDetailed;
    
    /**
     * Attaches an empty argument Bundle, so getArguments is non-null for instances made here.
     */
    public static FragmentMyWallet newInstance() {
        FragmentMyWallet fragment = new FragmentMyWallet ();
        Bundle args = new Bundle ();
        fragment.setArguments (args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Keeps this instance across configuration changes, but onCreateView still runs again.
        // initView then reuses the child fragments it built the first time.
        setRetainInstance (true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate (R.layout.fragment_mywallet_main, container, false);
        initView (content);
        return content;
    }
    
    /**
     * The starting text colors (white on balance, font color on details) match the styling
     * switchFragment gives when balance is the active tab.
     */
    private void initView(View content) {
        mContext = content.getContext ();
        ActionbarView actionbar = (ActionbarView) content.findViewById (R.id.mainband_actionbar);
        actionbar.setTitle (R.string.menu_mywallet);
        actionbar.setLeftbunttonImage (R.drawable.btn_back);
        actionbar.setTitleColor (content.getResources ().getColor (R.color.white));
        actionbar.setOnActionBtnClickListener (onActionBtnClickListener);
        actionbar.setTitleSize (20);
        btnBalance = (Button) content.findViewById (R.id.btn_unPrint);
        btnBalance.setText (R.string.myWallet_Balance);// 余额
        btnBalance.setTextColor (Color.WHITE);
        
        btnDetailed = (Button) content.findViewById (R.id.btn_unPay);
        btnDetailed.setText (R.string.myWallet_details);// 明细
        btnDetailed.setTextColor (getResources ().getColor (R.color.text_font_color));
        
        btnBalance.setOnClickListener (this);
        btnDetailed.setOnClickListener (this);
        
        // The null check means only the first call builds the children. A later view creation of
        // this retained instance reuses them and adds nothing again. Only fBalance is added here;
        // fDetailed is added the first time switchFragment targets it.
        manager = getChildFragmentManager ();
        if (fBalance == null) {
            fBalance = new FragmentBalance ();
            fDetailed = new FragmentDetailed ();
            manager.beginTransaction ().add (R.id.layout, fBalance).commit ();
        }
        // Runs on every view creation, including reuse, so the balance child gets code 3 each time
        // this view is built.
        fBalance.mHandler.sendEmptyMessage (3);
        
    }
    
    /**
     * Does nothing if either argument is null. A target not yet added is added to R.id.layout; an
     * added one is only shown, so this path never adds a child twice and hidden children keep
     * their state.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (from == null || to == null) {
            return;
        }
        transaction = manager.beginTransaction ();
        if (!to.isAdded ()) {
            transaction.hide (from).add (R.id.layout, to).commit ();
        }
        else {
            transaction.hide (from).show (to).commit ();
        }
        // The tab style follows the target's identity: balance gets blue-left with white text and
        // details white-right with font-color text; any other target gets the mirror.
        if (to.equals (fBalance)) {
            btnBalance.setBackgroundResource (R.drawable.rectangle_blue_left);
            btnBalance.setTextColor (Color.WHITE);
            btnDetailed.setBackgroundResource (R.drawable.rectangle_white_right);
            btnDetailed.setTextColor (getResources ().getColor (R.color.text_font_color));
        }
        else {
            btnBalance.setBackgroundResource (R.drawable.rectangle_white_left);
            btnBalance.setTextColor (getResources ().getColor (R.color.text_font_color));
            btnDetailed.setBackgroundResource (R.drawable.rectangle_blue_right);
            btnDetailed.setTextColor (Color.WHITE);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState (outState);
    }
    
    ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener () {
        
        @Override
        public void onRightTextClick(View view) { // 直接按一下右标
        }
        
        @Override
        public void onRightSecondBtnClick(View view) {// 右二按钮
        }
        
        @Override
        public void onRightBtnClick(View view) {// 右侧触发按钮
        
        }
        
        // The three right-side callbacks above do nothing. This left button toggles the sliding
        // menu only when the host is a BaseSlidingActivity and otherwise ignores the tap.
        @Override
        public void onLeftBtnClick(View view) {
            FragmentActivity ctx = FragmentMyWallet.this.getActivity ();
            if (ctx instanceof BaseSlidingActivity) {
                BaseSlidingActivity sctx = (BaseSlidingActivity) ctx;
                sctx.getSlidingMenu ().toggle ();
            }
        }
    };
    
    @Override
    public void onDestroy() {
        super.onDestroy ();
    }
    
    /**
     * Tapping the tab that is already active repeats the switch and the message to that child.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId ();
        switch (id) {
            case R.id.btn_unPrint:
                switchFragment (fDetailed, fBalance);
                update ();
                break;
            case R.id.btn_unPay:
                switchFragment (fBalance, fDetailed);
                fDetailed.mHandler.sendEmptyMessage (3);
                break;
            default:
                break;
        }
    }
    
    /**
     * 通知余额页刷新
     */
    
    public void update() {
        // Reads fBalance directly, so initView must have run first; before that fBalance is null.
        fBalance.mHandler.sendEmptyMessage (3);
    }
    
    @Override
    public void onResume() {
        super.onResume ();
        // Pairs with onPageEnd in onPause, bracketing visible time under the same page name.
        MobclickAgent.onPageStart ("MainScreen"); // 统计页面
    }
    
    @Override
    public void onPause() {
        super.onPause ();
        MobclickAgent.onPageEnd ("MainScreen");
    }
    
}
