/*
 * Lists documents waiting to be submitted for printing in a RecyclerView and lets the user set
 * colour, sides and copies for each one. Every change updates the item bean and goes through
 * calculatePrice. calculatePrice stores the rounded total on the item and sends code 0x1011
 * through inform so the owner can refresh. A successful delete removes the item and, once none
 * remain, sends 0x1010. The constructor and onDateChange price every item without views, so totals
 * exist before any row is bound.
 */
package com.bradevik.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;

import com.bradevik.R;
import com.bradevik.common.bean.UnSubDocListInfo;
import com.bradevik.common.net.home.CommitDelMySubDoc;
import com.bradevik.ui.activity.home.DocPreViewActivity;
import com.bradevik.ui.base.MyApplication;

import java.util.List;

public class UnSubDocAdapter extends RecyclerView.Adapter<UnSubDocAdapter.MyViewHolder> {


    public enum Type {Color, Face}


    private Context mContext;

    private IInform<String> inform;

    private List<UnSubDocListInfo> list;

    /**
     * inform is stored before the pricing loop because calculatePrice calls it for every item;
     * with three items, the owner receives 0x1011 three times during construction.
     */
    public UnSubDocAdapter( Context mContext, List<UnSubDocListInfo> list,IInform<String> inform ){
            this.mContext = mContext;

            this.list = list;

            this.inform = inform;

            for (UnSubDocListInfo u :list){
                calculatePrice(u,null,null);
            }

    }


