/*
 * Extends the base pause state so a pause can end in a random effect. startRandomPause arms a
 * 120-tick pause. Each addPauseCounter tick may reroll the code held by randomEffects. resetPause
 * applies the last code, either to the whole match or to the given target character.
 * createRandomEffects has to run before such a pause ticks or ends, because those paths
 * dereference randomEffects.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.Character;
import com.vellatra.PauseProperties;

public class PausePropertiesZwei extends PauseProperties{
	
	/**
	 * True from startRandomPause until resetPause, and gates both the rerolls and the final
	 * effect.
	 */
	boolean randomAnimation = false;
			
	RandomEffects randomEffects;
	/**
	 * Non-null selects the 12-code single-character tables; null selects the 24-code match-wide
	 * tables.
	 */
	Character targetCharacter;			
	
	public void createRandomEffects(MatchZwei match){
		this.randomEffects = new RandomEffects(match);
	}

	@Override
	public void addPauseCounter(){
		pauseCounter ++;
		// Traced over one pause, rolls happen on ticks 1-39, every even tick from 40 to 58, then
		// 60, 63, 66, 69, 70, 75, 80 and 90. From tick 100 the code stays fixed until resetPause
		// applies it.
		if(randomAnimation){
			// roll a new code less and less often as the pause goes on
			if(pauseCounter < 40 ) randomEffects.calculateNewCode(!(targetCharacter == null));
			if(pauseCounter >= 40 && pauseCounter < 60 && pauseCounter % 2 == 0) randomEffects.calculateNewCode(!(targetCharacter == null));
			if(pauseCounter >= 60 && pauseCounter < 70 && pauseCounter % 3 == 0 ) randomEffects.calculateNewCode(!(targetCharacter == null));
			if(pauseCounter >= 70 && pauseCounter < 80 && pauseCounter % 5 == 0 ) randomEffects.calculateNewCode(!(targetCharacter == null));
			if(pauseCounter >= 80 && pauseCounter < 100 && pauseCounter % 10 == 0) randomEffects.calculateNewCode(!(targetCharacter == null));
	
		}
	}
	
	public void startRandomPause(boolean nextAfter){
		paused = true;
		pauseCounter = 0;
		pauseTime = 120;
		randomAnimation = true;
		this.nextAfterPause = nextAfter;
	}
	
	public void startRandomPause(boolean nextAfter, Character targetCharacter){
		paused = true;
		pauseCounter = 0;
		pauseTime = 120;
		randomAnimation = true;
		this.nextAfterPause = nextAfter;
		this.targetCharacter = targetCharacter;
	}
	
	@Override
	public void resetPause(){
		paused = false;
		pauseTime = 0;
		pauseCounter = 0;
		travelling = false;
		// The flag is cleared first, so a second resetPause applies nothing. The target is read
		// before it is nulled below, which picks the makeEffect overload.
		if(randomAnimation){
			randomAnimation = false;
			if(targetCharacter == null){
				randomEffects.makeEffect(randomEffects.getCode());
			}else{
				randomEffects.makeEffect(randomEffects.getCode(), this.targetCharacter);
			}
		}
		targetCharacter = null;
	}

	@Override
	public void removeRandomNextCancel(){
		nextAfterPause = true;
	}
	
	public boolean isRandomAnimation() {
		return randomAnimation;
	}

	public void setRandomAnimation(boolean randomAnimation) {
		this.randomAnimation = randomAnimation;
	}

	public String getRandomText(Context context){
		return (targetCharacter == null) ? randomEffects.getRandomString(context,randomEffects.getCode()) : randomEffects.getRandomStringSingle(context,randomEffects.getCode());
	}
}
