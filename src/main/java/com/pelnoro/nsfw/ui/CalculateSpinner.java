/*
 * Combines a label, a button and a Spinner into one row inflated from yw_calculate_spinner. init
 * supplies the delegate, the label and the item texts and attaches an ArrayAdapter. The button
 * only opens the spinner. Each selection copies the chosen item's text onto the button and
 * forwards the position and id to the optional delegate.
 */
package com.pelnoro.nsfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollavik.easytax.R;

import wyp.library.tools.WypStringTool;

/**
 *共有组件
 */
public class CalculateSpinner extends RelativeLayout implements AdapterView.OnItemSelectedListener,View.OnClickListener {

    public TextView leftView;
    public Button rightView;
    public Spinner spinner;

    public View line;

    /**
     * Set only by init; onItemSelected indexes into it, so it must not be null when a selection
     * arrives.
     */
    private String[] spinnerData;

    /**
     * May be null, in which case selections only update the button text.
     */
    private CalculateSpinnerDelegate mDelegate;

    public CalculateSpinner(Context context) {
        super(context);
        __initSubViews(context);
    }

    public CalculateSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        __initSubViews(context);
    }

    public CalculateSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        __initSubViews(context);
    }

    /**
     * Attaches the layout to this view itself, so the findViewById lookups find its children. Each
     * listener is registered once here.
     */
    private void __initSubViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yw_calculate_spinner, this, true);

        leftView = (TextView) super.findViewById(R.id.left_view);
        rightView = (Button) super.findViewById(R.id.right_view);
        rightView.setOnClickListener(this);
        spinner = (Spinner) super.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        line = super.findViewById(R.id.line);

    }

    /**
     * An empty or null label keeps whatever text the layout defines. Spinner normally reports its
     * initial selection as well, so once items are set the button shows the first item.
     */
    public void init(CalculateSpinnerDelegate __delegate,String __leftText,String ...items){
        mDelegate = __delegate;

        if(WypStringTool.isNotEmpty(__leftText)){
            leftView.setText(__leftText);
        }


        spinnerData = items;


        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, spinnerData);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public int getSelectedItemPosition(){

        // Returns Spinner's INVALID_POSITION (-1) when nothing is selected, for example with no
        // items.
        return spinner.getSelectedItemPosition();
    }

    @Override
    public void onClick(View v) {
        if(v == rightView){
            // Opens the spinner's dropdown, so the button acts as the visible trigger.
            spinner.performClick();
        }
    }

    public  interface CalculateSpinnerDelegate{
        public void onItemSelected( int position, long id);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions come from the adapter built over spinnerData, so each index lies within that
        // array.
        rightView.setText(spinnerData[position]);
        if(mDelegate != null)
            mDelegate.onItemSelected(position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
