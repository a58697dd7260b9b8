/*
 * Binds DocInfo items into rows through CommonAdapter, filling two text views per row.
 */
package com.bradevik.ui.adapter;

import android.content.Context;

import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.ViewHolder;

import com.bradevik.R;
import com.bradevik.common.bean.DocInfo;

import java.util.List;

public class DetailedAdapter extends CommonAdapter<DocInfo> {

    public DetailedAdapter(Context mContext, List<DocInfo> list, int itemLayoutId) {
        super(mContext,list,itemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, DocInfo itemData) {
        // tvPrintPay shows the doc name after the ￥ sign; tvPrintInfo shows the doc number
        // unchanged.
        viewHolder.setText(R.id.tvPrintPay, "￥" + itemData.getDocName());
        viewHolder.setText(R.id.tvPrintInfo,itemData.getDocNo());
    }
}
