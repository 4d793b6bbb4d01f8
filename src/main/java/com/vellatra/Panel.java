package com.vellatra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vellatra.util.AchievementProvider;
import com.vellatra.util.Coordinates;
import com.vellatra.util.DataPersistenceProviderHandler;
import com.vellatra.util.Utils;
import com.vellatra.zwei.R;

import java.util.ArrayList;
import java.util.List;

import enemies.Enemy;
import enemies.EnemySource;
import enemies.Hydra;
import jobs.BreededCharacter;
import jobs.Hero;
import jobs.NinjaCopy;

/**
 * The battle screen: a board of 100 x 100 unit cells drawn on a scaled, panned canvas, with the
 * log and zoom buttons on top (50 px), the action buttons (screenY - 200 to screenY - 100) and the
 * turn list (bottom 100 px). The game thread calls step() and then onDraw once per tick (25 ms);
 * step() runs the animations, the pauses and the enemies' turns, so a match can also be advanced
 * without the thread.
 */
public abstract class Panel extends SurfaceView implements SurfaceHolder.Callback {

	/** Length of a tick in milliseconds. */
	public static final int FRAME_TIME = 25;
	/** Ticks a walking character takes per cell. */
	protected static final int STEP_TICKS = 5;
	/** Steps of a jump; each one takes a tick. */
	protected static final int JUMP_STEPS = 7;
	/** Ticks an enemy waits before it acts. */
	protected static final int ENEMY_WAIT = 10;
	/** Ticks the view takes to travel to a character. */
	protected static final int TRAVEL_TICKS = 20;

	// Panel modes: what a tap on the board does.
	public static final int MODE_NORMAL = 0;
	public static final int MODE_MAGIC = 1;
	public static final int MODE_HEAL = 2;
	public static final int MODE_ANTIDOTE = 3;
	public static final int MODE_MOVING = 4;
	public static final int MODE_BIKER = 5;
	public static final int MODE_TELEPORT = 6;
	public static final int MODE_BREEDER = 7;
	public static final int MODE_CAPTURE = 8;
	public static final int MODE_BREED = 9;
	public static final int MODE_BREED_SELECT = 10;
	public static final int MODE_SPEED_UP = 11;
	public static final int MODE_SPEED_DOWN = 12;
	public static final int MODE_COPY = 13;
	public static final int MODE_JUMP = 16;

	protected Match match;
	protected Utils utils;
	protected ArrayList<String> log = new ArrayList<String>();
	protected int mode = MODE_NORMAL;

	protected DrawUtils drawUtils;
	protected ButtonsController buttonsController;
	protected DamageController damageController;
	protected MagicAnimation magicAnimation;
	protected PauseProperties pauseProperties;
	protected BitmapFactory.Options opts = new BitmapFactory.Options();

	// The action being animated.
	protected boolean nextAfterAnimation = false;
	protected boolean calculateWalkingAfterAnimation = false;
	protected boolean actionAnimation = false;
	protected int animationTime = 0;
	protected int maxAnimationTime = 0;
	protected Character attacker = null;

	// The walk, ride or jump being animated.
	protected Character movingCharacter = null;
	protected ArrayList<Coordinates> path = null;
	protected int pathStep = 0;
	protected int stepTime = 0;
	protected boolean jumping = false;
	protected int jumpNumber = 0;
	protected float jumpHeight = 0;
	protected boolean attackAfterMove = false;
	protected boolean moveHeroWithAI = false;
	protected ArrayList<Character> runOver = new ArrayList<Character>();
	protected float moving_x = 0, moving_y = 0;

	// The enemy on turn.
	protected boolean enemyTurn = false;
	protected int enemyWait = 0;
	protected Character enemyTarget = null;
	protected boolean matchEnded = false;

	// View.
	protected float pos_x = 0, pos_y = 0, scale = 1.0F;
	protected float screenX, screenY;
	protected float offsetButtonList = 0, offsetTurnList = 0;
	protected float travelToX, travelToY;
	private float downX, downY, lastX, lastY, pinchDistance = 0;
	private boolean dragging = false;
	protected Paint walkPaint, attackPaint, placePaint, allyPaint;

	/** Ticks of the base tutorial (match type 8) and the hint shown last. */
	protected int tutorialTime = 0;
	protected int tutorialHint = 0;
	private static final int[] TUTORIAL_HINTS = { R.string.tutorial_1, R.string.tutorial_2, R.string.tutorial_3,
			R.string.tutorial_4, R.string.tutorial_5, R.string.tutorial_6 };

	protected GameThread thread = null;

	public Panel(Context context, int matchType, int campaignNumber) {
		super(context);
		getHolder().addCallback(this);
		setFocusable(true);
		opts.inScaled = false;
		walkPaint = markPaint(Color.BLUE);
		attackPaint = markPaint(Color.RED);
		placePaint = markPaint(Color.YELLOW);
		allyPaint = markPaint(Color.GREEN);
		// The random effects of the pause are bound to the match, so the pause comes first.
		initPauseProperties();
		setupMach(matchType, campaignNumber);
	}

