/*
 * Extends the base game panel with turn rules and drawing for the Zwei game mode. Attacks first
 * run through the base class. Any hit rival that can counter and whose attack range reaches the
 * attacker is then added to a queue, and startCounterAttack replays the queue one pair at a time.
 * The extra buttons in clickExtraButton set a numeric mode (17, 21, 22 or 23), and the next tap
 * reaches select(x, y), which acts only on a cell the preceding range calculation marked. Per-turn
 * hooks tick Falla, Werewolf, MaskMonk and Robot units, and the init hooks install the
 * Zwei-specific match, buttons, drawing, magic animation and pause objects.
 */
package com.vellatra.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.FloatMath;

import com.vellatra.Character;
import com.vellatra.DamageController;
import com.vellatra.Panel;
import com.vellatra.util.AchievementProviderZwei;
import com.vellatra.util.ActivityNavigatorZwei;
import com.vellatra.util.ButtonsControllerZwei;
import com.vellatra.util.Coordinates;
import com.vellatra.util.CounterAttackPair;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.DrawUtilsZwei;
import com.vellatra.util.MagicAnimationZwei;
import com.vellatra.util.MatchZwei;
import com.vellatra.util.PausePropertiesZwei;
import com.vellatra.util.Utils;
import com.vellatra.zwei.GameActivityZwei;
import com.vellatra.zwei.enemies.Bomb;
import com.vellatra.zwei.enemies.Dragon;
import com.vellatra.zwei.enemies.Robot;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Rider;
import com.vellatra.zwei.jobs.Werewolf;

import enemies.Enemy;

import java.util.ArrayList;
import java.util.List;

import jobs.Biker;
import jobs.Breeder;
import jobs.Hero;

public class PanelZwei extends Panel {

    /**
     * Queue of pending counter attacks, read first in, first out. attack, multipleAttack and
     * multipleAttackForExplodingFalla append to it, startCounterAttack takes one pair from the
     * head per call, and checkCharactersToCounterAttackAlive removes every pair that involves a
     * given character.
     */
    protected ArrayList<CounterAttackPair> charactersToCounterAttack = new ArrayList<CounterAttackPair>();
    /**
     * Baseline for the random pause text; -1 means not computed yet. Within this class it is set
     * only by calculateRandomTextPosition, so the position is worked out once from the screen size
     * on the first paused frame.
     */
    int randomTextPositionY = -1;

    public PanelZwei(Context context, int matchType, int campaignNumber) {
        super(context, matchType, campaignNumber);
    }

    @Override
    protected void initMatch() {
        // The cast requires pauseProperties to already hold the PausePropertiesZwei created in
        // initPauseProperties. The effects are built from the new MatchZwei, so the match must be
        // assigned first.
        match = new MatchZwei(getContext());
        ((PausePropertiesZwei) pauseProperties).createRandomEffects((MatchZwei) match);
    }

    @Override
    public void multipleAttack(Character character, ArrayList<Character> attackees,
                               boolean calculateWalkingAfterAnimation, boolean magicAttack, boolean heal) {
        // The base class applies the damage first. Then each attackee that can counter, and whose
        // attack range is at least its distance to the attacker, queues a pair. For example, range
        // 2 at distance 1 queues, while range 2 at distance 3 does not. Unlike attack, this loop
        // does not look at the recorded damage or the mode.
        super.multipleAttack(character, attackees, calculateWalkingAfterAnimation, magicAttack, heal);
        for (Character rival : attackees) {
            if (rival.isCounterAttack()) {
                if (rival.getAttackRange() >= getDistanceCharacters(character, rival)) {
                    charactersToCounterAttack.add(new CounterAttackPair(character, rival));
                }
            }
        }
    }

    public void multipleAttackForExplodingFalla(Character character, ArrayList<Character> attackees,
                                                boolean calculateWalkingAfterAnimation, boolean magicAttack, boolean heal) {
        if (attackees != null && !attackees.isEmpty()) {
            // Damage is applied here directly instead of through the base multipleAttack. The
            // setup receives the nextAfterAnimation field, not a parameter.
            attackValuesSetup(character, this.nextAfterAnimation, calculateWalkingAfterAnimation);
            calculateFacing(character, attackees.get(0).getX());
            // The animation window is the attacker's attack duration plus 10, which gives the hit
            // display time to finish.
            this.maxAnimationTime = character.getAttackDuration() + 10;
            damageController.setSomeoneDamaged(true);
            for (Character rival : attackees) {
                if (Utils.isInstanceOf(rival, Falla.class)) {
                    // other fallas caught in the blast are destroyed outright
                    damageController.getCharacterDamaged().add(rival);
                    // The recorded damage equals the Falla's whole remaining hp, so the displayed
                    // hit matches the kill.
                    damageController.getDamage().add(rival.getHp());
                    rival.setHp(0);
                } else {
                    // Score rises by the rival's attack value, counted before its damage is worked
                    // out.
                    match.setScore(rival.getAttack() + match.getScore());
                    // Example: a rival with hp 30 taking 45 gives newHp -15, which is clamped to 0
                    // below. On NO_DAMAGE the hp stays as it was, but the entry is still recorded
                    // through addDamagedCharacter.
                    int damage = damageController.calculateDamage(character, rival, magicAttack, magicAnimation.getType());
                    int newHp = rival.getHp() - damage;
                    damageController.addDamagedCharacter(rival, damage);
                    if (damage != DamageController.NO_DAMAGE) {
                        newHp = (newHp < 0) ? 0 : newHp;
                        rival.setHp(newHp);
                    }
                }
            }
        }
        // Counter attacks are queued against the character that set off the blast, not against the
        // Falla. An empty list queues nothing.
        for (Character rival : attackees) {
            if (rival.isCounterAttack()) {
                if (rival.getAttackRange() >= getDistanceCharacters(character, rival)) {
                    charactersToCounterAttack.add(new CounterAttackPair(character, rival));
                }
            }
        }
    }


