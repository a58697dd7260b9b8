/*
 * A LinearLayout that inflates a fixed two-button layout as its own children. It reads left and
 * right labels and four colors from its styled attributes and logs each value. The two shorter
 * constructors chain to the three-argument one, so all attribute reading happens in a single
 * place.
 */
package cn.norrodex.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.norrodex.quicker.R;
import cn.norrodex.tools.L;

public class TwoSelectButton extends LinearLayout {
    public Button btnLeft;
    public Button btnRight;

    /**
     * Used from code; passes a null attribute set on to the next constructor.
     */
    public TwoSelectButton(Context context) {
        this(context, null);
    }

    /**
     * Used when inflated from XML; passes 0 so no default style attribute is applied.
     */
    public TwoSelectButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.TwoSelectButton);

        // getString yields null when a label attribute is not set.
        String text_left = ta.getString(R.styleable.TwoSelectButton_left_text);
        String text_right = ta.getString(R.styleable.TwoSelectButton_right_text);
        // Each color falls back to a parsed hex default when absent; the two click colors share
        // one default and the two normal colors share another.
        int click_text_color = ta.getColor(
                R.styleable.TwoSelectButton_color_text_click,
                Color.parseColor("#3293f6"));
        int click_bg_color = ta.getColor(
                R.styleable.TwoSelectButton_color_bg_click,
                Color.parseColor("#3293f6"));
        int text_color = ta.getColor(R.styleable.TwoSelectButton_color_text,
                Color.parseColor("#ffffff"));
        int text_bg = ta.getColor(R.styleable.TwoSelectButton_color_bg,
                Color.parseColor("#ffffff"));

        // Passing true attaches the inflated views directly under this view.
        LayoutInflater.from(context).inflate(R.layout.quicker_two_select_button, this, true);
        L.e("text_left " + text_left);
        L.e("text_right " + text_right);
        L.e("click_text_color " + click_text_color);
        L.e("click_bg_color " + click_bg_color);
        L.e("text_color " + text_color);
        L.e("text_bg " + text_bg);

        // The TypedArray is recycled after the last read and must not be read after this.
        ta.recycle();
    }


}
