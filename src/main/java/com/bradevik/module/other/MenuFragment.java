/*
 * Runs the sliding side menu that switches the main screen between eight content fragments
 * supplied by the host FragmentMainActivity. onActivityCreated stores those fragments in
 * rightFragments under the index constants and then shows the page held in currentIndex. A menu
 * tap goes through onClickListener to one of the show*Page methods, which updates currentIndex,
 * hides the other seven fragments, shows the chosen one in a single transaction and closes the
 * menu. drawButtonsBackground then sets every row to its normal look and highlights the chosen
 * row. onCreateView must fill layout before any highlighting, and rightFragments must be filled
 * before any page switch.
 */
package com.bradevik.module.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.utils.Des;
import com.bradevik.utils.SPManager;

/**
 * 侧滑面板
 */
@SuppressLint("ValidFragment")
public class MenuFragment extends Fragment {
    private static final String TAG = MenuFragment.class.getSimpleName();
    /**
     * These values are the keys of rightFragments and the cases in switchCategory and
     * drawButtonsBackground, so each must stay unique; they run 0 to 7.
     */
    public static final int MAINBAND_INDEX = 0;
    public static final int QRCODE_INDEX = 1;
    public static final int SHARE_INDEX = 2;
    public static final int MSGCENTER_INDEX = 3;
    public static final int USRDATA_INDEX = 4;
    public static final int SETTING_INDEX = 5;
    public static final int ORDER_CENTER_INDEX = 6;
    public static final int MYWALLET_INDEX = 7;

    /**
     * Starts at MAINBAND_INDEX, so the main page shows first. Because setRetainInstance keeps this
     * object alive, the value survives activity recreation and onActivityCreated restores the last
     * page.
     */
    private int currentIndex = 0;

    /**
     * Maps each index constant to its content fragment. Every show*Imp method reads all eight
     * keys, so all eight must be present before any page is switched.
     */
    private SparseArray<Fragment> rightFragments = new SparseArray<Fragment>();

    /**
     * Static, so it is shared by all instances; every show*Imp method sets it to the fragment it
     * is about to show.
     */
    public static Fragment fragment;

    /**
     * Preferences file name passed to SPManager.findData, with key "UserAcc", for the title text.
     */
    private static final String SP_FILE_NAME = "userData";

    private Intent intent;

    private Layout layout;


    /**
     * The arguments Bundle is empty, so the fragment takes no arguments.
     */
    public static MenuFragment newInstance() {
        MenuFragment newFragment = new MenuFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each call casts the host to FragmentMainActivity, so any other host class throws
        // ClassCastException. After a retained-instance recreation these appends run again with
        // existing keys, and SparseArray replaces those entries rather than adding duplicates.
        rightFragments.append(MAINBAND_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentMainband());
        rightFragments.append(QRCODE_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentQRCode());
        rightFragments.append(SHARE_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentShare());
        rightFragments.append(MSGCENTER_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentMsgCenter());
        rightFragments.append(USRDATA_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentUsrData());
        rightFragments.append(SETTING_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentSetting());
        rightFragments.append(ORDER_CENTER_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentOrderCenter());
        rightFragments.append(MYWALLET_INDEX, ((FragmentMainActivity) getActivity()).getMyFragmentMyWallet());


        // Passing the stored index with reset=true forces the transaction to run even though
        // currentIndex already equals it. For example, currentIndex 3 brings back the message
        // center after recreation.
        switchCategory(currentIndex);
    }

    /**
     * An unknown position matches no case, so no page changes, but drawButtonsBackground still
     * runs; every row is then drawn in its normal state and none is highlighted.
     */
    public void switchCategory(int position) {
        switch (position) {
            case MAINBAND_INDEX:
                showMainbandPage(true);
                break;
            case QRCODE_INDEX:
                showQRCodePage(true);
                break;
            case SHARE_INDEX:
                showSharePage(true);
                break;
            case MSGCENTER_INDEX:
                showMsgCenterPage(true);
                break;
            case USRDATA_INDEX:
                showUsrDataPage(true);
                break;
            case SETTING_INDEX:
                showSettingPage(true);
                break;
            case ORDER_CENTER_INDEX:
                showOrderCenterPage(true);
                break;
            case MYWALLET_INDEX:
                showMyWalletPage(true);
                break;
        }

        drawButtonsBackground(position);
    }

