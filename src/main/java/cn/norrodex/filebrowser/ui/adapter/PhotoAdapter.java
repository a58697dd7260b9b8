/*
 * Feeds a grid or list of photo tiles from a list of FileInfo. Each tile is a square one third of
 * the screen width and shows the image Picasso loads from the file path, the size with an "MB"
 * suffix, and a check box. getView recycles rows through ViewHolder, and bindData fills them.
 * Tapping an image flips the item's select flag and shows or hides the check box. The list lives
 * in a static field, so every instance reads the same list, and onDateChange replaces it for all
 * of them.
 */
package cn.norrodex.filebrowser.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	protected Context context;
	/**
	 * Static, so constructing any PhotoAdapter or calling onDateChange swaps the list seen by
	 * every instance and by other code reading PhotoAdapter.fileList.
	 */
	public static List<FileInfo> fileList;
	protected LayoutInflater mInflater;
	protected AbsListView lvFS;
	protected int sWidthPix;

	public PhotoAdapter(Context context,AbsListView lv, List<FileInfo> mFileList) {
		this.context = context;
		PhotoAdapter.fileList = mFileList;
		this.lvFS=lv;
		this.mInflater = LayoutInflater.from(context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Full screen width in pixels, which getView and displayImage divide by three. On a
		// 1080-pixel-wide screen each tile and each decoded image is 360 by 360.
		this.sWidthPix = dm.widthPixels;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FileInfo fileInfo = fileList.get(position);

		ViewHolder holder;
		// Only a fresh view is inflated and given a ViewHolder. A recycled view reuses the holder
		// the ViewHolder constructor stored as its tag.
		if (view == null) {
			view = mInflater.inflate(R.layout.fs_item_photo, parent, false);
			view.setLayoutParams(new AbsListView.LayoutParams(sWidthPix / 3,
					sWidthPix / 3));
			holder = new ViewHolder(view);
			// 把fileInfo绑定到checkBox
			holder.checkBox.setTag(fileInfo);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		if (holder != null)
			bindData(holder, fileInfo);

		return view;
	}

	public void bindData(final ViewHolder holder, final FileInfo fileInfo) {

		if (fileInfo != null) {
			 final String filePath = fileInfo.getFilePath();
			displayImage(filePath, holder.img);
			holder.tvSize.setText(fileInfo.getFileSize() + "MB");
			// The check box is reset from the select flag on every bind, because a recycled row
			// may still show the previous item's state.
			if (fileInfo.isSelect()) {
				holder.checkBox.setVisibility(View.VISIBLE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind so that it closes over the current holder and
			// FileInfo.
			holder.img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!fileInfo.isSelect()) {
						fileInfo.setSelect(true);
						holder.checkBox.setVisibility(View.VISIBLE);
					} else {
						fileInfo.setSelect(false);
						holder.checkBox.setVisibility(View.GONE);
					}
				
				}
			});
		}
	}

	public void displayImage(String url, ImageView imageView) {
		int width = sWidthPix / 3;
		Log.e("displayImage", url);
		// Decodes from the local file, not a URL, center-cropping to a square one third of the
		// screen width and falling back to fs_error if loading fails.
		Picasso.with(context).load(new File(url)).centerCrop()
				.resize(width, width).error(R.drawable.fs_error).into(imageView);
	}

	/**
	 * 数据发生变化通知用户刷新adapter<br>
	 * 
	 * @param mFileList
	 *            void
	 */
	public void onDateChange(List<FileInfo> mFileList) {
		fileList.clear();
		fileList = mFileList;
		this.notifyDataSetChanged();
	}

	public static class ViewHolder {// 控件容器,item层次显示布局
		ImageView img;
		TextView tvSize;
		CheckBox checkBox;

		ViewHolder(View view) {
			img = (ImageView) view.findViewById(R.id.iv_image);
			tvSize = (TextView) view.findViewById(R.id.tv_size);
			checkBox = (CheckBox) view.findViewById(R.id.cb);
			// Storing the holder as the view's tag is what lets getView find it again when the
			// view is recycled.
			view.setTag(this);
		}
	}

	@Override
	public int getCount() {
		return fileList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