    @Override
    public void attack(Character character, Character rival,
                       boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation, boolean magicAttack, boolean heal) {
        // A counter is queued only for a non-heal attack whose first recorded damage is not
        // NO_DAMAGE, outside capture mode, by a rival able to counter and within range. Because
        // startCounterAttack replays a counter through this same method with the roles swapped,
        // the original attacker can in turn queue a counter if it too can counter.
        super.attack(character, rival, nextAfterAnimation, calculateWalkingAfterAnimation, magicAttack, heal);
        if (!heal && damageController.getDamage() != null && !damageController.getDamage().isEmpty() &&
                damageController.getDamage().get(0) != DamageController.NO_DAMAGE && mode != MODE_CAPTURE && rival.isCounterAttack()) {
            if (rival.getAttackRange() >= getDistanceCharacters(character, rival)) {
                charactersToCounterAttack.add(new CounterAttackPair(character, rival));
            }
        }
    }


    @Override
    public void checkCharactersToCounterAttackAlive(Character character) {
        // Matches are collected first and then removed with removeAll. Removing from the list
        // while iterating over it with for-each would throw ConcurrentModificationException.
        // removeAll compares pairs with equals.
        ArrayList<CounterAttackPair> aux = new ArrayList<CounterAttackPair>();
        for (CounterAttackPair pair : charactersToCounterAttack) {
            if (character.equals(pair.getAttackee()) || character.equals(pair.getAttacker())) {
                aux.add(pair);
            }
        }
        charactersToCounterAttack.removeAll(aux);
    }

    @Override
    public boolean startCounterAttack(boolean nextAfterAnimation, boolean calculateWalkingAfterAnimation) {
        boolean attackFound = false;
        // Returns false when the queue is empty, which lets the caller move on.
        if (!charactersToCounterAttack.isEmpty()) {
            CounterAttackPair pair = charactersToCounterAttack.get(0);
            // The animation and damage state are reset so that the previous attack's damage list
            // does not decide the checks inside attack.
            magicAnimation.reset();
            damageController.reset();
            // The roles are reversed here: the attackee strikes back at its attacker, never as
            // magic or heal.
            attack(pair.getAttackee(), pair.getAttacker(), nextAfterAnimation, calculateWalkingAfterAnimation, false, false);
            // The counter must not use up the counter-attacker's own action for its turn, so its
            // attacked flag is cleared afterwards.
            pair.getAttackee().setHasAttacked(false);
            // The head is removed only after attack runs. Any pair that attack appends goes to the
            // tail, so index 0 is still the pair just replayed.
            charactersToCounterAttack.remove(0);
            attackFound = true;
        }
        return attackFound;
    }

    @Override
    public boolean calculateAdditionalKindsOfMovement(Character character) {
        // A Rider, or a MaskMonk wearing mask 9, gets the jump-and-attack range and MODE_JUMP. For
        // any other character it returns false and leaves the mode unchanged.
        boolean supportedCharacter = false;
        if (Utils.isInstanceOf(character, Rider.class) ||
                (Utils.isInstanceOf(character, MaskMonk.class) && ((MaskMonk) Utils.getInstanceOf(character, MaskMonk.class)).getMaskType() == 9)) {
            ((MatchZwei) match).calculateRiderJumpAndAttackDistance(character.getX(), character.getY());
            mode = MODE_JUMP;
            supportedCharacter = true;
        }
        return supportedCharacter;
    }

