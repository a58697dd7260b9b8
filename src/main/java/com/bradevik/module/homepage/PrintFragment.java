/*
 * Holds a two-tab panel that switches a container between a to-print list and an unpaid list, each
 * of which is a child fragment. Both child fragments are tagged with their class names, so a
 * restored fragment can be found and reused. switchFragment hides one fragment and adds or shows
 * the other, then restyles both buttons so the active tab stands out.
 */
package com.bradevik.module.homepage;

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

public class PrintFragment extends Fragment implements View.OnClickListener{
	
	public static final String TAG = "PrintFragment";
	
	public static final int MSG_UPDATE_ADAPTER = 1;
	
	public static final int MSG_PULL_FAIL = 2;
	
	private Button btnUnPrint;//待打印文档
	
	private Button btnUnPay;//待支付文档
	
	private UnPrintFragment unPrintFragment;//待打印文档界面
	
	private UnPayFragment unPayFragment; //待支付文档界面
	
	private FragmentManager manager;
	
	private FragmentTransaction transaction;
	
	public static PrintFragment newInstance(){
		PrintFragment fragment = new PrintFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_print_main, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View view){
		btnUnPrint = (Button) view.findViewById(R.id.btn_unPrint);
		btnUnPay = (Button) view.findViewById(R.id.btn_unPay);
		
		btnUnPrint.setOnClickListener(this);
		btnUnPay.setOnClickListener(this);
	
		manager = getChildFragmentManager();
		// Looks up existing child fragments by their class-name tags first, so a rebuilt view
		// reuses restored instances instead of stacking new copies.
		unPrintFragment = (UnPrintFragment) manager.findFragmentByTag(UnPrintFragment.class.getName());
		unPayFragment = (UnPayFragment) manager.findFragmentByTag(UnPayFragment.class.getName());
		if(unPrintFragment == null){
			unPrintFragment = new UnPrintFragment();
			// Only the to-print fragment starts in the container. The unpaid fragment waits until
			// the first switch to it.
			manager.beginTransaction().add(R.id.layout, unPrintFragment, UnPrintFragment.class.getName()).commit();
		}
		if(unPayFragment == null){
			unPayFragment = new UnPayFragment();
		}
	}

	public void switchFragment(Fragment from, Fragment to){
		if(from == null || to == null){
			return ;
		}
		transaction = manager.beginTransaction();
		if(!to.isAdded()){
			// Adds the fragment with its class name as the tag, which is the same key that
			// initViews searches for.
			transaction.hide(from).add(R.id.layout, to, to.getClass().getName()).commitAllowingStateLoss();
		}else{
			transaction.hide(from).show(to).commitAllowingStateLoss();
		}
		
		// Styles the tabs from the target fragment. The selected tab gets a blue background and
		// white text; the other gets a white background and the blue text colour. Any target other
		// than unPrintFragment styles the unpaid tab as selected.
		if(to.equals(unPrintFragment)){
			btnUnPrint.setBackgroundResource(R.drawable.rectangle_blue_left);
			btnUnPay.setBackgroundResource(R.drawable.rectangle_white_right);
			
			btnUnPrint.setTextColor(Color.WHITE);
			btnUnPay.setTextColor(Color.parseColor("#0094f4"));
		}else{
			btnUnPrint.setBackgroundResource(R.drawable.rectangle_white_left);
			btnUnPay.setBackgroundResource(R.drawable.rectangle_blue_right);
			
			btnUnPrint.setTextColor(Color.parseColor("#0094f4"));
			btnUnPay.setTextColor(Color.WHITE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_unPrint:
			// The first argument is the fragment to hide and the second is the one to show, so
			// this call shows the to-print list.
			switchFragment(unPayFragment, unPrintFragment);
			break;
			
		case R.id.btn_unPay:
			switchFragment(unPrintFragment, unPayFragment); 
			break;
			
		default:
			break;

		}
	}
}
