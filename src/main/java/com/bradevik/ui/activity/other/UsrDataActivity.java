/*
 * Shows the signed-in user's profile and lets the user edit and save it. initView always starts a
 * school-list request, and onCreate starts a user-info request only when the network is up; both
 * run on MyApplication.threadPool and report back through mHandler message codes. The user-info
 * result is written to the "userData" preferences file, and message 7 fills the views from those
 * preferences and switches to edit mode. The action bar's right text serves as the mode flag:
 * usrSel means view mode and usrSave means edit mode, where pressing it runs mRunnable to submit,
 * persist and refetch the school list. strResult, strStatus and the strSchool fields are shared by
 * the runnables and the handler.
 */
package com.bradevik.ui.activity.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norrodex.tools.L;
import cn.norrodex.tools.NetUtils;
import cn.norrodex.ui.view.DialogUtil;

import com.umeng.analytics.MobclickAgent;
import com.bradevik.R;
import com.bradevik.common.bean.PrintSubmitInfo;
import com.bradevik.common.bean.PrinterInfo;
import com.bradevik.common.bean.SchoolAndShopInfo;
import com.bradevik.common.bean.TempData;
import com.bradevik.common.net.HttpManager;
import com.bradevik.common.utils.JSONHelper;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.MsgManager;
import com.bradevik.common.utils.SPManager;
import com.bradevik.common.utils.T;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.ActionbarView;
import com.bradevik.ui.activity.home.LocationSchoolFragment;
import com.bradevik.ui.activity.home.SelectSchoolFragment;
import com.bradevik.ui.base.BaseFragmentActivity;
import com.bradevik.ui.base.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UsrDataActivity extends BaseFragmentActivity implements View.OnClickListener {


    private static final String TAG = UsrDataActivity.class.getSimpleName();

    private Context mContext;

    /**
     * Message code sent by initSpSchoolRunnable once it has rebuilt the school lists.
     */
    private static final int SP_SCHOOL = 1;
    private LinearLayout lay_notNetWork;
    private LinearLayout lay_usrData;

    private RelativeLayout lay_usrId;
    private RelativeLayout lay_usrName;
    private RelativeLayout lay_usrSchool;
    private RelativeLayout lay_usrSpecialty;
    private RelativeLayout lay_usrClass;
    private RelativeLayout lay_usrPhone;
    private RelativeLayout lay_usrEmail;
    private RelativeLayout lay_usrQq;
    private RelativeLayout lay_usrBirthday;


    private TextView tv_Id;
    private TextView tv_Name;
    private TextView tv_School;
    private TextView tv_Specialty;
    private TextView tv_Class;
    private TextView tv_Phone;
    private TextView tv_Email;
    private TextView tv_Qq;
    private TextView tv_birth;
    private TextView tv_birthday;
    private EditText et_Name;
    private EditText et_Specialty;
    private EditText et_Class;
    private EditText et_phone;
    private EditText et_Email;
    private EditText et_Qq;
    private TextView tvStartUsrName;
    private TextView tvStartUsrSchool;
    private TextView tvStartUsrPhone;
    private TextView tvStartUsrEmail;
    private TextView tvStartUsrClass;
    private TextView tvStartUsrSpecialty;

    private DatePicker datePicker;
    private View view;
    private ArrayAdapter<String> adapter_School;
    private List<String> list_school;
    private List<PrinterInfo> list_schoolName;

    private PrintSubmitInfo mSubmitInfo;

    /**
     * Raw response of whichever request ran last; the query, school and save runnables all write
     * it.
     */
    private String strResult;
    private String strMsg;
    private String strStatus;
    private String strCount;
    private String strList;

    /**
     * Set to true on both paths of alterUserData.
     */
    private boolean isSel = false;
    /**
     * Gate for mRunnable: only when false does it read the form and submit. initView sets it to
     * true, and the save path of alterUserData sets it to false just before queueing mRunnable.
     */
    private boolean isUp = false;

    private String strName;
    private String strSchool;
    private String strSchoolNo;
    private String strSchoolName;
    private String strSpecialty;
    private String strClass;
    private String strPhone;
    private String strEmail;
    private String strQq;
    /**
     * Birthday value actually submitted: the picked strCurrentSetTime if there is one, otherwise
     * the displayed tv_birthday text.
     */
    private String strBirthday;
    /**
     * Stored birthday reformatted by dialogTimePicker, used to restore strCurrentSetTime when a
     * picked date is rejected.
     */
    private String strUsrOriginalTime;
    /**
     * Last date picked in the dialog, as yyyy-MM-dd; checked against today by message 2.
     */
    private String strCurrentSetTime;
    private String strSystemTime;
    private StringBuffer sb;
    GestureDetector gd;

    private ActionbarView actionbar;
    RelativeLayout lay;
    /**
     * Preferences file that holds every profile key read and written here (UserName, Name,
     * SchoolNo, SchoolName, Phone, BirthDay and so on).
     */
    private static final String SP_FILE_NAME = "userData";
    /**
     * Static, so the school list from the last successful fetch outlives this activity instance;
     * null until SearchAllSchoolRunnable parses a reply with the expected status.
     */
    private static  List<SchoolAndShopInfo> list = null;

    /**
     * Created while the activity is constructed, so messages sent from pool threads are handled on
     * the main thread, where views may be touched.
     */
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // Sent by mRunnable when a non-empty email fails TextTools.isEmail; the save is
                // abandoned.
                case 5:
                    DialogUtil.getInstance().dismissWaitDialog();
                    T.Toast(R.string.regEmailErroToast, true);
                    break;
                // Sent by mRunnable when the school field still shows the "select school" prompt.
                case 6:
                    DialogUtil.getInstance().dismissWaitDialog();
                    T.Toast(getResources().getString(R.string.usrSelSchool), true);
                    break;
                // Sent after QueryUsrRunnable has saved the server data; fill the views from
                // preferences first, then flip the action bar into edit mode, which copies those
                // values into the EditTexts.
                case 7:
                    initData();
                    alterUserData();
                    break;
                // Sent by the date picker's OK button. Both today and the picked value are parsed
                // with the same pattern, so the comparison ignores time of day: picking today or
                // any earlier day gives result >= 0 and is shown. A day after today makes
                // compareTo negative, so strCurrentSetTime is restored to the stored value, which
                // stays null if no birthday was stored.
                case 2:

                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cSystem = Calendar.getInstance();
                    Calendar cBegin = Calendar.getInstance();
                    Calendar cEnd = Calendar.getInstance();
                    try {
                        Date curDate = new Date(System.currentTimeMillis());
                        strSystemTime = df.format(curDate);
                        cSystem.setTime(df.parse(strSystemTime));
                        cBegin.setTime(df.parse(strCurrentSetTime));

                        int result = cSystem.compareTo(cBegin);
                        if(result >= 0) {
                            tv_birthday.setVisibility(View.VISIBLE);
                            tv_birthday.setText(strCurrentSetTime);
                            tv_birthday.setTextColor(Color.BLACK);
                        } else {
                            T.Toast(getResources().getString(R.string.usrSelInputBirthday));
                            strCurrentSetTime = strUsrOriginalTime;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent when a save got no response, to make sure the wait dialog is gone.
                case 3:
                    DialogUtil.getInstance().dismissWaitDialog();
                    break;
                // Sent by SearchAllSchoolRunnable when the fetched list is non-empty; the work is
                // reposted to the application handler.
                case 4:
                    LogUtil.E("handle 4444444444444================>");
                    MyApplication.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().dismissWaitDialog();
                            LogUtil.E("SchoolNo==list===>" + SPManager.findData(SP_FILE_NAME, "SchoolNo"));
                            LogUtil.E("==list===>" + list);
                            try {
                                if(!"".equals(list)) {
                                    if(list.size() > 0 ) {
                                        // Finds the entry whose SchoolNo equals the stored one; on
                                        // a match, strSchoolNo and strSchoolName take its values,
                                        // and with no match they keep what they had.
                                        for(int i = 0; i < list.size(); i++) {
                                            SchoolAndShopInfo sasi = list.get(i);
                                            if(TextTools.isTextEqual(sasi.getSchoolNo(), SPManager.findData(SP_FILE_NAME, "SchoolNo"))) {
                                                LogUtil.E("SchoolNo=====>" + sasi.getSchoolNo());
                                                strSchoolNo = sasi.getSchoolNo();
                                                LogUtil.E("SchoolName=====>" + sasi.getSchoolName());
                                                strSchoolName = sasi.getSchoolName();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Shows the prompt text when no school name was resolved, which is
                            // also the text mRunnable treats as "no school chosen".
                            if(TextTools.isNull(strSchoolName)) {
                                tv_School.setText(getResources().getString(R.string.usrSelSchool));
                            } else {
                                tv_School.setText(strSchoolName);
                            }
                            tv_School.setVisibility(View.VISIBLE);
                            tv_birthday.setVisibility(View.VISIBLE);
                            tv_birth.setVisibility(View.GONE);
                        }
                    });

                    break;
            }

        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fragment_usrdata);
        initView();
        if(NetUtils.isConnected(getApplicationContext())) {
            lay_notNetWork.setVisibility(View.GONE);
            lay_usrData.setVisibility(View.VISIBLE);
            tv_birthday.setVisibility(View.VISIBLE);
            tv_Phone.setVisibility(View.VISIBLE);
            MyApplication.threadPool.execute(QueryUsrRunnable);
        } else {
            lay_notNetWork.setVisibility(View.VISIBLE);
            lay_usrData.setVisibility(View.GONE);
        }

    }

    /**
     * Right text toggles between edit and save through alterUserData; the left button leaves with
     * RESULT_CANCELED and a slide-out animation.
     */
    ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

        @Override
        public void onRightTextClick(View v) {
            alterUserData();
        }

        @Override
        public void onRightSecondBtnClick(View v) {

        }

        @Override
        public void onRightBtnClick(View v) {


        }

        @Override
        public void onLeftTextClick(View v) {

        }

        @Override
        public void onLeftBtnClick(View v) {
            setResult(RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.slide_left_in,
                    R.anim.slide_right_out);
        }
    } ;

    /**
     * Sets the right text to usrSel, which puts alterUserData in its "enter edit mode" branch on
     * first use. It also shows a loading dialog, sets isUp to true and always queues the school
     * fetch, whether or not the network is up.
     */
    private void initView(){
        actionbar = (ActionbarView)findViewById(R.id.device_actionbar);
        actionbar.setTitle(R.string.menu_usrData);
        actionbar.setLeftbunttonImage(R.drawable.btn_back);
        actionbar.setRightText(getResources().getString(R.string.usrSel));
        actionbar.setTitleColor(getResources().getColor(R.color.white));
        actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
        actionbar.setTitleSize(20);
        tv_Id = (TextView) findViewById(R.id.usrDataID);
        tv_birthday = (TextView) findViewById(R.id.tv_usrBirthday);
        tv_birth = (TextView) findViewById(R.id.tv_Birthday);

        tv_Name = (TextView) findViewById(R.id.usrDataName);
        tv_School = (TextView) findViewById(R.id.usrDataSchool);
        tv_Specialty = (TextView) findViewById(R.id.usrDataSpecialty);
        tv_Class = (TextView) findViewById(R.id.usrDataClass);
        tv_Phone = (TextView) findViewById(R.id.usrDataPhone);
        tv_Email = (TextView) findViewById(R.id.usrDataEmail);
        tv_Qq = (TextView) findViewById(R.id.usrDataQQ);

        tvStartUsrName = (TextView) findViewById(R.id.tv_usrName_start);
        tvStartUsrSchool = (TextView) findViewById(R.id.tv_usrDataSchool_start);
        tvStartUsrPhone = (TextView) findViewById(R.id.tv_usrDataPhone_start);
        tvStartUsrEmail = (TextView) findViewById(R.id.tv_usrDataEmail_start);


        et_Name = (EditText) findViewById(R.id.et_usrName);
        et_Specialty = (EditText) findViewById(R.id.et_usrSpecialty);
        et_Class = (EditText) findViewById(R.id.et_usrClass);
        et_Email = (EditText) findViewById(R.id.et_usrEmail);
        et_Qq = (EditText) findViewById(R.id.et_usrQQ);

        lay_notNetWork = (LinearLayout) findViewById(R.id.ll_hint);
        lay_usrData = (LinearLayout) findViewById(R.id.usrData_lay);
        // tv_School and tv_birthday clicks are routed to onClick by view id.
        tv_birth.setOnClickListener(this);
        tv_School.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);


        list_school = new ArrayList<String>();
        list_schoolName = new ArrayList<PrinterInfo>();
        // The prompt sits at index 0, so list_school is one entry longer than list_schoolName
        // until clearList empties both.
        list_school.add(getResources().getString(R.string.usrSelSchool));

        mSubmitInfo = new PrintSubmitInfo();
        // The document list id is copied from TempData into mSubmitInfo when the view is built.
        mSubmitInfo.setDocListId(TempData.list_docNo);

        DialogUtil.getInstance().showWaitDialog(mContext, R.string.xlistview_header_hint_loading);
        isUp = true;
        MyApplication.threadPool.execute(SearchAllSchoolRunnable);

    }

    /**
     * Fills the read-only views from the preferences file that QueryUsrRunnable just wrote.
     */
    private  void initData() {
        tv_Id.setText(SPManager.findData(SP_FILE_NAME, "UserName"));

        tv_Name.setText(SPManager.findData(SP_FILE_NAME, "Name"));

        LogUtil.E("strSchoolName======>" + strSchoolName);
        LogUtil.E("tv_School======>" + SPManager.findData(SP_FILE_NAME, "SchoolName"));
        LogUtil.E("BirthDay======>" + SPManager.findData(SP_FILE_NAME, "BirthDay"));

        // A stored SchoolName wins. If it is empty and strSchoolName is also empty, the prompt is
        // shown; if only strSchoolName is set, tv_School keeps the text that message 4 gave it.
        if(TextTools.isNull(SPManager.findData(SP_FILE_NAME, "SchoolName"))) {
            if(TextTools.isNull(strSchoolName)) {
                tv_School.setText(getResources().getString(R.string.usrSelSchool));
            }
        } else {
            tv_School.setText(SPManager.findData(SP_FILE_NAME, "SchoolName"));
        }

        tv_Specialty.setText(SPManager.findData(SP_FILE_NAME, "MaJob"));

        tv_Class.setText(SPManager.findData(SP_FILE_NAME, "Class"));



        tv_Phone.setText(SPManager.findData(SP_FILE_NAME, "Phone"));

        tv_Email.setText(SPManager.findData(SP_FILE_NAME, "Email"));

        tv_Qq.setText(SPManager.findData(SP_FILE_NAME, "QQ"));

        tv_birthday.setText(SPManager.findData(SP_FILE_NAME, "BirthDay"));
    }

    /**
     * Only the School type changes anything. It appends to both lists in step, so a code and its
     * name are added together.
     */
    private void addList(HttpManager.SelectType eType, String codeNo, String name) {
        if (eType != HttpManager.SelectType.School) {

        } else {
            list_schoolName.add(new PrinterInfo(codeNo, name));
            list_school.add(name);
        }
    }

    /**
     * Only the School type clears anything; both lists, including the prompt entry, are emptied
     * together.
     */
    private void clearList(HttpManager.SelectType eType) {
        if (eType != HttpManager.SelectType.School) {

        } else {
            list_schoolName.clear();
            list_school.clear();
        }
    }

    /**
     * Two-state toggle keyed on the action bar's right text. In view mode it shows the EditTexts
     * prefilled from the displayed values and relabels the button usrSave. In edit mode it hides
     * the keyboard, shows the wait dialog, clears isUp and queues mRunnable. Any other right text
     * does nothing.
     */
    public void alterUserData () {
        LogUtil.E("usrSel===0000000000000===>" + actionbar.getRightText());
        if(TextTools.isTextEqual(actionbar.getRightText(), getResources().getString(R.string.usrSel))) {
            LogUtil.E("usrSel======>" + getResources().getString(R.string.usrSel));
            actionbar.setRightText(getResources().getString(R.string.usrSave));
            et_Name.setVisibility(View.VISIBLE);
            et_Class.setVisibility(View.VISIBLE);
            et_Email.setVisibility(View.VISIBLE);
            et_Qq.setVisibility(View.VISIBLE);
            et_Specialty.setVisibility(View.VISIBLE);
            tv_School.setVisibility(View.VISIBLE);

            tv_Specialty.setVisibility(View.GONE);
            tv_Name.setVisibility(View.GONE);
            tv_Class.setVisibility(View.GONE);
            tv_Email.setVisibility(View.GONE);
            // Phone stays shown as text and gets no EditText, so it is not editable; mRunnable
            // submits the stored Phone value.
            tv_Phone.setVisibility(View.VISIBLE);
            tv_Qq.setVisibility(View.GONE);

            tvStartUsrName.setVisibility(View.INVISIBLE);
            tvStartUsrPhone.setVisibility(View.INVISIBLE);
            // The marker before the school field stays visible in edit mode, while the markers
            // before name, phone and email are hidden.
            tvStartUsrSchool.setVisibility(View.VISIBLE);
            tvStartUsrEmail.setVisibility(View.INVISIBLE);

            et_Name.setText(tv_Name.getText().toString());
            et_Specialty.setText(tv_Specialty.getText().toString());
            et_Class.setText(tv_Class.getText().toString());
            et_Email.setText(tv_Email.getText().toString());
            et_Qq.setText(tv_Qq.getText().toString());
            tv_birth.setText(R.string.usrSelDate);
            isSel = true;

        } else if(TextTools.isTextEqual(actionbar.getRightText(), getResources().getString(R.string.usrSave))) {
            LogUtil.E("usrSave======>" + actionbar.getRightText());
            TextTools.closeInput(this);
            DialogUtil.getInstance().showWaitDialog(this, getResources().getString(R.string.updateUsrInfo));
            isUp = false;
            MyApplication.threadPool.execute(mRunnable);
            isSel = true;
        }
    }

    private void dialogTimePicker() {


        // Builds the birthday dialog around a DatePicker inflated from the llb layout.
        view = getLayoutInflater().inflate(R.layout.llb, null);
        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        Calendar calendar = Calendar.getInstance();
        int year = 1990;
        int monthOfYear = 1;
        int dayOfMonth = 1;

        LogUtil.E("BirthDay==========》" + SPManager.findData(SP_FILE_NAME, "BirthDay"));
        // A stored birthday is split on "-". It must have at least three numeric parts, otherwise
        // indexing or Integer.valueOf throws. The month is reduced by one because DatePicker
        // months are zero-based. The loop body ignores i and assigns the same three values on
        // every pass.
        if(!TextTools.isNull(SPManager.findData(SP_FILE_NAME, "BirthDay"))) {
            String[] strDate = SPManager.findData(SP_FILE_NAME, "BirthDay").split("-");
            for (int i = 0; i < strDate.length; i++) {
                year = Integer.valueOf(strDate[0]);
                monthOfYear = Integer.valueOf(strDate[1]) - 1;
                dayOfMonth = Integer.valueOf(strDate[2]);
            }

            // The month is zero-padded but the day is not: a month of 7 and a day of 3 give
            // "...-07-3". The OK button pads both to "...-07-03", and both forms parse with the
            // yyyy-MM-dd pattern used by message 2.
            strUsrOriginalTime = String.format("%d-%02d-%d", year, monthOfYear + 1, dayOfMonth);
        }
        //初始化DatePicker
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        new AlertDialog.Builder(this)
                .setTitle(R.string.usrDateOfBirth)
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sb = new StringBuffer();
                        // getMonth is zero-based, so 1 is added back before formatting.
                        sb.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        strCurrentSetTime = sb.toString();
                        // Validation and display are done by message 2 on the handler, not here.
                        mHandler.sendEmptyMessage(2);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only shows the loading dialog; dismissal comes from the runnables' dismissWaitDialog calls.
     */
    public void update(){
        DialogUtil.getInstance().showWaitDialog(this, R.string.xlistview_header_hint_loading);
    }

    /**
     * Runs on the thread pool. It fetches the profile and, only when status equals "8000", stores
     * every key of the "data" object in the preferences file and sends message 7 so the views
     * update on the main thread. A failed parse leaves strStatus with the value from an earlier
     * request.
     */
    private Runnable QueryUsrRunnable = new Runnable() {

        @Override
        public void run() {
            strResult = HttpManager.requestGetUserInfo();
            LogUtil.E("查询用户  =========>" + strResult);
            DialogUtil.getInstance().dismissWaitDialog();
            if(!TextTools.isNull(strResult)) {
                try {
                    strStatus = JSONHelper.parseJsonString(strResult, "status");
                    strMsg = JSONHelper.parseJsonString(strResult, "msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextTools.isTextEqual("8000", strStatus)) {

                    try {
                        Map<String, String> map;
                        map = JSONHelper.saveJsonStringToMap(JSONHelper.parseJsonString(strResult, "data"));
                        LogUtil.E("map=========>" + map);
                        SPManager.saveData(SP_FILE_NAME, map);
                        mHandler.sendEmptyMessage(7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    };

    /**
     * Copies the static school list into list_schoolName and list_school, returning early while
     * list is null. The clear happens only at index 0, so an empty list leaves the previous
     * entries in place.
     */
    private Runnable initSpSchoolRunnable = new Runnable() {

        @Override
        public void run() {
            LogUtil.E("initList===========>" + list);
            if(list == null) {
                return;
            }
            int length = list.size();
            for (int i=0; i<length; i++) {
                SchoolAndShopInfo sasi = list.get(i);
                String codeNo = sasi.getSchoolNo();
                String name = sasi.getSchoolName();
                LogUtil.E("codeNo===========>" + codeNo);
                LogUtil.E("name===========>" + name);
                if (i == 0) {
                    clearList(HttpManager.SelectType.School);
                }
                addList(HttpManager.SelectType.School, codeNo, name);
            }
            mHandler.sendEmptyMessage(SP_SCHOOL);
        }
    };

    /**
     * Runs on the thread pool and replaces the static list with one SchoolAndShopInfo per element
     * of the "data" array, each built from SchoolNo and SchoolName. An element missing either key
     * throws JSONException, which ends the loop while list holds only the entries added so far.
     */
    private Runnable SearchAllSchoolRunnable = new Runnable() {

        @Override
        public void run() {
            strResult = HttpManager.requestMySchool();
            LogUtil.E("获取所有学校======>" + strResult);
            DialogUtil.getInstance().dismissWaitDialog();
            if (!TextTools.isNull(strResult)) {
                try {
                    strStatus = JSONHelper.parseJsonString(strResult,
                            "status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (TextTools.isTextEqual("8000", strStatus)) {
                    try {
                        String schoolName;
                        JSONObject obj = new JSONObject(strResult);
                        list = new ArrayList<SchoolAndShopInfo>();
                        JSONArray array = obj.getJSONArray("data");
                        for(int i=0; i < array.length(); i++){
                            JSONObject obj2 = (JSONObject) array.get(i);
                            schoolName = obj2.getString("SchoolName");

                            LogUtil.E("schoolName====>" + schoolName);
                            SchoolAndShopInfo sasi = new SchoolAndShopInfo();
                            sasi.setSchoolNo(obj2.getString("SchoolNo"));
                            sasi.setSchoolName(obj2.getString("SchoolName"));
                            list.add(sasi);
                        }

                        // An empty array sends no message, so tv_School keeps whatever initData
                        // put there.
                        if(list.size() > 0) {

                            mHandler.sendEmptyMessage(4);
                        }
                        LogUtil.E("list====>" + list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * Runs on the thread pool after the save path of alterUserData. It reads the form, validates
     * it and submits it; on status "8000" it writes the submitted values back to preferences and
     * refetches schools so message 4 can redisplay the school name for the new SchoolNo.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if(!isUp) {
                strName = et_Name.getText().toString();
                strSpecialty = et_Specialty.getText().toString();
                strClass = et_Class.getText().toString();

                strEmail = et_Email.getText().toString();
                // An empty email is allowed; only a non-empty one must pass the format check.
                if(!TextTools.isNull(strEmail)) {
                    boolean isEmail = TextTools.isEmail(strEmail);
                    if (!isEmail) {
                        mHandler.sendEmptyMessage(5);
                        return;
                    }
                }
                strQq = et_Qq.getText().toString();
                if(!TextTools.isNull(strCurrentSetTime)) {
                    strBirthday = strCurrentSetTime;
                } else {
                    strBirthday = tv_birthday.getText().toString();
                }
                // The prompt text in tv_School means no school is chosen; message 6 reports it and
                // nothing is sent.
                if(TextTools.isTextEqual(getResources().getString(R.string.usrSelSchool),
                        tv_School.getText().toString())) {
                    LogUtil.E("11111111111============>" + SPManager.findData(SP_FILE_NAME, "SchoolNo"));
                    LogUtil.E("222222222222============>" + strSchoolNo);
                    mHandler.sendEmptyMessage(6);
                    return;
                } else  {
                    // With no school picked or matched this session, the stored SchoolNo is used.
                    if(TextTools.isNull(strSchoolNo)) {
                        strSchoolNo = SPManager.findData(SP_FILE_NAME, "SchoolNo");
                    }
                }

                // Phone comes from preferences rather than the form, matching the non-editable
                // phone field.
                strResult = HttpManager.requestSelUsrData(strName, strSchoolNo, strSpecialty, strClass,
                        SPManager.findData(SP_FILE_NAME, "Phone"), strEmail, strQq, strBirthday);
            }

            DialogUtil.getInstance().dismissWaitDialog();
            // An empty result shows the error toast and sends message 3.
            if (TextTools.isNull(strResult)) {
                MsgManager.toast(MsgManager.ETag.MSG_ERROR);
                mHandler.sendEmptyMessage(3);
            } else {
                try {
                    strStatus = JSONHelper.parseJsonString(strResult, "status");
                    if (TextTools.isTextEqual("8000", strStatus)) {
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, getResources().getString(R.string.successful));

                        // SchoolName is not written back here; the name is refreshed through the
                        // school refetch and message 4 instead.
                        Map<String,String> map = new HashMap<String, String>();
                        map.put("UserId", SPManager.findData(SP_FILE_NAME, "UserId"));
                        map.put("Name", strName);
                        map.put("Phone", SPManager.findData(SP_FILE_NAME, "Phone"));
                        map.put("Email", strEmail);
                        map.put("SchoolNo", strSchoolNo);
                        map.put("QQ", strQq);
                        map.put("BirthDay", strBirthday);
                        map.put("MaJob", strSpecialty);
                        map.put("Class", strClass);

                        SPManager.saveData(SP_FILE_NAME, map);
                        MyApplication.threadPool.execute(SearchAllSchoolRunnable);
                    } else {
                        // Any status other than "8000" shows the checkNetwork message, and nothing
                        // is saved.
                        MsgManager.toast(MsgManager.ETag.MSG_INFO, getResources().getString(R.string.checkNetwork));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The birthday picker opens in either mode, but its value is only submitted by a later
            // save.
            case R.id.tv_usrBirthday:
                dialogTimePicker();
                break;
            case R.id.usrDataSchool:
                // School selection only opens in edit mode, when the right text reads usrSave.
                if(TextTools.isTextEqual(actionbar.getRightText(),
                        getResources().getString(R.string.usrSave))) {

                    SelectSchoolFragment.show(getSupportFragmentManager(),new LocationSchoolFragment.SchoolListener() {
                        @Override
                        public void onSchoolComplete(String schoolName, String schoolNo) {
                            // The chosen SchoolNo is persisted at once, before the profile is
                            // saved, so it stays in preferences even if the save is never
                            // completed.
                            tv_School.setText(schoolName);
                            strSchoolNo = schoolNo;
                            SPManager.saveData(SP_FILE_NAME, "SchoolNo", schoolNo);
                            L.e("保存:" + SPManager.findData(SP_FILE_NAME, "SchoolNo"));
                        }
                    },false);
                }
                break;
        }
    }
}
