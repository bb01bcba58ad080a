/*
 * Text view that reads a scale factor, a text colour and a bold flag from its XML attributes when
 * it is constructed, and keeps them in fields.
 */
package com.telsanix.health.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telsanix.health.common.R;

public class RichText extends AppCompatTextView {

    private float proportion;
    private Context context;
    private int textColor ;
    private boolean bold ;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = this.context.obtainStyledAttributes(attrs,  R.styleable.RichTextView);
        // Each value falls back to a default when its attribute is absent: proportion 1.0, colour
        // 0 and bold false.
        proportion = ta.getFloat(R.styleable.RichTextView_proportion, 1.0f);
        textColor = ta.getColor(R.styleable.RichTextView_changeTextColor, 0);
        bold = ta.getBoolean(R.styleable.RichTextView_isBlod, false);
        // Recycling must come after every read, because the TypedArray goes back to a shared pool.
        ta.recycle();
    }



}
