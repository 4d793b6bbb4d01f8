/*
 * Holds a rolled effect code and turns it into either a localized message or a change to character
 * stats in the match. calculateNewCode draws from a clock-seeded Random: 0-11 for a single target,
 * 0-23 for the whole match. Both text lookups and both makeEffect overloads read that same code,
 * so case numbers must stay aligned between each text switch and its effect switch. Team effects
 * act on match.getHeroes(); enemy effects use getOtherTeam() when the match is a VsMatchZwei and
 * getEnemies() otherwise.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.Character;
import com.vellatra.zwei.R;

import java.util.Random;

public class RandomEffects {
	
	MatchZwei match;
	Random random;
	/**
	 * The last rolled value stays 0 until calculateNewCode or setCode runs, and 0 maps to a
	 * half-life effect in both tables.
	 */
	int code;
	
	public RandomEffects(MatchZwei match){
		this.match = match;
		// Seeding from the current time gives each construction a different roll sequence.
		this.random = new Random(System.currentTimeMillis());
		
	}
	
	/**
	 * The bound is exclusive, so nextInt(12) yields 0-11 and nextInt(24) yields 0-23. These match
	 * the highest case in getRandomStringSingle and getRandomString respectively.
	 */
	public void calculateNewCode(boolean single){
		if(single)
			code = random.nextInt(12); //size of table
		else
			code = random.nextInt(24); //size of table
			
	}
	
	/**
	 * Returns the empty string for any code without a case, such as a negative value or 24 and
	 * above.
	 */
	public String getRandomString(Context context,int code){
		String aux ="";
		switch(code){
			case 1: aux = context.getString(R.string.random_full_life);break;
			case 0: aux = context.getString(R.string.random_half_life);break;
			case 2: aux = context.getString(R.string.random_1_hp);break;
			case 3: aux = context.getString(R.string.random_all_poisoned);break;
			case 5: aux = context.getString(R.string.random_all_attack_halved);break;
			case 4: aux = context.getString(R.string.random_all_attack_doubled);break;
			case 7: aux = context.getString(R.string.random_all_hp_halved);break;
			case 6: aux = context.getString(R.string.random_all_hp_doubled);break;
			case 9: aux = context.getString(R.string.random_all_movement_halved);break;
			case 8: aux = context.getString(R.string.random_all_movement_doubled);break;	
			case 10: aux = context.getString(R.string.random_all_movement_1);break;
			
			case 11: aux = context.getString(R.string.random_all_team_poisoned);break;
			case 12: aux = context.getString(R.string.random_all_enemies_poisoned);break;
			case 13: aux = context.getString(R.string.random_all_team_1_hp);break;
			case 14: aux = context.getString(R.string.random_all_enemies_1_hp);break;
			case 15: aux = context.getString(R.string.random_all_team_healed);break;
			case 16: aux = context.getString(R.string.random_all_enemies_healed);break;
			case 17: aux = context.getString(R.string.random_all_team_half_life);break;
			case 18: aux = context.getString(R.string.random_all_enemies_half_life);break;
			case 19: aux = context.getString(R.string.random_all_everybody_teleported);break;
			case 20: aux = context.getString(R.string.random_all_team_teleported);break;
			case 21: aux = context.getString(R.string.random_all_enemies_teleported);break;
			case 22: aux = context.getString(R.string.random_all_everybody_average_hp);break;
			
			// The top value of the 24-code range has a message but no branch in makeEffect, so
			// rolling it changes nothing.
			case 23: aux = context.getString(R.string.random_nothing);break;

		}
		
		return aux;
	}
	
	public String getRandomStringSingle(Context context,int code){
		String aux ="POPOPOPOPOPOPOPOPOPOPOPO";
		switch(code){
			case 2: aux = context.getString(R.string.random_single_1_hp);break;
			case 0: aux = context.getString(R.string.random_single_half_life);break;
			case 4: aux = context.getString(R.string.random_single_teleported);break;
			case 1: aux = context.getString(R.string.random_single_full_life);break;	
			case 3: aux = context.getString(R.string.random_single_all_poisoned);break;
			case 5: aux = context.getString(R.string.random_single_attack_halved);break;
			case 6: aux = context.getString(R.string.random_single_attack_doubled);break;
			case 7: aux = context.getString(R.string.random_single_hp_halved);break;
			case 8: aux = context.getString(R.string.random_single_hp_doubled);break;
			case 9: aux = context.getString(R.string.random_single_movement_halved);break;
			case 10: aux = context.getString(R.string.random_single_movement_doubled);break;		
			// Code 11 likewise has text only, since the single-target makeEffect stops at 10.
			case 11: aux = context.getString(R.string.random_nothing);break;

		}
		
		return aux;
	}
	
	/**
	 * Case numbers must match getRandomString for the shown message to describe the applied
	 * effect. Codes without a case, including 23, leave the match untouched.
	 */
	public void makeEffect(int code){
		switch(code){
		case 1: everybodyFullLife();break;
		case 0: everybodyHalfLife();break;
		case 2: everybody1Hp();break;
		case 3: everybodyPoisoned();break;
		case 5: everybodyAttackHalved();break;
		case 4: everybodyAttackDoubled();break;
		case 7: everybodyHpHalved();break;
		case 6: everybodyHpDoubled();break;
		case 9: everybodyMovementHalved();break;
		case 8: everybodyMovementDoubled();break;
		case 10: everybodyMovement1();break;
		case 11: yourTeamPoisoned();break;
		case 12: EnemiesPoisoned();break;
		case 13: yourTeam1Hp();break;
		case 14: enemiesHp1();break;
		case 15: yourTeamHealed();break;
		case 16: EnemiesHealed();break;
		case 17: yourTeamHalfLife();break;
		case 18: EnemiesHalfLife();break;
		case 19: EverybodyTeleported();break;
		case 20: yourTeamTeleported();break;
		case 21: EnemiesTeleported();break;
		case 22: EveryBodyAverageHp();break;
		
		}
	}
	
	/**
	 * Codes here follow getRandomStringSingle's numbering, which differs from the match-wide one.
	 * For example, 4 teleports here but doubles everyone's attack in makeEffect(int).
	 */
	public void makeEffect(int code,Character targetCharacter){
		switch(code){
		case 2: life1Hp(targetCharacter);break;
		case 0: halfLife(targetCharacter);break;
		case 4: teleport(targetCharacter);break;
		case 1: fullLife(targetCharacter);break;
		case 3: poison(targetCharacter);break;
		case 5: AttackHalved(targetCharacter);break;
		case 6: AttackDoubled(targetCharacter);break;
		case 7: HpHalved(targetCharacter);break;
		case 8: HpDoubled(targetCharacter);break;
		case 9: MovementHalved(targetCharacter);break;
		case 10: MovementDoubled(targetCharacter);break;	
		
		}
		
	}
	
	public void fullLife(Character targetCharacter) {
		targetCharacter.setHp(targetCharacter.getMaxHp());
	}

	public void halfLife(Character targetCharacter) {
		// Integer division rounds down, so a max HP of 15 gives 7.
		targetCharacter.setHp(targetCharacter.getMaxHp() / 2);
	}

	public void life1Hp(Character targetCharacter) {
		targetCharacter.setHp(1);
	}

	public void poison(Character targetCharacter) {
		targetCharacter.setPoisoned(true);
	}
	
	public void everybodyFullLife() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(auxCharacter.getMaxHp());
		}
	}

	public void everybodyHalfLife() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(auxCharacter.getMaxHp() / 2);
		}
	}

	public void everybody1Hp() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(1);
		}
	}

	public void everybodyPoisoned() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setPoisoned(true);
		}
	}

	public void everybodyAttackDoubled() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setAttack(auxCharacter.getAttack() * 2);
		}
	}

	public void everybodyAttackHalved() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setAttack(auxCharacter.getAttack() / 2);
		}
	}

	/**
	 * Current and maximum HP both scale, so the ratio is kept: 30/40 becomes 60/80.
	 */
	public void everybodyHpDoubled() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(auxCharacter.getHp()* 2);
			auxCharacter.setMaxHp(auxCharacter.getMaxHp() * 2);
		}
	}

	/**
	 * Integer division rounds each value down separately: 7/15 becomes 3/7.
	 */
	public void everybodyHpHalved() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(auxCharacter.getHp()/ 2);
			auxCharacter.setMaxHp(auxCharacter.getMaxHp() / 2);
		}
	}

	public void everybodyMovementDoubled() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setMovement(auxCharacter.getMovement() * 2);
		}
	}

	/**
	 * Movement never ends at 0. A value of 3 becomes 1, and 1 becomes 0, which is then raised back
	 * to 1.
	 */
	public void everybodyMovementHalved() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setMovement(auxCharacter.getMovement() / 2);
			if(auxCharacter.getMovement() == 0){ //Limiting below
				auxCharacter.setMovement(1);
			}
		}
	}
	
	public void everybodyMovement1() {
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setMovement(1);
		}
	}

	public MatchZwei getMatch() {
		return match;
	}

	public void setMatch(MatchZwei match) {
		this.match = match;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Values outside the table ranges make the text empty (or the single-table fallback) and the
	 * effect a no-op.
	 */
	public void setCode(int code) {
		this.code = code;
	}
	
	public void yourTeamPoisoned() {
		for(Character auxCharacter: match.getHeroes()){
			auxCharacter.setPoisoned(true);
		}
	}

	
	public void EnemiesPoisoned() {
		// Only the concrete match type decides which list counts as enemies, and the same branch
		// recurs in every enemy-side effect below.
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				auxCharacter.setPoisoned(true);
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				auxCharacter.setPoisoned(true);
			}
		}
	}
	
	public void yourTeam1Hp() {
		for(Character auxCharacter: match.getHeroes()){
			auxCharacter.setHp(1);;
		}
	}

	public void enemiesHp1() {
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				auxCharacter.setHp(1);
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				auxCharacter.setHp(1);
			}
		}
	}

	public void yourTeamHealed() {
		for(Character auxCharacter: match.getHeroes()){
			// Healing sets HP to the maximum rather than adding to it, and the poisoned flag is
			// left as it is.
			auxCharacter.setHp(auxCharacter.getMaxHp());
		}
	}

	public void EnemiesHealed() {
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				auxCharacter.setHp(auxCharacter.getMaxHp());
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				auxCharacter.setHp(auxCharacter.getMaxHp());
			}
		}
	}
	
	public void yourTeamHalfLife() {
		for(Character auxCharacter: match.getHeroes()){
			auxCharacter.setHp(auxCharacter.getMaxHp() / 2);
		}
	}

	public void EnemiesHalfLife() {
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				auxCharacter.setHp(auxCharacter.getMaxHp() / 2);
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				auxCharacter.setHp(auxCharacter.getMaxHp() / 2);
			}
		}
	}
	
	/**
	 * The boolean passed to moveToRandomLocation is true for heroes and false for the opposing
	 * side; teleport(Character) keeps the same convention.
	 */
	public void EverybodyTeleported() {
		for(Character auxCharacter: match.getHeroes()){
			match.moveToRandomLocation(auxCharacter,true);
		}
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				match.moveToRandomLocation(auxCharacter,false);
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				match.moveToRandomLocation(auxCharacter,false);
			}
		}
	}	
	
	public void yourTeamTeleported() {
		for(Character auxCharacter: match.getHeroes()){
			match.moveToRandomLocation(auxCharacter,true);
		}
	}

	public void EnemiesTeleported() {
		if(match instanceof VsMatchZwei){
			VsMatchZwei vsMatch = (VsMatchZwei) match;
			for(Character auxCharacter: vsMatch.getOtherTeam()){
				match.moveToRandomLocation(auxCharacter,false);
			}
		}else{//npc
			for(Character auxCharacter: match.getEnemies()){
				match.moveToRandomLocation(auxCharacter,false);
			}
		}
	}
	
	/**
	 * Sums current HP and gives everyone the integer mean. For example, 10, 20 and 31 HP give 61 /
	 * 3 = 20, and any character whose max HP is below 20 has it raised so the new HP does not
	 * exceed it.
	 */
	public void EveryBodyAverageHp() {
		int auxCount = 0;
		for(Character auxCharacter: match.getCharacters()){
			auxCount = auxCount + auxCharacter.getHp();
		}
		auxCount = auxCount / match.getCharacters().size();
		
		for(Character auxCharacter: match.getCharacters()){
			auxCharacter.setHp(auxCount);
			if(auxCharacter.getMaxHp() < auxCount){
				auxCharacter.setMaxHp(auxCount);
			}
		}
	}
		
	/**
	 * Picks the side flag by scanning heroes with equals: on a match it moves the target as a hero
	 * and returns, otherwise the target is moved as non-hero.
	 */
	public void teleport(Character targetCharacter) {
		for(Character auxCharacter: match.getHeroes()){
			if(auxCharacter.equals(targetCharacter)){
				match.moveToRandomLocation(targetCharacter,true);
				return;
			}
		}
		match.moveToRandomLocation(targetCharacter,false);
	}

	public void AttackDoubled(Character targetCharacter){
		targetCharacter.setAttack(targetCharacter.getAttack() * 2);
		
	}

	public void AttackHalved(Character targetCharacter){
		targetCharacter.setAttack(targetCharacter.getAttack() / 2);
		
	}

	public void HpDoubled(Character targetCharacter){
		targetCharacter.setHp(targetCharacter.getHp()* 2);
		targetCharacter.setMaxHp(targetCharacter.getMaxHp() * 2);
		
	}

	public void HpHalved(Character targetCharacter) {
		targetCharacter.setHp(targetCharacter.getHp()/ 2);
		targetCharacter.setMaxHp(targetCharacter.getMaxHp() / 2);
	}

	public void MovementDoubled(Character targetCharacter){
		targetCharacter.setMovement(targetCharacter.getMovement() * 2);
		
	}

	/**
	 * Uses the same floor of 1 as everybodyMovementHalved.
	 */
	public void MovementHalved(Character targetCharacter){
		targetCharacter.setMovement(targetCharacter.getMovement() / 2);
		if(targetCharacter.getMovement() == 0) targetCharacter.setMovement(1);
	}


}
