/*
 * Builds a labelled text-entry row from the wybm_edittext layout, exposing its title, input field
 * and divider as public fields. The constructors only inflate and look up the children. One of the
 * init overloads must then be called to set the title, the hint, the divider visibility and,
 * optionally, a phone-style keypad.
 */
package com.pelnoro.nsfw.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;

import wyp.library.tools.WypStringTool;

public class SignUpEt extends RelativeLayout {
    public TextView  textTitle;
    public EditText editText;
    public View line;
    public SignUpEt(Context context) {
        super(context);
        __initSubViews(context);
    }

    public SignUpEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        __initSubViews(context);
    }

    public SignUpEt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        __initSubViews(context);
    }


    /**
     * Inflates into this view, so the Key, Value and Line ids must exist in that layout.
     */
    private void __initSubViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wybm_edittext, this, true);
        textTitle = (TextView) super.findViewById(R.id.Key);
        editText=(EditText) super.findViewById(R.id.Value);

        line = super.findViewById(R.id.Line);

    }

    /**
     * Empty title or hint leave the layout's own values in place. __needIsline must be non-null,
     * since it is unboxed.
     */
    public void init( String __textTitle,String _hint,Boolean __needIsline){

        if(WypStringTool.isNotEmpty(__textTitle)){
            textTitle.setText(__textTitle);
        }
        if(WypStringTool.isNotEmpty(_hint)){
            editText.setHint(_hint);
        }


        if(!__needIsline){
            // INVISIBLE hides the divider but keeps its space in the row.
            line.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same as the three-argument overload, plus a keypad switch; isnumber must also be non-null.
     */
    public void init( String __textTitle,String _hint,Boolean __needIsline,Boolean isnumber){

        if(WypStringTool.isNotEmpty(__textTitle)){
            textTitle.setText(__textTitle);
        }
        if(WypStringTool.isNotEmpty(_hint)){
            editText.setHint(_hint);
        }
        if(isnumber)
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if(!__needIsline){
            line.setVisibility(INVISIBLE);
        }
    }
}
