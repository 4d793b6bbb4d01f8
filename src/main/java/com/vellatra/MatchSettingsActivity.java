package com.vellatra;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.vellatra.util.ActivityNavigator;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Settings of a match on a generated map: width, height, obstacles, team size and background.
 * They are saved as the match attributes; then both players choose their teams, or, when the
 * screen was opened from the level editor ("From Editor"), the editor opens the stage with them.
 */
public abstract class MatchSettingsActivity extends Activity {

	public static final int MAX_SIZE = 20;
	public static final int MAX_CHARACTERS = 16;
	public static final int MAX_OBSTACLES = 100;

	protected int sizeX = 8;
	protected int sizeY = 8;
	protected int nrCharacters = 4;
	protected int nrObstacles = 5;
	/**
	 * 0 grass, 1 snow, 2 sand, 3 dungeon; subclasses add their own through additionalRadioButtons.
	 */
	protected int background = 0;

	protected boolean fromEditor;
	protected int campaignNumber;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.settings);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromEditor = extras.getBoolean("From Editor", false);
			campaignNumber = extras.getInt("Campaign_number", -1);
		}
		// From the editor, a saved stage starts from its header: background, team size, the start
		// area's four lines, then width and height.
		if (fromEditor && DataPersistenceProvider.checkExistsEditCampaignFromFile(this, campaignNumber)) {
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput(DataPersistenceProvider.getEditFile(campaignNumber))));
				background = Integer.parseInt(br.readLine());
				nrCharacters = Integer.parseInt(br.readLine());
				for (int i = 0; i < 4; i++) {
					br.readLine();
				}
				sizeX = Integer.parseInt(br.readLine());
				sizeY = Integer.parseInt(br.readLine());
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		initSeekBar(R.id.seekbar_sizeX, R.id.size_x_text, R.string.size_x, MAX_SIZE, sizeX);
		initSeekBar(R.id.seekbar_sizeY, R.id.size_y_text, R.string.size_y, MAX_SIZE, sizeY);
		initSeekBar(R.id.seekbar_nr_characters, R.id.nr_characters_text, R.string.nr_players, MAX_CHARACTERS, nrCharacters);
		initSeekBar(R.id.seekbar_nr_obstacles, R.id.nr_obstacles_text, R.string.nr_obstacles, MAX_OBSTACLES, nrObstacles);

		// Every radio of the group, the subclass's too, reports its click to onRadioButtonClicked.
		RadioGroup backgrounds = (RadioGroup) findViewById(R.id.radio_background);
		for (int i = 0; i < backgrounds.getChildCount(); i++) {
			RadioButton radio = (RadioButton) backgrounds.getChildAt(i);
			radio.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					onRadioButtonClicked(view);
				}
			});
		}
		backgrounds.check(backgrounds.getChildAt(background).getId());
		Utils.setRadioProperties(getAssets(), getWindowManager(), (RadioButton) findViewById(R.id.radio_grass));
		Utils.setRadioProperties(getAssets(), getWindowManager(), (RadioButton) findViewById(R.id.radio_snow));
		Utils.setRadioProperties(getAssets(), getWindowManager(), (RadioButton) findViewById(R.id.radio_sand));
		Utils.setRadioProperties(getAssets(), getWindowManager(), (RadioButton) findViewById(R.id.radio_dungeon));

		Button selectTeams = (Button) findViewById(R.id.select_teams);
		selectTeams.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				saveAndContinue();
			}
		});
	}

	private void initSeekBar(int seekBarId, int textId, final int labelId, int max, int value) {
		final TextView text = (TextView) findViewById(textId);
		final SeekBar seekBar = (SeekBar) findViewById(seekBarId);
		seekBar.setMax(max);
		seekBar.setProgress(value);
		text.setText(getString(labelId) + ": " + value);
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				text.setText(getString(labelId) + ": " + progress);
				setValue(bar.getId(), progress);
			}

			public void onStartTrackingTouch(SeekBar bar) {
				// Only the value matters, shown and kept while it changes.
			}

			public void onStopTrackingTouch(SeekBar bar) {
				// Only the value matters, shown and kept while it changes.
			}
		});
	}

	private void setValue(int seekBarId, int value) {
		if (seekBarId == R.id.seekbar_sizeX) {
			sizeX = value;
		} else if (seekBarId == R.id.seekbar_sizeY) {
			sizeY = value;
		} else if (seekBarId == R.id.seekbar_nr_characters) {
			nrCharacters = value;
		} else if (seekBarId == R.id.seekbar_nr_obstacles) {
			nrObstacles = value;
		}
	}

	public void onRadioButtonClicked(View view) {
		if (view.getId() == R.id.radio_grass) {
			background = 0;
		}
		if (view.getId() == R.id.radio_snow) {
			background = 1;
		}
		if (view.getId() == R.id.radio_sand) {
			background = 2;
		}
		if (view.getId() == R.id.radio_dungeon) {
			background = 3;
		}
		additionalRadioButtons(view);
	}

	/**
	 * Backgrounds of a flavour's own radio buttons (ids the base does not know).
	 */
	protected abstract void additionalRadioButtons(View view);

	/**
	 * The map needs a size, a team needs a member, and the obstacles and both teams must fit on
	 * the map; otherwise the reason is shown and nothing happens.
	 */
	public void saveAndContinue() {
		int message = 0;
		if (sizeX == 0 || sizeY == 0) {
			message = R.string.zero_sizes;
		} else if (nrCharacters == 0) {
			message = R.string.zero_characters;
		} else if (nrObstacles + 2 * nrCharacters > sizeX * sizeY) {
			message = R.string.too_many_obstacles_and_players;
		}
		if (message != 0) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			return;
		}
		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()
				.writeMatchWithAttributesProperties(this, sizeX, sizeY, nrObstacles, nrCharacters, background);
		if (fromEditor) {
			getActivityNavigator().startLevelEditorActivity(this, campaignNumber);
			finish();
		} else {
			getActivityNavigator().startSelectCharacterActivityVs1(this, 4, -1);
		}
	}

	public abstract ActivityNavigator getActivityNavigator();
}
