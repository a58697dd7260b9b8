/*
 * Builds the home screen: an action bar plus two buttons that swap one container between an upload
 * view and a to-print view, both of which are child fragments. The left action-bar button toggles
 * the sliding menu, but only when the host activity is a BaseSlidingActivity. Views are wired in
 * onCreateView through initViews. switchFragment then hides the current child fragment and adds or
 * shows the target one.
 */
package com.bradevik.module.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bradevik.R;
import com.bradevik.base.BaseSlidingActivity;
import com.bradevik.view.ActionbarView;

public class HomePageFragment extends Fragment implements View.OnClickListener{
	
	private ActionbarView actionbar;
	
	private Button btnUpload;//上传文档
	
	private Button btnPrint;//待打印文档
	
	private UploadFileFragment uploadFileFragment;//上传文档界面
	
	private PrintFragment printFragment; //待打印文档界面
	
	private FragmentManager manager;
	
	private FragmentTransaction transaction;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment object across re-creation of the host activity. Its view is still
		// rebuilt, so initViews runs again each time.
		setRetainInstance(true);
	}
	
	/**
	 * Attaches an empty Bundle so that setArguments has been called before the fragment is
	 * attached.
	 */
	public static HomePageFragment newInstance(){
		HomePageFragment fragment = new HomePageFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homepage, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View view){
		
		actionbar = (ActionbarView) view.findViewById(R.id.mainband_actionbar);
		actionbar.hiddenRightBtn(false);
		actionbar.setTitle(R.string.app_name);
		actionbar.setTitleSize(22);
		actionbar.setTitleColor(view.getResources().getColor(R.color.white));
		actionbar.setLeftbunttonImage(R.drawable.menu);
		actionbar.setOnActionBtnClickListener(onActionBtnClickListener);
		
		btnUpload = (Button) view.findViewById(R.id.btn_upload);
		btnPrint = (Button) view.findViewById(R.id.btn_print);
	
		btnUpload.setOnClickListener(this);
		btnPrint.setOnClickListener(this);
		
		// Only the upload fragment is put into the container at first. The print fragment is
		// created here but is added later, by switchFragment, the first time it is shown.
		manager = getChildFragmentManager();
		uploadFileFragment = new UploadFileFragment();
		printFragment = new PrintFragment();
		manager.beginTransaction().add(R.id.layout, uploadFileFragment).commit();
	}

	ActionbarView.OnActionBtnClickListener onActionBtnClickListener = new ActionbarView.OnActionBtnClickListener() {

		@Override
		public void onRightTextClick(View view) {
		}

		@Override
		public void onRightSecondBtnClick(View view) {
		}

		@Override
		public void onRightBtnClick(View view) {
		}

		@Override
		public void onLeftBtnClick(View view) {
			FragmentActivity activity = getActivity();
			// Any other host activity ignores the tap, which avoids a failed cast.
			if(activity instanceof BaseSlidingActivity){
				BaseSlidingActivity slidingActivity = (BaseSlidingActivity) activity;
				slidingActivity.getSlidingMenu().toggle();
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_upload:
			// The first argument is the fragment to hide and the second is the one to show.
			// Tapping upload therefore hides printFragment and shows uploadFileFragment.
			switchFragment(printFragment, uploadFileFragment);
			break;
			
		case R.id.btn_print:
			switchFragment(uploadFileFragment, printFragment); 
			break;
			
		default:
			break;

		}
	}
	
	/**
	 * Uses isAdded to choose between add and show. For example, the first tap on print finds
	 * printFragment not yet added, so it hides the upload fragment and adds print. A later tap on
	 * upload finds upload already added, so it hides print and shows upload.
	 */
	public void switchFragment(Fragment from, Fragment to){
		// Returns without changing anything when either fragment is null.
		if(from == null || to == null){
			return ;
		}
		transaction = manager.beginTransaction();
		if(!to.isAdded()){
			// commitAllowingStateLoss lets the switch run even after the activity has saved its
			// state. The change may then be lost if that state is restored.
			transaction.hide(from).add(R.id.layout, to).commitAllowingStateLoss();
		}else{
			transaction.hide(from).show(to).commitAllowingStateLoss();
		}
	}
	
}