	private Paint markPaint(int color) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAlpha(90);
		return paint;
	}

	// ---------------------------------------------------------------- set-up

	protected abstract void initMatch();

	protected abstract void initButtonsController();

	protected abstract void initDrawUtils();

	protected abstract void initMagicAnimation();

	protected abstract void initPauseProperties();

	/**
	 * Builds the match of the given type: 1 survival, 3 campaign, 6 edited stage, 7 mission,
	 * 8 base tutorial, 9 item harvest floor, 10 tutorial of this game.
	 */
	public void setupMach(int matchType, int campaignNumber) {
		initMatch();
		init();
		match.setMatchType(matchType);
		match.setCampaignNumber(campaignNumber);
		switch (matchType) {
		case 1:
			match.generateRandomMatchWithTeam(drawUtils);
			break;
		case 3:
		case 7:
			match.generateCampaignMatch(drawUtils);
			break;
		case 6:
			match.generateEditCampaignMatch(drawUtils);
			break;
		case 8:
			match.generateTutorialMatch(drawUtils);
			break;
		case 9:
			match.generateItemHarvestFloor(campaignNumber, drawUtils);
			break;
		case 10:
			match.generateTutorialMatchZwei(drawUtils);
			break;
		}
		initializeMatch(true);
		match.reset();
		drawUtils.createFrame(match.getSizeX(), match.getSizeY());
	}

	/**
	 * Screen size, helpers and the match's own set-up. The match itself is made by initMatch.
	 */
	public void init() {
		if (screenX == 0) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			screenX = metrics.widthPixels;
			screenY = metrics.heightPixels;
		}
		initDrawUtils();
		initMagicAnimation();
		initButtonsController();
		damageController = new DamageController();
		match.init(getResources(), opts);
		utils = match.getUtils();
	}

	/**
	 * Builds the turn list and starts the turn of its first character.
	 */
	public void initializeMatch(boolean sort) {
		match.initializeMatch(sort);
		utils = match.getUtils();
		// A board generated without opponents (an item harvest floor can be) is won at once.
		match.checkMatchFinished(pauseProperties);
		startTurn();
	}

	// ---------------------------------------------------------------- the game loop

	/**
	 * One tick of the game: animations, the pause, the walk, the action under way and the enemy
	 * on turn. The game thread calls it before each frame.
	 */
	public synchronized void step() {
		for (Character character : new ArrayList<Character>(match.getCharacters())) {
			character.animate();
			character.update(1);
		}
		updateTutorial();
		if (pauseProperties.isPaused()) {
			stepPause();
			return;
		}
		if (match.isMatchFinished()) {
			if (!matchEnded) {
				matchEnded = true;
				endMatch();
			}
			return;
		}
		if (movingCharacter != null) {
			stepMove();
		} else if (actionAnimation) {
			stepAction();
		} else if (enemyTurn) {
			enemyWait++;
			if (enemyWait >= ENEMY_WAIT) {
				enemyTurn = false;
				enemyAct();
			}
		}
	}

	/**
	 * Counts the pause; once it is over it is reset (which applies what the pause was for) and
	 * the turn passes if the pause asks for it or the character on turn died.
	 */
	protected void stepPause() {
		pauseProperties.addPauseCounter();
		if (pauseProperties.isTravelling()) {
			int left = Math.max(1, pauseProperties.getPauseTime() - pauseProperties.getPauseCounter() + 1);
			pos_x += (travelToX - pos_x) / left;
			pos_y += (travelToY - pos_y) / left;
		}
		if (pauseProperties.isPauseFinished()) {
			pauseProperties.resetPause();
			if (match.isMatchFinished()) {
				return;
			}
			resolveDeaths();
			if (match.autoKill) {
				pauseProperties.removeRandomNextCancel();
			}
			if (pauseProperties.isNextAfterPause() && !match.isMatchFinished()) {
				pauseProperties.setNextAfterPause(false);
				next();
			}
		}
	}

	/**
	 * Whether the board ignores taps: something is moving, being animated or paused, or it is not
	 * a hero's turn.
	 */
	public boolean isBusy() {
		return movingCharacter != null || actionAnimation || enemyTurn || pauseProperties.isPaused() || match.isMatchFinished();
	}

	// ---------------------------------------------------------------- turns

	/**
	 * Ends the turn of the character at the head of the turn list and starts the next one. When
	 * the character on turn died (autoKill) it has left the list already, so the list is not
	 * rotated.
	 */
	public void next() {
		nextAfterAnimation = false;
		calculateWalkingAfterAnimation = false;
		match.cleanTransitableAndAttackable();
		if (match.isMatchFinished()) {
			mode = MODE_NORMAL;
			return;
		}
		ArrayList<Character> characters = match.getCharacters();
		if (match.autoKill) {
			match.autoKill = false;
		} else if (!characters.isEmpty()) {
			characters.add(characters.remove(0));
		}
		startTurn();
	}

	/**
	 * Sets up the turn of the head of the list: poison, the job's own start (hooks), then the
	 * hero's buttons and range, or the enemy's move.
	 */
	protected void startTurn() {
		mode = MODE_NORMAL;
		moveHeroWithAI = false;
		enemyTurn = false;
		match.cleanTransitableAndAttackable();
		if (match.getCharacters().isEmpty()) {
			return;
		}
		Character character = match.getCharacters().get(0);
		setTurn(character);
		character.setHasMoved(false);
		character.setHasAttacked(false);
		character.setDissappear(false);
		if (character.isDefending()) {
			character.setDefending(false);
			character.setMode(0);
		}
		centerView(character.getX(), character.getY());
		log.add(getResources().getString(R.string.character_turn, character.getName()));
		if (character.isPoisoned() && poisonDamage(character)) {
			return;
		}
		if (character instanceof Hero) {
			if (setupNextTurnHeroAdditional((Hero) character)) {
				return;
			}
			setCharacterSelected(character);
			buttonsController.setButtons((Hero) character, match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
			calculateMovement(character);
		} else {
			setCharacterSelected(character);
			buttonsController.getButtons().clear();
			setupNextTurnEnemyAdditional((Enemy) character);
			enemyTurn = true;
			enemyWait = 0;
		}
	}

	/**
	 * A poisoned character loses a tenth of its max hp (at least 1) when its turn starts. True
	 * when that killed it, in which case the turn has passed already.
	 */
	protected boolean poisonDamage(Character character) {
		int damage = Math.max(1, character.getMaxHp() / 10);
		character.setHp(Math.max(0, character.getHp() - damage));
		log.add(getResources().getString(R.string.poison_damage, character.getName(), damage));
		if (character.getHp() > 0) {
			return false;
		}
		resolveDeaths();
		next();
		return true;
	}

	/**
	 * The cells the hero on turn can reach: the job's own way of moving, else walking.
	 */
	protected void calculateMovement(Character character) {
		match.cleanTransitableAndAttackable();
		if (!checkBreederAndBikerMovement()) {
			if (!calculateAdditionalKindsOfMovement(character)) {
				calculateWalking(character);
				mode = MODE_NORMAL;
			}
		}
	}

	protected void calculateWalking(Character character) {
		if (character.getMovement() == 1) {
			match.calculateWalkingDistance1(character.getX(), character.getY());
		} else {
			match.calculateWalkingDistance(character.getX(), character.getY(), character.getMovement());
		}
	}

	/**
	 * After an action of the hero on turn: if it moved already the turn passes, else it may still
	 * walk.
	 */
	protected void continueTurn() {
		Character selected = match.getCharacterSelected();
		match.cleanTransitableAndAttackable();
		if (selected == null || selected.isHasMoved() || match.autoKill || !(selected instanceof Hero)) {
			next();
			return;
		}
		mode = MODE_NORMAL;
		if (!checkAdditionalWalkingCalculation()) {
			calculateWalking(selected);
		}
		buttonsController.setButtons((Hero) selected, match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
	}

	/**
	 * A hero that has walked may still attack or use its buttons; if it attacked already the
	 * turn passes.
	 */
	protected void heroMoved(Character hero) {
		match.cleanTransitableAndAttackable();
		if (hero.isHasAttacked() || !(hero instanceof Hero)) {
			next();
			return;
		}
		match.calculateAttackableDistance(hero.getX(), hero.getY(), hero.getAttackRange());
		mode = MODE_NORMAL;
		buttonsController.setButtons((Hero) hero, match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
	}

	public void setCharacterSelected(Character characterSelected) {
		match.setCharacterSelected(characterSelected);
	}

	/**
	 * Called when a character's turn starts. Only a versus match has sides to switch.
	 */
	public void setTurn(Character character) {
		match.setCharacterSelected(character);
	}

	protected abstract void setupNextTurnEnemyAdditional(Enemy enemy);

	/**
	 * True when the hook has dealt with the whole turn.
	 */
	protected abstract boolean setupNextTurnHeroAdditional(Hero hero);

	public abstract boolean checkBreederAndBikerMovement();

	public abstract boolean calculateAdditionalKindsOfMovement(Character character);

	public abstract boolean checkAdditionalWalkingCalculation();

	public abstract boolean isBiker(Character hero);

	public abstract boolean isBreeder(Character hero);

	// ---------------------------------------------------------------- the enemy's turn

	/**
	 * An enemy source makes an enemy. Any other enemy goes for the nearest hero: it attacks when
	 * in range (its special attack first), else walks toward it and attacks on arrival.
	 */
	protected void enemyAct() {
		Character enemy = match.getCharacters().get(0);
		if (enemy instanceof EnemySource) {
			match.enemySourceTurn((EnemySource) enemy, log);
			next();
			return;
		}
		enemyTarget = match.getClosestHero(enemy);
		if (enemyTarget == null) {
			next();
		} else if (getDistanceCharacters(enemy, enemyTarget) <= enemy.getAttackRange()) {
			enemyAttack(enemy, enemyTarget);
		} else {
			Coordinates spot = match.getBestSpotToMove(enemy, enemyTarget);
			if (spot == null) {
				next();
			} else {
				move(enemy, spot.getX(), spot.getY(), true);
			}
		}
	}

	protected void enemyAttack(Character enemy, Character target) {
		if (!specialAttack(enemy, target, true)) {
			attack(enemy, target, true, false, false, false);
		}
	}

	/**
	 * True when the hook attacked in its own way.
	 */
	protected abstract boolean specialAttack(Character character, Character rival, boolean nextAfterAnimation);

	/**
	 * The character a walk with attackAfterMove set goes for.
	 */
	public Character getCharacterToAttack() {
		return enemyTarget;
	}

	// ---------------------------------------------------------------- moves

	/**
	 * Walks the character to (x,y) along the shortest path. With attackAfter set it attacks
	 * getCharacterToAttack() when it arrives (the enemies, and a hero sent by moveHeroWithAI).
	 */
	public void move(Character character, int x, int y, boolean attackAfter) {
		ArrayList<Coordinates> steps = match.getPath(character, x, y);
		if (steps == null || steps.isEmpty()) {
			steps = new ArrayList<Coordinates>();
			steps.add(new Coordinates(x, y));
		}
		match.cleanTransitableAndAttackable();
		attackAfterMove = attackAfter;
		startMove(character, steps, false);
	}

	/**
	 * A jump over anything to (x,y), in JUMP_STEPS steps along an arc.
	 */
	public void jump(Character character, int x, int y) {
		ArrayList<Coordinates> steps = new ArrayList<Coordinates>();
		steps.add(new Coordinates(x, y));
		match.cleanTransitableAndAttackable();
		attackAfterMove = false;
		startMove(character, steps, true);
	}

	/**
	 * A biker rides in a straight line to (x,y), running over the opponents on the way.
	 */
	public void ride(Character character, int x, int y) {
		match.cleanTransitableAndAttackable();
		ArrayList<Coordinates> steps = new ArrayList<Coordinates>();
		int dx = Integer.signum(x - character.getX());
		int dy = Integer.signum(y - character.getY());
		int cx = character.getX(), cy = character.getY();
		runOver.clear();
		while (cx != x || cy != y) {
			cx += dx;
			cy += dy;
			Coordinates cell = new Coordinates(cx, cy);
			steps.add(cell);
			if (isDrawnEnemy(cx, cy)) {
				runOver.addAll(addAttackedByBikeToList(cell));
			}
		}
		attackAfterMove = false;
		startMove(character, steps, false);
	}

	protected void startMove(Character character, ArrayList<Coordinates> steps, boolean jump) {
		movingCharacter = character;
		path = steps;
		pathStep = 0;
		stepTime = 0;
		jumping = jump;
		jumpNumber = 0;
		jumpHeight = 0;
		moving_x = 0;
		moving_y = 0;
		mode = MODE_MOVING;
		character.setMoving(true);
		character.setMode(1);
	}

	/**
	 * One tick of the walk: the character is drawn moving_x, moving_y away from its cell, which
	 * changes only when it arrives.
	 */
	protected void stepMove() {
		Character character = movingCharacter;
		Coordinates target = path.get(path.size() - 1);
		if (jumping) {
			jumpNumber++;
			int dx = target.getX() - character.getX();
			int dy = target.getY() - character.getY();
			jumpHeight += addAdditionalJumpHeight(jumpNumber);
			moving_x += dx * 100.0F / JUMP_STEPS + addAdditionalJumpMovement(dx);
			moving_y = dy * 100.0F * jumpNumber / JUMP_STEPS + jumpHeight;
			character.setFacingLeft(dx < 0);
			if (jumpNumber >= JUMP_STEPS) {
				endMove();
			}
			return;
		}
		stepTime++;
		Coordinates from = pathStep == 0 ? new Coordinates(character.getX(), character.getY()) : path.get(pathStep - 1);
		Coordinates to = path.get(pathStep);
		float progress = (float) stepTime / STEP_TICKS;
		moving_x = (from.getX() - character.getX()) * 100 + (to.getX() - from.getX()) * 100 * progress;
		moving_y = (from.getY() - character.getY()) * 100 + (to.getY() - from.getY()) * 100 * progress;
		if (to.getX() != from.getX()) {
			character.setFacingLeft(to.getX() < from.getX());
		}
		if (stepTime >= STEP_TICKS) {
			stepTime = 0;
			pathStep++;
			if (pathStep >= path.size()) {
				endMove();
			}
		}
	}

	protected void endMove() {
		Character character = movingCharacter;
		Coordinates target = path.get(path.size() - 1);
		movingCharacter = null;
		path = null;
		moving_x = 0;
		moving_y = 0;
		character.setMoving(false);
		character.setMode(0);
		character.setHasMoved(true);
		match.moveCharacter(character, target.getX(), target.getY());
		mode = MODE_NORMAL;
		if (!runOver.isEmpty()) {
			ArrayList<Character> rivals = new ArrayList<Character>(runOver);
			runOver.clear();
			nextAfterAnimation = true;
			multipleAttack(character, rivals, false, false, false);
		} else if (attackAfterMove) {
			attackAfterMove = false;
			Character characterToAttack = getCharacterToAttack();
			boolean inRange = characterToAttack != null && match.getCharacters().contains(characterToAttack)
					&& getDistanceCharacters(character, characterToAttack) <= character.getAttackRange();
			if (!inRange) {
				moveHeroWithAI = false;
				next();
			} else if (moveHeroWithAI) {
				moveHeroWithAI = false;
				attack(character, characterToAttack, true, false, false, false);
			} else {
				enemyAttack(character, characterToAttack);
			}
		} else {
			heroMoved(character);
		}
	}

	/**
	 * Offset of each jump step along the way.
	 */
	public abstract int addAdditionalJumpMovement(int xory);

	/**
	 * Vertical offset of jump step jumpNumber (1-based).
	 */
	public abstract int addAdditionalJumpHeight(int jumpNumber);

	// ---------------------------------------------------------------- attacks

	/**
	 * Starts the animation of an action of character; the flags say what follows it.
	 */
	public void attackValuesSetup(Character character, boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation) {
		this.attacker = character;
		this.nextAfterAnimation = nextAfterAnimation;
		this.calculateWalkingAfterAnimation = calculateWalkingAfterAnimation;
		this.maxAnimationTime = character.getAttackDuration() + 10;
		this.animationTime = 0;
		this.actionAnimation = true;
		character.setHasAttacked(true);
		character.setMode(2);
	}

	public void calculateFacing(Character character, int targetX) {
		if (targetX != character.getX()) {
			character.setFacingLeft(targetX < character.getX());
		}
	}

	/**
	 * The damage character does to rival.
	 */
	public int getDamage(Character attacker, Character attackee, boolean magic) {
		return damageController.calculateDamage(attacker, attackee, magic, magicAnimation.getType());
	}

	/**
	 * One attack (or heal) of character on rival. The damage list holds this attack only, at
	 * index 0. The score rises by the rival's attack.
	 */
	public void attack(Character character, Character rival, boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation,
			boolean magicAttack, boolean heal) {
		damageController.reset();
		attackValuesSetup(character, nextAfterAnimation, calculateWalkingAfterAnimation);
		calculateFacing(character, rival.getX());
		damageController.setSomeoneDamaged(true);
		if (magicAttack) {
			magicAnimation.setCharacter(rival);
		}
		hit(character, rival, magicAttack, heal);
	}

	/**
	 * One attack of character on each of rivals, added to the damage list; nextAfterAnimation is
	 * the field as it stands.
	 */
	public void multipleAttack(Character character, ArrayList<Character> rivals, boolean calculateWalkingAfterAnimation,
			boolean magicAttack, boolean heal) {
		attackValuesSetup(character, this.nextAfterAnimation, calculateWalkingAfterAnimation);
		if (!rivals.isEmpty()) {
			calculateFacing(character, rivals.get(0).getX());
		}
		damageController.setSomeoneDamaged(true);
		for (Character rival : rivals) {
			if (!multipleAttackCheckFallaKillItself(character, rival)) {
				hit(character, rival, magicAttack, heal);
			}
		}
	}

	private void hit(Character character, Character rival, boolean magicAttack, boolean heal) {
		if (heal) {
			int amount = Math.min(character.getAttack(), rival.getMaxHp() - rival.getHp());
			rival.setHp(rival.getHp() + amount);
			damageController.addDamagedCharacter(rival, amount);
			return;
		}
		match.setScore(rival.getAttack() + match.getScore());
		int damage = getDamage(character, rival, magicAttack);
		damageController.addDamagedCharacter(rival, damage);
		if (damage != DamageController.NO_DAMAGE) {
			rival.setHp(Math.max(0, rival.getHp() - damage));
			if (character.isPoisonous()) {
				rival.setPoisoned(true);
			}
		}
	}

	/**
	 * True when the attacker destroys itself on rival (it then counts as handled).
	 */
	public abstract boolean multipleAttackCheckFallaKillItself(Character character, Character rival);

	/**
	 * The antidote: the target is no longer poisoned.
	 */
	public void alterStateOfCharacter(Character character, Character target, boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation) {
		damageController.reset();
		attackValuesSetup(character, nextAfterAnimation, calculateWalkingAfterAnimation);
		if (target != null) {
			calculateFacing(character, target.getX());
			target.setPoisoned(false);
			magicAnimation.setCharacter(target);
		}
	}

	/**
	 * One tick of the action: the attacker's animation, then the hits rising over the damaged.
	 */
	protected void stepAction() {
		animationTime++;
		if (animationTime > attacker.getAttackDuration() && !damageController.isDamageAnimationStarted()) {
			damageController.setDamageAnimationStarted(true);
			for (int i = 0; i < damageController.getCharacterDamaged().size(); i++) {
				if (damageController.getDamage().get(i) >= 0 && magicAnimation.getType() != MagicAnimation.HEAL) {
					damageController.getCharacterDamaged().get(i).setMode(3);
				}
			}
		}
		if (damageController.isDamageAnimationStarted()) {
			damageController.setHitDamagePosY(damageController.getHitDamagePosY() + 3);
		}
		if (animationTime >= maxAnimationTime) {
			finishAction();
		}
	}

	/**
	 * End of the action: the dead leave, counter-attacks follow one by one, then the turn goes
	 * on as the flags say.
	 */
	protected void finishAction() {
		actionAnimation = false;
		for (Character character : damageController.getCharacterDamaged()) {
			if (character.getMode() == 3) {
				character.setMode(0);
			}
		}
		resolveDeaths();
		damageController.reset();
		magicAnimation.reset();
		if (match.isMatchFinished()) {
			return;
		}
		if (startCounterAttack(nextAfterAnimation, calculateWalkingAfterAnimation)) {
			return;
		}
		if (match.autoKill || nextAfterAnimation) {
			next();
		} else if (calculateWalkingAfterAnimation) {
			continueTurn();
		} else {
			mode = MODE_NORMAL;
		}
	}

	/**
	 * Every character at 0 hp dies (attacks, explosions, poison, random effects).
	 */
	protected void resolveDeaths() {
		for (Character character : new ArrayList<Character>(match.getCharacters())) {
			if (character.getHp() <= 0 && match.getCharacters().contains(character)) {
				match.characterKilled(character, log, pauseProperties);
				checkCharactersToCounterAttackAlive(character);
			}
		}
	}

	/**
	 * Drops what waits on a character that is gone.
	 */
	public abstract void checkCharactersToCounterAttackAlive(Character character);

	/**
	 * Starts the next counter-attack, if one is waiting.
	 */
	public abstract boolean startCounterAttack(boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation);

	public int getDistanceCharacters(Character character1, Character character2) {
		if (character1 == null || character2 == null) {
			return Integer.MAX_VALUE;
		}
		return Math.abs(character1.getX() - character2.getX()) + Math.abs(character1.getY() - character2.getY());
	}

	/**
	 * The characters on the eight cells around the given one.
	 */
	public ArrayList<Character> getSurroundingCharactersToAttack(Character character) {
		ArrayList<Character> surrounding = new ArrayList<Character>();
		for (Character other : match.getCharacters()) {
			if (other != character && Math.abs(other.getX() - character.getX()) <= 1 && Math.abs(other.getY() - character.getY()) <= 1
					&& (other.getX() != character.getX() || other.getY() != character.getY())) {
				surrounding.add(other);
			}
		}
		return surrounding;
	}

	// ---------------------------------------------------------------- taps on the board

	/**
	 * A tap on cell (x,y), as the mode says. Modes this class does not know are left to
	 * subclasses.
	 */
	public synchronized void select(int x, int y) {
		if (utils == null || !utils.notOutOfBounds(x, y) || isBusy()) {
			return;
		}
		Character selected = match.getCharacterSelected();
		if (selected == null) {
			return;
		}
		int cell = match.getGrid()[x][y];
		switch (mode) {
		case MODE_NORMAL:
		case MODE_BREEDER:
			if (cell == 3) {
				move(selected, x, y, false);
			} else if (cell == 5) {
				if (mode == MODE_BREEDER) {
					breederAttack(x, y);
				} else {
					clickOnAttackable(x, y);
				}
			}
			break;
		case MODE_JUMP:
			if (cell == 3) {
				jump(selected, x, y);
			} else if (cell == 5) {
				clickOnAttackable(x, y);
			}
			break;
		case MODE_BIKER:
			if (cell == 3) {
				ride(selected, x, y);
			} else if (cell == 5) {
				bikerAttack(x, y);
			}
			break;
		case MODE_MAGIC:
			if (cell == 5) {
				clickForMagicAttack(x, y);
			}
			break;
		case MODE_HEAL:
			if (cell == 8) {
				clickForHeal(x, y);
			}
			break;
		case MODE_ANTIDOTE:
			if (cell == 8) {
				clickForAntidote(x, y);
			}
			break;
		case MODE_CAPTURE:
			if (cell == 5) {
				clickForCapture(x, y);
			}
			break;
		case MODE_BREED:
			if (cell == 4) {
				breed(x, y);
			}
			break;
		case MODE_TELEPORT:
			if (cell == 4) {
				teleport(x, y);
			}
			break;
		case MODE_SPEED_UP:
			if (cell == 9) {
				changeSpeed(characterAt(x, y), true);
			}
			break;
		case MODE_SPEED_DOWN:
			if (cell == 5) {
				changeSpeed(characterAt(x, y), false);
			}
			break;
		case MODE_COPY:
			if (cell == 4) {
				copy(x, y);
			}
			break;
		}
	}

	protected Character characterAt(int x, int y) {
		return lastAt(match.getCharacters(), x, y);
	}

	private Character enemyAt(int x, int y) {
		return lastAt(match.getEnemies(), x, y);
	}

	private Character heroAt(int x, int y) {
		return lastAt(match.getHeroes(), x, y);
	}

	/**
	 * The last character of the list on cell (x,y), or null.
	 */
	private static Character lastAt(List<? extends Character> list, int x, int y) {
		Character found = null;
		for (Character character : list) {
			if (character.getX() == x && character.getY() == y) {
				found = character;
			}
		}
		return found;
	}

	/**
	 * A tap on an opponent marked 5: attack it when in range (a bred hydra hits everyone
	 * around), else walk toward it and attack on arrival.
	 */
	public void clickOnAttackable(int x, int y) {
		Character selected = match.getCharacterSelected();
		Character character = enemyAt(x, y);
		if (getDistanceCharacters(selected, character) <= selected.getAttackRange()) {
			match.cleanTransitableAndAttackable();
			if (selected instanceof BreededCharacter && ((BreededCharacter) selected).getCharacter() instanceof Hydra) {
				multipleAttack(selected, getSurroundingCharactersToAttack(selected), true, false, false);
			} else {
				attack(selected, character, false, true, false, false);
			}
		} else {
			Coordinates coordinates = match.getBestSpotToMove(selected, character);
			if (coordinates == null) {
				match.cleanTransitableAndAttackable();
				next();
			} else {
				enemyTarget = character;
				moveHeroWithAI = true;
				move(selected, coordinates.getX(), coordinates.getY(), true);
			}
		}
	}

	public void bikerAttack(int x, int y) {
		Character character = enemyAt(x, y);
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, true, false, false, false);
	}

	public void breederAttack(int x, int y) {
		Character character = enemyAt(x, y);
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, false, true, false, false);
	}

	public void clickForMagicAttack(int x, int y) {
		Character character = enemyAt(x, y);
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, false, true, true, false);
	}

	public void clickForHeal(int x, int y) {
		Character character = heroAt(x, y);
		match.cleanTransitableAndAttackable();
		if (character != null) {
			attack(match.getCharacterSelected(), character, false, true, true, true);
		}
	}

	public void clickForAntidote(int x, int y) {
		Character character = heroAt(x, y);
		match.cleanTransitableAndAttackable();
		alterStateOfCharacter(match.getCharacterSelected(), character, false, true);
	}

	/**
	 * The breeder throws its net: the weaker the rival, the likelier it is caught.
	 */
	protected void clickForCapture(int x, int y) {
		Character selected = match.getCharacterSelected();
		Character character = characterAt(x, y);
		match.cleanTransitableAndAttackable();
		damageController.reset();
		attackValuesSetup(selected, selected.isHasMoved(), !selected.isHasMoved());
		calculateFacing(selected, x);
		magicAnimation.setCharacter(character);
		if (character != null && match.getR().nextFloat() > (float) character.getHp() / (float) character.getMaxHp()) {
			match.characterCaptured(character, pauseProperties);
			checkCharactersToCounterAttackAlive(character);
		}
	}

	/**
	 * The captured character chosen with its portrait hatches on (x,y).
	 */
	protected void breed(int x, int y) {
		Character selected = match.getCharacterSelected();
		Character captured = match.getCapturedCharacers().get(buttonsController.getCharacterToBreedSelected());
		match.cleanTransitableAndAttackable();
		match.breedCharacter(captured, x, y);
		selected.setHasAttacked(true);
		continueTurn();
	}

	/**
	 * The space-time mage moves itself to (x,y); that ends its turn.
	 */
	protected void teleport(int x, int y) {
		Character selected = match.getCharacterSelected();
		match.cleanTransitableAndAttackable();
		match.moveCharacter(selected, x, y);
		selected.setHasMoved(true);
		selected.setHasAttacked(true);
		next();
	}

	/**
	 * Speed up: the ally acts right after this turn. Speed down: the rival acts last.
	 */
	protected void changeSpeed(Character character, boolean up) {
		Character selected = match.getCharacterSelected();
		match.cleanTransitableAndAttackable();
		if (character != null) {
			ArrayList<Character> characters = match.getCharacters();
			characters.remove(character);
			if (up) {
				characters.add(Math.min(1, characters.size()), character);
			} else {
				characters.add(character);
			}
		}
		selected.setHasAttacked(true);
		continueTurn();
	}

	/**
	 * The ninja leaves a copy of itself on (x,y), with its stats and sprites.
	 */
	protected void copy(int x, int y) {
		Character selected = match.getCharacterSelected();
		match.cleanTransitableAndAttackable();
		NinjaCopy ninjaCopy = new NinjaCopy(selected.getName(), match.getCharacterGraphics(), selected.getListSprites(), selected.getInvertedSprites());
		ninjaCopy.setX(x);
		ninjaCopy.setY(y);
		ninjaCopy.setAttack(selected.getAttack());
		ninjaCopy.setAttackRange(selected.getAttackRange());
		ninjaCopy.setMaxHp(selected.getMaxHp());
		ninjaCopy.setHp(selected.getHp());
		ninjaCopy.setLevel(selected.getLevel());
		ninjaCopy.setMovement(selected.getMovement());
		match.addCopyToTeam(selected, ninjaCopy, new Coordinates(x, y));
		match.getCharacters().add(ninjaCopy);
		selected.setHasAttacked(true);
		continueTurn();
	}

	/**
	 * Opponents standing on the given cell.
	 */
	public ArrayList<Character> addAttackedByBikeToList(Coordinates coordinates) {
		ArrayList<Character> characters = new ArrayList<Character>();
		for (Enemy enemy : match.getEnemies()) {
			if (enemy.getX() == coordinates.getX() && enemy.getY() == coordinates.getY()) {
				characters.add(enemy);
			}
		}
		return characters;
	}

	/**
	 * Whether the cell holds an opponent of the side on turn.
	 */
	public boolean isDrawnEnemy(int x, int y) {
		return match.getGrid()[x][y] == 1;
	}

	// ---------------------------------------------------------------- buttons

	/**
	 * A tap on button index of the bar. Codes this class does not know go to clickExtraButton.
	 */
	public void clickButton(int index) {
		if (isBusy() || index < 0 || index >= buttonsController.getButtons().size() || !(match.getCharacterSelected() instanceof Hero)) {
			return;
		}
		Character selected = match.getCharacterSelected();
		int x = selected.getX();
		int y = selected.getY();
		switch (buttonsController.getButtons().get(index)) {
		case ButtonsController.WAIT:
			next();
			break;
		case ButtonsController.CANCEL:
			cancel();
			break;
		case ButtonsController.MAGIC:
			startTargeting(MagicAnimation.MAGIC, MODE_MAGIC);
			match.calculateAttackableDistance(x, y, selected.getAttackRange());
			break;
		case ButtonsController.HEAL:
			startTargeting(MagicAnimation.HEAL, MODE_HEAL);
			match.calculateHealableDistance(x, y, selected.getAttackRange());
			break;
		case ButtonsController.ANTIDOTE:
			startTargeting(MagicAnimation.ANTIDOTE, MODE_ANTIDOTE);
			match.calculateHealableDistance(x, y, selected.getAttackRange());
			break;
		case ButtonsController.CAPTURE:
			startTargeting(MagicAnimation.CAPTURE, MODE_CAPTURE);
			match.calculateAttackableDistance(x, y, 1);
			break;
		case ButtonsController.BREED:
			buttonsController.breedableCharactersButtons(match.getCapturedCharacers());
			match.cleanTransitableAndAttackable();
			mode = MODE_BREED_SELECT;
			break;
		case ButtonsController.BREED_CHARACTER:
			buttonsController.setCharacterToBreedSelected(index - 2);
			startTargeting(MagicAnimation.BREED, MODE_BREED);
			match.calculateBreedableOrTeleportableDistance(x, y, 1);
			break;
		case ButtonsController.TELEPORT:
			startTargeting(MagicAnimation.TELEPORT, MODE_TELEPORT);
			match.calculateBreedableOrTeleportableDistance(x, y, 5);
			break;
		case ButtonsController.SPEED_UP:
			startTargeting(MagicAnimation.SPEED_UP, MODE_SPEED_UP);
			match.calculateAttackableDistanceIncludingAllies(x, y, 3, false);
			break;
		case ButtonsController.SPEED_DOWN:
			startTargeting(MagicAnimation.SPEED_DOWN, MODE_SPEED_DOWN);
			match.calculateAttackableDistance(x, y, 3);
			break;
		case ButtonsController.COPY:
			startTargeting(MagicAnimation.COPY, MODE_COPY);
			match.calculateBreedableOrTeleportableDistance(x, y, 1);
			break;
		case ButtonsController.DISSAPPEAR:
			match.cleanTransitableAndAttackable();
			selected.setDissappear(true);
			selected.setHasAttacked(true);
			continueTurn();
			break;
		case ButtonsController.DEFEND:
			// The defence lasts until the knight's next turn, which starts by ending it.
			selected.setDefending(true);
			selected.setHasAttacked(true);
			selected.setMode(4);
			next();
			break;
		default:
			clickExtraButton(index);
			break;
		}
	}

	private void startTargeting(int magicType, int targetingMode) {
		magicAnimation.setType(magicType);
		buttonsController.setWaitAndCancel();
		match.cleanTransitableAndAttackable();
		mode = targetingMode;
	}

	/**
	 * Back from choosing a target: the hero's buttons and range as they were.
	 */
	protected void cancel() {
		Character selected = match.getCharacterSelected();
		magicAnimation.reset();
		match.cleanTransitableAndAttackable();
		mode = MODE_NORMAL;
		if (selected.isHasMoved()) {
			heroMoved(selected);
		} else {
			buttonsController.setButtons((Hero) selected, match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
			calculateMovement(selected);
		}
	}

	/**
	 * The buttons of the game's own jobs. False when the code is not one of them.
	 */
	public abstract boolean clickExtraButton(int index);

	// ---------------------------------------------------------------- end of the match

	/**
	 * Once the end of a match has been shown: its kills are counted and a survival keeps its best
	 * score; a won match goes to its rewards (a campaign raises the progress, a mission is marked
	 * done first, an item harvest goes on to its next floor), a lost one back to where it came
	 * from. A versus match and the tutorials just close.
	 */
	protected void endMatch() {
		int matchType = match.getMatchType();
		int campaignNumber = match.getCampaignNumber();
		DataPersistenceProviderHandler handler = match.getHandler();
		AchievementProvider.addKilledCharacters(getContext(), match.getNrEnemiesKilled());
		if (matchType == 1) {
			if (match.getScore() > handler.readScore(getContext())) {
				DataPersistenceProvider.saveScore(getContext(), match.getScore());
			}
			AchievementProvider.saveSurvivalScore(getContext(), campaignNumber, match.getScore());
		}
		if (matchType == 10) {
			return;
		}
		if (matchType == 4 || matchType == 5 || matchType == 8) {
			finishActivity();
			return;
		}
		if (match.isVictory()) {
			switch (matchType) {
			case 7:
				int mission = campaignNumber - DataPersistenceProvider.MISSION_OFFSET;
				int missionPlus = campaignNumber - DataPersistenceProvider.MISSION_PLUS_OFFSET;
				if (mission >= 0 && mission < DataPersistenceProvider.NUMBER_OF_MISSIONS) {
					boolean[] missions = handler.readMissions(getContext());
					missions[mission] = true;
					DataPersistenceProvider.writeMissions(getContext(), missions);
				} else if (missionPlus >= 0 && missionPlus < DataPersistenceProvider.NUMBER_OF_MISSIONS) {
					boolean[] missions = handler.readMissionsPlus(getContext());
					missions[missionPlus] = true;
					DataPersistenceProvider.writeMissionsPlus(getContext(), missions);
				}
				handleMissionsZwei();
				startVictoryActivity();
				break;
			case 9:
				if (checkItemHarvest()) {
					startNextItemHavestFloor();
				} else {
					startVictoryActivity();
				}
				break;
			case 3:
				if (campaignNumber > handler.readProgress(getContext())) {
					handler.saveProgress(getContext(), campaignNumber);
				}
				startVictoryActivity();
				if (campaignNumber >= 20) {
					startEndImageActivity();
				}
				break;
			default:
				startVictoryActivity();
				break;
			}
		} else if (matchType == 3) {
			startSelectCampaignActivity();
		}
		finishActivity();
	}

	protected void finishActivity() {
		if (getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	public abstract void startVictoryActivity();

	/**
	 * True when another floor of the item harvest follows.
	 */
	public abstract boolean checkItemHarvest();

	public abstract void startNextItemHavestFloor();

	public abstract void handleMissionsZwei();

	public abstract void startEndImageActivity();

	public abstract void startSelectCampaignActivity();

	public abstract ArrayList<Hero> getTeam1();

	public abstract ArrayList<Hero> getTeam2();

	// ---------------------------------------------------------------- base tutorial (type 8)

	/**
	 * Once per tick. In the base tutorial a new hint goes to the log every 150 ticks.
	 */
	public void updateTutorial() {
		if (match.getMatchType() == 8) {
			if (tutorialTime % 150 == 0 && tutorialHint < TUTORIAL_HINTS.length) {
				log.add(getResources().getString(TUTORIAL_HINTS[tutorialHint]));
				tutorialHint++;
			}
			tutorialTime++;
		}
	}

	/**
	 * Inside the scaled canvas. In the base tutorial a finger points at the hero on turn while a
	 * hint is new.
	 */
	public void drawTutorialScaledImages(Canvas canvas) {
		Character selected = match.getCharacterSelected();
		if (match.getMatchType() == 8 && tutorialTime % 150 < 100 && selected instanceof Hero) {
			canvas.drawBitmap(drawUtils.finger, selected.getX() * 100 + 50 + pos_x, selected.getY() * 100 + 50 + pos_y, null);
		}
	}

	// ---------------------------------------------------------------- view

	/**
	 * Pans at once so that cell (x,y) is in the middle of the board area.
	 */
	public void centerView(int x, int y) {
		pos_x = screenX / scale / 2 - (x * 100 + 50);
		pos_y = (screenY - 150) / scale / 2 - (y * 100 + 50);
	}

	/**
	 * Pans to the character over a short pause.
	 */
	public void centerViewWithMovement(Character character) {
		float fromX = pos_x, fromY = pos_y;
		centerView(character.getX(), character.getY());
		travelToX = pos_x;
		travelToY = pos_y;
		pos_x = fromX;
		pos_y = fromY;
		pauseProperties.startTravelling(TRAVEL_TICKS);
	}

	/**
	 * Keeps the zoom between 0.3 and 2 and some of the board on the screen.
	 */
	public void adjustScreen() {
		scale = Math.max(0.3F, Math.min(2.0F, scale));
		float width = match.getSizeX() * 100;
		float height = match.getSizeY() * 100;
		pos_x = Math.max(100 - width, Math.min(screenX / scale - 100, pos_x));
		pos_y = Math.max(100 - height, Math.min(screenY / scale - 100, pos_y));
	}

	// ---------------------------------------------------------------- drawing

	@Override
	public synchronized void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		canvas.save();
		canvas.scale(scale, scale);
		drawBoard(canvas);
		drawUtils.drawFrame(canvas, pos_x, pos_y);
		drawCharacters(canvas);
		if (damageController.isSomeoneDamaged() && damageController.isDamageAnimationStarted()) {
			for (int i = 0; i < damageController.getCharacterDamaged().size(); i++) {
				drawUtils.drawDamagedCharacter(canvas, i, damageController, magicAnimation, pos_x, pos_y);
			}
		}
		if (actionAnimation) {
			magicAnimation.drawMagic(canvas, pos_x, pos_y);
		}
		drawTutorialScaledImages(canvas);
		canvas.restore();
		drawLogZoom(canvas);
		drawButtons(canvas);
		drawTurnList(canvas);
		drawAdditionalNotScaledInCanvas(canvas);
		if (match.isMatchFinished()) {
			Bitmap result = match.isVictory() ? drawUtils.you_win : drawUtils.you_lose;
			drawVictory(canvas.getWidth() / 2 - result.getWidth() / 2, canvas.getHeight() / 2 - result.getHeight() / 2, canvas);
		}
	}

	protected void drawBoard(Canvas canvas) {
		int[][] grid = match.getGrid();
		for (int i = 0; i < match.getSizeX(); i++) {
			for (int j = 0; j < match.getSizeY(); j++) {
				float x = i * 100 + pos_x;
				float y = j * 100 + pos_y;
				drawUtils.drawTerrain(canvas, grid[i][j], x, y);
				switch (grid[i][j]) {
				case 3:
				case 7:
					canvas.drawRect(x, y, x + 100, y + 100, walkPaint);
					break;
				case 4:
					canvas.drawRect(x, y, x + 100, y + 100, placePaint);
					break;
				case 5:
					canvas.drawRect(x, y, x + 100, y + 100, attackPaint);
					break;
				case 8:
				case 9:
					canvas.drawRect(x, y, x + 100, y + 100, allyPaint);
					break;
				}
				if (match.checkAdditionalStructures(grid[i][j])) {
					drawAdditionalComposite(canvas, i * 100, j * 100, i, j);
				}
			}
		}
	}

	/**
	 * Obstacles of the game's own on cell (x,y), drawn at (i,j) plus the pan.
	 */
	protected abstract void drawAdditionalComposite(Canvas canvas, int i, int j, int x, int y);

	public void drawCharacters(Canvas canvas) {
		drawHeroes(canvas);
		drawEnemies(canvas);
		drawMovingCharacters(canvas);
	}

	private boolean isDrawnDamaged(Character character) {
		return damageController.isSomeoneDamaged() && damageController.getCharacterDamaged().contains(character)
				&& damageController.isDamageAnimationStarted();
	}

	public synchronized void drawHeroes(Canvas canvas) {
		for (Hero hero : match.getHeroes()) {
			if (!isDrawnDamaged(hero) && !hero.isMoving()) {
				drawUtils.drawCharacter(canvas, hero, hero.getX() * 100 + pos_x, hero.getY() * 100 - 25 + pos_y);
			}
		}
	}

	public void drawEnemies(Canvas canvas) {
		for (Enemy enemy : match.getEnemies()) {
			if (!isDrawnDamaged(enemy) && !enemy.isMoving()) {
				drawUtils.drawCharacter(canvas, enemy, enemy.getX() * 100 + pos_x, enemy.getY() * 100 - 25 + pos_y);
			}
		}
	}

	public void drawMovingCharacters(Canvas canvas) {
		if (movingCharacter != null) {
			drawUtils.drawCharacter(canvas, movingCharacter, movingCharacter.getX() * 100 + pos_x + moving_x,
					movingCharacter.getY() * 100 - 25 + pos_y + moving_y);
		}
	}

	public void drawTurnList(Canvas canvas) {
		drawUtils.drawTurnList(canvas, match.getCharacters(), offsetTurnList);
	}

	public void drawLogZoom(Canvas canvas) {
		drawUtils.drawLogZoom(canvas, match.getMaxScore(), match.getScore(), log, false, false);
	}

	/**
	 * The buttons, 100 px each from offsetButtonList; a portrait button gets its rank among the
	 * buttons of its code.
	 */
	protected void drawButtons(Canvas canvas) {
		ArrayList<Integer> buttons = buttonsController.getButtons();
		for (int i = 0; i < buttons.size(); i++) {
			int position = 0;
			for (int k = 0; k < i; k++) {
				if (buttons.get(k).equals(buttons.get(i))) {
					position++;
				}
			}
			Bitmap bitmap = buttonsController.translateCodeToBitmap(buttons.get(i), position);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, offsetButtonList + i * 100, screenY - 200, null);
			}
		}
	}

	/**
	 * Drawn over everything, unscaled.
	 */
	public abstract void drawAdditionalNotScaledInCanvas(Canvas canvas);

	/**
	 * The result of the finished match at (x,y).
	 */
	public void drawVictory(float x, float y, Canvas canvas) {
		canvas.drawBitmap(match.isVictory() ? drawUtils.you_win : drawUtils.you_lose, x, y, null);
	}

	// ---------------------------------------------------------------- touch

	/**
	 * A tap: the top bar zooms, the board selects a cell, the bar below it presses a button.
	 * Dragging pans the board or scrolls the button bar and the turn list; two fingers zoom.
	 */
	@Override
	public synchronized boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			pinchDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
				if (pinchDistance > 0) {
					scale *= distance / pinchDistance;
					adjustScreen();
				}
				pinchDistance = distance;
				dragging = true;
				break;
			}
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			if (Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > 20) {
				dragging = true;
			}
			if (dragging) {
				if (downY > screenY - 100) {
					offsetTurnList += dx;
				} else if (downY > screenY - 200) {
					offsetButtonList += dx;
				} else {
					pos_x += dx / scale;
					pos_y += dy / scale;
					adjustScreen();
				}
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				tap(event.getX(), event.getY());
			}
			break;
		}
		return true;
	}

	protected void tap(float x, float y) {
		if (y < 50) {
			if (x >= screenX - 100) {
				scale *= x >= screenX - 50 ? 1.25F : 0.8F;
				adjustScreen();
			}
		} else if (y <= screenY - 200) {
			int cellX = (int) FloatMath.floor((x - pos_x * scale) / (scale * 100.0F));
			int cellY = (int) FloatMath.floor((y - pos_y * scale) / (scale * 100.0F));
			if (utils != null && utils.notOutOfBounds(cellX, cellY)) {
				select(cellX, cellY);
			}
		} else if (y < screenY - 100) {
			clickButton((int) FloatMath.floor((x - offsetButtonList) / 100.0F));
		}
	}

	// ---------------------------------------------------------------- surface and thread

	public void surfaceCreated(SurfaceHolder holder) {
		if (thread == null || !thread.isAlive()) {
			thread = new GameThread();
			thread.setRunning(true);
			thread.start();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		screenX = width;
		screenY = height;
	}

	/**
	 * Stops the game thread; the activity calls it when it is destroyed.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (thread != null) {
			thread.setRunning(false);
			if (thread != Thread.currentThread()) {
				boolean retry = true;
				while (retry) {
					try {
						thread.join();
						retry = false;
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
						retry = false;
					}
				}
			}
			thread = null;
		}
	}

	/**
	 * Runs step() and draws a frame every frame time of the chosen game speed (FRAME_TIME at normal
	 * speed) while the surface lives.
	 */
	protected class GameThread extends Thread {
		private volatile boolean running = false;

		public void setRunning(boolean running) {
			this.running = running;
		}

		@Override
		public void run() {
			long frameTime = SettingsActivity.getFrameTime(getContext());
			while (running) {
				long start = System.currentTimeMillis();
				Canvas canvas = null;
				try {
					canvas = getHolder().lockCanvas(null);
					synchronized (getHolder()) {
						step();
						if (canvas != null) {
							onDraw(canvas);
						}
					}
				} finally {
					if (canvas != null) {
						getHolder().unlockCanvasAndPost(canvas);
					}
				}
				long wait = frameTime - (System.currentTimeMillis() - start);
				if (wait > 0) {
					try {
						Thread.sleep(wait);
					} catch (InterruptedException e) {
						running = false;
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------- accessors

	public Match getMatch() {
		return match;
	}

	public float getPos_x() {
		return pos_x;
	}

	public void setPos_x(float pos_x) {
		this.pos_x = pos_x;
	}

	public float getScale() {
		return scale;
	}
}
