/*
 * Shows one row per selected document with its name, copy count and two toggle pairs, colour mode
 * and sides, and turns taps into edits of that row's OrderDocInfo. onBindViewHolder fills a row
 * from its item and attaches listeners that change the item directly, then call setBtnBg to
 * repaint only the affected pair, so edits need no full redraw. Deleting a row removes it from the
 * list the caller passed in, which both sides share, and reports "NO_DATA" through the listener
 * once that list is empty.
 */
package com.bradevik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.norrodex.tools.IInformListener;
import cn.norrodex.tools.TextUtils;

import com.bradevik.R;
import com.bradevik.bean.OrderDocInfo;

import java.util.List;

public class UploadFileAdapter extends RecyclerView.Adapter<UploadFileAdapter.MyViewHolder> {

	/**
	 * Picks which button pair setBtnBg repaints: Color for black-white and colour, Face for
	 * single- and two-sided.
	 */
	public enum Type{Color,Face};
	
	/**
	 * Same list object the caller passed in, so removals here are visible to the caller; it must
	 * not be null, since getItemCount reads its size.
	 */
	private List<OrderDocInfo> list;
	
	private Context mContext;
	
	private IInformListener<String> inform;
	
	public UploadFileAdapter(Context ctx,List<OrderDocInfo> l,IInformListener inform)
	{
		this.mContext = ctx;
		this.list = l;
		this.inform = inform;
	}
	
	
	/**
	 * update dataList
	 */
	public void onDateChange(List<OrderDocInfo> l)
	{
		// Swaps in the new list and redraws every row; the delete handler passes the current list
		// back in just to trigger that redraw.
		this.list = l;
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		// The listeners below capture info and write to it, so a choice stays with the document
		// even after this row view is reused for another item.
		final OrderDocInfo info = list.get(position);
		String docName = info.getFileName();
		final int copies = info.getCopies();
		final String strCopies = String.valueOf(copies);
		holder.tvDocName.setText(docName);
		holder.tvCopies.setText(strCopies);
		setBtnBg(holder, Type.Color, info.getColor());
		setBtnBg(holder, Type.Face, info.getDuplex());
		//删除已选文档
		holder.btnDelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes by the position captured at bind time, then redraws all rows so each is
				// rebound with its new position.
				list.remove(position);
				onDateChange(list);
				
				if(list.size()==0)
				{
					inform.OnInform("NO_DATA");
				}
				
			}
		});
		
		//黑白
		holder.btnBlackWhite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Black-white stores "1", which setBtnBg paints as the left button selected.
			    info.setColor("1");
			    setBtnBg(holder, Type.Color,info.getColor());
				
			}
		});
		//彩色
		holder.btnColors.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   info.setColor("2");
			   setBtnBg(holder, Type.Color,info.getColor());
				
				
			}
		});
		
		//单面
		holder.btnSingleFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			  info.setDuplex("1");
			  setBtnBg(holder, Type.Face, info.getDuplex());
			}
		});
		
		//双面
		holder.btnTwoFace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   info.setDuplex("2");
			   
			    setBtnBg(holder, Type.Face, info.getDuplex());
			}
		});
		
		//减
		holder.btnReduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   int copies = info.getCopies();
			   // Floor of one copy: at 1 a tap does nothing; at 3 it stores 2 and the label shows
			   // 2.
			   if(copies>1)
			   {
				   info.setCopies(--copies);
				   holder.tvCopies.setText(String.valueOf(info.getCopies()));
			   }
				
			}
		});
		
		//加
		holder.btnPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			   int copies = info.getCopies();
			   // Ceiling of 99 copies: at 98 a tap stores 99, and further taps leave it there.
			   if(copies<99)
			   {
				   info.setCopies(++copies);
				   holder.tvCopies.setText(String.valueOf(info.getCopies()));
			   }
			   
			}
		});
		
		
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to its parent itself.
		View view = LayoutInflater.from(mContext).inflate(R.layout.upload_doc_info_item, parent,false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder{
		
		TextView tvDocName;
		Button btnDelect;//删除选中文档
		Button btnBlackWhite;//黑白
         Button btnColors;//彩色
         Button btnSingleFace;//单面
         Button btnTwoFace;//双面
         Button btnReduce;//减
         Button btnPlus;//加
         TextView tvCopies; // 份数
		
		public MyViewHolder(View view)
		{
			super(view);
			tvDocName = (TextView)view.findViewById(R.id.tv_docName);
			btnDelect = (Button)view.findViewById(R.id.btn_delect);
			btnBlackWhite = (Button)view.findViewById(R.id.btn_blackWhite);
			btnColors = (Button)view.findViewById(R.id.btn_colors);
			btnSingleFace = (Button)view.findViewById(R.id.btn_singleFace);
			btnTwoFace = (Button)view.findViewById(R.id.btn_twoFace);
			btnReduce = (Button)view.findViewById(R.id.btn_reduce);
			btnPlus = (Button)view.findViewById(R.id.btn_plus);
			tvCopies = (TextView)view.findViewById(R.id.tv_copies);
		}
	}
	
	/**
	 * Highlights the left button with the blue drawable when the value is "1" and the right one
	 * otherwise, so null or any other value selects the right side; for example Face with "2"
	 * whitens single-sided and highlights two-sided.
	 */
	public void setBtnBg(UploadFileAdapter.MyViewHolder holder,Type eType,String color)
	{
		if(eType == Type.Color)
		{
			if(TextUtils.isEqual("1", color))
			{
				holder.btnBlackWhite.setBackgroundResource(R.drawable.select_btn_left_blue);
				holder.btnColors.setBackgroundResource(R.drawable.select_btn_right_white);
			}else
			{
				holder.btnBlackWhite.setBackgroundResource(R.drawable.select_btn_left_white);
				holder.btnColors.setBackgroundResource(R.drawable.select_btn_right_blue);
			}
		}else
		{
			if(TextUtils.isEqual("1", color))
			{
				holder.btnSingleFace.setBackgroundResource(R.drawable.select_btn_left_blue);
				holder.btnTwoFace.setBackgroundResource(R.drawable.select_btn_right_white);
			}else
			{
				holder.btnSingleFace.setBackgroundResource(R.drawable.select_btn_left_white);
				holder.btnTwoFace.setBackgroundResource(R.drawable.select_btn_right_blue);
			}
		}
	}
}
