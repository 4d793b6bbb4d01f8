package com.vellatra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.adwhirl.AdWhirlLayout;
import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.CustomEvents;
import com.vellatra.zwei.R;

/**
 * Main menu shared by the flavours: play, how to play, settings, achievements, captured characters
 * and rate. Every screen is opened through getActivityNavigator(), so each flavour stays in its own
 * activities. The top row hosts the ad layout.
 */
public abstract class MainActivity extends Activity {

	/**
	 * AdWhirl key of the ad rotation; the custom events of CustomEvents fill it.
	 */
	protected static final String ADWHIRL_KEY = "YOUR_ADWHIRL_KEY";

	protected AdWhirlLayout adWhirlLayout;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		initButton(R.id.play_button, new OnClickListener() {
			public void onClick(View arg0) {
				getActivityNavigator().startPlayActivity(MainActivity.this);
			}
		});
		initButton(R.id.select_how_to_play, new OnClickListener() {
			public void onClick(View arg0) {
				getActivityNavigator().startHowToSelectActivity(MainActivity.this);
			}
		});
		initButton(R.id.settings_button, new OnClickListener() {
			public void onClick(View arg0) {
				getActivityNavigator().startSettingsActivity(MainActivity.this);
			}
		});
		initButton(R.id.menu_achievements, new OnClickListener() {
			public void onClick(View arg0) {
				getActivityNavigator().startAchievementsActivity(MainActivity.this);
			}
		});
		initButton(R.id.captured_characters_button, new OnClickListener() {
			public void onClick(View arg0) {
				getActivityNavigator().startCapturedCharacterActivity(MainActivity.this);
			}
		});
		initButton(R.id.rate_button, new OnClickListener() {
			public void onClick(View v) {
				// The store page of the running flavour, named as its main screen's package (both
				// flavours share one package name); without a store app a toast is shown.
				Uri uri = Uri.parse("market://details?id=" + MainActivity.this.getClass().getPackage().getName());
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(v.getContext(), R.string.couldnt_launch_market, Toast.LENGTH_LONG).show();
				}
			}
		});

		initAds();
	}

	/**
	 * The ad layout goes into the top row, with CustomEvents answering its custom events.
	 */
	protected void initAds() {
		adWhirlLayout = new AdWhirlLayout(this, ADWHIRL_KEY);
		adWhirlLayout.setAdWhirlInterface(new CustomEvents(adWhirlLayout, this, getApplicationContext()));
		((ViewGroup) findViewById(R.id.row_top)).addView(adWhirlLayout);
	}

	/**
	 * Styles the button and sets its listener; returns it for further use.
	 */
	protected Button initButton(int id, OnClickListener listener) {
		Button button = (Button) findViewById(id);
		setButtonProperties(button);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * Same style as the play menu: the game font, text size width/60, padding height/35.
	 */
	public void setButtonProperties(Button button) {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/junegull rg.ttf");
		Display display = getWindowManager().getDefaultDisplay();
		button.setTypeface(tf);
		button.setTextSize(display.getWidth() / 60);
		button.setPadding(20, display.getHeight() / 35, 20, display.getHeight() / 35);
		button.setTextColor(Color.WHITE);
		button.setShadowLayer(3, 5, 5, Color.RED);
	}

	/**
	 * Back asks before leaving the game.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.exit_confirmation)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.setNegativeButton(R.string.no, null)
				.show();
	}

	public abstract ActivityNavigator getActivityNavigator();
}
