package com.vellatra.panel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellatra.util.Coordinates;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.Rider;

/**
 * A tutorial class for Zwei. This shows fancy things to the user, and also
 * makes them click the right things.
 * 
 */
public class TutorialPanelZwei extends PanelZwei {
	/** The alpha strength of the tutorial images currently displayed. */
	protected Paint blink = new Paint();
	/** The time that has elapsed since the last state change. */
	protected int tutorialTime = 0;
	/** The selection bitmap spanning the screen width. */
	protected Bitmap selectionTurn = null;
	/** The selection bitmap for zooming out. */
	protected Bitmap selectionTurnZoom = null;
	/** If a user has done the right action. */
	protected boolean startedAction = false;
	/** The button selected from the tutorial context action bar. */
	protected int buttonSelected;
	/** The coordinates clicked on the screen by the user. */
	protected Coordinates coordinates = null;

	/** The state of the tutorial loop. */
	protected int state = 0;

	/**
	 * Make a tutorial class.
	 */
	public TutorialPanelZwei(Context context, int matchType, int campaignNumber) {

		super(context, matchType, campaignNumber);
	}

	/** Init the selection image. */
	public void initializeSelectionTurn(Canvas canvas) {
		// Built from the canvas width, so this can only run once a canvas exists. The wide bar is
		// 100 px tall to cover one 100 px strip, such as the bottom bar or the button bar.
		selectionTurn = Bitmap.createScaledBitmap(drawUtils.selection_big,
				canvas.getWidth(), 100, true);
		selectionTurnZoom = Bitmap.createScaledBitmap(drawUtils.selection_big,
				100, 50, true);
		adjustScreen();
	}

