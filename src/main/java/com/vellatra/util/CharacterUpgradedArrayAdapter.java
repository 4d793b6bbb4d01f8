/*
 * Shows CharacterWrapper entries as list rows. ArrayAdapter inflates or recycles each row view,
 * which is then filled through DrawUtilsZwei.fillCharacterUpgradedLayout using the wrapper at the
 * same position, the text size, a custom typeface and the someExpGained flag.
 */
package com.vellatra.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

public class CharacterUpgradedArrayAdapter extends ArrayAdapter<CharacterWrapper> {

	CharacterWrapper wrappers[];
	int arrayAdapterType;
	Context context;
	int textSize = 10;
	boolean someExpGained;

	Typeface tf;
	
	public CharacterUpgradedArrayAdapter(Context context, int resource,
			int textViewResourceId, CharacterWrapper[] objects, int textSize, boolean someExpGained) {
		super(context, resource, textViewResourceId, objects);
		this.wrappers = objects;
		this.context = context;
		this.textSize = textSize;
		this.someExpGained = someExpGained;
		// The font is loaded once per adapter rather than once per row; Typeface.createFromAsset
		// throws if the asset is missing.
		tf = Typeface.createFromAsset(context.getAssets(),
                "fonts/junegull rg.ttf"); 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);


		// The root of the row layout given as resource must be a LinearLayout, or this cast
		// throws.
		LinearLayout linear = (LinearLayout)row;

		DrawUtilsZwei.fillCharacterUpgradedLayout(linear, wrappers[position], context, textSize, tf, someExpGained);

		parent.refreshDrawableState();
		
		row.refreshDrawableState();
		
		parent.refreshDrawableState();
		
		return row;
	}
}
