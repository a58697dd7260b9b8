/*
 * Binds an array of FileInfo to list rows inflated from fs_file_item and keeps each row's child
 * views in a ViewFile holder stored in the view tag. Type 1 rows show the name, the size in MB, a
 * file icon and a checkbox. Type 2 rows show the name and a folder icon, with the hint and
 * checkbox hidden. onDataChange swaps in a new array and asks the list to redraw.
 */
package cn.norrodex.filebrowser.process;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;

public class FSFileAdapter extends ArrayAdapter<FileInfo> {
	public String[] fileTypes={".jpg",".jpeg",".png"};
	
	private Activity context;
	
	/**
	 * The array that getView, getCount and getItem read; onDataChange replaces it.
	 */
	private FileInfo[] infos;
	
	
	public FSFileAdapter(Activity context,FileInfo[] infos) {
		super(context,R.layout.fs_file_item,infos);
		this.context=context;
		this.infos=infos;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater=context.getLayoutInflater();
		ViewFile viewFile=null;
		// The type is read before the branch because both new and recycled rows are filled from
		// it; a type other than 1 or 2 sets nothing, so a recycled row keeps the previous
		// position's content.
		int type=infos[position].getType();
		if(view==null)
		{
			viewFile=new ViewFile();
			view=inflater.inflate(R.layout.fs_file_item,null, true);
			viewFile.tvName=(TextView) view.findViewById(R.id.tv_name);
			viewFile.tvHint=(TextView) view.findViewById(R.id.tv_hint);
			viewFile.ivIcon=(ImageView) view.findViewById(R.id.iv_icon);
			viewFile.cb=(CheckBox) view.findViewById(R.id.cb);
			// 1: 文件, 2: 文件夹
			switch (type) {
			case 1:
				viewFile.tvName.setText(infos[position].getFileName());
				viewFile.tvHint.setVisibility(View.VISIBLE);
				// The size is already in MB, so 1.5 is shown as "1.5MB".
				viewFile.tvHint.setText(infos[position].getFileSize()+"MB");
				viewFile.ivIcon.setBackgroundResource(R.drawable.fs_file);
				viewFile.cb.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewFile.tvName.setText(infos[position].getFileName());
				viewFile.tvHint.setVisibility(View.GONE);
				viewFile.ivIcon.setBackgroundResource(R.drawable.fs_folder);
				viewFile.cb.setVisibility(View.GONE);
				break;
			}
			// Storing the holder lets later calls for a recycled row skip the findViewById
			// lookups.
			view.setTag(viewFile);
		}
		else
		{
			viewFile=(ViewFile) view.getTag();
			switch (type) {
			case 1:
				viewFile.tvName.setText(infos[position].getFileName());
				viewFile.tvHint.setVisibility(View.VISIBLE);
				viewFile.tvHint.setText(infos[position].getFileSize()+"MB");
				viewFile.ivIcon.setBackgroundResource(R.drawable.fs_file);
				viewFile.cb.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewFile.tvName.setText(infos[position].getFileName());
				viewFile.tvHint.setVisibility(View.GONE);
				viewFile.ivIcon.setBackgroundResource(R.drawable.fs_folder);
				viewFile.cb.setVisibility(View.GONE);
				break;
			}
		}
		
		return view;
	}
	
	public void onDataChange(FileInfo[] infos)
	{
		// Replacing the field is enough because getCount and getItem read it, not the list the
		// superclass built from the constructor's array.
		this.infos=infos;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return infos.length;
	}
	
	@Override
	public FileInfo getItem(int position) {
		return infos[position];
	}
	
	/**
	 * Holds one row's child views, which are looked up once and then reused with the row.
	 */
	public class ViewFile
	{
		TextView tvName;
		TextView tvHint;
		ImageView ivIcon;
		CheckBox cb;
		
	}

	
	
}
