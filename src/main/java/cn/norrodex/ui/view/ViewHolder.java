/*
 * Caches the child views of one row by id so repeated convert calls skip findViewById; each setter
 * fetches its view through getView and casts it to the widget type it needs, so an id of the wrong
 * widget type fails with ClassCastException.
 */
package cn.norrodex.ui.view;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 文件名称：ViewHolder.java
 * 
 * 功能描述：一行的控件缓存（按id），供 CommonAdapter.convert 设置内容
 */
public class ViewHolder {
	private final View mConvertView;
	private final SparseArray<View> mViews = new SparseArray<View>();

	public ViewHolder(View convertView) {
		mConvertView = convertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		// A cached null looks the same as a miss, so an id not in the row is searched again on
		// every call.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (V) view;
	}

	public void setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
	}

	public void setChecked(int viewId, boolean checked) {
		((CompoundButton) getView(viewId)).setChecked(checked);
	}

	public void setOnCheckedChange(int viewId, CompoundButton.OnCheckedChangeListener listener) {
		((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	// 用 universal-image-loader 加载（ImageLoader 须已 init）
	public void setImageFromUrl(int viewId, String url) {
		// Loading runs asynchronously, so the image appears in the view later.
		ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId));
	}
}