    /**
     * Replaces the list reference, requests a redraw, then reprices each item without views. Rows
     * bound afterwards fill their price views through their watcher.
     */
    public void onDateChange(List<UnSubDocListInfo> list){

        this.list = list;

        notifyDataSetChanged();

        for (UnSubDocListInfo u :list){
            calculatePrice(u,null,null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // info, shopId and the holder are captured by the listeners created below, so a later
        // click or text change acts on the item bound here, not on whatever sits at this position
        // later.
        final UnSubDocListInfo info = list.get(position);

        final String fileName = info.getDocName();

        final String shopId = info.getId();

        final int filePagerCount = info.getDocPageCount();


        // Keeps copies and price in sync with the typed text. Every setText inside this watcher
        // runs afterTextChanged again. The watcher of the item this row showed before is removed.
        holder.etCopies.removeTextChangedListener(holder.watcher);
        holder.etCopies.addTextChangedListener(holder.watcher = new TextWatcher() {

            private final int charMaxNum = 3;//限制输入的数字的位数

            private CharSequence temp;//监听前的文本

            private int editStart;//光标开始位置

            private int editEnd;//光标结束位置

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                temp = s;

            }


            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


            @Override

            public void afterTextChanged(Editable s) {

                // Moves the cursor to the end first, so the start and end read next both equal the
                // text length.
                Editable etext = holder.etCopies.getText();

                Selection.setSelection(etext, etext.length());

                editStart = holder.etCopies.getSelectionStart();

                editEnd = holder.etCopies.getSelectionEnd();

                // temp holds the text as it was before the edit. When that was longer than
                // charMaxNum, the last character is deleted and the shortened text is set back
                // into the field.
                if (temp.length() > charMaxNum) {

                    Toast.makeText(mContext, "你输入的字数已经超过了限制！", Toast.LENGTH_LONG).show();

                    s.delete(editStart - 1, editEnd);

                    int tempSelection = editStart;

                    holder.etCopies.setText(s);

                    holder.etCopies.setSelection(tempSelection);

                }

                // Non-empty text is parsed into the item's copies. Empty text is replaced by "1",
                // which runs this method again and stores 1, so a cleared field ends at one copy.
                if(holder.etCopies.getText().toString().trim().length()>0) {

                    info.setCopies(Integer.parseInt(holder.etCopies.getText().toString().trim()));

                }else{

                    holder.etCopies.setText("1");

                }

                // Runs on each change, so typing 12 stores 12 copies and redraws both price views
                // at once.
                calculatePrice(info,holder.tvUnitPrice,holder.tvAllPrice);

            }

        });

        holder.tvDocName.setText(fileName);

        holder.tvPagerCount.setText("共" + filePagerCount + "页");

        // The watcher is already attached, so this setText triggers afterTextChanged, which parses
        // the copies back and fills the price views for the bound item.
        holder.etCopies.setText(String.valueOf(info.getCopies()));

        // A value of 1 marks the left button (black-and-white, single-sided) as pressed; any other
        // value marks the right one.
        setBtnBg(holder.btnBlackWhite, holder.btnColors, info.getColor() == 1);
        setBtnBg(holder.btnSingleFace, holder.btnTwoFace, info.getFace() == 1);

        View.OnClickListener onclick = new View.OnClickListener() {

            // Scratch value for the reduce and plus cases, read from the item on each click.
            int copies = 0;

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_delect:
                        // The delete runs on the shared pool. On result 0 it removes this row's
                        // item, refreshes, decreases
                        // NoPayOrder, and sends 0x1010 once the list is empty.
                        MyApplication.threadPool.execute(new CommitDelMySubDoc(shopId,new IInform<Integer>() {

                            @Override
                            public void OnInform(Integer data, int informCode) {

                                if(data==0){
                                    try{

                                        list.remove(info);
                                    }catch (Exception e){

                                    }

                                    onDateChange(list);
                                    UnSubDocListInfo.NoPayOrder-=1;

                                    if(list.size()==0){
                                        inform.OnInform("", 0x1010);
                                    }

                                }

                            }



                        }));

                        // Returns instead of breaking, so no price is recalculated for a row being
                        // deleted.
                        return;

                    case R.id.btn_black_white:
                        info.setColor(1);
                        setBtnBg(holder.btnBlackWhite, holder.btnColors, true);
                        break;

                    case R.id.btn_colors:
                        info.setColor(2);
                        setBtnBg(holder.btnBlackWhite, holder.btnColors, false);
                        break;

                    case R.id.btn_single_face:
                        info.setFace(1);
                        setBtnBg(holder.btnSingleFace, holder.btnTwoFace, true);
                        break;

                    case R.id.btn_two_face:
                        info.setFace(2);
                        setBtnBg(holder.btnSingleFace, holder.btnTwoFace, false);
                        break;

                    case R.id.btn_reduce:
                        copies = info.getCopies();

                        // Copies never drop below 1 through this button. The setText also goes
                        // through the watcher, which reprices before the calculatePrice call below
                        // runs again.
                        if (copies > 1) {
                            info.setCopies(copies - 1);

                            holder.etCopies.setText(String.valueOf(info.getCopies()));
                        }

                        break;

                    case R.id.btn_plus:
                        copies = info.getCopies();
                        // This button sets no upper bound, though the field's length filter caps
                        // typed input at three characters.
                        info.setCopies(copies + 1);

                        holder.etCopies.setText(String.valueOf(info.getCopies()));
                        break;
                    case R.id.btn_preview:

                        DocPreViewActivity.start(mContext,info.getPreViewUrl());

                        return;

                }

                calculatePrice(info, holder.tvUnitPrice, holder.tvAllPrice);
            }
        };


        // One listener serves all eight buttons and tells them apart by view id.
        holder.btnDelect.setOnClickListener(onclick);
        holder.btnBlackWhite.setOnClickListener(onclick);
        holder.btnColors.setOnClickListener(onclick);
        holder.btnSingleFace.setOnClickListener(onclick);
        holder.btnTwoFace.setOnClickListener(onclick);
        holder.btnReduce.setOnClickListener(onclick);
        holder.btnPlus.setOnClickListener(onclick);
        holder.btnPreview.setOnClickListener(onclick);


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params and
        // leaves attaching the view to the RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.un_sub_doc_item, parent, false));

        return holder;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCopies;
        /**
         * Holds the watcher last added to etCopies, so the next bind can remove it before adding
         * its own.
         */
        TextWatcher watcher;
        TextView tvDocName;//文档名
        Button btnDelect;//删除
        Button btnBlackWhite;//黑白
        Button btnColors;//彩色
        Button btnSingleFace;//单面
        Button btnTwoFace;//双面
        EditText etCopies;//份数
        TextView tvPagerCount;//文档页数
        Button btnReduce;//减
        Button btnPlus;//加
        TextView tvUnitPrice;//单价
        TextView tvAllPrice;//总价
        Button btnPreview;//预览

