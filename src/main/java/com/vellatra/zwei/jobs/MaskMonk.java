/*
 * Sets up a fighter with attack 50, range 1, movement 3 and attack duration 8. It also keeps a
 * maskType and a set of *Original stat values that this class only stores and returns. animate
 * maps the inherited mode and time to a sprite index, and mode 4 holds frame 0. getShield and
 * getMask pick overlay bitmaps from the same sprite lists, using the mirrored list when facingLeft
 * is set. Both lists are read up to index 28.
 */
package com.vellatra.zwei.jobs;

import android.graphics.Bitmap;

import com.vellatra.CharacterGraphics;

import java.util.ArrayList;

import jobs.Hero;

public class MaskMonk extends Hero {

	/**
	 * Chooses the overlay in getMask: values 0 to 16 each map to a frame, and any other value
	 * falls back to frame 11.
	 */
	int maskType;
	/**
	 * These baseline values are kept apart from the live stats set in the constructor. Within this
	 * class, only their getters read them.
	 */
	int movementOriginal=2;
    int attackOriginal=50;
    int maxHpOriginal=100;
    int attackRangeOriginal=1;
	public MaskMonk(String name, CharacterGraphics characterGraphics, ArrayList<Bitmap> listSprites, ArrayList<Bitmap> invertedSprites) {
		super(name,characterGraphics);
		setAttackDuration(8);
		setAttackRange(1);
		setAttack(50);
		setMovement(3);
		this.listSprites = listSprites;
		this.invertedSprites = invertedSprites;

	}

	@Override
	public synchronized void animate() {
		
		  switch (mode)
          {
              case 0:
            	  if(time>1200) time =0;
                  // The 150-tick idle cycle spends its first 75 ticks on frames 0,1,2,1 and the
                  // rest on 3,4,5,4, two ticks per frame. For example, time 80 is past 75 and 80 %
                  // 8 = 0, so it shows frame 3. The wrap at 1200 is a multiple of 150, so the
                  // cycle restarts from its first half.
                  if (time % 150 < 75)
                  {
                      if (time % 8 == 0 || time % 8 == 1)
                      {
                          sprite = 0;
                      }
                      if (time % 8 == 2 || time % 8 == 3)
                      {
                          sprite = 1;
                      }
                      if (time % 8 == 4 || time % 8 == 5)
                      {
                          sprite = 2;
                      }
                      if (time % 8 == 6 || time % 8 == 7)
                      {
                          sprite = 1;
                      }
                  }
                  else
                  {
                      if (time % 8 == 0 || time % 8 == 1)
                      {
                          sprite = 3;
                      }
                      if (time % 8 == 2 || time % 8 == 3)
                      {
                          sprite = 4;
                      }
                      if (time % 8 == 4 || time % 8 == 5)
                      {
                          sprite = 5;
                      }
                      if (time % 8 == 6 || time % 8 == 7)
                      {
                          sprite = 4;
                      }
                  }
                  break;
              case 1:
                  // Frames 6,7,8,9 play over 8 ticks, two ticks each.
                  if (time % 8 == 0 || time % 8 == 1)
                  {
                      sprite = 6;
                  }
                  if (time % 8 == 2 || time % 8 == 3)
                  {
                      sprite = 7;
                  }
                  if (time % 8 == 4 || time % 8 == 5)
                  {
                      sprite = 8;
                  }
                  if (time % 8 == 6 || time % 8 == 7)
                  {
                      sprite = 9;
                  }
            	  if(time>1200) time =0;
                  break;
              case 2:

                  // Uses the same four frames as mode 1. The attack ends when time first exceeds
                  // 8, that is at 9, which resets time and returns to mode 0.
                  if (time % 8 == 0 || time % 8 == 1)
                  {
                      sprite = 6;
                  }
                  if (time % 8 == 2 || time % 8 == 3)
                  {
                      sprite = 7;
                  }
                  if (time % 8 == 4 || time % 8 == 5)
                  {
                      sprite = 8;
                  }
                  if (time % 8 == 6 || time % 8 == 7)
                  {
                      sprite = 9;
                  }

                  if(time > getAttackDuration())
                  {
                      time = 0;
                      mode = 0;
                  }
                  break;

              case 3:
            	  sprite = 10;
                  break;
              case 4:
            	  sprite = 0;
                  break;
          }		
	}

	@Override
	public void init(CharacterGraphics characterGraphics) {
		setPortrait(characterGraphics.getPortraits().get(14));		
	}
	
    /**
     * Always index 28, taken from the mirrored list when facingLeft is true.
     */
    public Bitmap getShield()
    {
    	int maskToDisplay = 28;	
    	return this.facingLeft ? invertedSprites.get(maskToDisplay) : listSprites.get(maskToDisplay);
    }
    public Bitmap getMask()
    {
    	int maskToDisplay = -1;
    	
    	// Maps each maskType to a sprite index between 11 and 27; for example, 10 gives 25 and 16
    	// gives 11.
    	switch(maskType)
    	{
    	case 0:
 			maskToDisplay=12;
 			break;			
 		case 1:
 			maskToDisplay=18;
 			break;			
   		case 2:
   			maskToDisplay=13;
   			break;
   		case 3:
   			maskToDisplay=14;
   			break;			
   		case 4:
   			maskToDisplay=15;
   			break;						
		case 5:
			maskToDisplay=16;
			break;			
		case 6:
			maskToDisplay=17;
			break;			
		case 7:
			maskToDisplay=19;
			break;			
 		case 8:
 			maskToDisplay=20;
 			break;			
  		case 9:
  			maskToDisplay=21;
  			break;
  		case 10:
  			maskToDisplay=25;
  			break;			
  		case 11:
  			maskToDisplay=27;
  			break;			
  		case 12:
  			maskToDisplay=23;
  			break;						
		case 13:
			maskToDisplay=22;
			break;			
		case 14:
			maskToDisplay=24;
			break;			
		case 15:
			maskToDisplay=26;
			break;		
		case 16:
			maskToDisplay=11;
			break;					
    	}
    	// A maskType outside 0 to 16 leaves -1 here, so negative or too large values show frame 11
    	// instead of reading index -1.
    	if(maskToDisplay == -1) maskToDisplay = 11;
		return this.facingLeft ? invertedSprites.get(maskToDisplay) : listSprites.get(maskToDisplay);
								
    }

	public int getMaskType() {
		return maskType;
	}

	public void setMaskType(int maskType) {
		this.maskType = maskType;
	}

	public int getMovementOriginal() {
		return movementOriginal;
	}

	public void setMovementOriginal(int movementOriginal) {
		this.movementOriginal = movementOriginal;
	}

	public int getAttackOriginal() {
		return attackOriginal;
	}

	public void setAttackOriginal(int attackOriginal) {
		this.attackOriginal = attackOriginal;
	}

	public int getMaxHpOriginal() {
		return maxHpOriginal;
	}

	public void setMaxHpOriginal(int maxHpOriginal) {
		this.maxHpOriginal = maxHpOriginal;
	}

	public int getAttackRangeOriginal() {
		return attackRangeOriginal;
	}

	public void setAttackRangeOriginal(int attackRangeOriginal) {
		this.attackRangeOriginal = attackRangeOriginal;
	}
	
	
	
}
