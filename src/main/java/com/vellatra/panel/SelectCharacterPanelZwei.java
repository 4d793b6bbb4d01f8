package com.vellatra.panel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.vellatra.Character;
import com.vellatra.DataPersistenceProvider;
import com.vellatra.DrawUtils;
import com.vellatra.NameDictionary;
import com.vellatra.thread.SelectCharacterZweiThread;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.CampaignProperties;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.CharacterStats;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DoubleCoordinates;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.InitSelectCharacterAsyncTask;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.util.MatchProperties;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;
import com.vellatra.zwei.SelectCharacterActivityZwei;
import com.vellatra.zwei.jobs.Capoeirist;
import com.vellatra.zwei.jobs.Engineer;
import com.vellatra.zwei.jobs.Fallera;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.Randomizer;
import com.vellatra.zwei.jobs.Rider;
import com.vellatra.zwei.jobs.Werewolf;
import com.vellatra.zwei.shop.ShopUtils;
import com.google.zxing.integration.android.IntentIntegrator;

import enemies.Enemy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jobs.Archer;
import jobs.Biker;
import jobs.Breeder;
import jobs.Healer;
import jobs.Hero;
import jobs.Knight;
import jobs.Mage;
import jobs.Ninja;
import jobs.SpaceTimeMage;

/**
 * This screen lets the user choose the team to play with.
 */