        public MyViewHolder(View view) {
            super(view);
            tvDocName = (TextView) view.findViewById(R.id.tv_doc_name);
            btnDelect = (Button) view.findViewById(R.id.btn_delect);
            btnBlackWhite = (Button) view.findViewById(R.id.btn_black_white);
            btnColors = (Button) view.findViewById(R.id.btn_colors);
            btnSingleFace = (Button) view.findViewById(R.id.btn_single_face);
            btnTwoFace = (Button) view.findViewById(R.id.btn_two_face);
            etCopies = (EditText) view.findViewById(R.id.tv_copies);
            // Limits typed copies to three characters.
            etCopies.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etCopies.setSelection(etCopies.getText().toString().length());
            tvPagerCount = (TextView) view.findViewById(R.id.tv_pager_count);
            btnReduce = (Button) view.findViewById(R.id.btn_reduce);
            btnPlus = (Button) view.findViewById(R.id.btn_plus);
            tvUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
            tvAllPrice = (TextView) view.findViewById(R.id.tv_all_price);
            btnPreview = (Button) view.findViewById(R.id.btn_preview);


        }
    }

    /**
     * Styles a left/right button pair as a toggle. true shows the left one pressed with white text
     * and the right one plain with blue text; false does the reverse.
     */
    public void setBtnBg(Button liftBtn, Button rightBtn, boolean isClickLift) {


        if (isClickLift) {
            liftBtn.setTextColor(Color.parseColor("#ffffff"));
            liftBtn.setBackgroundResource(R.drawable.btn_left_shape_pressed);

            rightBtn.setTextColor(Color.parseColor("#3293f6"));
            rightBtn.setBackgroundResource(R.drawable.btn_right_shape);

        } else {
            liftBtn.setTextColor(Color.parseColor("#3293f6"));
            liftBtn.setBackgroundResource(R.drawable.btn_left_shape);

            rightBtn.setTextColor(Color.parseColor("#ffffff"));
            rightBtn.setBackgroundResource(R.drawable.btn_right_shape_pressed);
        }

    }

    public void calculatePrice(UnSubDocListInfo info, TextView tvUnitPrice, TextView tvAllPrice){

        //当前默认单价
        double unitPrice = 0;//单价

        double allPrice = 0;//总价

        int pagerCount = info.getDocPageCount();//获取打印页数

        int copies = info.getCopies();//获取打印份数

        int face = info.getFace();//获取单双面打印

        int color = info.getColor();//获取颜色

        int pagerNum = 0;//打印总页数

        // face: 1 单面, 2 双面; color: 1 黑白, 2 彩色
        switch (face) {
            // A colour other than 1 or 2 leaves unitPrice at 0, and a face other than 1 or 2
            // matches neither case, so the total stays 0.
            case 1:
                if (color == 1) {
                    unitPrice = UnSubDocListInfo.SingleBlackPrice;
                } else if (color == 2) {
                    unitPrice = UnSubDocListInfo.SingleColorPrice;
                }
                pagerNum = pagerCount;
                allPrice = pagerNum * unitPrice * copies;
                break;
            case 2:
                if (color == 1) {
                    unitPrice = UnSubDocListInfo.DoubleBlackPrice;
                } else if (color == 2) {
                    unitPrice = UnSubDocListInfo.DoubleColorPrice;
                }
               // Double-sided printing counts sheets and rounds odd page counts up: 5 pages gives
               // remainder 1 and 5/2+1 = 3 sheets, while 4 pages gives 2.
               int remainder = pagerCount%2;

                if(remainder==1){
                    pagerNum =  pagerCount/2+1;
                }else{
                    pagerNum = pagerCount/2;

                }
                allPrice = pagerNum * unitPrice * copies;

                L.e("remainder:"+remainder+"  pagerNum:"+pagerNum);
                break;
        }

        // Rounds to two decimals: 1.234 scales to 123.4, rounds to 123, and divides back to 1.23.
        allPrice = (double)Math.round(allPrice * 100) / 100;

        info.setAllPrice(allPrice);

        // Sent on every call, including the per-item calls from the constructor and from
        // onDateChange.
        inform.OnInform("",0x1011);


        // Views are written only when both are given; the bulk repricing passes null for both.
        if(tvUnitPrice!=null&&tvAllPrice!=null) {
            tvUnitPrice.setText("￥" + unitPrice);
            tvAllPrice.setText("￥" + allPrice);
        }
    }

}
