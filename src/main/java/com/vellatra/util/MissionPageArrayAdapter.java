/*
 * Shows a list of MissionPage rows, with each row filled through DrawUtilsZwei using one shared
 * typeface and text size. The font is loaded from assets once, in the constructor, and reused for
 * every row.
 */
package com.vellatra.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MissionPageArrayAdapter extends ArrayAdapter<MissionPage>{

    int arrayAdapterType;
    int textSize = 10;
    ArrayList<MissionPage> pages;
	Context context;
	Typeface tf;
    
    public MissionPageArrayAdapter(Context context, int layoutResourceId, int rawLabelId, ArrayList<MissionPage> objects, int textSize) {
        super(context, layoutResourceId, rawLabelId, objects);            
        
        this.pages = objects;
        this.context = context;
        this.textSize = textSize;
        // The font is loaded once here rather than in getView, so it is not recreated for every
        // row that scrolls in.
        this.tf = Typeface.createFromAsset(context.getAssets(), "fonts/junegull rg.ttf"); 
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
    	// The parent inflates a new row or reuses convertView. The cast below requires the row
    	// layout's root to be a LinearLayout, otherwise it throws ClassCastException.
    	View v = super.getView(position, convertView, parent);
    	
    	LinearLayout vLayout = (LinearLayout)v;
    	
    	// Fills the row from the page at the same position, using the adapter's own text size and
    	// font.
    	DrawUtilsZwei.fillMissionPageLayout(vLayout, pages.get(position), 
    			this.context, this.textSize, tf);
    	
    	parent.refreshDrawableState();
    	v.refreshDrawableState();
    	
  	   return v;
    }

    /**
     * Applies the adapter's size, font and a padding of 10 px left and right and 5 px top and
     * bottom to any TextView passed in.
     */
    public void setTextViewProperties(TextView textView, String text) {
    	textView.setTextSize(textSize);
    	textView.setTypeface(this.tf);
    	textView.setText(text);
    	textView.setPadding(10, 5, 10, 5);
    }

}
