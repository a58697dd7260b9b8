/*
 * Fills message-square rows from MsgSquareInfo records in a BaseAdapter: user name, school, date,
 * message body and an optional reply line. setList appends new records, empties the list it was
 * given, then redraws. getView reads the record at the position each time it binds a new or reused
 * frame_msg_square_item view.
 */
package com.bradevik.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.common.bean.MsgSquareInfo;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息广场的适配器
 */
public class MsgSquareAdapter extends BaseAdapter {
    Context mContext;
    private LayoutInflater lif;
    private List<MsgSquareInfo> list=new ArrayList<MsgSquareInfo>();
    Handler mHandler=null;
    public MsgSquareAdapter(Context mContext) {
        this.mContext = mContext;
        lif= LayoutInflater.from(mContext);
    }
    public MsgSquareAdapter(Context mContext,List<MsgSquareInfo> list,Handler mHandler) {
        this.mContext = mContext;
        lif= LayoutInflater.from(mContext);
        this.list=list;
        this.mHandler=mHandler;
    }
    public synchronized  void setList(List<MsgSquareInfo> list){
        this.list.addAll(list);
        list.clear();
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public MsgSquareInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = lif.inflate(R.layout.frame_msg_square_item, null);
        }
        // Views are looked up on every bind, since this adapter keeps no holder tag on the row.
        TextView tv_UsrName = (TextView) convertView.findViewById(R.id.tvUsrName);
        TextView tv_SchoolName = (TextView) convertView.findViewById(R.id.tvSchoolName);
        TextView tv_Time = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tv_Msg = (TextView) convertView.findViewById(R.id.tvMsg);
        TextView tv_BackMsg = (TextView) convertView.findViewById(R.id.tvBackMsg);
        TextView tvLine = (TextView) convertView.findViewById(R.id.line);
        tv_UsrName.setText(list.get(position).getAccName());

        // Keeps only the text before the first space of the back time. The loop assigns element 0
        // on every pass, so a value like "A B" shows "A", and a value with no space is shown
        // whole.
        String strTime = list.get(position).getBackTime();
        String[] strArray = strTime.split(" ");
        for(int i=0;i<strArray.length;i++){
            strTime = strArray[0];
        }

        tv_Time.setText(strTime);
        tv_SchoolName.setText(list.get(position).getSchoolName());
        tv_Msg.setText(list.get(position).getBackContent());

        LogUtil.E("getReturnAccName====>"+list.get(position).getReturnAccName());

        // The reply text and its divider line show only when the return account name differs from
        // "". Both branches set visibility because a reused row may still carry the previous
        // record's state.
        if(!TextTools.isTextEqual("",list.get(position).getReturnAccName())){
            tvLine.setVisibility(View.VISIBLE);
            tv_BackMsg.setVisibility(View.VISIBLE);
            tv_BackMsg.setText(list.get(position).getReturnAccName());
        }else{
            tv_BackMsg.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }
        return convertView;
    }
}