    @Override
    public boolean checkAdditionalWalkingCalculation() {
        boolean supportedCharacter = false;
        if (Utils.isInstanceOf(match.getCharacterSelected(), Rider.class) ||
                (Utils.isInstanceOf(match.getCharacterSelected(), MaskMonk.class) &&
                        ((MaskMonk) Utils.getInstanceOf(match.getCharacterSelected(), MaskMonk.class)).getMaskType() == 9)) {
            ((MatchZwei) match).calculateRiderJumpDistance(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
            mode = MODE_JUMP;
            supportedCharacter = true;
        }
        return supportedCharacter;
    }

    @Override
    public int addAdditionalJumpMovement(int xory) {
        // Jumps here add no horizontal or vertical displacement for any argument.
        return 0;
    }

    @Override
    public int addAdditionalJumpHeight(int jumpNumber) {
        // jumpNumber counts from 1. Jump 3 gives index 2 and returns -20. The seven values are
        // symmetric around the fourth step and sum to zero. Any jumpNumber outside 1 to 7, or any
        // character other than a Rider or a mask 9 MaskMonk, gets 0.
        int index = jumpNumber - 1;
        if (Utils.isInstanceOf(match.getCharacterSelected(), Rider.class) ||
                (Utils.isInstanceOf(match.getCharacterSelected(), MaskMonk.class) &&
                        ((MaskMonk) Utils.getInstanceOf(match.getCharacterSelected(), MaskMonk.class)).getMaskType() == 9)) {
            // vertical offset for each step of the jump arc
            if (index == 0) {
                return -150;
            } else if (index == 1) {
                return -50;
            } else if (index == 2) {
                return -20;
            } else if (index == 3) {
                return 0;
            } else if (index == 4) {
                return 20;
            } else if (index == 5) {
                return 50;
            } else if (index == 6) {
                return 150;
            }
        }
        return 0;
    }

    @Override
    public void drawCharacters(Canvas canvas) {
        // Later draws paint over earlier ones, so moving characters appear on top. Heroes that are
        // moving are left to drawMovingCharacters.
        drawHeroes(canvas);
        drawEnemies(canvas);
        drawMovingCharacters(canvas);
    }

    @Override
    public synchronized void drawHeroes(Canvas canvas) {
        for (Hero hero : match.getHeroes()) {
            // A hero is skipped only when all three hold: someone is damaged, this hero is in the
            // damaged list, and the damage animation has started. This keeps the still sprite from
            // being drawn while its damage animation plays. Moving heroes are always skipped here.
            if (((!damageController.isSomeoneDamaged()) ||
                    (!damageController.getCharacterDamaged().contains(hero))
                    || (!damageController.isDamageAnimationStarted()))
                    && !hero.isMoving()) {
                // Grid to pixels uses 100 per cell, a 25-pixel lift on y, and the scroll offsets.
                // For example, a hero at (2, 3) with zero scroll is drawn at (200, 275).
                drawUtils.drawCharacter(canvas, hero, hero.getX() * 100 + pos_x,
                        hero.getY() * 100 - 25 + pos_y);
            }
        }
    }

    @Override
    public synchronized void select(int x, int y) {
        // The base class handles the tap first. The switch then acts only in the modes set by
        // clickExtraButton.
        super.select(x, y);
        switch (mode) {
            // Mode 17 is set by button 17 after marking cells within 3. It accepts only a cell
            // marked 4 and places a Falla there for the selected character.
            case 17:
                if (match.getGrid()[x][y] == 4) {
                    match.cleanTransitableAndAttackable();
                    ((MatchZwei) match).addFalla(new Coordinates(x, y), match.getCharacterSelected());
                    // If the character has already moved, placing the Falla ends its turn.
                    // Otherwise it counts as the attack, and the walking range is recalculated so
                    // the character can still move.
                    if (match.getCharacterSelected().isHasMoved()) {
                        next();
                    } else {
                        match.getCharacterSelected().setHasAttacked(true);
                        if (match.getCharacterSelected().getMovement() == 1) {
                            match.calculateWalkingDistance1(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
                        } else {
                            match.calculateWalkingDistance(match.getCharacterSelected().getX(), match.getCharacterSelected().getY(), match.getCharacterSelected().getMovement());
                        }
                        mode = MODE_NORMAL;
                        buttonsController.setButtons((Hero) match.getCharacterSelected(), match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
                    }
                }
                break;
            case 22:
                // Mode 22 comes from button 24 and accepts cells marked 5 or 9 by the
                // ally-inclusive range. The loop keeps the last character found on the cell, and
                // characterToAlter stays null if the cell is empty.
                if (match.getGrid()[x][y] == 5 || match.getGrid()[x][y] == 9) {
                    Character characterToAlter = null;
                    for (Character character : match.getCharacters()) {
                        if (character.getX() == x && character.getY() == y) {
                            characterToAlter = character;
                        }
                    }
                    match.cleanTransitableAndAttackable();
                    ((PausePropertiesZwei) pauseProperties).startRandomPause(match.getCharacterSelected().isHasMoved(), characterToAlter);
                    match.getCharacterSelected().setHasAttacked(true);
                    if (!match.getCharacterSelected().isHasMoved()) {
                        match.cleanTransitableAndAttackable();
                        if (match.getCharacterSelected().getMovement() == 1) {
                            match.calculateWalkingDistance1(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
                        } else {
                            match.calculateWalkingDistance(match.getCharacterSelected().getX(), match.getCharacterSelected().getY(), match.getCharacterSelected().getMovement());
                        }
                        buttonsController.setButtons((Hero) match.getCharacterSelected(), match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
                    }
                    // The mode returns to normal whether or not the character had moved.
                    mode = MODE_NORMAL;
                }
                break;
            case 23:
                // Mode 23 comes from buttons 19 to 21 and accepts only cells marked 9.
                if (match.getGrid()[x][y] == 9) {
                    improveCharacter(characterAt(x, y));
                }
                break;
            case 21:
                // Mode 21 accepts a cell marked 4. The cemetery entry used is the index stored by
                // button 23.
                if (match.getGrid()[x][y] == 4) {
                    resurrectCharacter(match.getCementery().get(((ButtonsControllerZwei) buttonsController).getCharacterToResurrectSelected()), x, y);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The Engineer raises the ally's attack by 10, its movement by 1 or its hp and max hp by 20, as
     * the magic type chosen with the button says, and the raise is shown over it.
     */
    public void improveCharacter(Character ally) {
        // The selected character performs the improvement, and the magic type it reads was set by
        // clickExtraButton.
        Character engineer = match.getCharacterSelected();
        int type = magicAnimation.getType();
        match.cleanTransitableAndAttackable();
        damageController.reset();
        // The hasMoved flag and its negation fill the same argument slots that the Falla explosion
        // uses for nextAfterAnimation and calculateWalkingAfterAnimation. A character that already
        // moved therefore ends its turn after the animation, and one that has not moved gets its
        // walking range recomputed.
        attackValuesSetup(engineer, engineer.isHasMoved(), !engineer.isHasMoved());
        calculateFacing(engineer, ally.getX());
        // Any type other than 13 or 15, including the 14 set by button 21, takes the hp branch.
        // For example, hp 50 out of 80 becomes 70 out of 100, so hp stays at or below max if it
        // was before.
        if (type == 13) {
            ally.setAttack(ally.getAttack() + 10);
        } else if (type == 15) {
            ally.setMovement(ally.getMovement() + 1);
        } else {
            ally.setMaxHp(ally.getMaxHp() + 20);
            ally.setHp(ally.getHp() + 20);
        }
        magicAnimation.setCharacter(ally);
        damageController.setSomeoneDamaged(true);
        // The attribute change has already been applied above. This only records the entry, using
        // calculateDamage with magic set to true and the same type.
        damageController.addDamagedCharacter(ally, damageController.calculateDamage(engineer, ally, true, type));
        mode = MODE_NORMAL;
    }

    public void resurrectCharacter(Character characterToResurrect, int x, int y) {
        ((MatchZwei) match).resurrectCharacter(characterToResurrect, x, y);
        // Setting the moved flag just before the check makes it always true, so every resurrection
        // ends the turn through next().
        match.getCharacterSelected().setHasMoved(true);
        if (match.getCharacterSelected().isHasMoved()) {
            next();
        }
    }

    @Override
    protected void initButtonsController() {
        // Installs the Zwei button set. The casts to ButtonsControllerZwei elsewhere in this class
        // depend on it.
        buttonsController = new ButtonsControllerZwei(getResources(), opts);
    }

    @Override
    protected void setupNextTurnEnemyAdditional(Enemy enemy) {
        // Each turn an enemy Robot jumps to a random location, the view is centred on it, and it
        // then transforms. The second argument is false for enemies and true for the hero Robot
        // below.
        if (Utils.isInstanceOf(enemy, Robot.class)) {
            ((MatchZwei) match).moveToRandomLocation(enemy, false);
            centerView(enemy.getX(), enemy.getY());
            ((Robot) Utils.getInstanceOf(enemy, Robot.class)).transform();
        }
    }

    @Override
    protected boolean setupNextTurnHeroAdditional(Hero hero) {
        // Returns true only for a Falla, whose turn is used up here by either an explosion or
        // next(). The other branches return false and leave the rest of the turn setup to the
        // caller.
        boolean handled = false;
        if (Utils.isInstanceOf(hero, Falla.class)) {
            Falla falla = (Falla) Utils.getInstanceOf(hero, Falla.class);
            falla.passOneTurn();
            // The Falla explodes only once getTimeToExplode is negative. A value of 0 after
            // passOneTurn still waits another turn.
            if (falla.getTimeToExplode() < 0) {
                explodeFalla(falla, false);
            } else {
                next();
            }
            // Set for both branches, so the turn advances once the explosion or current animation
            // ends.
            nextAfterAnimation = true;
            handled = true;
        } else if (Utils.isInstanceOf(hero, Werewolf.class)) {
            Werewolf werewolf = (Werewolf) Utils.getInstanceOf(hero, Werewolf.class);
            werewolf.passOneTurn();
            // Like the Falla countdown, the Werewolf transforms only when the counter drops below
            // zero.
            if (werewolf.getTimeToTransform() < 0) {
                werewolf.transform();
            }
        } else if (Utils.isInstanceOf(hero, MaskMonk.class)) {
            MaskMonk monk = (MaskMonk) Utils.getInstanceOf(hero, MaskMonk.class);
            ((MatchZwei) match).transformMonk(monk);
        } else if (Utils.isInstanceOf(hero, Robot.class)) {
            ((MatchZwei) match).moveToRandomLocation(hero, true);
            centerView(hero.getX(), hero.getY());
            ((Robot) Utils.getInstanceOf(hero, Robot.class)).transform();
        }
        return handled;
    }

    @Override
    protected void drawAdditionalComposite(Canvas canvas, int i, int j, int x, int y) {
        switch (match.getGrid()[x][y]) {
            case 20:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_ab_iz_de, i + pos_x, j + pos_y, null);
                break;
            case 21:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_ab_iz, i + pos_x, j + pos_y, null);
                break;
            case 22:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_ab_de, i + pos_x, j + pos_y, null);
                break;
            case 23:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_iz_de, i + pos_x, j + pos_y, null);
                break;
            case 24:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ab_iz_de, i + pos_x, j + pos_y, null);
                break;
            case 25:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ab_iz, i + pos_x, j + pos_y, null);
                break;
            case 26:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ab_de, i + pos_x, j + pos_y, null);
                break;
            case 27:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ab_ar, i + pos_x, j + pos_y, null);
                break;
            case 28:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_iz, i + pos_x, j + pos_y, null);
                break;
            case 29:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar_de, i + pos_x, j + pos_y, null);
                break;
            case 30:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_iz_de, i + pos_x, j + pos_y, null);
                break;
            case 31:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ar, i + pos_x, j + pos_y, null);
                break;
            case 32:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_ab, i + pos_x, j + pos_y, null);
                break;
            case 33:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_iz, i + pos_x, j + pos_y, null);
                break;
            case 34:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_de, i + pos_x, j + pos_y, null);
                break;
            case 35:
                canvas.drawBitmap(((DrawUtilsZwei) drawUtils).composite_alone, i + pos_x, j + pos_y, null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean multipleAttackCheckFallaKillItself(Character character, Character rival) {
        boolean killedItself = false;
        if (character.equals(rival)
                && (Utils.isInstanceOf(character, Falla.class) || Utils.isInstanceOf(character, Bomb.class))) {
            damageController.getCharacterDamaged().add(rival);
            damageController.getDamage().add(rival.getHp());
            rival.setHp(0);
            killedItself = true;
        }
        return killedItself;
    }

    protected void explodeFalla(Falla falla, boolean calculateWalkingAfterAnimation) {
        // The Falla is added to its own attackee list so that multipleAttackCheckFallaKillItself
        // removes it in the same blast.
        ArrayList<Character> attackees = getSurroundingCharactersToAttack(falla);
        attackees.add(falla);
        multipleAttack(falla, attackees, calculateWalkingAfterAnimation, false, false);
        match.autoKill = true;
    }

    protected void explodeBomb(Bomb bomb, boolean calculateWalkingAfterAnimation) {
        ArrayList<Character> attackees = getSurroundingCharactersToAttack(bomb);
        attackees.add(bomb);
        // The exploding flag is set before the attack runs, so it is already in place while the
        // blast damage is resolved.
        bomb.setExploding(true);
        multipleAttack(bomb, attackees, calculateWalkingAfterAnimation, false, false);
        match.autoKill = true;
    }

    protected void explodeFallaByCharacter(Character character, Falla falla,
                                           boolean calculateWalkingAfterAnimation) {
        // Here the triggering character is the attacker. The Falla in the list is destroyed by the
        // Falla branch of multipleAttackForExplodingFalla, and autoKill is left to the caller.
        ArrayList<Character> attackees = getSurroundingCharactersToAttack(falla);
        attackees.add(falla);
        multipleAttackForExplodingFalla(character, attackees, calculateWalkingAfterAnimation, false, false);
    }

    @Override
    public boolean clickExtraButton(int button) {
        boolean extraButton = true;
        // button is a position in the current button list, and the code stored there chooses the
        // action. Unknown codes return false so the caller can handle them.
        switch (buttonsController.getButtons().get(button)) {
            case 17:
                buttonsController.setWaitAndCancel();
                match.cleanTransitableAndAttackable();
                // Code 17 marks cells within 3 for Falla placement. The following tap is handled
                // by mode 17 in select.
                match.calculateBreedableOrTeleportableDistance(match.getCharacterSelected().getX(),
                        match.getCharacterSelected().getY(), 3);
                mode = 17;
                break;
            case 18:
                buttonsController.setWaitAndCancel();
                match.cleanTransitableAndAttackable();
                List<Hero> heroes = match.getHeroes();
                // Every Falla among the heroes explodes, each as its own blast set off by the
                // selected character.
                for (Hero hero : heroes) {
                    if (Utils.isInstanceOf(hero, Falla.class)) {
                        ((Falla) Utils.getInstanceOf(hero, Falla.class)).setExternallyexploded(true);
                        explodeFallaByCharacter(match.getCharacterSelected(),
                                (Falla) Utils.getInstanceOf(hero, Falla.class),
                                !match.getCharacterSelected().isHasMoved());
                    }
                }
                // If the character died in one of the blasts, it is removed automatically and the
                // turn passes after the animation. If it survived but had already moved, only the
                // turn passes.
                if (match.getCharacterSelected().getHp() <= 0) {
                    match.autoKill = true;
                    nextAfterAnimation = true;
                } else if (match.getCharacterSelected().isHasMoved()) {
                    nextAfterAnimation = true;
                } else {
                    match.getCharacterSelected().setHasAttacked(true);
                    if (match.getCharacterSelected().getMovement() == 1) {
                        match.calculateWalkingDistance1(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
                    } else {
                        match.calculateWalkingDistance(match.getCharacterSelected().getX(), match.getCharacterSelected().getY(), match.getCharacterSelected().getMovement());
                    }
                    mode = MODE_NORMAL;
                    buttonsController.setButtons((Hero) match.getCharacterSelected(), match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
                }
                break;
            case 19:
            case 20:
            case 21:
                // Engineer: attack up (19), movement up (20) or hp up (21) for an ally within 3.
                int raise = buttonsController.getButtons().get(button);
                magicAnimation.setType(raise == 19 ? 13 : raise == 20 ? 15 : 14);
                buttonsController.setWaitAndCancel();
                match.cleanTransitableAndAttackable();
                // The range includes allies within 3. The tap that follows is handled by mode 23
                // in select.
                match.calculateAttackableDistanceIncludingAllies(match.getCharacterSelected().getX(),
                        match.getCharacterSelected().getY(), 3, false);
                mode = 23;
                break;
            case 22:
                ((ButtonsControllerZwei) buttonsController).resurrectableCharactersButtons(match.getCementery());
                match.cleanTransitableAndAttackable();
                mode = 21;
                break;
            case 23:
                buttonsController.setWaitAndCancel();
                ((ButtonsControllerZwei) buttonsController).setCharacterToResurrectSelected(button - 2);
                match.cleanTransitableAndAttackable();
                match.calculateBreedableOrTeleportableDistance(match.getCharacterSelected().getX(),
                        match.getCharacterSelected().getY(), 3);
                mode = 21;
                break;
            case 24:
                // Code 24 sets magic type 16 and marks allies and rivals within 3. The chosen cell
                // is then handled by mode 22 in select.
                magicAnimation.setType(16);
                buttonsController.setWaitAndCancel();
                match.cleanTransitableAndAttackable();
                match.calculateAttackableDistanceIncludingAllies(match.getCharacterSelected().getX(),
                        match.getCharacterSelected().getY(), 3, false);
                mode = 22;
                break;
            case 25:
                ((PausePropertiesZwei) pauseProperties).startRandomPause(match.getCharacterSelected().isHasMoved());
                match.getCharacterSelected().setHasAttacked(true);
                if (!match.getCharacterSelected().isHasMoved()) {
                    match.cleanTransitableAndAttackable();
                    if (match.getCharacterSelected().getMovement() == 1) {
                        match.calculateWalkingDistance1(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
                    } else {
                        match.calculateWalkingDistance(match.getCharacterSelected().getX(), match.getCharacterSelected().getY(), match.getCharacterSelected().getMovement());
                    }
                    buttonsController.setButtons((Hero) match.getCharacterSelected(), match.getCapturedCharacers(), match.getHeroes(), match.getCementery());
                }
                break;
            default:
                extraButton = false;
                break;
        }
        return extraButton;
    }

    @Override
    protected void initDrawUtils() {
        drawUtils = DrawUtilsZwei.getZweiInstance(getContext().getResources(), opts, getContext().getAssets());
    }

    @Override
    protected void initMagicAnimation() {
        magicAnimation = new MagicAnimationZwei(getResources(), opts);
    }

    @Override
    protected void initPauseProperties() {
        pauseProperties = new PausePropertiesZwei();
    }

    @Override
    public void drawAdditionalNotScaledInCanvas(Canvas canvas) {
        if (pauseProperties.isPaused()) {
            // Text is drawn only during a paused random effect. The position is computed lazily
            // because the screen size is needed first.
            if (((PausePropertiesZwei) pauseProperties).isRandomAnimation()) {
                if (randomTextPositionY == -1) {
                    calculateRandomTextPosition();
                }
                canvas.drawText(((PausePropertiesZwei) pauseProperties).getRandomText(getContext()), 10, randomTextPositionY, drawUtils.simplePaint);
            }
        }
    }

    public void calculateRandomTextPosition() {
        // The baseline is half the screen height, rounded up. For example, screenY 481 gives 241.
        // The text size is one twentieth of the width, so screenX 800 gives 40.
        randomTextPositionY = (int) FloatMath.ceil(screenY / 2.0F);
        drawUtils.simplePaint.setTextSize(screenX / 20.0F);
    }

    @Override
    public boolean checkBreederAndBikerMovement() {
        boolean supportedCharacter = false;
        // A MaskMonk with mask 4 moves as a Biker and one with mask 5 as a Breeder. The Biker
        // check comes first. If neither applies it returns false and the mode is unchanged.
        if (Utils.isInstanceOf(match.getCharacterSelected(), Biker.class) ||
                (Utils.isInstanceOf(match.getCharacterSelected(), MaskMonk.class) &&
                        ((MaskMonk) Utils.getInstanceOf(match.getCharacterSelected(), MaskMonk.class)).getMaskType() == 4)
                ) {
            match.calculateBikerMovement(match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
            mode = MODE_BIKER;
            supportedCharacter = true;
        } else if (Utils.isInstanceOf(match.getCharacterSelected(), Breeder.class) ||
                (Utils.isInstanceOf(match.getCharacterSelected(), MaskMonk.class) &&
                        ((MaskMonk) Utils.getInstanceOf(match.getCharacterSelected(), MaskMonk.class)).getMaskType() == 5)) {
            match.calculateBreederMovement(match.getCharacterSelected(), match.getCharacterSelected().getX(), match.getCharacterSelected().getY());
            mode = MODE_BREEDER;
            supportedCharacter = true;
        }
        return supportedCharacter;
    }

    @Override
    public boolean isBiker(Character hero) {
        // && binds tighter than ||, so this reads as Biker, or MaskMonk with mask 4.
        return Utils.isInstanceOf(hero, Biker.class) || Utils.isInstanceOf(hero, MaskMonk.class) && ((MaskMonk) Utils.getInstanceOf(hero, MaskMonk.class)).getMaskType() == 4;
    }

    @Override
    public boolean isBreeder(Character hero) {
        return Utils.isInstanceOf(hero, Breeder.class) || Utils.isInstanceOf(hero, MaskMonk.class) && ((MaskMonk) Utils.getInstanceOf(hero, MaskMonk.class)).getMaskType() == 5;
    }

    @Override
    protected boolean specialAttack(Character character, Character rival, boolean nextAfterAnimation) {
        boolean supportedCharacter = false;
        // Returns true for a Dragon, which hits up to three cells in a row toward the rival, and
        // for a Bomb that explodes.
        if (Utils.isInstanceOf(character, Dragon.class)) {
            // The nextAfterAnimation field is only ever set to true here, never cleared.
            if (nextAfterAnimation) {
                this.nextAfterAnimation = true;
            }
            multipleAttack(character, getCharactersInRow(character, rival), false, false, false);
            supportedCharacter = true;
        } else if (character instanceof Bomb) {
            // the lower the bomb's remaining health, the more likely it explodes
            if (match.getR().nextFloat() > (float) character.getHp() / (float) character.getMaxHp()) {
                if (nextAfterAnimation) {
                    this.nextAfterAnimation = true;
                }
                explodeBomb((Bomb) Utils.getInstanceOf(character, Bomb.class), false);
                supportedCharacter = true;
            }
        }
        return supportedCharacter;
    }

    public ArrayList<Character> getCharactersInRow(Character character, Character rival) {
        Coordinates c1 = null;
        Coordinates c2 = null;
        Coordinates c3 = null;
        // The direction is chosen by the x comparison first. A character at (2, 2) facing a rival
        // at (4, 5) hits (3, 2), (4, 2) and (5, 2), so the rival itself may be outside the row. If
        // both share a cell, no direction is chosen and the list is empty.
        if (rival.getX() > character.getX()) {
            if (match.getUtils().notOutOfBounds(character.getX() + 1, character.getY())) {
                c1 = new Coordinates(character.getX() + 1, character.getY());
            }
            if (match.getUtils().notOutOfBounds(character.getX() + 2, character.getY())) {
                c2 = new Coordinates(character.getX() + 2, character.getY());
            }
            if (match.getUtils().notOutOfBounds(character.getX() + 3, character.getY())) {
                c3 = new Coordinates(character.getX() + 3, character.getY());
            }
        } else if (rival.getX() < character.getX()) {
            if (match.getUtils().notOutOfBounds(character.getX() - 1, character.getY())) {
                c1 = new Coordinates(character.getX() - 1, character.getY());
            }
            if (match.getUtils().notOutOfBounds(character.getX() - 2, character.getY())) {
                c2 = new Coordinates(character.getX() - 2, character.getY());
            }
            if (match.getUtils().notOutOfBounds(character.getX() - 3, character.getY())) {
                c3 = new Coordinates(character.getX() - 3, character.getY());
            }
        } else if (rival.getY() > character.getY()) {
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() + 1)) {
                c1 = new Coordinates(character.getX(), character.getY() + 1);
            }
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() + 2)) {
                c2 = new Coordinates(character.getX(), character.getY() + 2);
            }
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() + 3)) {
                c3 = new Coordinates(character.getX(), character.getY() + 3);
            }
        } else if (rival.getY() < character.getY()) {
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() - 1)) {
                c1 = new Coordinates(character.getX(), character.getY() - 1);
            }
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() - 2)) {
                c2 = new Coordinates(character.getX(), character.getY() - 2);
            }
            if (match.getUtils().notOutOfBounds(character.getX(), character.getY() - 3)) {
                c3 = new Coordinates(character.getX(), character.getY() - 3);
            }
        }
        // Out-of-bounds cells stay null and are skipped. Results follow the order of
        // match.getCharacters, not distance, and they can include allies.
        ArrayList<Character> charactersToAttack = new ArrayList<Character>();
        for (Character aux : match.getCharacters()) {
            if (c1 != null) {
                if (aux.getX() == c1.getX() && aux.getY() == c1.getY()) {
                    charactersToAttack.add(aux);
                }
            }
            if (c2 != null) {
                if (aux.getX() == c2.getX() && aux.getY() == c2.getY()) {
                    charactersToAttack.add(aux);
                }
            }
            if (c3 != null) {
                if (aux.getX() == c3.getX() && aux.getY() == c3.getY()) {
                    charactersToAttack.add(aux);
                }
            }
        }
        return charactersToAttack;

    }

    @Override
    public void startVictoryActivity() {
        ((ActivityNavigatorZwei) ((GameActivityZwei) getContext()).getActivityNavigator())
                .startMatchFinishedActivity(getContext(), getMatch().getMatchType(),
                        getMatch().getCampaignNumber(), ((MatchZwei) getMatch()).getExp() + ((GameActivityZwei) getContext()).getExpAccum(),
                        ((MatchZwei) getMatch()).getNrEnemiesKilled() + ((GameActivityZwei) getContext()).getNrEnemiesAccum());
    }

    @Override
    public boolean checkItemHarvest() {
        // Returns true while floors remain, after lowering the floor by one. On floor 1 or below
        // it records the finished harvest and returns false.
        boolean defeated = true;
        GameActivityZwei act = (GameActivityZwei) getContext();
        if (act.getFloor() > 1) {
            act.setFloor(act.getFloor() - 1);
        } else {
            AchievementProviderZwei.finishWeaponHarvest(getContext(), match.getCampaignNumber());
            defeated = false;
        }
        return defeated;
    }

    @Override
    public void startNextItemHavestFloor() {
        // The floor is passed exactly as stored. When checkItemHarvest has run first, this is the
        // already lowered floor.
        GameActivityZwei act = (GameActivityZwei) getContext();
        ((ActivityNavigatorZwei) ((GameActivityZwei) getContext()).getActivityNavigator())
                .startItemHarvestGameActivity(getContext(), getMatch().getMatchType(),
                        getMatch().getCampaignNumber(), act.getFloor(),
                        ((MatchZwei) getMatch()).getExp() + act.getExpAccum(),
                        ((MatchZwei) getMatch()).getNrEnemiesKilled()+ act.getNrEnemiesAccum());
    }

    @Override
    public ArrayList<Hero> getTeam1() {
        // Team lists are not provided in this mode, and callers receive null.
        return null;
    }

    @Override
    public ArrayList<Hero> getTeam2() {
        return null;
    }

    @Override
    public void handleMissionsZwei() {
        // Each block of 1000 campaign numbers from 10000 to 14999 maps to mission type 0 to 4. Any
        // other number leaves the type at -1 and records nothing.
        int type = -1;
        if (getMatch().getCampaignNumber() >= 10000 && getMatch().getCampaignNumber() < 11000) {
            type = 0;
        }
        if (getMatch().getCampaignNumber() >= 11000 && getMatch().getCampaignNumber() < 12000) {
            type = 1;
        }
        if (getMatch().getCampaignNumber() >= 12000 && getMatch().getCampaignNumber() < 13000) {
            type = 2;
        }
        if (getMatch().getCampaignNumber() >= 13000 && getMatch().getCampaignNumber() < 14000) {
            type = 3;
        }
        if (getMatch().getCampaignNumber() >= 14000 && getMatch().getCampaignNumber() < 15000) {
            type = 4;
        }
        if (type >= 0) {
            boolean missions[] = ((DataPersistenceProviderHandlerZwei)
                    DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler())
                    .readMissions(getContext(), type);
            // The index within the type is the campaign number minus its block start. For example,
            // 12007 gives type 2 and index 7. The flags are read, one is set and the whole array
            // is written back.
            missions[getMatch().getCampaignNumber() - 10000 - (type * 1000)] = true;
            ((DataPersistenceProviderHandlerZwei)
                    DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler())
                    .writeMissions(getContext(), missions, type);
            AchievementProviderZwei.finishMission(getContext(), type);
        }
    }

    @Override
    public void startEndImageActivity() {
        ((GameActivityZwei) getContext()).getActivityNavigator()
                .startEndImageActivity(getContext());

    }

    @Override
    public void startSelectCampaignActivity() {
        ((GameActivityZwei) getContext()).getActivityNavigator()
                .startSelectCampaignActivity(getContext());
    }
}
