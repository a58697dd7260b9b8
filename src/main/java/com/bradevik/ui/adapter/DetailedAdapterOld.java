/*
 * Shows DetailedInfo records in a BaseAdapter, one inflated detailed_info_item row per record.
 * Items arrive through a constructor or through setList. getView builds each row: a payment icon
 * picked by matching the record name, a price line, the name and the time. Row views are reused,
 * so every getView call sets all four views again.
 */
package com.bradevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradevik.R;
import com.bradevik.common.bean.DetailedInfo;
import com.bradevik.common.utils.TextTools;

import java.util.ArrayList;
import java.util.List;

public class DetailedAdapterOld extends BaseAdapter {
    Context mContext;
    private LayoutInflater lif;
    private List<DetailedInfo> list = new ArrayList<DetailedInfo>();
    private boolean[] isChice;

    public DetailedAdapterOld(Context mContext) {
        this.mContext = mContext;
        lif = LayoutInflater.from(mContext);
    }

    public DetailedAdapterOld(Context mContext, List<DetailedInfo> list) {
        this.mContext = mContext;
        lif = LayoutInflater.from(mContext);
        this.list = list;
    }

    /**
     * Appends the given items to this adapter's own list, then empties the argument, so the
     * caller's list is left with no contents; then asks the view to redraw.
     */
    public synchronized void setList(List<DetailedInfo> list) {
        this.list.addAll(list);
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DetailedInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is passed in; with a null parent, the layout
            // params of the layout root are not applied.
            convertView = lif.inflate(R.layout.detailed_info_item, null);
        }
        TextView tvPrintIcon = (TextView) convertView.findViewById(R.id.tvPrintIcon);
        TextView tvhwDocName = (TextView) convertView.findViewById(R.id.tvPrintPay);
        TextView tvhwDocNo = (TextView) convertView.findViewById(R.id.tvPrintInfo);
        TextView tvhwTime = (TextView) convertView.findViewById(R.id.tvPrintTime);

        // Compares the record name with three localized payment labels in turn. The first match
        // sets the icon, and any other name falls back to the logo.
        if (TextTools.isTextEqual(mContext.getResources().getString(R.string.wallet_pay), list.get(position).getDetailedName())) {
            tvPrintIcon.setBackgroundResource(R.drawable.wallet_pay_click2x);
        } else if (TextTools.isTextEqual(mContext.getResources().getString(R.string.wechat_pay), list.get(position).getDetailedName())) {
            tvPrintIcon.setBackgroundResource(R.drawable.wxpay_click2x);
        } else if (TextTools.isTextEqual(mContext.getResources().getString(R.string.alipay), list.get(position).getDetailedName())) {
            tvPrintIcon.setBackgroundResource(R.drawable.alipay_click2x);
        } else {
            tvPrintIcon.setBackgroundResource(R.drawable.logo);
        }


        String strDetailedPrice;

        // A whole-number price (letters/digits only, no point) gets ".00" appended. A price with a
        // decimal part is shown unchanged.
        if(!TextTools.isLetterDigit(list.get(position).getDetailedPrice())){
            strDetailedPrice = list.get(position).getDetailedPrice();
        }else{
            strDetailedPrice = list.get(position).getDetailedPrice() + ".00";
        }

        // The price line is the ￥ sign and a space, then the pay type text, then the price; a
        // price of 12 becomes 12.00 after the pay type.
        tvhwDocName.setText("￥ " + list.get(position).getDetailedPayType() +strDetailedPrice);
        tvhwDocNo.setText(list.get(position).getDetailedName());
        tvhwTime.setText(list.get(position).getDetailedTime());
        return convertView;
    }
}