    /**
     * 显示主页
     */
    private boolean showMainbandPage(boolean reset) {
        // When reset is true, or the page is not already current, this builds the transaction and
        // returns false. Otherwise only the menu closes and it returns true. The callers in this
        // class ignore the return value. Both branches call showContent so the sliding menu always
        // slides back to the content.
        if ((currentIndex != MAINBAND_INDEX) || reset) {
            currentIndex = MAINBAND_INDEX;

            showMainbandImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();

            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();

            return true;
        }
    }

    /**
     * All hides and the show go into one transaction, so the switch applies in one step when the
     * committed transaction runs. commit schedules the transaction rather than running it at once.
     */
    private void showMainbandImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));

        fragment = rightFragments.get(MAINBAND_INDEX);
        transaction.show(fragment);


        transaction.commit();
    }


    /**
     * 显示分享页面
     */
    private boolean showSharePage(boolean reset) {
        // Same pattern as showMainbandPage: switching returns false, and a repeat tap without
        // reset only closes the menu and returns true.
        if ((currentIndex != SHARE_INDEX) || reset) {
            currentIndex = SHARE_INDEX;

            showShareImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }

    /**
     * The share page is shown without a refresh call.
     */
    private void showShareImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));

        fragment = rightFragments.get(SHARE_INDEX);
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示我的信息
     *
     */
    private boolean showUsrDataPage(boolean reset) {
        // A repeat tap on the current user-data page skips showUsrDataImp, so update() is not
        // called again.
        if ((currentIndex != USRDATA_INDEX) || reset) {
            currentIndex = USRDATA_INDEX;

            showUsrDataImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }

    private void showUsrDataImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));

        fragment = rightFragments.get(USRDATA_INDEX);
        ((FragmentUsrData) fragment).update();
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示我的二维码
     */
    private boolean showQRCodePage(boolean reset) {
        // Same reset and return rules as the other show*Page methods.
        if ((currentIndex != QRCODE_INDEX) || reset) {
            currentIndex = QRCODE_INDEX;

            showQRCodeImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }

    /**
     * The QR code page is shown without a refresh call.
     */
    private void showQRCodeImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();


        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));

        fragment = rightFragments.get(QRCODE_INDEX);
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示消息中心
     */
    private boolean showMsgCenterPage(boolean reset) {
        // Same reset and return rules as the other show*Page methods.
        if ((currentIndex != MSGCENTER_INDEX) || reset) {
            currentIndex = MSGCENTER_INDEX;

            showMsgCenterImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }

    private void showMsgCenterImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();


        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));

        fragment = rightFragments.get(MSGCENTER_INDEX);
        ((FragmentMsgCenter) fragment).update();
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示设置页面
     */
    private boolean showSettingPage(boolean reset) {
        // Same reset and return rules as the other show*Page methods.
        if ((currentIndex != SETTING_INDEX) || reset) {
            currentIndex = SETTING_INDEX;

            showSettingImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }


    }

    /**
     * The settings page is shown without a refresh call.
     */
    private void showSettingImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));

        fragment = rightFragments.get(SETTING_INDEX);
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示订单中心页面
     */
    private boolean showOrderCenterPage(boolean reset) {
        // Same reset and return rules as the other show*Page methods.
        if ((currentIndex != ORDER_CENTER_INDEX) || reset) {
            currentIndex = ORDER_CENTER_INDEX;

            showOrderCenterImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }


    private void showOrderCenterImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(MYWALLET_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));

        fragment = rightFragments.get(ORDER_CENTER_INDEX);
        ((FragmentOrderCenter) fragment).update();
        transaction.show(fragment);
        transaction.commit();
    }


    /**
     * 显示我的钱包页面
     */
    private boolean showMyWalletPage(boolean reset) {
        // Same reset and return rules as the other show*Page methods.
        if ((currentIndex != MYWALLET_INDEX) || reset) {
            currentIndex = MYWALLET_INDEX;

            showMyWalletImp();

            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return false;
        } else {
            ((FragmentMainActivity) this.getActivity()).getSlidingMenu().showContent();
            return true;
        }
    }


    private void showMyWalletImp() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.hide(rightFragments.get(MAINBAND_INDEX));
        transaction.hide(rightFragments.get(USRDATA_INDEX));
        transaction.hide(rightFragments.get(QRCODE_INDEX));
        transaction.hide(rightFragments.get(MSGCENTER_INDEX));
        transaction.hide(rightFragments.get(SETTING_INDEX));
        transaction.hide(rightFragments.get(ORDER_CENTER_INDEX));
        transaction.hide(rightFragments.get(SHARE_INDEX));

        fragment = rightFragments.get(MYWALLET_INDEX);
        ((FragmentMyWallet) fragment).update();
        transaction.show(fragment);
        transaction.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with rightFragments and currentIndex, across activity recreation;
        // the view is still rebuilt, so onCreateView makes a fresh Layout.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the root of slidingmenu_contents to be a ScrollView; attachToRoot is
        // false because the fragment manager attaches the view itself.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.slidingmenu_contents, container, false);

        // Rebuilt on every view creation, so the holder always points at the current view
        // hierarchy and not at views from an earlier one.
        layout = new Layout();
        layout.laySet = (LinearLayout) view.findViewById(R.id.menu_laySet);
        layout.layMainband = (LinearLayout) view.findViewById(R.id.menu_layMainband);
        layout.layShare = (LinearLayout) view.findViewById(R.id.menu_layShare);
        layout.layMsgCenter = (LinearLayout) view.findViewById(R.id.menu_layMsgCenter);
        layout.layUsrData = (LinearLayout) view.findViewById(R.id.menu_layUsrData);
        layout.layMyWallet = (LinearLayout) view.findViewById(R.id.menu_layMyWallet);
        layout.layOrderCenter = (LinearLayout) view.findViewById(R.id.menu_layOrderCenter);
        layout.ivSet = (TextView) view.findViewById(R.id.tvMenuSet);
        layout.usrId = (TextView) view.findViewById(R.id.tv_slidingmenu_title);
        layout.mainband = (TextView) view.findViewById(R.id.tvMenuMainband);
        layout.qShare = (TextView) view.findViewById(R.id.tvMenuShare);
        layout.qRcode = (TextView) view.findViewById(R.id.tvMenuQRCode);
        layout.msgCenter = (TextView) view.findViewById(R.id.tvMenuMsgCenter);
        layout.usrData = (TextView) view.findViewById(R.id.tvMenuUsrData);
        layout.orderCenter = (TextView) view.findViewById(R.id.tvMenuOrderCenter);
        layout.myWallet = (TextView) view.findViewById(R.id.tvMenuMyWallet);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title shows the "UserAcc" value from the userData file after it passes through
        // Des.deciphering.
        layout.usrId.setText(Des.deciphering(SPManager.findData(SP_FILE_NAME, "UserAcc")));
        layout.layMainband.setOnClickListener(onClickListener);
        layout.layShare.setOnClickListener(onClickListener);
        // The QR code entry takes clicks on its TextView rather than on a row LinearLayout, which
        // matches the R.id.tvMenuQRCode case in onClickListener.
        layout.qRcode.setOnClickListener(onClickListener);
        layout.layMsgCenter.setOnClickListener(onClickListener);
        layout.layUsrData.setOnClickListener(onClickListener);
        layout.laySet.setOnClickListener(onClickListener);
        layout.layOrderCenter.setOnClickListener(onClickListener);
        layout.layMyWallet.setOnClickListener(onClickListener);
    }

    /**
     * Every row and icon is first reset to its normal drawable, and then only the selected one is
     * overridden. For position 4, layUsrData gets ics_blue_semi and usrData gets menu_usrdata_h,
     * while the other rows keep their normal look. Because of this two-step order, no earlier
     * highlight is left behind.
     */
    private void drawButtonsBackground(int position) {
        layout.layMainband.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.mainband.setBackgroundResource(R.drawable.menu_mainband);
        layout.layUsrData.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.usrData.setBackgroundResource(R.drawable.menu_usrdata);
        layout.layShare.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.qShare.setBackgroundResource(R.drawable.menu_share);
        layout.layMsgCenter.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.msgCenter.setBackgroundResource(R.drawable.menu_msg_center);
        layout.layMyWallet.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.myWallet.setBackgroundResource(R.drawable.menu_my_wallet);
        layout.laySet.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.ivSet.setBackgroundResource(R.drawable.menu_set);
        layout.layOrderCenter.setBackgroundResource(R.drawable.btn_drawer_menu);
        layout.orderCenter.setBackgroundResource(R.drawable.menu_about);
        layout.qRcode.setBackgroundResource(R.drawable.menu_qrcode);

        // The QR code case changes only its icon and sets no row background; the order-center row
        // uses the menu_about drawables.
        switch (position) {
            case MAINBAND_INDEX:
                layout.layMainband.setBackgroundResource(R.color.ics_blue_semi);
                layout.mainband.setBackgroundResource(R.drawable.menu_mainband_h);
                break;
            case QRCODE_INDEX:
                layout.qRcode.setBackgroundResource(R.drawable.menu_qrcode_h);

                break;

            case SHARE_INDEX:
                layout.layShare.setBackgroundResource(R.color.ics_blue_semi);
                layout.qShare.setBackgroundResource(R.drawable.menu_share_click);
                break;
            case MSGCENTER_INDEX:
                layout.layMsgCenter.setBackgroundResource(R.color.ics_blue_semi);
                layout.msgCenter.setBackgroundResource(R.drawable.menu_msg_center_h);
                break;
            case USRDATA_INDEX:
                layout.layUsrData.setBackgroundResource(R.color.ics_blue_semi);
                layout.usrData.setBackgroundResource(R.drawable.menu_usrdata_h);
                break;
            case SETTING_INDEX:
                layout.laySet.setBackgroundResource(R.color.ics_blue_semi);
                layout.ivSet.setBackgroundResource(R.drawable.menu_set_h);
                break;
            case ORDER_CENTER_INDEX:
                layout.layOrderCenter.setBackgroundResource(R.color.ics_blue_semi);
                layout.orderCenter.setBackgroundResource(R.drawable.menu_about_selected);
                break;
            case MYWALLET_INDEX:
                layout.layMyWallet.setBackgroundResource(R.color.ics_blue_semi);
                layout.myWallet.setBackgroundResource(R.drawable.menu_my_wallet_h);
                break;

        }


    }

    /**
     * Every tap passes reset=false, so tapping the page already shown only closes the menu: no
     * transaction runs and no update() is called. The row highlight is redrawn in either case.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu_layMainband:
                    showMainbandPage(false);
                    drawButtonsBackground(MAINBAND_INDEX);
                    break;
                case R.id.menu_layUsrData:

                    showUsrDataPage(false);
                    drawButtonsBackground(USRDATA_INDEX);
                    break;
                case R.id.tvMenuQRCode:

                    showQRCodePage(false);
                    drawButtonsBackground(QRCODE_INDEX);
                    break;
                case R.id.menu_layShare:

                    showSharePage(false);
                    drawButtonsBackground(SHARE_INDEX);
                    break;
                case R.id.menu_layMsgCenter:
                    showMsgCenterPage(false);
                    drawButtonsBackground(MSGCENTER_INDEX);
                    break;

                case R.id.menu_laySet:
                    showSettingPage(false);
                    drawButtonsBackground(SETTING_INDEX);
                    break;
                case R.id.menu_layOrderCenter:
                    showOrderCenterPage(false);
                    drawButtonsBackground(ORDER_CENTER_INDEX);
                    break;
                case R.id.menu_layMyWallet:
                    showMyWalletPage(false);
                    drawButtonsBackground(MYWALLET_INDEX);
                    break;
            }
        }
    };

    /**
     * Holds the menu rows (LinearLayouts) and their icon or title TextViews. onCreateView fills
     * it, and drawButtonsBackground and onViewCreated read it.
     */
    private class Layout {
        LinearLayout layMainband;
        LinearLayout layShare;
        LinearLayout layMsgCenter;
        LinearLayout layUsrData;
        LinearLayout laySet;
        LinearLayout layOrderCenter;
        LinearLayout layMyWallet;
        TextView usrId;
        TextView mainband;
        TextView msgCenter;
        TextView usrData;
        TextView qShare;
        TextView qRcode;
        TextView orderCenter;
        TextView myWallet;
        TextView ivSet;
    }


    /**
     * Returns without action when the fragment is detached, and passes the fragment to the host's
     * switchContent only when the host is a FragmentMainActivity.
     */
    private void switchFragment(Fragment fragment) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof FragmentMainActivity) {
            FragmentMainActivity fca = (FragmentMainActivity) getActivity();
            fca.switchContent(fragment);
        }
    }
}
