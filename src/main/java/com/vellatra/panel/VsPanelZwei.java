/*
 * Runs a two-team versus match on top of PanelZwei. setupMach puts a new VsMatchZwei in match,
 * fills its teams by team or from a file depending on match type, then sizes the drawing frame.
 * The click handlers look up a hero on the clicked grid cell, in the opposing team for attacks or
 * in the acting team for heal and antidote. They then pass it to the inherited attack,
 * multipleAttack, move or alterStateOfCharacter. The match's team-1-turn flag decides which team
 * list each handler and isDrawnEnemy use.
 */
package com.vellatra.panel;

import android.content.Context;
import android.graphics.Canvas;

import com.vellatra.util.Coordinates;
import com.vellatra.util.MatchZwei;
import com.vellatra.util.PausePropertiesZwei;
import com.vellatra.util.VsMatchZwei;

import enemies.Hydra;

import java.util.ArrayList;

import jobs.BreededCharacter;
import jobs.Hero;

public class VsPanelZwei extends PanelZwei {
	/**
	 * Set only in clickOnAttackable, together with moveHeroWithAI, when the selected hero must
	 * first walk toward a target that is out of range.
	 */
	com.vellatra.Character characterToAttack;	
	
	public VsPanelZwei(Context context, int matchType, int campaignNumber) {
		super(context, matchType, campaignNumber);
	}
	
	protected void initMatch() {
		match = new VsMatchZwei(getContext());
		
		((PausePropertiesZwei) pauseProperties).createRandomEffects((MatchZwei) match);
	}
	
	public void setupMach(int matchType, int campaignNumber) {
		// initMatch puts a new VsMatchZwei in match, so the setters below must come after it or
		// they would configure a match that is then thrown away.
		initMatch();
		init();
		match.setMatchType(matchType);
		boolean sort = true;

		// Only types 4 and 5 generate teams here; any other type reaches initializeMatch with no
		// teams generated.
		switch (matchType) {
		case 4:
			match.setCampaignNumber(campaignNumber);
			((VsMatchZwei) match).generateVsMatchWithTeam(drawUtils);
			break;		
		case 5:
			match.setCampaignNumber(campaignNumber);			
			((VsMatchZwei) match).generateVsMatchFromFile(drawUtils);
			break;
		}

		initializeMatch(sort);		
		match.reset();
		drawUtils.createFrame(match.getSizeX(), match.getSizeY());
	}

	
	/**
	 * Spheres for both teams are drawn before any hero, so every sphere ends up beneath the
	 * sprites.
	 */
	public synchronized void drawCharacters(Canvas canvas) {		
		drawTeamSpheres(canvas, ((VsMatchZwei) match).getTeam1(), true);
		drawTeamSpheres(canvas, ((VsMatchZwei) match).getTeam2(), false);

		drawTeam(canvas, ((VsMatchZwei) match).getTeam1());
		drawTeam(canvas, ((VsMatchZwei) match).getTeam2());
	}	
	
	public synchronized void drawTeamSpheres(Canvas canvas, ArrayList<Hero> team,
			boolean team1) {		
		for (Hero hero : team) {	
			// Moving heroes get no sphere, because their sprite is shifted by moving_x/moving_y
			// while a sphere would stay on the grid cell.
			if (!hero.isMoving()) {
				if (team1) {
					// Cells are 100 pixels wide, so a hero at (2, 3) gets its sphere at (200 +
					// pos_x, 300 + pos_y).
					canvas.drawBitmap(drawUtils.sphere_team1, hero.getX()
							* 100 + getPos_x(), hero.getY()
							* 100 + pos_y, null);
				} else {
					canvas.drawBitmap(drawUtils.sphere_team2, hero.getX()
							* 100 + getPos_x(), hero.getY()
							* 100 + pos_y, null);
				}
			}
		}
	}
	
	public synchronized void drawTeam(Canvas canvas, ArrayList<Hero> team) {		
		for (Hero hero : team) {
			// A hero whose damage animation is under way is skipped, so this pass doesn't draw it
			// during that animation.
			if (damageController.isSomeoneDamaged()
					&& damageController.getCharacterDamaged().contains(hero)
					&& damageController.isDamageAnimationStarted()) {
				continue;
			}

			if (hero.isMoving()) {
				// Sprites are raised 25 pixels above the cell, and a moving hero also gets the
				// current moving_x/moving_y offset.
				drawUtils.drawCharacter(canvas, hero, hero.getX() * 100
						+ getPos_x() + moving_x, hero.getY() * 100
						- 25.0F + pos_y + moving_y);
			} else {
				drawUtils.drawCharacter(canvas, hero, hero.getX() * 100
						+ getPos_x(), hero.getY() * 100 - 25.0F + pos_y);
			}
		}
	}	
	

	public void drawTurnList(Canvas canvas) {
		drawUtils.drawTurnListVsGame(canvas, match.getCharacters(),
				offsetTurnList, ((VsMatchZwei)match).getTeam1(), ((VsMatchZwei)match).getTeam2());
	}
	
	public void drawVictory(float x, float y, Canvas canvas) {
		if (((VsMatchZwei)match).isTeam1Win()) {
			canvas.drawBitmap(drawUtils.team1_win, x, y, null);
		} else {
			canvas.drawBitmap(drawUtils.team2_win, x, y, null);
		}
	}

