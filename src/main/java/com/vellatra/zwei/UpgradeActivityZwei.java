/*
 * Full-screen upgrade screen with two actions. The first is a promo code field whose button
 * unlocks all eight characters and the full version when the entered text equals a fixed string.
 * The second is a button that opens the store page of the plus edition. Both buttons get the same
 * custom font, white shadow and sizes derived from the display.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vellatra.util.Utils;
import com.vellatra.zwei.shop.ShopUtils;

public class UpgradeActivityZwei extends Activity { 
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.upgrade);
        
        TextView textSizeX = (TextView)this.findViewById(R.id.upgrade_text); 
        Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), textSizeX);
        
        // Final so that the click listener below can read the field's current text at click time.
        final EditText edit = (EditText) this.findViewById(R.id.promo_code);
        
        Button enter_promo = (Button) this.findViewById(R.id.enter_promo_code);        
        setButtonProperties(enter_promo);
        
        enter_promo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The entire entered text must match exactly. Any other input, including empty
				// input, only shows the wrong-code toast.
				if (edit.getText() != null && "wM8st(gh&K41?=pf*".equals(edit.getText().toString())) {
					// Unlocks character indices 0 to 7, the same eight indices the shop checks
					// before listing a character.
					ShopUtils.unlockCharacter(v.getContext(), 0);
					ShopUtils.unlockCharacter(v.getContext(), 2);
					ShopUtils.unlockCharacter(v.getContext(), 3);
					ShopUtils.unlockCharacter(v.getContext(), 5);
					ShopUtils.unlockCharacter(v.getContext(), 4);
					ShopUtils.unlockCharacter(v.getContext(), 1);
					ShopUtils.unlockCharacter(v.getContext(), 7);
					ShopUtils.unlockCharacter(v.getContext(), 6);
					ShopUtils.purchaseFullVersion(v.getContext());
					Toast.makeText(v.getContext(), R.string.full_version_unlocked, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(v.getContext(), R.string.full_version_wrong, Toast.LENGTH_LONG).show();
				}		
			}
		});
        
        Button goToAndroidPlay = (Button) this.findViewById(R.id.go_to_android_market); 
        setButtonProperties(goToAndroidPlay);
        
        goToAndroidPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opened with ACTION_VIEW. If no app handles the store URI,
				// ActivityNotFoundException is caught and a toast is shown instead of a crash.
				Uri uri = Uri.parse("market://details?id=com.vellatra.zwei.plus");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
				    startActivity(goToMarket);
				}
				catch (ActivityNotFoundException e) {
					Toast.makeText(v.getContext(), R.string.couldnt_launch_market, Toast.LENGTH_LONG).show();
				}				
			}
		});
    }
    
    public void setButtonProperties(Button button) {
        // The font is loaded from assets on every call, once per button.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/junegull rg.ttf");
        
        Display display = this.getWindowManager().getDefaultDisplay();
        button.setTypeface(tf);
        button.setShadowLayer(3, 3, 3, Color.WHITE);
        // Text size and vertical padding scale with the display. On a 1200 by 800 screen this
        // gives text size 20, in setTextSize's default scaled-pixel unit, and top and bottom
        // padding of 22 (800/35 truncated), with fixed side padding of 20 pixels.
        button.setTextSize(display.getWidth() / 60);
        button.setPadding(20, display.getHeight() / 35, 20, display.getHeight() / 35);
    }
}
