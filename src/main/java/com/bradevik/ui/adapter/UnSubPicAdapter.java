/*
 * Shows a list of picture print orders that have not been submitted yet, one row each, where the
 * user picks a size code from a spinner, sets a copy count by typing or with minus and plus
 * buttons, previews the picture, or deletes the order. Every change of size or copies goes through
 * calculatePrice, which writes the rounded total and the size code back into the row's item and
 * fires the shared callback with code 4113. initCalc runs the same calculation with no views, both
 * at construction and after each list replacement. A delete request runs on the application thread
 * pool, and when it reports success the row is dropped; once the list is empty the callback gets
 * code 4112.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrodex.tools.IInform;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bradevik.R;
import com.bradevik.common.bean.UnSubPicListInfo;
import com.bradevik.common.net.home.CommitDelMySubPic;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.TextTools;
import com.bradevik.common.view.Dialog;
import com.bradevik.ui.activity.home.PrintPicFragment;
import com.bradevik.ui.base.MyApplication;

import java.util.List;

public class UnSubPicAdapter extends RecyclerView.Adapter<UnSubPicAdapter.MyViewHolder> {

    private Context mContext;
    private List<UnSubPicListInfo> listInfo;
    private ImageLoader imgLoader;
    private DisplayImageOptions doptions;

    /**
     * Callback shared by all rows: it gets code 4113 after every price calculation and code 4112
     * once a successful delete leaves the list empty.
     */
    private IInform<String> inform;


    /**
     * Every constructor assigns inform before initCalc, since calculatePrice calls inform for each
     * item and would fail if inform were still null.
     */
    public UnSubPicAdapter(Context c,List<UnSubPicListInfo> list,IInform<String> inform){
        this.mContext=c;
        this.listInfo=list;
        this.inform=inform;
        initCalc(list);
    }

    public UnSubPicAdapter(Context c, List<UnSubPicListInfo> list, IInform<String> inform, DisplayImageOptions doptions, ImageLoader loader){
        this.mContext=c;
        this.listInfo=list;
        this.inform=inform;
        this.doptions=doptions;
        this.imgLoader=loader;
        initCalc(list);
    }

    public UnSubPicAdapter(Context c, List<UnSubPicListInfo> list, IInform<String> inform, DisplayImageOptions doptions){
        this.mContext=c;
        this.listInfo=list;
        this.inform=inform;
        this.doptions=doptions;
        initCalc(list);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout
                .un_sub_pic_item,parent,false));


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Holders are recycled, so every bind rewires its listeners and captures this position's
        // item in their closures.
        final UnSubPicListInfo info=listInfo.get(position);

        final String fileName=info.getDocName();

        final String shopId = info.getId();

        final int pagerCount=info.getDocPageCount();

        LogUtil.E("fileName=======>"+fileName);
        LogUtil.E("pagesize=======>"+info.getPageSize());
        // Page size codes 1, 2, 3 and 6 map to spinner indexes 0 to 3. An empty code, "0" or any
        // other value leaves the spinner where it was, which may be the state of a recycled row.
        // getPageSize must not be null, because it is trimmed.
        if(!TextTools.isNull(String.valueOf(info.getPageSize().trim())) && !TextTools.isTextEqual("0",info.getPageSize().trim())){
            if(TextTools.isTextEqual("1",info.getPageSize().trim())){
                holder.spPrintSize.setSelection(0);
            }else if(TextTools.isTextEqual("2",info.getPageSize().trim())){
                holder.spPrintSize.setSelection(1);
            }else if(TextTools.isTextEqual("3",info.getPageSize().trim())){
                holder.spPrintSize.setSelection(2);
            }else if(TextTools.isTextEqual("6",info.getPageSize().trim())){
                holder.spPrintSize.setSelection(3);
            }
        }

        // The old watcher is removed first. Otherwise a recycled holder would keep a watcher bound
        // to its previous item, and both watchers would write on every edit.
        holder.etPicNum.removeTextChangedListener(holder.watcher);
        holder.etPicNum.addTextChangedListener(holder.watcher = new TextWatcher() {

            private CharSequence temp;//监听前的文本

            // Same limit as the LengthFilter(3) set in the holder.
            private final int charMaxNum = 3;

            private int editStart;

            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable etext = holder.etPicNum.getText();

                // The cursor is forced to the end of the text, so editStart and editEnd both equal
                // the text length, and any deletion below removes the last character.
                Selection.setSelection(etext, etext.length());
                editStart = holder.etPicNum.getSelectionStart();

                editEnd = holder.etPicNum.getSelectionEnd();

                // If the text before the edit was over three characters, a message is shown, the
                // last character is deleted and the text is set again with the cursor restored.
                // Calling setText here runs this watcher again.
                if (temp.length() > charMaxNum) {
                    Toast.makeText(mContext, "你输入的字数已经超过了限制！", Toast.LENGTH_LONG)
                            .show();
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    holder.etPicNum.setText(s);
                    holder.etPicNum.setSelection(tempSelection);

                }

                // Text that is not empty becomes the copy count. Empty text is replaced with "1",
                // which runs this watcher again and stores 1 copy, so the count never stays empty.
                if(holder.etPicNum.getText().toString().trim().length()>0){
                    info.setCopies(Integer.parseInt(holder.etPicNum.getText().toString().trim()));
                }else{
                    holder.etPicNum.setText("1");
                }

                // Each spinner label is parsed as an integer size code. The code is stored through
                // setColor and also drives pricing.
                info.setColor(Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim()));

                calculatePrice(info,holder.tvUnitPrice,holder.tvAllPrice,Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim()));

                LogUtil.E("你输入====>"+holder.etPicNum.getText().toString());
            }
        });

        // Fills the copies through the watcher above, which stores them and this row's prices.
        holder.etPicNum.setText(String.valueOf(info.getCopies()));

        // Choosing a size rereads the copies from the text field, stores the size code, shows the
        // hint text for that size and reprices the row.
        holder.spPrintSize.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                info.setCopies(Integer.parseInt(holder
                        .etPicNum.getText().toString().trim()));

                info.setColor(Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim()));

                // Only codes 1, 2, 3 and 6 have hint strings. Any other code keeps the previous
                // hint.
                if(1==Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim())){
                    holder.tvTypeToast.setText(mContext.getResources().getString(R.string.printPicSizeOneToast));
                }else if(2==Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim())){
                    holder.tvTypeToast.setText(mContext.getResources().getString(R.string.printPicSizeTwoToast));
                }else if(3==Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim())){
                    holder.tvTypeToast.setText(mContext.getResources().getString(R.string.printPicSizeThirdToast));
                }else if(6==Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim())){
                    holder.tvTypeToast.setText(mContext.getResources().getString(R.string.printPicSizeSevenToast));
                }

                calculatePrice(info,holder.tvUnitPrice,holder.tvAllPrice,Integer.parseInt(holder
                        .spPrintSize.getSelectedItem().toString().trim()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        holder.tvPicName.setText(fileName);

        // One listener serves all four buttons and dispatches on the view id. The copies field is
        // scratch space shared between the minus and plus cases.
        View.OnClickListener onclick=new View.OnClickListener() {

            int copies=0;

            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id){
                    case R.id.btn_delect:
                        // The delete request sends this order's id. A callback value of 0 counts
                        // as success: the item is removed, the adapter refreshed and recalculated,
                        // and the static unpaid-order count decremented.
                        MyApplication.threadPool.execute(new CommitDelMySubPic(shopId,new IInform<Integer>() {

                            @Override
                            public void OnInform(Integer data, int informCode) {
                                if(data==0){
                                    try{
                                        listInfo.remove(info);
                                    }catch (Exception e){}

                                    onDateChange(listInfo);

                                    UnSubPicListInfo.NoPayOrder--;

                                    if(listInfo.size()==0){
                                        inform.OnInform("",4112);
                                    }
                                }
                            }
                        }));
                        break;
                    // Minus only acts above 1, so the count never drops below 1. For example, 2
                    // becomes 1, and at 1 nothing happens. setText also runs the watcher, which
                    // prices the row again.
                    case R.id.btn_reduce:
                        copies = Integer.valueOf(holder.etPicNum.getText().toString());

                        if(copies>1){
                            info.setCopies(copies-1);
                            holder.etPicNum.setText(String.valueOf(info.getCopies()));
                            holder.etPicNum.setSelection(holder.etPicNum.getText().length());


                            calculatePrice(info,holder.tvUnitPrice,holder.tvAllPrice,Integer.parseInt(holder.spPrintSize.getSelectedItem().toString().trim()));
                        }

                        break;
                    case R.id.btn_plus:
                        // Plus checks no upper bound itself. Only the three-character filter on
                        // the text field limits what can be shown.
                        copies = Integer.valueOf(holder.etPicNum.getText().toString());

                        info.setCopies(copies+1);
                        holder.etPicNum.setText(String.valueOf(info.getCopies()));
                        holder.etPicNum.setSelection(holder.etPicNum.getText().length());

                        calculatePrice(info,holder.tvUnitPrice,holder.tvAllPrice,Integer.parseInt(holder.spPrintSize.getSelectedItem().toString().trim()));
                        break;
                    case R.id.btn_preview:
                        // The preview URL loses its last character and gets the current size code
                        // appended. For example, a URL ending "x1" with size 3 selected becomes
                        // one ending "x3".
                        Dialog.get().showPreViewDialog(mContext,info.getPreViewUrl().substring(0,info.getPreViewUrl().length()-1)+Integer.parseInt(holder.spPrintSize.getSelectedItem().toString().trim()));
                        break;
                }
            }
        };
        holder.btnDelect.setOnClickListener(onclick);
        holder.btnReduce.setOnClickListener(onclick);
        holder.btnPlus.setOnClickListener(onclick);
        holder.btnPreview.setOnClickListener(onclick);


        // The loader is the static one on PrintPicFragment, initialized with the default
        // configuration on every bind. It then loads this item's image with doptions, which is
        // null when the first constructor was used.
        PrintPicFragment.imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

        PrintPicFragment.imageLoader.displayImage(info.getImageUrl(), holder.ivPicBG, doptions);
    }

    @Override
    public int getItemCount() {
        return listInfo.size();
    }

    /**
     * Styles two buttons as a pair: the clicked side gets white text on its pressed drawable, and
     * the other side gets blue text on its normal drawable.
     */
    public void setBtnBg(Button liftBtn, Button rightBtn, boolean isClickLift){
        if(isClickLift){ //点击左按钮
            liftBtn.setTextColor(Color.parseColor("#ffffff"));
            liftBtn.setBackgroundResource(R.drawable.btn_left_shape_pressed);
            rightBtn.setTextColor(Color.parseColor("#3293f6"));
            rightBtn.setBackgroundResource(R.drawable.btn_right_shape);
        }else{ //点击右按钮
            liftBtn.setTextColor(Color.parseColor("#3293f6"));
            liftBtn.setBackgroundResource(R.drawable.btn_left_shape);
            rightBtn.setTextColor(Color.parseColor("#ffffff"));
            rightBtn.setBackgroundResource(R.drawable.btn_right_shape_pressed);
        }
    }



    /**
     * Swaps in the new list and refreshes the rows, then reprices every item. That fires callback
     * 4113 once per item.
     */
    public void onDateChange(List<UnSubPicListInfo> listInfo){
        this.listInfo=listInfo;
        notifyDataSetChanged();
        initCalc(listInfo);
    }

    /**
     * Reprices every item from its stored page size, with no views to update. A page size that
     * does not parse falls back to 1, so "abc" is priced as size 1, while "6" stays 6 and "0" gets
     * a zero price.
     */
    public void initCalc(List<UnSubPicListInfo> listInfo){
        for(UnSubPicListInfo listInfo1:listInfo){
            int divisor = 0;
            try{
                divisor=Integer.parseInt(listInfo1.getPageSize());
            }catch (Exception e){
                e.printStackTrace();
                divisor=1;
            }

            calculatePrice(listInfo1,null,null,divisor);
        }
    }

    /**
     * The unit price comes from the static per-size prices on UnSubPicListInfo, and the total is
     * the unit price times the copies. Any size code other than 1, 2, 3 or 6 leaves both prices at
     * 0.0. The item's own price is read only for logging.
     */
    public void calculatePrice(UnSubPicListInfo info,TextView tvUnitPrice,TextView tvAllPrice,int imgSize){

        int copies = info.getCopies();

        LogUtil.E("份数==========>"+copies);

        LogUtil.E("尺寸尺寸==========>"+imgSize);

        double intPrice = info.getPrice();

        LogUtil.E("金额==========>"+intPrice);

        double unitPrice=0.0;
        double allPrice = 0.0;

        switch(imgSize) {
            case 1:
                unitPrice = UnSubPicListInfo.OnePicPrice;
                allPrice = unitPrice*copies;
                break;
            case 2:
                unitPrice = UnSubPicListInfo.TwoPicPrice;
                allPrice = unitPrice*copies;
                break;
            case 3:
                unitPrice = UnSubPicListInfo.ThirdPicPrice;
                allPrice = unitPrice*copies;
                break;
            case 6:
                unitPrice = UnSubPicListInfo.SixPicPrice;
                allPrice = unitPrice*copies;
                break;
            default:
                break;
        }

        // Rounds the total to two decimals. For example, 0.35 times 3 gives 1.0499999999999998,
        // times 100 gives 104.99999999999997, Math.round gives 105, and the result is 1.05.
        allPrice=Math.round(allPrice*100)/100.0;

        info.setAllPrice(allPrice);

        // The size code is written back as the page size, so a later initCalc reprices with the
        // same size.
        info.setPageSize(String.valueOf(imgSize));//设置尺寸
        LogUtil.E("imgSize imgSize========>"+imgSize);
        inform.OnInform("",4113);

        // Labels are updated only when both views are given. initCalc passes null for both, so
        // only the item and the callback change.
        if(null!=tvUnitPrice&&null!=tvAllPrice){
            tvUnitPrice.setText("￥"+unitPrice);
            tvAllPrice.setText("￥"+allPrice);
        }

    }

    public enum Type{
        Color,
        Face,
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        /**
         * The watcher currently attached to etPicNum, kept so that the next bind can remove it
         * before adding a new one.
         */
        TextWatcher watcher;
        TextView tvPicSize;
        TextView tvPrintSize;
        TextView tvCopies;
        TextView tvPagerCount;
        TextView tvPicBG;
        TextView tvPrintNum;
        TextView tvDocName;
        TextView tvTypeToast;

        Button btnColors;
        Button btnBlackWhite;
        Button btnSingleFace;
        Button btnTwoFace;

        ImageView ivPicBG;
        EditText etPicNum;
        Spinner spPrintSize;
        Spinner spPrintNum;
        TextView tvPicName;
        Button btnDelect;
        Button btnReduce;
        Button btnPlus;
        TextView tvUnitPrice;
        TextView tvAllPrice;
        Button btnPreview;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvTypeToast=(TextView)itemView.findViewById(R.id.tv_picTypeToast);

            ivPicBG=(ImageView)itemView.findViewById(R.id.iv_PicBG);

            etPicNum=(EditText)itemView.findViewById(R.id.et_printNum);
            // Limits the typed copy count to three characters, which is at most 999.
            etPicNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etPicNum.setSelection(etPicNum.getText().toString().length());

            spPrintSize=(Spinner)itemView.findViewById(R.id.sp_printSize);
            tvPicName=(TextView)itemView.findViewById(R.id.tv_pic_name);
            btnDelect=(Button)itemView.findViewById(R.id.btn_delect);
            btnReduce=(Button)itemView.findViewById(R.id.btn_reduce);
            btnPlus=(Button)itemView.findViewById(R.id.btn_plus);
            tvUnitPrice=(TextView)itemView.findViewById(R.id.tv_unit_price);
            tvAllPrice=(TextView)itemView.findViewById(R.id.tv_all_price);
            btnPreview=(Button)itemView.findViewById(R.id.btn_preview);


            // The spinner labels come from an array resource and must parse as integer size codes.
            // Their order has to match indexes 0 to 3, which bind uses for codes 1, 2, 3 and 6.
            ArrayAdapter<CharSequence> arrSize = ArrayAdapter.createFromResource(mContext, R.array.hero_name, android.R.layout.simple_spinner_item);
            arrSize.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            spPrintSize.setAdapter(arrSize);
        }
    }
}