	public void drawLogZoom(Canvas canvas) {
		drawUtils.drawLogZoom(canvas, match.getMaxScore(), match.getScore(),
				log, true, ((VsMatchZwei)match).isTeam1Turn());
	}	
	
	public void clickOnAttackable(int x, int y) {
		// Stays null when no opposing hero stands on (x, y); if several do, the last one in the
		// list wins.
		com.vellatra.Character character = null;
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam2() : ((VsMatchZwei) match).getTeam1())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}
		
		// Within attack range the attack happens at once; otherwise the hero is sent toward the
		// best spot next to the target.
		if (getDistanceCharacters(match.getCharacterSelected(), character) <= match
				.getCharacterSelected().getAttackRange()) {
			match.cleanTransitableAndAttackable();
			// A breeded character wrapping a Hydra hits the characters around it through
			// multipleAttack instead of only the clicked target.
			if (match.getCharacterSelected() instanceof BreededCharacter &&
					((BreededCharacter) match.getCharacterSelected()).getCharacter() instanceof Hydra) {						
						ArrayList<com.vellatra.Character> characters = 
								getSurroundingCharactersToAttack(((BreededCharacter) match.getCharacterSelected()).getCharacter());
						
						multipleAttack(match.getCharacterSelected(), characters, true, false, false);
			} else {				
				attack(match.getCharacterSelected(), character, false, true, false, false);
			}			
		} else {
			Coordinates coordinates = match.getBestSpotToMove(match.getCharacterSelected(), character);
			// With no spot to move to, the turn simply passes on through next.
			if (coordinates == null) {
				match.cleanTransitableAndAttackable();				
				next();
			} else {
				characterToAttack = character;
				// The flag and characterToAttack together mark this move as an approach for a
				// later attack.
				moveHeroWithAI = true;
				move(match.getCharacterSelected(), coordinates.getX(), coordinates.getY(), true);
			}			
		}
	}
	
	public void bikerAttack(int x, int y) {
		com.vellatra.Character character = null;
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam2() : ((VsMatchZwei) match).getTeam1())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}	
		
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, true, false, false, false);
	}
	
	public void breederAttack(int x, int y) {
		com.vellatra.Character character = null;
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam2() : ((VsMatchZwei) match).getTeam1())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}
		
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, false, true, false, false);
	}
	
	public void clickForMagicAttack(int x, int y) {
		com.vellatra.Character character = null;
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam2() : ((VsMatchZwei) match).getTeam1())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}
		
		match.cleanTransitableAndAttackable();
		attack(match.getCharacterSelected(), character, false, true, true, false);
	}
	
	public void clickForHeal(int x, int y) {
		com.vellatra.Character character = null;
		// Heal and antidote look in the acting team, not the opposing one.
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam1() : ((VsMatchZwei) match).getTeam2())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}
		
		match.cleanTransitableAndAttackable();
		
		// Healing is skipped when no ally stands on the clicked cell.
		if (character != null) {		
			attack(match.getCharacterSelected(), character, false, true, true, true);	
		}
	}
	
	public void clickForAntidote(int x, int y) {
		com.vellatra.Character character = null;
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam1() : ((VsMatchZwei) match).getTeam2())) {
			if (hero.getX() == x && hero.getY() == y) {
				character = hero;
			}
		}
		
		match.cleanTransitableAndAttackable();
		
		alterStateOfCharacter(match.getCharacterSelected(), character, false, true);
	}
	
	/**
	 * Returns the opposing heroes on the given cell, or an empty list when there are none.
	 */
	public ArrayList<com.vellatra.Character> addAttackedByBikeToList(Coordinates coordinates) {
		ArrayList<com.vellatra.Character> characters = new ArrayList<com.vellatra.Character>();
		
		for (Hero hero : ((((VsMatchZwei) match).isTeam1Turn())? ((VsMatchZwei) match)
				.getTeam2() : ((VsMatchZwei) match).getTeam1())) {
			if (coordinates.getX() == hero.getX() &&
					coordinates.getY() == hero.getY()) {				
				characters.add(hero);				
			}
		}
		
		return characters;
	}
	
	public void setCharacterSelected(com.vellatra.Character characterSelected) {
		((VsMatchZwei) match).setCharacterSelected(characterSelected);
	}
	
	/**
	 * The turn goes to team 1 only if the character is in team 1's list; any other character, even
	 * one in neither list, gives it to team 2.
	 */
	public void setTurn(com.vellatra.Character character) {
		if (((VsMatchZwei)match).getTeam1().contains(character)) {
			((VsMatchZwei)match).setTeam1Turn(true);
		} else {
			((VsMatchZwei)match).setTeam1Turn(false);
		}
	}
	
	public com.vellatra.Character getCharacterToAttack() {
		return characterToAttack;
	}
	
	/**
	 * True when cell [x][y] holds a member of the team that is not acting this turn.
	 */
	public boolean isDrawnEnemy(int x, int y) {
		// grid value 13 marks team 2, 12 marks team 1
		return ((((VsMatchZwei) match).isTeam1Turn()) ? match.getGrid()[x][y] == 13
				: match.getGrid()[x][y] == 12);		
	}
	
	public ArrayList<Hero> getTeam1() {
		return ((VsMatchZwei) match).getTeam1();
	}
	
	public ArrayList<Hero> getTeam2() {
		return ((VsMatchZwei) match).getTeam2();
	}
}
