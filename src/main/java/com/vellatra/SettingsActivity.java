package com.vellatra;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.vellatra.zwei.R;

/**
 * Game speed: slow, normal, fast or very fast. The choice is saved in the preferences and read by
 * the battle's game thread through getFrameTime.
 */
public class SettingsActivity extends Activity {

	public static final String PREFERENCES = "settings";
	public static final String GAME_SPEED = "game_speed";
	public static final int SPEED_SLOW = 0;
	public static final int SPEED_NORMAL = 1;
	public static final int SPEED_FAST = 2;
	public static final int SPEED_VERY_FAST = 3;

	/**
	 * Milliseconds per frame for each speed, slow first; normal is the 25 ms (40 fps) the game
	 * was made for.
	 */
	private static final int[] FRAME_TIMES = {40, Panel.FRAME_TIME, 15, 8};

	private static final int[] RADIO_IDS = {R.id.radio_slow, R.id.radio_normal, R.id.radio_fast, R.id.radio_very_fast};

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_settings);

		final RadioGroup speedGroup = (RadioGroup) findViewById(R.id.radio_speed);
		speedGroup.check(RADIO_IDS[getGameSpeed(this)]);

		Button save = (Button) findViewById(R.id.save_settings);
		save.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				int checked = speedGroup.getCheckedRadioButtonId();
				for (int speed = 0; speed < RADIO_IDS.length; speed++) {
					if (RADIO_IDS[speed] == checked) {
						saveGameSpeed(SettingsActivity.this, speed);
					}
				}
				finish();
			}
		});
	}

	public static void saveGameSpeed(Context context, int speed) {
		context.getSharedPreferences(PREFERENCES, 0).edit().putInt(GAME_SPEED, speed).commit();
	}

	/**
	 * The saved speed, SPEED_NORMAL until one is chosen.
	 */
	public static int getGameSpeed(Context context) {
		return context.getSharedPreferences(PREFERENCES, 0).getInt(GAME_SPEED, SPEED_NORMAL);
	}

	/**
	 * Minimum time of one battle frame at the saved speed.
	 */
	public static int getFrameTime(Context context) {
		return FRAME_TIMES[getGameSpeed(context)];
	}
}
