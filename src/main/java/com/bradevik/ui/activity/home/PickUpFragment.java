/*
 * Shows one of two child fragments in the same container, the unpaid list or the unprinted list,
 * and switches between them when either tab button is tapped. initViews creates both children once
 * but adds only the unpaid one. switchFragment hides the current child, shows the other (adding it
 * on first use) and restyles both buttons to mark the visible one. The fragment also listens on
 * the default EventBus, and a SubSucceedEvent switches it back to the unpaid list.
 */
package com.bradevik.ui.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradevik.R;
import com.bradevik.ui.activity.home.event.SubSucceedEvent;

import de.greenrobot.event.EventBus;

/**
 * 待取作业
 */
public class PickUpFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "PrintFragment";

    public static final int MSG_UPDATE_ADAPTER = 0X01;
    public static final int MSG_PULL_FAIL = 0X02;

    private Button btnUnPay, btnUnPrint;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private UnPayFragment unPayFragment;
    private UnPrintFragment unPrintFragment;

    /**
     * Attaches an empty arguments bundle; no values are passed in.
     */
    public static PickUpFragment newInstance() {
        PickUpFragment fragment = new PickUpFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_up, container, false);
        initViews(view);
        // Registration happens each time the view is created and is removed only in onDestroy;
        // events arrive through onEventMainThread below.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initViews(View view) {
        btnUnPay = (Button) view.findViewById(R.id.btn_un_pay);
        btnUnPrint = (Button) view.findViewById(R.id.btn_un_print);
        btnUnPay.setOnClickListener(this);
        btnUnPrint.setOnClickListener(this);
        // The child manager keeps both lists inside this fragment's R.id.layout container rather
        // than the activity's.
        manager = getChildFragmentManager();
        unPayFragment = UnPayFragment.newFragment();
        unPrintFragment = UnPrintFragment.newFragment();
        // Only the unpaid list is added here; the unprinted one is added by switchFragment the
        // first time it is shown.
        manager.beginTransaction().add(R.id.layout,unPayFragment).commit();
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(Fragment from, Fragment to) {
        // With a null argument nothing is committed and the button styles stay as they are.
        if (from == null || to == null)
            return;

        transaction = manager.beginTransaction();
        // Hiding and showing keeps both children attached, so each keeps its view and state across
        // switches instead of being recreated.
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            transaction.hide(from).add(R.id.layout, to).show(to).commitAllowingStateLoss();
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commitAllowingStateLoss();
        }
        // The shown tab gets a blue background with white text, and the other tab gets a white
        // background with blue text.
        if (to.equals(unPayFragment)) {
            btnUnPay.setBackgroundResource(R.drawable.rectangle_blue_left);
            btnUnPrint.setBackgroundResource(R.drawable.rectangle_white_right);
            btnUnPay.setTextColor(Color.WHITE);
            btnUnPrint.setTextColor(Color.parseColor("#0094f4"));
        } else {
            btnUnPay.setBackgroundResource(R.drawable.rectangle_white_left);
            btnUnPrint.setBackgroundResource(R.drawable.rectangle_blue_right);
            btnUnPay.setTextColor(Color.parseColor("#0094f4"));
            btnUnPrint.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_un_pay:
                switchFragment(unPrintFragment, unPayFragment);
                break;
            case R.id.btn_un_print:
                switchFragment(unPayFragment, unPrintFragment);
                break;
        }
    }

    /**
     * 接收到提交取件成功
     */
    public void onEventMainThread(SubSucceedEvent msg) {
        // EventBus delivers this on the main thread by the onEventMainThread naming convention, so
        // view changes are allowed here; a successful submit always brings the user back to the
        // unpaid list.
        switchFragment(unPrintFragment, unPayFragment);
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
