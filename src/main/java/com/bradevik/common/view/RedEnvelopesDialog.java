/*
 * A themed dialog that shows a congratulation text chosen by type. Clicking its button hides the
 * first panel and runs a lucky-draw request on the app thread pool. The worker stores status and
 * data from the response in the dialog's fields and, when status equals "8000", posts message 1 to
 * RedHandler, which reveals the second panel with the data. Closing from either panel dismisses
 * the dialog and sends the caller's handler message 6 for type 1 or 4104 for type 2.
 */
package com.bradevik.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.ui.base.MyApplication;

import org.json.JSONException;

public class RedEnvelopesDialog extends android.app.Dialog implements View.OnClickListener {

    Context mContext;

    RelativeLayout layReRedEnvelopes;
    RelativeLayout layCollarRedEnvelopes;

    Button btnRebEnevlopes;

    TextView tv_ReToast;
    TextView tv_Reclose;
    TextView tv_CollarClose;
    TextView tv_RemoveRedWalletToast;
    TextView tv_RemoveRedToast;
    /**
     * strStatus and strData are written by the worker before it posts message 1, so RedHandler
     * reads values that are already set.
     */
    String strTag;
    String strStatus;
    String strData;
    String strMsg;

    /**
     * Chooses the toast text and which message goes back on close. Values other than 1 and 2 keep
     * the layout's default text and send nothing.
     */
    int type;


    /**
     * Must be non-null when type is 1 or 2, since closing sends to it; only the four-argument
     * constructor sets it.
     */
    Handler mHandler = null;

    public RedEnvelopesDialog(Context context) {
        super(context);
        mContext = context;
    }

    public RedEnvelopesDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public RedEnvelopesDialog(Context context, int theme,int type) {
        super(context, theme);
        mContext = context;
        this.type = type;
    }

    public RedEnvelopesDialog(Context context, int theme,int type,Handler mHandler) {
        super(context, theme);
        mContext = context;
        this.type = type;
        this.mHandler = mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_envelopes_dialog);

        layReRedEnvelopes = (RelativeLayout)findViewById(R.id.lay_reb_envelopes);
        layCollarRedEnvelopes = (RelativeLayout)findViewById(R.id.lay_collar_red_envelopes);
        btnRebEnevlopes = (Button)findViewById(R.id.btn_RemoveRedEnvelopes);
        tv_RemoveRedWalletToast = (TextView)findViewById(R.id.tv_RedEnvelopes_in_wallet);
        tv_RemoveRedToast = (TextView)findViewById(R.id.tv_RedEnvelopes_pring_num);
        tv_Reclose = (TextView)findViewById(R.id.tv_RedEnvelopes_close);
        tv_CollarClose = (TextView)findViewById(R.id.tv_collar_red_envelopes_close);
        tv_ReToast = (TextView)findViewById(R.id.tv_toast);
        // Type 1 joins congratulation, register and success strings, with three spaces after the
        // first. Type 2 joins congratulation and the payment string.
        if(1 == type){
            tv_ReToast.setText(mContext.getResources().getString(R.string.red_envelopes_congratulations) + "   " +
                    mContext.getResources().getString(R.string.regist) + mContext.getResources().getString(R.string.red_envelopes_success));
        }else if(2 == type){
            tv_ReToast.setText(mContext.getResources().getString(R.string.red_envelopes_congratulations) +
                    mContext.getResources().getString(R.string.AlipayOk));
        }
        tv_Reclose.setOnClickListener(this);
        tv_CollarClose.setOnClickListener(this);
        btnRebEnevlopes.setOnClickListener(this);
        layCollarRedEnvelopes.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_RemoveRedEnvelopes:
                // The first panel disappears at once; the second becomes visible only if
                // RedHandler later receives message 1.
                layReRedEnvelopes.setVisibility(View.GONE);
                MyApplication.threadPool.execute(new RequestRedEnvelopes(mContext,RedHandler,type));
                break;
            case R.id.tv_RedEnvelopes_close:
            // Both close controls share this branch, so either panel closes the dialog the same
            // way.
            case R.id.tv_collar_red_envelopes_close:
                dismiss();
                if(1 == type){
                    mHandler.sendEmptyMessage(6);
                }else if(2 == type){
                    mHandler.sendEmptyMessage(4104);
                }
                break;
        }
    }

    public class RequestRedEnvelopes implements Runnable {

        Handler mHandler = null;
        Context mContext;
        int pageNum;
        int intType;
        /**
         * Created with RedHandler as its handler, so results go back to the dialog and not to the
         * caller.
         */
        public RequestRedEnvelopes(Context mContext, Handler mHandler,int intType) {
            this.mContext = mContext;
            this.mHandler = mHandler;
            this.intType = intType;
        }

        @Override
        public void run() {
            // The network call runs on the thread-pool thread, off the main thread.
            String result = HttpManager.getLuckyDraw(intType);
            LogUtil.E("\t============>" + result);
            try {
                if (TextTools.isNull(result)) {
                    // On an empty result the dialog just closes; Dialog.dismiss posts to the
                    // dialog's own thread when called from another one.
                    dismiss();
                } else {
                    strStatus = JSONHelper.parseJsonString(result, "status");
                    strData = JSONHelper.parseJsonString(result, "data");

                    // Any other status posts nothing, so the dialog stays open with neither panel
                    // visible.
                    if (TextTools.isTextEqual("8000", strStatus)) {
                        RedHandler.sendEmptyMessage(1);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A Handler built without a looper binds to the thread that constructs the dialog, so its
     * messages run on that thread, where the views can be touched.
     */
    public Handler RedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The draw result in strData goes into the amount text; type 2 also sets the
                    // wallet note.
                    layCollarRedEnvelopes.setVisibility(View.VISIBLE);
                    tv_RemoveRedToast.setText(strData);
                    if(2 == type){
                        tv_RemoveRedWalletToast.setText(mContext.getResources().getString(R.string.red_envelopes_print_in_walleting));
                    }
                    break;

                case 2:
                    T.Toast(strMsg);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Writes into the draw-result text view, so it only works after onCreate has bound the views.
     */
    public RedEnvelopesDialog setTitleText(String  title)   {
        tv_RemoveRedToast.setText(title);
        return  this;
    }


}
