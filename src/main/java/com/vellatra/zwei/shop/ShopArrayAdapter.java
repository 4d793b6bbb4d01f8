/*
 * Builds each shop list row and handles buying its item. getView lets ArrayAdapter inflate the
 * row, hands it to DrawUtilsZwei.fillShopLayout to draw the item, and wires up the purchase button
 * that call returns. A purchase checks the stored money through ShopUtils and asks for
 * confirmation. It then deducts the price, applies the item by its type, and asks the owning
 * ShopActivtyZwei to rebuild its items and header. The context is cast to ShopActivtyZwei during a
 * purchase, so the adapter must be created with that activity.
 */
package com.vellatra.zwei.shop;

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
import android.widget.Toast;

import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.R;
import com.vellatra.zwei.ShopActivtyZwei;

import java.util.ArrayList;

public class ShopArrayAdapter extends ArrayAdapter<ShopItem> {

	/**
	 * Same list handed to the superclass; the position given to getView indexes into it.
	 */
	ArrayList<ShopItem> shopItems;
	Context context;
	int arrayAdapterType;
	int textSize = 10;
	Weapon referenceWeapon;
	Typeface tf;

	public ShopArrayAdapter(Context context, int resource,
			int textViewResourceId, ArrayList<ShopItem> shopItems, int textSize, Weapon referenceWeapon) {
		super(context, resource, textViewResourceId, shopItems);
		this.shopItems = shopItems;
		this.context = context;
		this.textSize = textSize;
		this.referenceWeapon = referenceWeapon;
		// Loaded once per adapter and reused for every row and by setTextViewProperties.
		tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/junegull rg.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		// The row layout resource must have a LinearLayout root, or this cast throws
		// ClassCastException.
		LinearLayout linearLayout = (LinearLayout) v;

		
		ImageButton purchaseButton = DrawUtilsZwei.fillShopLayout(linearLayout, shopItems.get(position), context, this.textSize, tf);

		// Rows are recycled, so the listener is replaced on every call and always acts on this
		// call's position.
		purchaseButton.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Check the available money
				if (ShopUtils.getCurrentMoney(context) < shopItems.get(position).getPrice()) {
					Toast.makeText(context, context.getResources().getString(R.string.not_enough_money), Toast.LENGTH_SHORT).show();
				} else {
					// Reached when money is at least the price: with 5000 stored and a 5000 price,
					// the purchase goes on and leaves 0.
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					// Not cancelable, so the dialog closes only through yes or no.
					builder.setMessage(context.getResources().getString(R.string.buying_question, shopItems.get(position).getName(), shopItems.get(position).getPrice()))
					       .setCancelable(false)
					       .setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   ShopItem shopItem = shopItems.get(position);
					        	   // The price is deducted first; aux then serves as the character
					        	   // id or as the weapon's key in the activity's weapon
					        	   // collection.
					        	   ShopUtils.substractMoney(context, shopItem.getPrice());
					        	   switch (shopItem.getType()) {
								case CHARACTER:
									ShopUtils.unlockCharacter(context, shopItem.getAux());
									break;
								case WEAPON:
									Weapon purchasedWeapon = ((ShopActivtyZwei)context).getWeapons().get(shopItem.getAux());
									// The weapon keeps its own price: only the shop item's price
									// carries the ×13 markup of createWeaponShopItem.
									((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponToFile(purchasedWeapon, context);
									((ShopActivtyZwei)context).getWeapons().remove(shopItem.getAux());
									break;
								default:
									break;
								}
					        	   // Notify the parent activity that it must update its items
					        	   ((ShopActivtyZwei)context).setItems();
					        	   ((ShopActivtyZwei)context).refreshHeader();
					           }
					       })
					       .setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
					           // No closes the dialog and changes nothing.
					           public void onClick(DialogInterface dialog, int id) {
					           }
					       });
					AlertDialog alert = builder.create();	
					alert.show();
				}
				
			}
		});
		
		// Tell it to render itself
		parent.refreshDrawableState();
		v.refreshDrawableState();
		return v;
	}

	/**
	 * Applies the adapter's text size (in sp), its font and a fixed padding of 10 by 5 pixels to a
	 * text view.
	 */
	public void setTextViewProperties(final TextView textView, final String value) {
		textView.setTextSize(this.textSize);
		textView.setTypeface(tf);
		textView.setText(value);
		textView.setPadding(10, 5, 10, 5);
	}
}