public class SelectCharacterPanelZwei extends SurfaceView implements
		SurfaceHolder.Callback {

	/**
	 * Built in init(), so it stays null until then. Supplies the paints and bitmaps (grid paint,
	 * start button, trash, equip, camera and new-character icons) that every draw method uses.
	 */
	public DrawUtilsZwei drawUtils;
	/**
	 * Built in init() and passed to every character constructor and to the persistence reads of
	 * camera and created characters.
	 */
	public CharacterGraphicsZwei characterGraphics;
	// grid
	int[][] grid;
	// thread
	private SelectCharacterZweiThread thread;

	/** Width of a column of the default characters grid */
	float fourthX = -1;
	/**
	 * Left margin that centres a 100-pixel sprite in a default-grid column, e.g. width 1080 gives
	 * fourthX 270 and offSetX (270 - 100) / 2 = 85.
	 */
	float offSetX = -1;
	/**
	 * Row height: the screen height minus a 100-pixel top band and a 100-pixel turn-list band,
	 * split four ways, e.g. 1920 gives (1920 - 200) / 4 = 430.
	 */
	float fourthY = -1;
	/**
	 * Top of the first sprite row: 100 for the top band plus half the spare height of a row, e.g.
	 * 100 + (430 - 100) / 2 = 265.
	 */
	float offSetY = -1;
	/**
	 * Centre x of the full-team circle and its radius; the start button is drawn with its top-left
	 * corner at (halfScreenX, halfScreenY).
	 */
	float halfScreenX;
	/**
	 * Centre y of the full-team circle, half the screen height minus 100, e.g. 1920 gives 860.
	 */
	float halfScreenY;
	/**
	 * Position of the last touch. ACTION_DOWN sets it, and while dragging it is reset on each
	 * move, so drag deltas are incremental.
	 */
	float aux_x;
	float aux_y;
	float screenX;
	float screenY;
	/**
	 * Becomes true once a drag passes 100 pixels on either axis. It suppresses tap handling on the
	 * following ACTION_UP and is reset at the end of every ACTION_UP.
	 */
	boolean moving = false;
	/**
	 * One offset per player slot on a circle around (halfScreenX, halfScreenY), filled in init().
	 */
	ArrayList<DoubleCoordinates> selectedCharactersCoordinates;
	/**
	 * The team in turn order. Index i here always matches index i in charactersStats, because adds
	 * and removals touch both lists together.
	 */
	public ArrayList<Character> characters = new ArrayList<Character>();
	/**
	 * Stats shown in the turn list, kept in step with characters.
	 */
	public ArrayList<CharacterStats> charactersStats = new ArrayList<CharacterStats>();
	/**
	 * Shares the heroes, enemies and characters lists given to it in init(). Its add methods place
	 * new characters in heroes.
	 */
	CharacterManagementZwei characterManagement;
	/**
	 * Scratch list filled by characterManagement. Every add path copies it into characters and
	 * clears it, so it is empty between calls.
	 */
	ArrayList<Hero> heroes = new ArrayList<Hero>();
	ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	/**
	 * Sprites for the default page. The order must match the grid cell y * 4 + x, because select()
	 * animates charactersToShow.get(cell) and index 10 is cast to MaskMonk when drawn.
	 */
	public ArrayList<Character> charactersToShow = new ArrayList<Character>();
	/**
	 * Horizontal scroll of the turn list in pixels, kept between -(characters.size() * 100 -
	 * screenX) and 0.
	 */
	float offsetTurnList = 0;

	/**
	 * inScaled is set false in init(), so bitmaps are decoded at their pixel size and not rescaled
	 * for screen density.
	 */
	BitmapFactory.Options opts = new BitmapFactory.Options();
	/**
	 * One generator shared by names, character seeds, mask and werewolf variants, random teams and
	 * the create dialog.
	 */
	Random r = new Random(System.currentTimeMillis());
	/**
	 * Set by writeTeamInFile() and exposed through isReadyToStart().
	 */
	boolean readyToStart = false;

	NameDictionary nameDictionary = new NameDictionary();
	/**
	 * Team size target. It stays 1 unless init() finds a matching match type and campaign.
	 */
	int maxNumberPlayers = 1;
	/**
	 * True while the stored progress is below 6. onDraw passes it on only for match type 3.
	 */
	private boolean unlockCameraNumber;
	/** List of virtual pages (mode-2) with virtual blocks */
	List<CharacterWrapper[]> createdCharacters = new ArrayList<CharacterWrapper[]>();
	/** True if the created character has been already added to the game */
	List<Boolean[]> alreadyAddedList = new ArrayList<Boolean[]>();
	/**
	 * Page control variable: - 0: camera characters. - 1: default characters.
	 * <p>
	 * Custom blocks go further (mode -2):
	 * - 2: Page 0
	 * - 3: Page 1
	 * - 4: Page 2
	 * - 5: Page 3
	 * - 6: Page 4
	 */
	int mode = 2;
	/** Index (y * 4 + x) of the slot to manipulate */ 
	int characterToManipulate = -1;
	/** Type of character to create in the create screen */
	int createdCharacterTypeSelected = 8;
	/** Paint for text */
	Paint textPaint = new Paint();
	/** Whether the panel handles touch input */
	protected boolean started = false;
	/** Match type and campaign number */
	int matchType;
	/**
	 * For match types 3, 4, 6 and 7 it selects the file that is read. For the others it selects
	 * the team size from a table in init().
	 */
	int campaignNumber;
	/** Camera characters */
	public Character[] cameraCharacters;

	/**
	 * Same values as fourthX, offSetX, fourthY and offSetY. These are used by the camera and
	 * created pages and by their touch tests.
	 */
	float cameraQuarterX = -1;
	float cameraoffSetX = -1;
	float cameraQuarterY = -1;
	float cameraoffSetY = -1;
	
	/**
	 * matchType and campaignNumber are assigned before the async task starts, so initialisation
	 * work that receives this panel can read them.
	 */
	public SelectCharacterPanelZwei(Context context, int matchType, int campaignNumber) {
		super(context);
		// Registers this panel so surfaceCreated and surfaceDestroyed can restart and stop the
		// drawing thread.
		getHolder().addCallback(this);
		this.matchType = matchType;
		this.campaignNumber = campaignNumber;
		new InitSelectCharacterAsyncTask(this).execute();
	}
	/**
	 * Reads all created characters for all the pages.
	 */
	public synchronized void reloadCreatedCharacters() {
		// Both lists are emptied first, so list index i is always page i, the page that mode i + 2
		// shows.
		createdCharacters.clear();
		alreadyAddedList.clear();
		// Five pages of sixteen slots each, matching modes 2 to 6.
		for (int i = 0; i < 5; i++) {
			com.vellatra.Character[] list = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readCreatedCharacters(getContext(), characterGraphics, i);
			
			// A page with nothing stored becomes sixteen empty slots, drawn as new-character
			// icons.
			if(list == null) {
				list = new com.vellatra.Character[16];
			}
			
			CharacterWrapper[] listWrappers = new CharacterWrapper[16];
			Boolean[] alreadyAdded = new Boolean[16];
			
			// ADD THE PAGE NUMBER AND POSITION TO EACH CHARACTER!
			for(int j = 0; j < 16; j++) {
				
				// The page and position are stamped on each character. Removing it from the turn
				// list uses them to clear its alreadyAdded flag, and deletion uses them to shift
				// team members.
				if(list[j] != null) {
					list[j].setCreatedPage(i);
					list[j].setCreatedPosition(j);
					
					
					// Stats are used only for the attack, movement and HP label strings in the
					// wrapper.
					final CharacterStats stats= LevelConfigSingleton.getInstance().characterSetupDummy(list[j]);
					
					listWrappers[j] = new CharacterWrapper(list[j], "",
							getResources().getString(R.string.at) + " " + stats.getAttack(), getResources().getString(R.string.mo)
									+ " " + stats.getMovement(), getResources()
									.getString(R.string.hp)
									+ " " + stats.getHp(), "", false);
				}
				// Every slot, empty or not, starts as not added.
				// reloadCreatedCharactersKeepingTeam re-marks the slots of team members
				// afterwards.
				alreadyAdded[j] = false;
			}
			
			// Each wrapper array is added together with its flag array, so the two lists stay the
			// same length and in the same page order.
			this.createdCharacters.add(listWrappers);
			this.alreadyAddedList.add(alreadyAdded);
		}
		
	}

	/**
	 * Draws three vertical lines at quarters of the width and three horizontal lines at quarters
	 * of the grid height, each shifted down 100 pixels for the top band. For example, fourthY 430
	 * puts them at 530, 960 and 1390.
	 */
	public void drawGrid(Canvas canvas) {
		// Vertical lines
		canvas.drawLine(fourthX, 0, fourthX, screenY, drawUtils.blackPaint12); // primera columna grid
		canvas.drawLine(fourthX * 2, 0, fourthX * 2, screenY, drawUtils.blackPaint12); // segunda columna grid
		canvas.drawLine(fourthX * 3, 0, fourthX * 3, screenY, drawUtils.blackPaint12); // tercera columna grid
		// Horizontal lines
		canvas.drawLine(0, fourthY + 100, screenX, fourthY + 100, drawUtils.blackPaint12); // primera fila grid
		canvas.drawLine(0, fourthY * 2 + 100, screenX, fourthY * 2 + 100, drawUtils.blackPaint12); // segunda fila grid
		canvas.drawLine(0, fourthY * 3 + 100, screenX, fourthY * 3 + 100, drawUtils.blackPaint12); // tercera fila grid
	}

	/**
	 * Loads graphics, characters and layout values and starts the drawing thread.
	 */
	public void init() {
		// Must be set before the first decode, because opts is reused for every bitmap loaded
		// through drawUtils and characterGraphics.
		opts.inScaled = false;
		clear = BitmapFactory.decodeResource(this.getResources(), R.drawable.clear, opts);
		
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stretches the clear bitmap to the full screen width while keeping its height, so it
		// spans the band drawn above the turn list.
		clear = Bitmap.createScaledBitmap(clear, metrics.widthPixels, clear.getHeight(), true);
		
		drawUtils = DrawUtilsZwei.getZweiInstance(
				this.getContext().getResources(), opts, this.getContext()
						.getAssets());
		characterGraphics = CharacterGraphicsZwei.getZweiInstance(
				this.getResources(), opts);
		// The heroes, enemies and characters lists are passed by reference. Adds made by
		// characterManagement land in lists this panel reads directly.
		characterManagement = new CharacterManagementZwei(this.getResources(), heroes, enemies,
				characters, characterGraphics);

		// The insertion order sets each sprite's grid cell: index 0 is the top-left cell and index
		// 15 the bottom-right.
		charactersToShow.add(new Capoeirist("Capoeirist", this.characterGraphics, characterGraphics.getCapoeiristGraphics(), characterGraphics.getCapoeiristGraphicsInverted()));
		charactersToShow.add(new Knight("Knight", this.characterGraphics, characterGraphics.getKnightGraphics(), characterGraphics.getKnightGraphicsInverted()));
		charactersToShow.add(new Rider("Rider", this.characterGraphics, characterGraphics.getRiderGraphics(), characterGraphics.getRiderGraphicsInverted()));
		charactersToShow.add(new Mage("Mage", this.characterGraphics, characterGraphics.getMageGraphics(), characterGraphics.getMageGraphicsInverted()));
		charactersToShow.add(new Biker("Biker", this.characterGraphics, characterGraphics.getBikerGraphics(), characterGraphics.getBikerGraphicsInverted()));
		charactersToShow.add(new Fallera("Fallera", this.characterGraphics, characterGraphics.getFalleraGraphics(), characterGraphics.getFalleraGraphicsInverted()));
		charactersToShow.add(new SpaceTimeMage("STMage", this.characterGraphics, characterGraphics.getSpaceTimeMageGraphics(), characterGraphics.getSpaceTimeMageGraphicsInverted()));
		// The werewolf display gets a random variant from 0 to 3 each time init() runs.
		charactersToShow.add(new Werewolf("Werewolf", this.characterGraphics, characterGraphics.getWerewolfGraphics(), characterGraphics.getWerewolfGraphicsInverted(), r.nextInt(4)));
		charactersToShow.add(new Engineer("Engineer", this.characterGraphics, characterGraphics.getEngineerGraphics(), characterGraphics.getEngineerGraphicsInverted()));
		charactersToShow.add(new Healer("Healer", this.characterGraphics, characterGraphics.getHealerGraphics(), characterGraphics.getHealerGraphicsInverted()));
		final MaskMonk monk = new MaskMonk("MaskMonk", this.characterGraphics, characterGraphics.getMaskMonkGraphics(), characterGraphics.getMaskMonkGraphicsInverted());
		// The monk is built first so its mask type (0 to 16) can be set before it is listed. Its
		// mask bitmap is drawn over cell 10.
		monk.setMaskType(r.nextInt(17));
		charactersToShow.add(monk);
		charactersToShow.add(new Breeder("Breeder", this.characterGraphics, characterGraphics.getBreederGraphics(), characterGraphics.getBreederGraphicsInverted()));
		charactersToShow.add(new Archer("Archer", this.characterGraphics, characterGraphics.getArcherGraphics(), characterGraphics.getArcherGraphicsInverted()));
		charactersToShow.add(new Necromancer("Necromancer", this.characterGraphics, characterGraphics.getNecromancerGraphics(), characterGraphics.getNecromancerGraphicsInverted()));
		charactersToShow.add(new Ninja("Ninja", this.characterGraphics, characterGraphics.getNinjaGraphics(), characterGraphics.getNinjaGraphicsInverted()));
		charactersToShow.add(new Randomizer("Randomizer", this.characterGraphics, characterGraphics.getRandomizerGraphics(), characterGraphics.getRandomizerGraphicsInverted()));

		textPaint.setColor(Color.RED);
		textPaint.setTextSize(20.0f);
		
		// Alpha 40 of 255 makes this paint mostly transparent.
		this.traslucid = new android.graphics.Paint();
		this.traslucid.setAlpha(40);

		// Match types 3, 6 and 7 read a campaign file for the team size, type 4 reads a versus
		// match, and type 9 and all other types use fixed tables keyed by campaignNumber.
		switch (matchType) {
		case 3:
		case 6:
		case 7:
			CampaignProperties m;
			// Types 3 and 7 read the same campaign file, while type 6 reads the edit-campaign
			// file.
			if(matchType == 3) {
				m = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCampaignFromFile(getContext(), characterManagement, this.campaignNumber);
			} else if(matchType == 7){
				m = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCampaignFromFile(getContext(), characterManagement, this.campaignNumber);
			} else {
				m = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readEditCampaignFromFile(getContext(), characterManagement, this.campaignNumber);	
			}
			// The team size is taken from the number of players the loaded campaign declares.
			maxNumberPlayers = m.getNumberOfPlayers();
			break;
		case 4:
			MatchProperties mProps = DataPersistenceProvider.readVsMatchFromFile(getContext(), 0, campaignNumber);
			maxNumberPlayers = mProps.getNumberOfPlayers();
			break;
		case 9:
			// Match type 9 maps campaigns 0 to 3 to 7, 9, 12 and 16 players. Any other number
			// keeps the value set earlier.
			switch (campaignNumber) {
			case 0:
				maxNumberPlayers = 7;
				break;
			case 1:
				maxNumberPlayers = 9;
				break;
			case 2:
				maxNumberPlayers = 12;
				break;
			case 3:
				maxNumberPlayers = 16;
				break;

			default:
				break;
			}
			break;
		default:
			// For unlisted match types, campaigns 0 and 1 give 15 players, 2 and 3 give 12, and 4
			// and 5 give 9.
			switch (campaignNumber) {
			case 0:
				maxNumberPlayers = 15;
				break;
			case 1:
				maxNumberPlayers = 15;
				break;
			case 2:
				maxNumberPlayers = 12;
				break;
			case 3:
				maxNumberPlayers = 12;
				break;
			case 4:
				maxNumberPlayers = 9;
				break;
			case 5:
				maxNumberPlayers = 9;
				break;
			default:
				break;
			}
			break;
		}

		// widthPixels is an int, so the halving truncates, e.g. 1081 gives (1081 - 100) / 2 = 490.
		halfScreenX = ((metrics.widthPixels - 100) / 2);
		halfScreenY = (metrics.heightPixels / 2) - 100;
		
		// Angle between neighbouring team slots, e.g. 12 players give 2π / 12 ≈ 0.524 rad (30°).
		final double radians = (2 * Math.PI)/ maxNumberPlayers;
		
		selectedCharactersCoordinates = new ArrayList<DoubleCoordinates>();
		for (int i = 0; i < maxNumberPlayers; i++) {
			// Slot i sits at (sin(iθ)·R, cos(iθ)·R) with R = halfScreenX. Slot 0 is straight below
			// the centre at (0, R), and with 4 players slot 1 lies to the right at (R, 0).
			selectedCharactersCoordinates.add(new DoubleCoordinates(FloatMath
					.sin((float)radians * i)
					* halfScreenX, FloatMath.cos((float) (radians
					* i))
					* halfScreenX));
		}
		
		// Camera characters
		this.cameraCharacters = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCameraCharacters(getContext(), characterGraphics);
		
		// Created characters
		this.reloadCreatedCharacters();
		
		// Grid config
		screenX = metrics.widthPixels;
		// Everything after this point uses screenX and screenY, so the grid sizes must be computed
		// after they are set.
		screenY = metrics.heightPixels;
		
		// Vertical lines
		fourthX = screenX / 4;
		// Width 1080 gives a column of 270 and a margin of 85.
		offSetX = (fourthX - 100) / 2;
		
		// Horizontal lines 
		fourthY = (screenY - 100 - 100) / 4;
		// The 100-pixel top band is added so rows start under the page title and arrows.
		offSetY = 100 + (fourthY - 100) / 2;
		
		// Quarter of the screen where camera elements are to be place 
		cameraQuarterX = screenX / 4;
		// Gives the same margin as offSetX, e.g. 85 for width 1080.
		cameraoffSetX = (cameraQuarterX - 100) / 2;
		cameraQuarterY = (screenY - 100 - 100) / 4;
		cameraoffSetY = 100 + (cameraQuarterY - 100) / 2;
		
		// readProgress values of 6 and above unlock camera numbers, and lower values keep the lock
		// flag true.
		this.unlockCameraNumber = !(DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readProgress(getContext()) >= 6);
		
		// First time tutorial
		if(ShopUtils.isFirstTime(this.getContext())) {
			// createCharacter stores into page mode - 2, which is page 0 while mode keeps its
			// initial value 2.
			createInitialTeam();
		}
		
		// Started last, so the thread never sees unset layout fields or null drawUtils.
		this.startThread();
	}
	
	/**
	 * Adds the initial team on the FIRST time the app is used.
	 */
	private void createInitialTeam() {
		// characterToManipulate must be set before each createCharacter call, because it becomes
		// the stored slot position (0 to 7 here). The type numbers follow the numbering used by
		// setTypeImage.
		this.characterToManipulate = 0;
		createCharacter("Ruddy", 8);
		this.characterToManipulate = 1;
		createCharacter("Azabache", 13);
		this.characterToManipulate = 2;
		createCharacter("Nerv", 11);
		this.characterToManipulate = 3;
		createCharacter("Ann", 15);
		this.characterToManipulate = 4;
		createCharacter("Oboro", 14);
		this.characterToManipulate = 5;
		createCharacter("Linda", 10);
		this.characterToManipulate = 6;
		createCharacter("Tocinio", 12);
		this.characterToManipulate = 7;
		createCharacter("Marcelino", 9);
	}
	
	/**
	 * Background color of the panel.
	 * @return
	 */
	public int getBackgroundColor() {
		// Painted over the whole canvas at the start of each onDraw to erase the previous frame.
		return Color.GRAY;
	}

	
	/**
	 * Draws the page, the turn list and the header text. When the team is full, the page is
	 * replaced by the start button and the circle of chosen characters.
	 */
	@Override
	public synchronized void onDraw(Canvas canvas) {

		if(canvas == null && !started) {
			return;
		}
		
		// Erase previous elements
		canvas.drawColor(getBackgroundColor());
		
		// Grid
		drawGrid(canvas);

		// A full team hides the page grid, so no new characters can be picked until someone is
		// removed.
		if (characters.size() >= maxNumberPlayers) {
			// Draw the start button
			canvas.drawBitmap(drawUtils.start_button, halfScreenX, halfScreenY, null);

			// Draw the selected characters in a circle
			drawSelectedCharacters(canvas);
		} else {
			// Page content
			switch (mode) {
			// Modes 2 to 6 draw created pages 0 to 4. A mode outside 0 to 6 draws no page.
			case 0:
				drawSelectCameraCharacter(canvas);
				break;
			case 1:
				drawSelectDefaultCharacter(canvas);
				break;
			case 2:
				drawSelectCreatedCharacter(canvas, 0);
				break;
			case 3:
				drawSelectCreatedCharacter(canvas, 1);
				break;
			case 4:
				drawSelectCreatedCharacter(canvas, 2);
				break;
			case 5:
				drawSelectCreatedCharacter(canvas, 3);
				break;
			case 6:
				drawSelectCreatedCharacter(canvas, 4);
				break;
			}
		}

		// The turn list is drawn in every state, so members can be removed at any time.
		drawTurnList(canvas);
		
		// Draw the page number, selected characters, etc
		drawUtils.drawSelectPanelText(canvas, getResources().getString(R.string.characters_selected, characters.size(), maxNumberPlayers), getPageName(),
				screenX - 50, characters.size() >= maxNumberPlayers ? true : false, unlockCameraNumber && this.matchType == 3);
		
		// The clear bitmap's bottom edge sits at screenY - 100, just above the turn list. In the
		// full-team state, taps between screenY - 200 and screenY - 100 empty the team.
		if (this.characters.size() >= this.maxNumberPlayers) {
			canvas.drawBitmap(clear, 0, screenY - clear.getHeight() - 100, null);
		}
	}

	/**
	 * Loops over the circle slots, one per maxNumberPlayers, and reads characters by the same
	 * index. It is only called from onDraw when characters holds at least that many entries.
	 */
	public synchronized void drawSelectedCharacters(Canvas canvas) {
		for (int i = 0; i < this.selectedCharactersCoordinates.size(); i++) {
			Bitmap sprite = characters.get(i).getSprite();

			canvas.drawBitmap(sprite, halfScreenX
					+ (float) this.selectedCharactersCoordinates.get(i).getX(),
					halfScreenY
							+ (float) this.selectedCharactersCoordinates
									.get(i).getY(), null);

			// MaskMonk sprites get their mask bitmap drawn at the same point, so the mask overlays
			// the body.
			if (Utils
					.isInstanceOf(characters.get(i), MaskMonk.class)) {
				Bitmap mask = ((MaskMonk) characters.get(i))
						.getMask();
				canvas.drawBitmap(
						mask,
						halfScreenX
								+ (float) this.selectedCharactersCoordinates
										.get(i).getX(),
						halfScreenY
								+ (float) this.selectedCharactersCoordinates
										.get(i).getY(),
						getCharacterPaint(14));
			}
		}
	}
	
	public synchronized void drawSelectDefaultCharacter(Canvas canvas) {
		// 16 characters are visible in the default mode, so 4 are drawn per row
		canvas.drawBitmap(charactersToShow.get(0).getSprite(), offSetX, offSetY, getCharacterPaint(8));
		// Each cell uses offSetX + column · fourthX and offSetY + row · fourthY. Cell y * 4 + x
		// here is the same cell that select(x, y) handles.
		canvas.drawBitmap(charactersToShow.get(1).getSprite(), offSetX + fourthX, offSetY, getCharacterPaint(0));
		canvas.drawBitmap(charactersToShow.get(2).getSprite(), offSetX + (fourthX * 2), offSetY, getCharacterPaint(9));
		canvas.drawBitmap(charactersToShow.get(3).getSprite(), offSetX + (fourthX * 3), offSetY, getCharacterPaint(2));
		
		canvas.drawBitmap(charactersToShow.get(4).getSprite(), offSetX, offSetY + fourthY, getCharacterPaint(4));
		canvas.drawBitmap(charactersToShow.get(5).getSprite(), offSetX + fourthX, offSetY + fourthY, getCharacterPaint(13));
		canvas.drawBitmap(charactersToShow.get(6).getSprite(), offSetX + (fourthX * 2), offSetY + fourthY, getCharacterPaint(6));
		canvas.drawBitmap(charactersToShow.get(7).getSprite(), offSetX + (fourthX * 3), offSetY + fourthY, getCharacterPaint(11));
		
		canvas.drawBitmap(charactersToShow.get(8).getSprite(), offSetX, offSetY + (fourthY * 2), getCharacterPaint(12));
		canvas.drawBitmap(charactersToShow.get(9).getSprite(), offSetX + fourthX, offSetY + (fourthY * 2), getCharacterPaint(3));
		canvas.drawBitmap(charactersToShow.get(10).getSprite(), offSetX + (fourthX * 2), offSetY + (fourthY * 2), getCharacterPaint(14));
		// The cast holds because init() puts a MaskMonk at index 10.
		canvas.drawBitmap(((MaskMonk)charactersToShow.get(10)).getMask(), offSetX + (fourthX * 2), offSetY + (fourthY * 2), getCharacterPaint(14));
		canvas.drawBitmap(charactersToShow.get(11).getSprite(), offSetX + (fourthX * 3), offSetY + (fourthY * 2), getCharacterPaint(5));
		
		canvas.drawBitmap(charactersToShow.get(12).getSprite(), offSetX, offSetY + (fourthY * 3), getCharacterPaint(1));
		canvas.drawBitmap(charactersToShow.get(13).getSprite(), offSetX + fourthX, offSetY + (fourthY * 3), getCharacterPaint(10));
		canvas.drawBitmap(charactersToShow.get(14).getSprite(), offSetX + (fourthX * 2), offSetY + (fourthY * 3), getCharacterPaint(7));
		canvas.drawBitmap(charactersToShow.get(15).getSprite(), offSetX + (fourthX * 3), offSetY + (fourthY * 3), getCharacterPaint(15));
	}
	
	/**
	 * Draws the characters saved in the camera
	 * @param canvas
	 */
	public synchronized void drawSelectCameraCharacter(Canvas canvas) {
		// i is the column and j the row. The slot index i + j * 4 equals the x + y * 4 that
		// select() uses after a tap.
		for(int i = 0; i < 4; i++) {
			for(int j = 0; j < 4; j++) {
				
				// A null array or an empty slot shows the camera icon. Tapping that slot starts a
				// scan.
				if(this.cameraCharacters != null && this.cameraCharacters[i + j * 4] != null) {
					canvas.drawBitmap(this.cameraCharacters[i + j * 4].getSprite(), cameraoffSetX + cameraQuarterX * i, cameraoffSetY + cameraQuarterY * j, null);
					
					// Max HP, attack, movement and range are stacked 15 pixels apart from the
					// sprite's top-left point.
					canvas.drawText(String.valueOf(cameraCharacters[j * 4 + i].getMaxHp()),
							cameraoffSetX + cameraQuarterX * i,
							cameraoffSetY + cameraQuarterY * j,
							drawUtils.bluePaint12);
					canvas.drawText(String.valueOf(cameraCharacters[j * 4 + i].getAttack()),
							cameraoffSetX + cameraQuarterX * i,
							cameraoffSetY + cameraQuarterY * j + 15,
							drawUtils.redPaint12);
					canvas.drawText(String.valueOf(cameraCharacters[j * 4 + i].getMovement()),
							cameraoffSetX + cameraQuarterX * i,
							cameraoffSetY + cameraQuarterY * j + 30,
							drawUtils.yellowPaint12);
					canvas.drawText(String.valueOf(cameraCharacters[j * 4 + i].getAttackRange()),
							cameraoffSetX + cameraQuarterX * i,
							cameraoffSetY + cameraQuarterY * j + 45,
							drawUtils.blackPaint12);
					
					// The trash icon sits in the top-right 50 pixels of the cell, the same zone
					// that onTouchEvent treats as a delete tap.
					canvas.drawBitmap(drawUtils.trash, cameraQuarterX * (i + 1) - 50, cameraQuarterY * j + 100, null);
					
					// The mask is drawn after the stat text and icon, on top of the sprite.
					if(this.cameraCharacters[j * 4 + i] instanceof MaskMonk) {
						canvas.drawBitmap(((MaskMonk)this.cameraCharacters[j * 4 + i]).getMask(), cameraoffSetX + cameraQuarterX * i, cameraoffSetY + cameraQuarterY * j, getCharacterPaint(14));
					}
				} else {
					canvas.drawBitmap(drawUtils.big_camera, cameraoffSetX + cameraQuarterX * i,	cameraoffSetY + cameraQuarterY * j, null);
				}
			}
		}
	}

	/**
	 * Draws the characters created by the user
	 * @param canvas
	 */
	public synchronized void drawSelectCreatedCharacter(Canvas canvas, int page) {
		// page is 0 to 4 and indexes both createdCharacters and alreadyAddedList.
		CharacterWrapper[] charactersInPage = this.createdCharacters.get(page);
		
		for(int i = 0; i < 4; i++) {
			for(int j = 0; j < 4; j++) {
				
				if(charactersInPage != null && charactersInPage[j * 4 + i] != null) {
					
					// A character already on the team is drawn with the dissappeared paint and
					// gets no trash or equip icon. select() also ignores taps on it.
					if(this.alreadyAddedList.get(page)[j * 4 + i]) {
						canvas.drawBitmap(charactersInPage[j * 4 + i].getCharacter().getSprite(),
								cameraoffSetX + cameraQuarterX * i,
								cameraoffSetY + cameraQuarterY * j,
								drawUtils.dissappeared);
						
						if(charactersInPage[j * 4 + i].getCharacter() instanceof MaskMonk) {
							canvas.drawBitmap(((MaskMonk)charactersInPage[j * 4 + i].getCharacter()).getMask(), cameraoffSetX + cameraQuarterX * i, cameraoffSetY + cameraQuarterY * j, drawUtils.dissappeared);
						}
					} else {
						canvas.drawBitmap(charactersInPage[j * 4 + i].getCharacter().getSprite(),
								cameraoffSetX + cameraQuarterX * i,
								cameraoffSetY + cameraQuarterY * j,
								null);
						
						if(charactersInPage[j * 4 + i].getCharacter() instanceof MaskMonk) {
							canvas.drawBitmap(((MaskMonk)charactersInPage[j * 4 + i].getCharacter()).getMask(), cameraoffSetX + cameraQuarterX * i, cameraoffSetY + cameraQuarterY * j, null);
						}
						
						// Trash goes in the top-right corner of the cell and equip in the
						// bottom-right 50 pixels. These match the delete and equip zones tested in
						// onTouchEvent.
						canvas.drawBitmap(drawUtils.trash, cameraQuarterX * (i + 1) - 50, cameraQuarterY * j + 100, null);
						canvas.drawBitmap(drawUtils.equip, cameraQuarterX * (i + 1) - 50, cameraQuarterY * (j+1) + 100 - 50, null);
					}
					
					// Level text goes near the top-left of the cell and the name near its
					// bottom-left. Both are drawn whether or not the character is already added.
					canvas.drawText(getResources().getString(R.string.lv)
							+ " "
							+ charactersInPage[j * 4 + i].getCharacter()
									.getLevel(),
							cameraQuarterX * i, cameraQuarterY * j + 100 + 15, drawUtils.blackPaint12);
					canvas.drawText(charactersInPage[j * 4 + i].getCharacter().getName(),
							cameraQuarterX * i, cameraQuarterY * (j + 1) + 100 - 15, drawUtils.redPaint12);
				} else {
					// An empty slot shows the new-character icon. Tapping it opens the create
					// dialog for that slot.
					canvas.drawBitmap(drawUtils.new_character, cameraoffSetX + cameraQuarterX * i,	cameraoffSetY + cameraQuarterY * j, null);
				}
			}
		}
	}
	
	
	/**
	 * Special turn list for the select characters screen
	 * 
	 * @param canvas
	 */
	public void drawTurnList(Canvas canvas) {
		// Passes the scroll offset along with the parallel characters and charactersStats lists.
		drawUtils.drawTurnListSelectCharacter(canvas, characters, charactersStats, offsetTurnList);
	}
	
	
	/**
	 * Returns null for every character index, so bitmaps drawn through it use the canvas default
	 * paint.
	 */
	public Paint getCharacterPaint(int character) {
		return null;
	}

	/**
	 * Decoded and stretched in init(). It is drawn above the turn list while the team is full.
	 */
	public Bitmap clear;
	/**
	 * Created in init() with alpha 40.
	 */
	Paint traslucid;

	/**
	 * Handles page changes, turn list scrolling and character selection.
	 */
	@Override
	public synchronized boolean onTouchEvent(final MotionEvent event) {
		// Until started is set, every touch is consumed without any effect.
		if(! this.started) {
			return true;
		}
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			aux_x = event.getX();
			aux_y = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement under 100 pixels on both axes still counts as a tap.
			if (Math.abs(event.getX() - aux_x) > 100
					|| Math.abs(event.getY() - aux_y) > 100) {
				moving = true;
			}
			
			// Execute moving if necessary
			if (moving) {
				// Turn list
				if (aux_y > screenY - 100 && event.getY() > screenY - 100) {
					// Only a drag that starts and continues inside the bottom 100-pixel band
					// scrolls the turn list.
					offsetTurnList = offsetTurnList + event.getX() - aux_x;
					// Clamp example: 15 members on width 1080 allow scrolling to -420. With 5
					// members the bound is +580, and the next check then pins the offset to 0.
					if (offsetTurnList < -(characters.size() * 100 - screenX)) {
						offsetTurnList = -(characters.size() * 100 - screenX);
					}
					if (offsetTurnList > 0) {
						offsetTurnList = 0;
					}
				}
				// Resetting the anchor after each move makes the next delta relative to this
				// event.
				aux_x = event.getX();
				aux_y = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:

			// Move finished
			if (!moving) {
				// -- TEAM COMPLETE --
				if (characters.size() == maxNumberPlayers) {
					// Distance from the tap to (halfScreenX, halfScreenY). With halfScreenX 490,
					// any tap closer than 390 pixels writes the team.
					final double radius = FloatMath.sqrt((event.getX() - halfScreenX)
							* (event.getX() - halfScreenX)
							+ (event.getY() - halfScreenY)
							* (event.getY() - halfScreenY));
					if(radius < halfScreenX - 100) {
						writeTeamInFile();
						return true;
					// Clear all
					} else if (event.getY() < screenY - 100) {
						// Taps between screenY - 200 and screenY - 100 clear the team. Other taps
						// above the turn list are swallowed, while taps in the turn list fall
						// through to removal.
						if (event.getY() > screenY - 200) {
							characters.clear();
							charactersStats.clear();
							// Every created slot is freed because the team that used them is now
							// empty.
							this.clearAllCreatedCharacters();
						}
						return true;
					}
				} else {
					// -- NOT MAX NUMBER CHARACTERS SELECTED --
					// Is the random team button pressed?
					if (event.getY() < 50 && event.getX() > screenX - 50) {
						// The random-team button is the top-right 50 × 50 square.
						addRandomCharacters();
					// Is the > or < pressed?
					} else if (event.getY() < 100 && event.getY() >= 50 && event.getX() < 50) {
						// The left arrow wraps from 0 to 6, so the pages cycle through modes 0 to
						// 6.
						if(mode == 0) {
							mode = 6;
						} else {
							mode--;
						}
					} else if (event.getY() < 100 && event.getY() >= 50 && event.getX() > screenX - 50) {
						// The right arrow wraps from 6 to 0.
						if(mode == 6) {
							mode = 0;
						} else {
							mode++;
						}
					} 
				}
				
				// The top 100-pixel band holds only buttons. Stopping here keeps those taps out of
				// the grid, whose rows start at y = 100.
				if(event.getY() < 100) {
					return true;
				}
				
				// -- VIRTUAL GRID INTERACTION --
				
				// Is the turn list pressed?
				if (event.getY() > screenY - 100) {
					// Turn-list entries are 100 pixels wide. With an offset of -200, a tap at x
					// 350 picks index floor(550 / 100) = 5.
					int characterSelected = (int) FloatMath.floor((event.getX() - offsetTurnList)
							/ (100));
					if (characters.size() > characterSelected && characterSelected >=0) {
						// Release to the pool the used slot in case it comes from a created character
						if(this.characters.get(characterSelected).getCreatedPage() != -1 && this.characters.get(characterSelected).getCreatedPosition() != -1){
							// Only characters with both a created page and a position set (not -1)
							// free their slot, so the created page shows them as selectable again.
							this.alreadyAddedList.get(this.characters.get(characterSelected).getCreatedPage())[this.characters.get(characterSelected).getCreatedPosition()] = false;
						}
						
						// Remove from active characters
						characters.remove(characterSelected);
						// Removed by the same index as characters to keep the two lists parallel.
						charactersStats.remove(characterSelected);
						offsetTurnList = 0;
					}
				} else {
					// Otherwise, move around the grid and select the characters
					boolean delete = false;
					// delete and equip are only set on camera and created pages, so taps on the
					// default page always add.
					boolean equip = false;
					int x;
					int y;
					
					// -- SELECT CAMERA BLOCK --
					if(mode == 0) {
						// Delete zone: the top 50 pixels and right 50 pixels of a cell. With
						// cameraQuarterX 270, a tap at x 800 gives 800 % 270 = 260 > 220, which is
						// the right edge.
						if(((int)FloatMath.floor((event.getY() - 100) % cameraQuarterY)) < 50 
								&& (int)FloatMath.floor(event.getX() % cameraQuarterX) > (cameraQuarterX - 50)) {
							delete = true;
						}
						x = (int) FloatMath.floor(event.getX() / cameraQuarterX);
						y = (int) FloatMath.floor((event.getY() - 100) / cameraQuarterY);
					// -- SELECT CUSTOM BLOCK --
					} else if(mode >= 2 && mode <= 6) {
						// Created pages add an equip zone in the bottom 50 pixels at the right
						// edge. Delete is tested first, so a cell shorter than 100 pixels resolves
						// the overlap as delete.
						if(((int)FloatMath.floor((event.getY() - 100) % cameraQuarterY)) < 50 
								&& (int)FloatMath.floor(event.getX() % cameraQuarterX) > (cameraQuarterX - 50)) {
							delete = true;
						} else if(((int)FloatMath.floor((event.getY() - 100) % cameraQuarterY)) > (cameraQuarterY - 50) 
								&& (int)FloatMath.floor(event.getX() % cameraQuarterX) > (cameraQuarterX - 50)) {
							equip = true;
						}
						x = (int) FloatMath.floor(event.getX() / cameraQuarterX);
						y = (int) FloatMath.floor((event.getY() - 100) / cameraQuarterY);
					// -- SELECT DEFAULT BLOCK --
					} else {
						// fourthX and fourthY hold the same values as the camera quarters, so all
						// pages map taps to the same cells.
						x = (int) FloatMath.floor(event.getX() / fourthX);
						y = (int) FloatMath.floor((event.getY() - 100) / fourthY);
					}
					
					// x and y are column and row from 0 to 3 when the tap is inside the grid
					// bands.
					select(x, y, delete, equip);
				}		
			}
			moving = false;
			break;
		}
		return true;
	}
	
	/** Based on what the player has clicked, add a character or another. */
	public synchronized void select(int x, int y, boolean delete, boolean equip) {
		// -- CAMERA CHARACTERS --
		if(mode == 0) {
			// A filled camera slot is deleted after confirmation or added to the team. setMode(2)
			// is the same call attack() uses on display sprites.
			if(this.cameraCharacters != null && this.cameraCharacters[x + y * 4] != null) {
				if(delete) {
					this.deleteCharacterDialog(x + y * 4, this.cameraCharacters[x + y * 4].getName());
				} else {
					characterManagement.addHero(this.cameraCharacters[x + y * 4], r);
					this.cameraCharacters[x + y * 4].setMode(2);
				}
			} else {
				this.characterToManipulate = x + y * 4;
				// A scan is started for the empty slot. addScannedCharacter stores its result at
				// characterToManipulate.
				new IntentIntegrator((Activity)getContext()).initiateScan();
			}
		// -- CREATED CHARACTER --
		} else if(mode >= 2 && mode <= 6) {
			// If it's occupied and not already-added
			if(this.createdCharacters != null && this.createdCharacters.get(mode - 2) != null && this.createdCharacters.get(mode - 2)[x + y * 4] != null) {
				// Slots already on the team ignore every tap, so a created character is never
				// added twice.
				if(! this.alreadyAddedList.get(mode - 2)[x + y * 4]) {
					if(delete) {
						this.deleteCharacterDialog(x + y * 4, this.createdCharacters.get(mode - 2)[x + y * 4].getCharacter().getName());
					} else if(equip) {
						((ActivityNavigatorZwei)((SelectCharacterActivityZwei)this.getContext()).getActivityNavigator()).startEquipCharacterActivity(getContext(), this.createdCharacters.get(mode - 2)[x + y * 4].getCharacter());
					} else {
						characterManagement.addHero(this.createdCharacters.get(mode - 2)[x + y * 4].getCharacter(), r);
						this.createdCharacters.get(mode - 2)[x + y * 4].getCharacter().setMode(2);
						// Marks the slot as added, so it is drawn dimmed and turn-list removal can
						// free it again.
						this.alreadyAddedList.get(mode - 2)[x + y * 4] = true;
					}
				}
			} else {
				this.characterToManipulate = x + y * 4;
				// characterToManipulate is set just before, so the dialog's create button stores
				// into this slot.
				this.showCreateCharacter();
			}
		// -- DEFAULT CHARACTER --
		} else {			
			// Each default cell adds its kind only while the team has room and the match type is
			// not 3. The cell number passed to attack() is the charactersToShow index.
			if (x == 0 && y == 0 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addCapoeirist(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(0);
			}
			
			if (x == 1 && y == 0 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addKnight(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(1);
			}
			
			if (x == 2 && y == 0 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addRider(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(2);
			}
			
			if (x == 3 && y == 0 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(3);
			}
			
			if (x == 0 && y == 1 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addBiker(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(4);
			}
			
			if (x == 1 && y == 1 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addFallera(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(5);
			}
			
			if (x == 2 && y == 1 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addSpaceTimeMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(6);
			}
			
			if (x == 3 && y == 1 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addWerewolf(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(7);
			}
			
			if (x == 0 && y == 2 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addEngineer(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(8);
			}
			
			if (x == 1 && y == 2 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addHealer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(9);
			}
			
			if (x == 2 && y == 2 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addMaskMonk(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(10);
			}
			
			if (x == 3 && y == 2 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addBreeder(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(11);
			}
			
			if (x == 0 && y == 3 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addArcher(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
				this.attack(12);
			}
			
			if (x == 1 && y == 3 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addNecromancer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(13);
			}
			
			if (x == 2 && y == 3 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addNinja(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(14);
			}
			
			if (x == 3 && y == 3 && characters.size() < maxNumberPlayers
					&& this.matchType != 3) {
				characterManagement.addRandomizer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
				this.attack(15);
			}			
			
		}
		// Everything characterManagement put into heroes joins the team, with stats from
		// characterSetupDummy. When nothing was added this is a no-op.
		characters.addAll(this.heroes);
		for (Character c : this.heroes) {
			final CharacterStats stats = LevelConfigSingleton.getInstance().characterSetupDummy(c);
			charactersStats.add(stats);
		}
		// Cleared so the next add does not copy these heroes again.
		this.heroes.clear();
	}
	
	/** Shows the attack animation */
	public void attack(int number) {
		// number must be a charactersToShow index from 0 to 15.
		this.charactersToShow.get(number).setMode(2);
	}

	/**
	 * Dialog to choose if a character is going to disappear forever.
	 * 
	 * @param characterToDelete
	 */
	private void deleteCharacterDialog(final int characterToDelete,
			String name) {
		// The dialog cannot be dismissed by tapping outside, only by yes or no. The yes handler
		// reads mode when it is clicked to decide between camera and created storage.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setMessage(
				this.getResources().getString(
						R.string.delete_camera_confirmation, name))
				.setCancelable(false)
				.setPositiveButton(
						this.getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if(mode == 0) {
									// The whole camera array is saved after the slot is cleared,
									// so the deletion persists.
									cameraCharacters[characterToDelete] = null;
									DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().saveCameraCharacters(getContext(), cameraCharacters);
								} else {
									try {
										((DataPersistenceProviderHandlerZwei)(DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler())).removeCreatedCharacter(createdCharacters.get(mode - 2)[characterToDelete].getCharacter(), getContext(), characterGraphics);
										// The in-memory slot is emptied only after
										// removeCreatedCharacter returns without an IOException.
										createdCharacters.get(mode - 2)[characterToDelete] = null;
									} catch (IOException e) {
									}
									
									
									// Saving compacts the page, so team members after the deleted slot
									// move up one. The pages are rebuilt from storage and the team's
									// slots are marked as added again.
									for(Character c : characters) {
										// Only team members from this page that sit after the
										// deleted slot are shifted, e.g. deleting slot 3 moves a
										// member at 5 to 4.
										if(c.getCreatedPage() == mode - 2 && c.getCreatedPosition() > characterToDelete) {
											c.setCreatedPosition(c.getCreatedPosition() - 1);
										}
									}
									// Must follow the position shift, because it re-marks slots
									// using the updated positions.
									reloadCreatedCharactersKeepingTeam();
								}
							}
						})
				.setNegativeButton(
						this.getResources().getString(R.string.no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
							}
						});
		final AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads the pages again and marks the slots of the team's characters as added.
	 */
	private void reloadCreatedCharactersKeepingTeam() {
		// reloadCreatedCharacters resets every flag to false. This loop then marks each team
		// member's page and position as added again.
		reloadCreatedCharacters();
		for(Character c : characters) {
			if(c.getCreatedPage() != -1 && c.getCreatedPosition() != -1) {
				alreadyAddedList.get(c.getCreatedPage())[c.getCreatedPosition()] = true;
			}
		}
	}

	/**
	 * Size changes are ignored. Layout values come from display metrics read in init().
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Before started is set, the first thread comes from init(). This restarts drawing only
		// when the surface comes back. The pages may have changed meanwhile (the equip screen saves
		// a character's page), so they are read again and the team's slots marked as added.
		if(this.started) {
			reloadCreatedCharactersKeepingTeam();
			startThread();
		}
	}
	
	/**
	 * A new thread object is created on each call, because a Java Thread cannot be started twice.
	 */
	public void startThread() {
		thread = new SelectCharacterZweiThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread is only stopped if one was started. join() is retried after each interrupt
		// until the thread has ended, so nothing draws once this callback returns.
		if(thread != null) {
			thread.setRunning(false);
			boolean retry = true;
			while (retry) {
				try {
					thread.join();
					retry = false;
				} catch (InterruptedException e) {
					// we will try it again and again...
				}
			}
		}
	}

	public synchronized void addRandomCharacters() {
		// Counts the current team by role. The eight kinds tested here are attack, and every other
		// character counts as support.
		int nrAttack = 0;
		int nrSupport = 0;
		for(Character c : characters) {
			if(c instanceof Knight || c instanceof Archer || c instanceof Biker || c instanceof Mage || c instanceof Capoeirist || c instanceof Rider || c instanceof Werewolf || c instanceof MaskMonk) {
				nrAttack++;
			} else {
				nrSupport++;
			}
		}
		
		// Fills the team up to maxNumberPlayers, picking attack whenever attack ≤ support. One
		// Knight on the team gives support, then attack, then support, and so on.
		while (characters.size() < maxNumberPlayers) {
			if(nrAttack <= nrSupport) {
				this.addAttackCharacter();
				nrAttack++;
			} else {
				this.addSupportCharacter();
				nrSupport++;
			}
		
			// Each new hero is moved into the team at once, so the loop's size check sees it.
			characters.addAll(this.heroes);
			for (Character c : this.heroes) {
				// Stats here are built from max HP alone, while select() uses characterSetupDummy.
				charactersStats.add(new CharacterStats(c.getMaxHp()));
			}
			this.heroes.clear();
		}
	}
	
	/** Attack characters */
	public synchronized void addAttackCharacter() {
		// Picks one of eight attack kinds with equal chance of 1/8.
		switch (r.nextInt(8)) {
		case 0:
			characterManagement.addKnight(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 1:
			characterManagement.addArcher(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 2:
			characterManagement.addMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 3:
			characterManagement.addBiker(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 4:
			characterManagement.addRider(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 5:
			characterManagement.addCapoeirist(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 6:
			characterManagement.addMaskMonk(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 7:
			characterManagement.addWerewolf(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		}
	}
	
	/** Support characters */
	public synchronized void addSupportCharacter() {
		// Picks one of eight support kinds with equal chance of 1/8.
		switch (r.nextInt(8)) {
		case 0:
			characterManagement.addBreeder(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 1:
			characterManagement.addSpaceTimeMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 2:
			characterManagement.addNinja(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		case 3:
			characterManagement.addHealer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		case 4:
			characterManagement.addNecromancer(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 5:
			characterManagement.addEngineer(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 6:
			characterManagement.addRandomizer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		case 7:
			characterManagement.addFallera(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		}
	}
	
	/** Adds a random character to the team */
	public synchronized void addRandomCharacter() {
		// Mixes attack and support kinds and adds the result straight to the team.
		// addScannedCharacter uses it when the code is one character long or empty.
		switch (r.nextInt(8)) {
		case 0:
			characterManagement.addKnight(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 1:
			characterManagement.addArcher(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 2:
			characterManagement.addMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 3:
			characterManagement.addHealer(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		case 4:
			characterManagement.addBiker(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 5:
			characterManagement.addBreeder(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 6:
			characterManagement.addSpaceTimeMage(grid, nameDictionary.getRandomMaleName(r), -1, -1, r);
			break;
		case 7:
			characterManagement.addNinja(grid, nameDictionary.getRandomFemaleName(r), -1, -1, r);
			break;
		}
		characters.addAll(this.heroes);
		for (Character c : this.heroes) {
			charactersStats.add(new CharacterStats(c.getMaxHp()));
		}
		this.heroes.clear();
	}
	
	public synchronized void addScannedCharacter(String code) {
		if (code != null) {
			if (code.length() > 1) {
				// Reads the code from its end. The last character modulo 8 picks the type, e.g.
				// "ABC" ends with 'C' (67), which gives type 3.
				int characterType = code.charAt(code.length()-1) % 8;
				// The second-to-last character is passed to getHero alongside the type.
				Character c = characterManagement.getHero(characterType, nameDictionary, code.charAt(code.length()-2));
				
				if(c != null) {
					// ATK
					if(code.length() > 2) {
						// Extra attack of 0 to 14 from the third-to-last character, e.g. 'A' (65)
						// gives 65 % 15 = 5.
						int extraAttack = code.charAt(code.length()-3) % 15;
						c.setAttack(c.getAttack() + extraAttack);
					}
					
					// HP
					if(code.length() > 3) {
						// Extra HP of 0 to 24 is added to both current and max HP, so the
						// character starts at full health.
						int extraMaxHP = code.charAt(code.length()-4) % 25;
						c.setHp(c.getHp() + extraMaxHP);
						c.setMaxHp(c.getMaxHp() + extraMaxHP);
					}
					
					// MOVEMENT
					if(code.length() > 4) {
						// Extra movement of 0 to 2 from the fifth-to-last character.
						int extraMovement = code.charAt(code.length()-5) % 3;
						c.setMovement(c.getMovement() + extraMovement);
					}
					
					// HIT RATE
					if(code.length() > 5) {
						// Extra hit rate of 0 to 14 from the sixth-to-last character. Longer codes
						// use only their last six characters.
						int extraAccuracy = code.charAt(code.length()-6) % 15;
						c.setHitRate(c.getHitRate() + extraAccuracy);
					}
				}
				
				// Creates sixteen empty camera slots when none were stored, so the first scan has
				// somewhere to go.
				if(this.cameraCharacters == null) {
					this.cameraCharacters = new Character[16];
				}
				// c may be null, which leaves the chosen slot empty when it is saved.
				this.cameraCharacters[this.characterToManipulate] = c;
				DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().saveCameraCharacters(getContext(), cameraCharacters);
				
			} else {
				// A one-character or empty code adds a random team member instead of filling a
				// camera slot. A null code does nothing.
				addRandomCharacter();
			}
		}
		
	}

	public synchronized void writeTeamInFile() {
		// Writes the current team order as the chosen team.
		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().writeTeamToFile(characters, getContext());
		// started = false stops all further touch handling, and readyToStart signals through
		// isReadyToStart() that the team is saved.
		this.started = false;
		this.readyToStart = true;
	}

	/**
	 * Returns the live list, so changes made by callers affect the team shown.
	 */
	public synchronized ArrayList<Character> getCharacters() {
		return characters;
	}

	/**
	 * Replaces the list reference, but characterManagement still holds the list it got in init().
	 */
	public void setCharacters(ArrayList<Character> characters) {
		this.characters = characters;
	}
	
	/**
	 * Show the dialog where the user shapes a character
	 */
	private void showCreateCharacter() {
		// Each call builds a new dialog. The chosen type in createdCharacterTypeSelected persists
		// between dialogs and starts at 8.
		final Dialog dialog = new Dialog(getContext());
		
		dialog.setContentView(R.layout.create_character);

		final TextView textView =  (TextView) dialog.findViewById(R.id.name_text);
		Utils.setTextviewProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), textView);
		
		final TextView typeTextView =  (TextView) dialog.findViewById(R.id.type_text);
		Utils.setTextviewProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), typeTextView);
		
		final EditText editText = (EditText) dialog.findViewById(R.id.edit_name);
		
		final ImageView imageView = (ImageView) dialog.findViewById(R.id.image_type);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		
		// Shows the image of the type selected last time before any arrow is pressed.
		setTypeImage(imageView);
		
		// Random button
		final ImageButton random_button = (ImageButton)dialog.findViewById(R.id.button_random);
		random_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Picks a male or female name with equal chance, from index 0 to 499.
				if(r.nextInt(2) == 0) {
					editText.setText(nameDictionary.getMaleName(r.nextInt(500)));
				} else {
					editText.setText(nameDictionary.getFemaleName(r.nextInt(500)));
				}
			}
		});
		
		// Minus button
		final Button buttonTypeMinus = (Button)dialog.findViewById(R.id.type_minus);
		Utils.setButtonProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), buttonTypeMinus);
		buttonTypeMinus.setHeight(100);
		buttonTypeMinus.setText("<<");
		
		buttonTypeMinus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createdCharacterTypeMinus(imageView);
			}
		});
		
		// Plus button
		final Button buttonTypePlus = (Button)dialog.findViewById(R.id.type_plus);
		Utils.setButtonProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), buttonTypePlus);
		buttonTypePlus.setText(">>");
		buttonTypePlus.setHeight(100);
		buttonTypePlus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createdCharacterTypePlus(imageView);
			}
		});
		
		// Cancel button
		final Button buttonCancel = (Button)dialog.findViewById(R.id.cancel_create_character_button);
		Utils.setButtonProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), buttonCancel);
		buttonCancel.setText(getContext().getString(R.string.cancel));
		buttonCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
			}
		});
		
		// Create button
		final Button buttonCreate = (Button)dialog.findViewById(R.id.create_character_button);
		Utils.setButtonProperties(getContext().getAssets(), ((Activity)getContext()).getWindowManager(), buttonCreate);
		buttonCreate.setText(getContext().getString(R.string.create));
		buttonCreate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				// Validation
				if(editText.getText() ==null || editText.getText().toString().trim().length() == 0  || editText.getText().toString().trim().length() > 12) {
					// A name is rejected when it is blank or longer than 12 characters after
					// trimming. The untrimmed text is what gets stored.
					Toast.makeText(getContext(), getContext().getResources().getString(R.string.select_character_validation), Toast.LENGTH_SHORT).show();
				} else {
					// Stores into the page shown by mode at the slot select() put in
					// characterToManipulate.
					createCharacter(editText.getText().toString(), createdCharacterTypeSelected);
					dialog.dismiss();
				}
				
			}
		});
		
		// A transparent window background shows only the layout's own drawing.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.show();	
	}
	
	
	/**
	 * Steps down one type. Types 8 to 15 are always allowed, while 0 to 7 need ShopUtils to report
	 * them unlocked, and a locked type recurses to the next one down. From 8 with 0 to 7 all
	 * locked, it reaches 0, recurses, and wraps to 15.
	 */
	public void createdCharacterTypeMinus(ImageView image) {
		if(createdCharacterTypeSelected == 0) {
			createdCharacterTypeSelected = 15;
			setTypeImage(image);
		} else {
			createdCharacterTypeSelected--;
			
			if(createdCharacterTypeSelected < 0 || createdCharacterTypeSelected > 7 || ShopUtils.isCharacterUnlocked(getContext(), createdCharacterTypeSelected)) {
				setTypeImage(image);
			} else {
				createdCharacterTypeMinus(image);
			}
		}
	}
	
	/**
	 * From 5 with 6 and 7 locked, 6 and 7 are skipped by recursion and 8 is shown.
	 */
	public void createdCharacterTypePlus(ImageView image) {
		// Going up from 15 wraps to 0. A locked 0 recurses, which checks 1 next and ends by type 8
		// at the latest.
		if(createdCharacterTypeSelected == 15) {
			createdCharacterTypeSelected = 0;
			
			if (ShopUtils.isCharacterUnlocked(getContext(),
					createdCharacterTypeSelected)) {
				setTypeImage(image);
			} else {
				createdCharacterTypePlus(image);
				setTypeImage(image);
			}
			
		} else {
			createdCharacterTypeSelected++;
			
			if(createdCharacterTypeSelected < 0 || createdCharacterTypeSelected > 7 || ShopUtils.isCharacterUnlocked(getContext(), createdCharacterTypeSelected)) {
				setTypeImage(image);
			} else {
				createdCharacterTypePlus(image);
			}
		}
	}
	
	/**
	 * Maps type numbers 0 to 15 to a standing image. Any other value leaves the current image in
	 * place.
	 */
	public void setTypeImage(ImageView image) {
		switch (createdCharacterTypeSelected) {
		case 0:
			image.setImageResource(R.drawable.knight_stand1);
			break;	
		case 2:
			image.setImageResource(R.drawable.mage_stand1);
			break;
		case 1:
			image.setImageResource(R.drawable.archer_stand1);
			break;
		case 4:
			image.setImageResource(R.drawable.biker_stand1);
			break;
		case 5:
			image.setImageResource(R.drawable.breeder_stand1);
			break;
		case 7:
			image.setImageResource(R.drawable.ninja_stand1);
			break;
		case 3:
			image.setImageResource(R.drawable.healer_stand1);
			break;
		case 6:
			image.setImageResource(R.drawable.space_time_mage_stand1);
			break;
		case 8:
			image.setImageResource(R.drawable.capoeirist_stand3);
			break;
		case 9:
			image.setImageResource(R.drawable.rider_stand1);
			break;
		case 10:
			image.setImageResource(R.drawable.necromancer_stand1);
			break;
		case 11:
			image.setImageResource(R.drawable.kid_stand1);
			break;
		case 13:
			image.setImageResource(R.drawable.fallera_stand1);
			break;
		case 12:
			image.setImageResource(R.drawable.engineer_stand1);
			break;
		case 14:
			image.setImageResource(R.drawable.mask_monk_stand1);
			break;
			
		case 15:
			image.setImageResource(R.drawable.randomizer_stand1);
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * getHero receives a random number from 0 to 3999. The character is stored at level 0, on page
	 * mode - 2, at slot characterToManipulate, so mode must be 2 to 6 here.
	 */
	public void createCharacter(String name, int type) {
		final Character character = characterManagement.getHero(type, nameDictionary, r.nextInt(4000));
		character.setName(name);
		character.setLevel(0);
		character.setCreatedPage(this.mode - 2);
		character.setCreatedPosition(this.characterToManipulate);
		
		try {
			((DataPersistenceProviderHandlerZwei)(DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler())).addCreatedCharacter(character, getContext(), characterGraphics);
			
			// Stats feed only the attack, movement and HP label strings of the wrapper. If
			// addCreatedCharacter throws an IOException, nothing after it runs and the page is
			// left unchanged.
			final CharacterStats stats = LevelConfigSingleton.getInstance().characterSetupDummy(character);
			
			// Saving compacts the page and sets the character's position to its saved index, so
			// the slot shown is the one the file and the team list use.
			this.createdCharacters.get(this.mode - 2)[character.getCreatedPosition()] = new CharacterWrapper(character, "",
					getResources().getString(R.string.at) + " "
							+ stats.getAttack(), getResources()
							.getString(R.string.mo) + " "
							+ stats.getMovement(), getResources()
							.getString(R.string.hp) + " "
							+ stats.getHp(), "", false);
		} catch (IOException e) {
		}
	}
	
	

	/**
	 * Custom pages are labelled 0 to 4, i.e. mode - 2. A mode outside 0 to 6 gives null.
	 */
	public String getPageName() {
		switch (mode) {
		case 0:
			return this.getResources().getString(R.string.camera_characters);
		case 1:
			return this.getResources().getString(R.string.default_characters);
		case 2:			
		case 3:
		case 4:		
		case 5:	
		case 6:	
			return this.getResources().getString(R.string.custom_characters) + " " + (mode -2);
		}
		
		return null;	
	}

	/**
	 * Marks all the created characters in the pool as not added to the team.
	 */
	private void clearAllCreatedCharacters() {
		// Clears all five pages of flags without touching the stored characters.
		for(int i = 0; i < 5; i++) {
			for(int j = 0; j < 16; j++) {
				this.alreadyAddedList.get(i)[j] = false;
			}
		}
	}

	/**
	 * Gates onTouchEvent. It becomes true only through setStarted, and writeTeamInFile sets it
	 * false.
	 */
	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public synchronized ArrayList<Character> getCharactersToShow() {
		return charactersToShow;
	}

	public void setCharactersToShow(ArrayList<Character> charactersToShow) {
		this.charactersToShow = charactersToShow;
	}

	public boolean isReadyToStart() {
		return readyToStart;
	}

	public void setReadyToStart(boolean readyToStart) {
		this.readyToStart = readyToStart;
	}

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public int getCampaignNumber() {
		return campaignNumber;
	}

	public void setCampaignNumber(int campaignNumber) {
		this.campaignNumber = campaignNumber;
	}

	public CharacterGraphicsZwei getCharacterGraphics() {
		return characterGraphics;
	}

	public void setCharacterGraphics(CharacterGraphicsZwei characterGraphics) {
		this.characterGraphics = characterGraphics;
	}

	public DrawUtils getDrawUtils() {
		return drawUtils;
	}

	public void setDrawUtils(DrawUtilsZwei drawUtils) {
		this.drawUtils = drawUtils;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Returns the live array, which may be null when no camera characters are stored.
	 */
	public synchronized Character[] getCameraCharacters() {
		return cameraCharacters;
	}

	public void setCameraCharacters(Character[] cameraCharacters) {
		this.cameraCharacters = cameraCharacters;
	}

	/**
	 * Returns the live page list, in the same order as the flags in alreadyAddedList.
	 */
	public synchronized List<CharacterWrapper[]> getCreatedCharacters() {
		return createdCharacters;
	}

	public void setCreatedCharacters(List<CharacterWrapper[]> createdCharacters) {
		this.createdCharacters = createdCharacters;
	}
	
}