	/**
	 * The base panel draws first so the tutorial highlights land on top. selectionTurn doubles as
	 * the flag for the lazy setup, so setting it to null forces both bitmaps to be rebuilt on the
	 * next frame.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) {
		/**
		 * Draw as normal, but be sure to initialize the selectionTurn to the
		 * right size.
		 */
		super.onDraw(canvas);
		if (selectionTurn == null) {
			initializeSelectionTurn(canvas);
		}
		/** Special drawing goes here. */
		switch (state) {
		case 3:
			/** Highlight the bottom bar. */
			canvas.drawBitmap(selectionTurn, 0, canvas.getHeight() - 100, blink);
			break;
		// Same 100 px band as the button touch zone in onTouchEvent, from screenY - 200 to screenY
		// - 100.
		case 18:
			/** Highlight the button bar. */
			canvas.drawBitmap(selectionTurn, 0, canvas.getHeight() - 100
					- 2 * 50, blink);
			break;
		// A finger x of 50, 150 or 250 marks button 0, 1 or 2 in the next state, whose touch check
		// expects that index. Change both together.
		case 19:
			/** Draw a finger over the button to press. */
			canvas.drawBitmap(drawUtils.finger, 150, canvas.getHeight()
					+ 50 - 2 * 50 - 2 * 50, blink);
			break;
		case 36:
			/** Draw a finger over the button to press. */
			canvas.drawBitmap(drawUtils.finger, 50, canvas.getHeight()
					+ 50 - 2 * 50 - 2 * 50, blink);
			break;
		case 58:
			/** Draw a finger over the button to press. */
			canvas.drawBitmap(drawUtils.finger, 250, canvas.getHeight()
					+ 50 - 2 * 50 - 2 * 50, blink);
			break;
		case 65:
			/** Draw a finger over the button to press. */
			canvas.drawBitmap(drawUtils.finger, 150, canvas.getHeight()
					+ 50 - 2 * 50 - 2 * 50, blink);
			break;
		case 69:
			/** Draw a finger over the button to press. */
			canvas.drawBitmap(drawUtils.finger, 250, canvas.getHeight()
					+ 50 - 2 * 50 - 2 * 50, blink);
			break;
		// finger_zoom rises from 0 to 99, then falls back as 200 - tutorialTime (150 gives 50).
		// The fingers spread apart and close again while updateTutorial changes the scale.
		case 78:
			/** Zoom Finger in air */
			int finger_zoom = tutorialTime;
			/** Get the zoom direction */
			if (tutorialTime >= 100)
				finger_zoom = 200 - tutorialTime;
			/** Draw the first finger in the upper left corner */
			canvas.drawBitmap(drawUtils.finger, 50 + finger_zoom, 100
					+ finger_zoom, null);
			/** Draw the second finger in the lower right corner */
			canvas.drawBitmap(drawUtils.finger, canvas.getWidth() - 50 - finger_zoom,
					canvas.getHeight() - 50 - 100 - 100 - finger_zoom, null);
			break;
		case 80:
			canvas.drawBitmap(selectionTurnZoom, canvas.getWidth() - 100, 0,
					blink);
			break;
		}
	}

	/**
	 * Each finger sits at tile * 100 + 50 in map units, so state 11 points at tile (3, 8). The
	 * same tile is centered in tutorialAction and is the only one accepted by the following touch
	 * state. Keep the three in sync.
	 */
	@Override
	public void drawTutorialScaledImages(Canvas canvas) {
		/** Special drawing goes here. */
		switch (state) {
		case 11:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, 300 + getPos_x() + 50, pos_y
					+ 800 + 50, blink);
			break;
		case 23:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, 600 + getPos_x() + 50, pos_y
					+ 800 + 50, blink);
			break;
		case 30:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, 500 + getPos_x() + 50, pos_y
					+ 400 + 50, blink);
			break;
		case 42:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, getPos_x() + 400 + 50, pos_y
					+ 100 + 50, blink);
			break;
		case 50:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, getPos_x() + 100 + 50, 200
					+ pos_y + 50, blink);
			break;
		case 72:
			/** Draw a big finger to show the user where to click. */
			canvas.drawBitmap(drawUtils.finger, getPos_x() + 50, 700
					+ pos_y + 50, blink);
			break;
		case 76:
			/** Draw a finger that moves along with the screen. */
			canvas.drawBitmap(drawUtils.finger, getPos_x() + 100, pos_y + 50,
					null);
			break;
		}
	}

	/**
	 * Only ACTION_UP is acted on, and the event never reaches the base panel. The player can
	 * therefore only tap the prescribed tile or button. Returning true for every event, including
	 * ACTION_DOWN, keeps the later ACTION_UP coming.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/** Pick up all the user's actions. */
		if (MotionEvent.ACTION_UP == event.getAction()) {
			/** If the map got pressed */
			if (event.getY() >= 1 * 50
					&& event.getY() <= screenY - 2 * 50 - 2 * 50) {
				// Map band: from 50 px below the top to 200 px above the bottom.
				switch (state) {
				case 12:
					coordinates = this.translateToCoordinates(event);
					// Bounds are checked first. A tap on any other tile is ignored and the state
					// keeps waiting. updateTutorial advances once startedAction is set and the
					// selection has taken effect.
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 3
							&& coordinates.getY() == 8) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				case 24:
					coordinates = this.translateToCoordinates(event);
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 6
							&& coordinates.getY() == 8) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				case 31:
					coordinates = this.translateToCoordinates(event);
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 5
							&& coordinates.getY() == 4) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				case 43:
					coordinates = this.translateToCoordinates(event);
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 4
							&& coordinates.getY() == 1) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				case 51:
					coordinates = this.translateToCoordinates(event);
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 1
							&& coordinates.getY() == 2) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				case 73:
					coordinates = this.translateToCoordinates(event);
					if (utils.notOutOfBounds(coordinates.getX(), coordinates
							.getY())
							&& coordinates.getX() == 0
							&& coordinates.getY() == 7) {
						this.select(coordinates.getX(), coordinates.getY());
						startedAction = true;
					}
					break;
				}
			}
			/** If any of the buttons in the context bar got pressed. */
			else if (event.getY() > screenY - 200 && event.getY() < screenY - 100) {
				switch (state) {
				case 20:
					// Buttons are 100 px wide starting at offsetButtonList: offset 0 and x 150
					// give button 1. floor makes a tap left of the offset negative instead of
					// rounding it to button 0.
					buttonSelected = (int) FloatMath.floor((event.getX() - offsetButtonList) / 100.0F);
					if (buttonSelected == 1) {
						clickButton(buttonSelected);
						nextAction();
					}
					break;
				case 37:
					buttonSelected = (int) FloatMath.floor((event.getX() - offsetButtonList) / 100.0F);
					if (buttonSelected == 0) {
						// There is no nextAction here. State 37 advances from updateTutorial once
						// the character is a Rider.
						clickButton(buttonSelected);
					}
					break;
				case 59:
					buttonSelected = (int) FloatMath.floor((event.getX() - offsetButtonList) / 100.0F);
					if (buttonSelected == 2) {
						clickButton(buttonSelected);
						nextAction();
					}
					break;
				case 66:
					buttonSelected = (int) FloatMath.floor((event.getX() - offsetButtonList) / 100.0F);
					if (buttonSelected == 1) {
						clickButton(buttonSelected);
						nextAction();
					}
					break;
				case 70:
					buttonSelected = (int) FloatMath.floor((event.getX() - offsetButtonList) / 100.0F);
					if (buttonSelected == 2) {
						clickButton(buttonSelected);
						nextAction();
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Convert from screen coordinates to tile coordinates.
	 * 
	 * @param event
	 *            event that was passed in.
	 * @return Coordinates the corresponding coordinates.
	 */
	public Coordinates translateToCoordinates(MotionEvent event) {
		// Undoes the panel transform (tile * 100 + pos) * scale. With scale 1 and pos_x -200, x
		// 150 gives (150 + 200) / 100 = 3.5, floored to tile 3. floor rather than a cast sends
		// taps left of or above the map to -1, so they never land on tile 0.
		return new Coordinates(
				(int) FloatMath.floor((event.getX() - (getPos_x() * getScale())) / (getScale() * 100.0F)),
				(int) FloatMath.floor((event.getY() - (pos_y * getScale())) / (getScale() * 100.0F)));
	}

	/**
	 * Reset the time to 0 and increase the tutorial state.
	 */
	public void nextAction() {
		// Resetting the timer here means a state entered forward starts counting from 0. When
		// called from updateTutorial, the trailing tutorialTime++ makes it 1 before the next
		// check.
		tutorialTime = 0;
		state++;
		tutorialAction();
	}

	@Override
	public void init() {
		super.init();
		// Shows the state 0 dialog once the base panel is set up.
		tutorialAction();
	}

	/**
	 * Unlike nextAction, this keeps tutorialTime. The back button only exists on dialogs whose
	 * previous state is also a dialog, so stepping back always lands on another dialog.
	 */
	private void previousAction() {
		state--;
		tutorialAction();
	}

	/** Deals 90 damage for a magic attack and 80 otherwise. */
	@Override
	public int getDamage(com.vellatra.Character attacker, com.vellatra.Character attackee, boolean magic) {
		// Fixed damage regardless of the characters, so the tutorial fights come out the same on
		// every run.
		if (magic)
			return 90;
		return 80;
	}

	/**
	 * Draw a dialog.
	 * 
	 * @param text
	 *            Text to be displayed.
	 * @param backButtonActivated
	 *            If a back button must be drawn.
	 * @param image
	 *            Imageresource to be drawn. Can be null.
	 */
	private void showDialog(final String text, final boolean backButtonActivated, final Integer image) {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			// The dialog and its views are built through runOnUiThread, whichever thread reached
			// this state.
			public void run() {
				final Dialog dialog = new Dialog(getContext());
				dialog.setContentView(R.layout.tutorial_dialog);

				TextView textview = (TextView) dialog
						.findViewById(R.id.tutorial_text);
				Utils.setTextviewProperties(getContext().getAssets(),
						 ((Activity) getContext())
								.getWindowManager(), textview);
				textview.setText(text);

				if (image != null) {
					ImageView image_view = (ImageView) dialog
							.findViewById(R.id.tutorial_image);
					image_view.setImageResource(image);
				}

				Button btnBack = (Button) dialog
						.findViewById(R.id.tutorial_back);
				Utils.setButtonProperties(((Activity) getContext())
						.getAssets(),  ((Activity) getContext())
						.getWindowManager(), btnBack);
				btnBack.setText("<<");
				// Hidden on the first dialog after a timed or action state, and on state 0, so
				// back cannot re-enter one.
				if (!backButtonActivated)
					btnBack.setVisibility(View.GONE);
				btnBack.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
						previousAction();
					}
				});

				Button btnNext = (Button) dialog
						.findViewById(R.id.tutorial_forward);
				Utils.setButtonProperties(((Activity) getContext())
						.getAssets(),  ((Activity) getContext())
						.getWindowManager(), btnNext);
				btnNext.setText(">>");
				btnNext.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						dialog.dismiss();
						nextAction();
					}
				});

				// Cancelling the dialog, e.g. with the back key, ends the whole tutorial activity
				// rather than skipping a step.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					public void onCancel(DialogInterface dialog) {
						((Activity) getContext()).finish();
					}
				});

				/** Make dialog transparent. */
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				dialog.show();
			}
		});
	}

	/**
	 * Called once per tick. Timed states compare tutorialTime with ==, so they rely on it rising
	 * by exactly 1 per call and restarting on entry. The alpha (tutorialTime * 20) % 255 climbs
	 * and wraps: 12 gives 240, 13 gives 5, so the highlight blinks about every 13 ticks.
	 */
	@Override
	public void updateTutorial() {
		/** Set the alpha of the blinking image accordingly. */
		blink.setAlpha((tutorialTime * 20) % 255);
		/**
		 * The time matters, but some actions also require a movement of the
		 * screen.
		 */
		switch (state) {
		case 3:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 5:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 30)
				nextAction();
			break;
		case 11:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 12:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction && mode != MODE_MOVING) {
				startedAction = false;
				nextAction();
			}
			break;
		case 18:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 19:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 20:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction
					&& match.getCharacters().get(0).getMode() == 0) {
				startedAction = false;
				nextAction();
			}
			break;
		case 23:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 24:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction
					&& match.getCharacters().get(0).getMode() == 0) {
				startedAction = false;
				nextAction();
			}
			break;
		case 30:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		// startedAction is left set here. State 37 tests it again, and no touch between 31 and 37
		// sets it.
		case 31:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction
					&& match.getCharacters().get(0) instanceof Necromancer)
				nextAction();
			break;
		case 36:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 37:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction
					&& match.getCharacters().get(0) instanceof Rider
					&& match.getCharacters().get(0).getMode() == 0) {
				startedAction = false;
				nextAction();
			}
			break;
		case 42:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50) {
				startedAction = false;
				nextAction();
			}
			break;
		case 43:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction
					&& match.getCharacters().get(0).getMode() == 0) {
				startedAction = false;
				nextAction();
			}
			break;
		case 50:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 51:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction && mode != MODE_MOVING) {
				startedAction = false;
				nextAction();
			}
			break;
		case 58:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50) {
				startedAction = false;
				nextAction();
			}
			break;
		case 59:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction && mode == MODE_NORMAL) {
				nextAction();
			}
			break;
		case 65:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 66:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction) {
				startedAction = false;
				nextAction();
			}
			break;
		case 69:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 70:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction) {
				startedAction = false;
				nextAction();
			}
			break;
		case 72:
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 50)
				nextAction();
			break;
		case 73:
			/**
			 * If the user made the prescribed move, advance to the next state.
			 */
			if (startedAction) {
				startedAction = false;
				nextAction();
			}
			break;
		// Four legs of 2 units per tick: right-down, left-down, left-up, right-up, about 50 ticks
		// each. After 200 ticks the view ends near where it began, and the state 76 finger follows
		// it.
		case 76:
			/**
			 * Move the screen around and advance once the movement is done.
			 */
			if (tutorialTime < 50) {
				setPos_x(getPos_x() + 2);
				pos_y += 2;
			}
			else if (tutorialTime < 100) {
				setPos_x(getPos_x() - 2);
				pos_y += 2;
			} else if (tutorialTime < 150) {
				setPos_x(getPos_x() - 2);
				pos_y -= 2;
			} else
				{setPos_x(getPos_x() + 2);
				pos_y -= 2; }
			/** Advance to the next state if enough time has passed. */
			if (tutorialTime == 200) {
				{startedAction = false;
				nextAction(); }
			}
			break;
		// Scale drops 0.001 per tick for 100 ticks, about 0.1 in all, then climbs back until tick
		// 200.
		case 78:
			/** Advance to the next state if enough time has passed. */
			/** Zoom out for half the time and zoom in for the rest. */
			if (tutorialTime < 100)
				scale -= 0.001;
			else
				scale += 0.001;
			if (tutorialTime == 200) {
				startedAction = false;
				nextAction();
			}
			break;
		case 80:
			if (tutorialTime == 50)
				nextAction();
			break;
		}
		/** Set the new time. */
		tutorialTime++;
	}

	/**
	 * Perform an action depending on the current state.
	 */
	private void tutorialAction() {
		// States with no case here (12, 20, 36 and others) need no entry work and wait on
		// updateTutorial or a touch. Dialog states advance only through the dialog buttons.
		switch (state) {
		case 0:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_1), false, null);
			break;
		case 1:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_2), true, null);
			break;
		case 2:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_3), true, null);
			break;
		case 3:
			tutorialTime = 0;
			break;
		case 4:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_4), false,
					R.drawable.fallera_stand1);
			break;
		case 5:
			this.centerViewWithMovement(match.getCharacters().get(0));
			tutorialTime = 0;
			break;
		case 6:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_5), false, null);
			break;
		case 7:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_6), true, null);
			break;
		case 8:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_7), true,
					R.drawable.sphere_blue);
			break;
		case 9:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_8), true,
					R.drawable.rabbit_stand1);
			break;
		case 10:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_9), true, R.drawable.finger);
			break;
		case 11:
			this.centerView(3, 8);
			tutorialTime = 0;
			break;
		case 13:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_10), false,
					R.drawable.sphere_red);
			break;
		case 14:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_11), true, null);
			break;
		case 15:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_12), true, null);
			break;
		case 16:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_13), true,
					R.drawable.falla_stand1);
			break;
		case 17:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_14), true,
					R.drawable.falla_stand1);
			break;
		case 18:
			tutorialTime = 0;
			break;
		case 19:
			tutorialTime = 0;
			break;
		case 21:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_15), false, null);
			break;
		case 22:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_16), true,
					R.drawable.sphere_red);
			break;
		case 23:
			this.centerView(6, 8);
			tutorialTime = 0;
			break;
		case 25:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_17), false,
					R.drawable.trigger);
			break;
		case 26:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_18), true,
					R.drawable.capoeirist_stand1);
			break;
		case 27:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_19), true, null);
			break;
		case 28:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_20), true,
					R.drawable.ogre_stand1);
			break;
		case 29:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_21), true, null);
			break;
		case 30:
			this.centerView(5, 4);
			tutorialTime = 0;
			break;
		case 32:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_22), false,
					R.drawable.ogre_damage);
			break;
		case 33:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_23), true,
					R.drawable.necromancer_stand1);
			break;
		case 34:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_24), true, null);
			break;
		case 35:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_25), true, R.drawable.hourglass);
			break;
		case 38:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_26), false, R.drawable.ogre_attack3);
			break;
		case 39:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_27), true, R.drawable.capoeirist_attack4);
			break;
		case 40:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_28), true, R.drawable.capoeirist_stand1);
			break;
		case 41:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_29), true, R.drawable.rider_stand1);
			break;
		case 42:
			this.centerView(4, 1);
			tutorialTime = 0;
			break;
		case 44:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_30), false, null);
			break;
		case 45:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_31), true, R.drawable.rider_stand1);
			break;
		case 46:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_32), true, null);
			break;
		case 47:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_33), true, null);
			break;
		case 48:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_34), true, null);
			break;
		case 49:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_35), true, R.drawable.sphere_blue);
			break;
		case 50:
			this.centerView(1, 2);
			tutorialTime = 0;
			break;
		case 52:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_36), false, null);
			break;
		case 53:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_37), true, R.drawable.fallera_stand1);
			break;
		case 54:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_38), true, null);
			break;
		case 55:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_39), true, R.drawable.falla_stand1);
			break;
		case 56:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_40), true, null);
			break;
		case 57:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_41), true, R.drawable.trigger);
			break;
		case 60:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_42), false, R.drawable.falla_attack2);
			break;
		case 61:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_44), false, R.drawable.necromancer_stand2);
			break;
		case 62:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_45), true, R.drawable.capoeirist_damage);
			break;
		case 63:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_46), true, R.drawable.necromancer_attack1);
			break;
		case 64:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_47), true, R.drawable.tomb1);
			break;
		case 67:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_48), false, R.drawable.capoeirist_portrait);
			break;
		case 68:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_49), true, R.drawable.capoeirist_portrait);
			break;
		case 71:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_50), false, R.drawable.sphere_red);
			break;
		case 72:
			this.centerView(0, 7);
			tutorialTime = 0;
			break;
		case 74:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_51), false, null);
			break;
		case 75:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_52), true, R.drawable.finger);
			break;
		case 76:
			tutorialTime = 0;
			break;
		case 77:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_53), false, null);
			break;
		case 78:
			tutorialTime = 0;
			break;
		case 79:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_54), false, R.drawable.start_button);
			break;
		case 80:
			tutorialTime = 0;
			break;
		case 81:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_55), false, null);
			break;
		case 82:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_56), true, null);
			break;
		case 83:
			showDialog(getResources().getString(
					R.string.tutorial_zwei_string_57), true, null);
			break;
		// Last state: closes the activity.
		case 84:
			((Activity) getContext()).finish();
			break;
		}
	}
}
