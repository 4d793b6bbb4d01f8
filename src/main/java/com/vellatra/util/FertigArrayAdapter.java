package com.vellatra.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Rows of text in the game font with an icon in front. arrayAdapterType says where the icon comes
 * from: TYPE_HOW_TO asks getHowToIcon, TYPE_EDIT asks getEditIcon for the slots that hold a saved stage, both by row position; any other
 * type shows no icon. An icon id of 0 also means no icon.
 */
public abstract class FertigArrayAdapter extends ArrayAdapter<String> {

	public static final int TYPE_PLAIN = 0;
	public static final int TYPE_HOW_TO = 1;
	public static final int TYPE_EDIT = 2;

	protected int arrayAdapterType;
	protected int textViewResourceId;
	Typeface tf;

	public FertigArrayAdapter(Context context, int resource,
			int textViewResourceId, String[] objects, int arrayAdapterType) {
		super(context, resource, textViewResourceId, objects);
		this.arrayAdapterType = arrayAdapterType;
		this.textViewResourceId = textViewResourceId;
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/junegull rg.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		TextView label = (TextView) row.findViewById(textViewResourceId);
		label.setTypeface(tf);
		int icon = 0;
		if (arrayAdapterType == TYPE_HOW_TO) {
			icon = getHowToIcon(position);
		} else if (arrayAdapterType == TYPE_EDIT && DataPersistenceSelector.getInstance()
				.getDataPersistenceProviderHandler().checkExistsEditCampaignFromFile(getContext(), position)) {
			// only a slot that holds a saved stage shows its icon
			icon = getEditIcon(position);
		}
		label.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		label.setCompoundDrawablePadding(10);
		return row;
	}

	/**
	 * Drawable id of the icon of how-to topic position, 0 for none.
	 */
	public abstract int getHowToIcon(int position);

	/**
	 * Drawable id of the icon of created stage position, 0 for none.
	 */
	public abstract int getEditIcon(int position);
}
