/*
 * Binds OrderInfo documents into selectable rows via CommonAdapter: a name, a check box and a
 * thumbnail. The item's select flag is the shared state. Tapping the name flips the flag and
 * pushes it to the box, and checking the box writes it back, so both controls and the item stay in
 * step. The thumbnail comes from the image URL when one is present; otherwise it is a fixed icon
 * chosen by file extension.
 */
package com.bradevik.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import cn.norrodex.tools.IInform;
import cn.norrodex.tools.L;
import cn.norrodex.ui.view.CommonAdapter;
import cn.norrodex.ui.view.ViewHolder;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.bradevik.R;
import com.bradevik.common.bean.OrderInfo;
import com.bradevik.common.utils.LogUtil;
import com.bradevik.common.utils.TextTools;

import java.util.List;

/**
 * 类说明：订单打印文档适配器
 *
 */
public class PrintInfoAdapter extends CommonAdapter<OrderInfo> {
    private List<OrderInfo> list;
    private Context mContext;
    private IInform<String> inform;
    DisplayImageOptions doptions;


    /**
     * Both constructors keep their own reference to the list handed to the base class and log its
     * contents.
     */
    public PrintInfoAdapter(Context mContext, List<OrderInfo> list, int itemLayoutId) {
        super(mContext,list,itemLayoutId);
        this.mContext = mContext;
        this.list = list;
        L.e("@@@@@@"+list.toString());

    }

    public PrintInfoAdapter(Context mContext, List<OrderInfo> list, int itemLayoutId, DisplayImageOptions options) {
        super(mContext,list,itemLayoutId);
        L.e("@@@@@@"+list.toString());
        this.mContext = mContext;
        this.list = list;
        this.doptions=options;
    }

    @Override
    public void convert(final ViewHolder viewHolder, final  OrderInfo itemData) {
        viewHolder.setText(R.id.tvPrintInfo,itemData.getDocumentName());
        // Tapping the name toggles the flag and then sets the box to match. That setChecked also
        // fires the box listener below when the state changes, which stores the same value again.
        viewHolder.setOnClickListener(R.id.tvPrintInfo, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                boolean isSelect = itemData.isIsSelect();
                if(isSelect){
                    itemData.setIsSelect(false);
                }else{
                    itemData.setIsSelect(true);
                }
                viewHolder.setChecked(R.id.cbPrintInfo,itemData.isIsSelect());
            }
        });

        viewHolder.setOnCheckedChange(R.id.cbPrintInfo, new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemData.setIsSelect(isChecked);
            }
        });
        // Runs after this item's listener is registered, so the box shows the flag of the item
        // bound now, not that of the item the reused row showed before.
        viewHolder.setChecked(R.id.cbPrintInfo,itemData.isIsSelect());

        LogUtil.E("图片类型============》"+itemData.getExtension());

        // Without an image URL, the icon follows the extension, compared with its leading dot.
        // .ppt and .pptx share one icon, .doc and .docx share the word icon, and .jpeg uses the
        // jpg icon. An unlisted extension sets no image here.
        if (TextTools.isNull(itemData.getImageUrl())) {


            if (TextTools.isTextEqual(".pdf", itemData.getExtension())) {
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.pdf);
            }else if(TextTools.isTextEqual(".ppt", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.ppt);
            }else if(TextTools.isTextEqual(".pptx", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.ppt);
            }else if(TextTools.isTextEqual(".doc", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.word);
            }else if(TextTools.isTextEqual(".docx", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.word);
            }else if(TextTools.isTextEqual(".bmp", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.bmp);
            }else if(TextTools.isTextEqual(".gif", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.gif);
            }else if(TextTools.isTextEqual(".jpg", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.jpg);
            }else if(TextTools.isTextEqual(".png", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.png);
            }else if(TextTools.isTextEqual(".jpeg", itemData.getExtension())){
                viewHolder.setImageResource(R.id.iv_bg, R.drawable.jpg);
            }
        }else{
            viewHolder.setImageFromUrl(R.id.iv_bg, itemData.getImageUrl());
        }
    }
}
