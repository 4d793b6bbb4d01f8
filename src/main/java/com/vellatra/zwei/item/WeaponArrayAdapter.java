/*
 * Backs a weapon list in which every row is filled by DrawUtilsZwei using the adapter's text size,
 * font and reference weapon. A row that has a third child gets a sell button. Confirming the sale
 * credits the weapon's price, deletes the weapon through the Zwei persistence handler, and asks
 * the hosting WeaponsListActivtyZwei to reload its weapons. The context must therefore be that
 * activity, both for the cast and for the resources and font assets.
 */
package com.vellatra.zwei.item;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.R;
import com.vellatra.zwei.WeaponsListActivtyZwei;
import com.vellatra.zwei.shop.ShopUtils;

import java.io.IOException;
import java.util.ArrayList;

public class WeaponArrayAdapter extends ArrayAdapter<Weapon> {

	Context context;
	ArrayList<Weapon> weapons;
	int textSize = 10;
	Typeface tf;
	int arrayAdapterType;
	Weapon referenceWeapon;

	public WeaponArrayAdapter(Context context, int layoutResourceId,
			int textViewResourceId, ArrayList<Weapon> weapons, int textSize,
			Weapon referenceWeapon) {
		super(context, layoutResourceId, textViewResourceId, weapons);
		this.weapons = weapons;
		this.context = context;
		this.textSize = textSize;
		this.referenceWeapon = referenceWeapon;
		// The font is loaded once here and shared by every row and by setTextViewProperties.
		tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/junegull rg.ttf");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The base adapter reuses convertView or inflates the layout. The cast requires that
		// layout's root to be a LinearLayout.
		View v = super.getView(position, convertView, parent);
		LinearLayout weaponLayout = (LinearLayout) v;

		DrawUtilsZwei.fillWeaponLayout(weaponLayout, weapons.get(position),
				context, textSize, tf, referenceWeapon);

		// getChildAt returns null when the row has fewer than three children, so such rows get no
		// sell behaviour.
		ImageButton sellButton = (ImageButton) weaponLayout.getChildAt(2);
		if (sellButton != null) {

			sellButton.setImageDrawable(context.getResources().getDrawable(
					R.drawable.sell));
			// position is final and is read again on each click, so the sale acts on whatever
			// weapon is at that index when the dialog is confirmed.
			sellButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					// Because the dialog is not cancelable, it can only be closed with the yes or
					// no button.
					builder.setMessage(
							context.getResources().getString(
									R.string.selling_question,
									weapons.get(position).getName(),
									weapons.get(position).getPrice()))
							.setCancelable(false)
							.setPositiveButton(
									context.getResources().getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Money is added before the weapon is deleted and the
											// list reloaded. If an IOException is thrown, it is
											// only printed, and any step that already ran stays
											// done.
											try {
												ShopUtils.addMoney(getContext(),
														weapons.get(position)
																.getPrice());

												((DataPersistenceProviderHandlerZwei) DataPersistenceSelector
														.getInstance()
														.getDataPersistenceProviderHandler())
														.deleteWeaponFromFile(
																weapons.get(position),
																getContext());
												((WeaponsListActivtyZwei) context)
														.setWeapons();
											} catch (IOException e) {
												e.printStackTrace();
											}

										}
									})
							.setNegativeButton(
									context.getResources().getString(R.string.no),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

										}
									});
					AlertDialog alert = builder.create();
					alert.show();

				}

			});
		}
		parent.refreshDrawableState();
		v.refreshDrawableState();

		return v;
	}

	/**
	 * Uses the same size and font as the rows, with fixed padding of 10 pixels left and right and
	 * 5 pixels top and bottom.
	 */
	public void setTextViewProperties(TextView textView, String text) {
		textView.setTextSize(textSize);
		textView.setTypeface(tf);
		textView.setText(text);
		textView.setPadding(10, 5, 10, 5);
	}

}
