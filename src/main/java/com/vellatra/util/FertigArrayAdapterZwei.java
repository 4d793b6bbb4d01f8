/*
 * Supplies the drawable resource ids that the parent list adapter shows beside each row, with one
 * table for the how-to list and one for the edit list. Each method maps a row position to a fixed
 * image through a switch and returns the resource id. The two tables differ in how they treat an
 * unknown position. The how-to table returns 0, while the edit table falls back to a default
 * image, so no caller gets 0 from it.
 */
package com.vellatra.util;

import android.content.Context;

import com.vellatra.zwei.R;

public class FertigArrayAdapterZwei extends FertigArrayAdapter {

	
	/**
	 * All arguments, including arrayAdapterType, are handed to the parent constructor, which
	 * decides how they are used.
	 */
	public FertigArrayAdapterZwei(Context context, int resource,
			int textViewResourceId, String[] objects, int arrayAdapterType) {
		super(context, resource, textViewResourceId, objects, arrayAdapterType);
	}

	/**
	 * Rows 0 through 19 each get a fixed image. Any other position, for example 20 or -1, matches
	 * no case and leaves resource at 0. That is not a valid Android resource id, so the caller has
	 * to treat 0 as meaning no icon.
	 */
	@Override
	public int getHowToIcon(int position) {
		// 0 is the result for positions outside the switch, because there is no default branch.
		int resource = 0;
        switch (position) {
            case 0:  			 
            	resource = R.drawable.survival_medium_not_mixed;
            	break;
            case 1:
            	resource =  R.drawable.start_button;
            	break;
            case 2:  			 
            	resource = R.drawable.knight_portrait;
            	break;
            case 3:
            	resource =  R.drawable.mage_portrait;
            	break;
            case 4:  			 
            	resource =  R.drawable.healer_portrait;
            	break;
            case 5:  			 
            	resource =  R.drawable.big_camera;
            	break;
            case 6:  			 
            	resource =  R.drawable.biker_portrait;
            	break;
            case 7:  			 
            	resource =  R.drawable.breeder_portrait;
            	break;
            case 8:  			 
            	resource =  R.drawable.space_time_mage_portrait;
            	break;
            case 9:  			 
            	resource =  R.drawable.archer_portrait;
            	break;
            case 10:  			 
            	resource =  R.drawable.ninja_portrait;
            	break;
            case 11:  			 
            	resource =  R.drawable.snowman;
            	break;
            case 12:  			 
            	resource =  R.drawable.capoeirist_portrait;
            	break;
            case 13:  			 
            	resource =  R.drawable.rider_portrait;
            	break;
            case 14:  			 
            	resource =  R.drawable.icon_fallera;
            	break;
            case 15:  			 
            	resource =  R.drawable.werewolf_portrait;
            	break;
            case 16:  			 
            	resource =  R.drawable.necromancer_portrait;
            	break;
            case 17:  			 
            	resource =  R.drawable.engineer_portrait;
            	break;
            case 18:  			 
            	resource =  R.drawable.mask_monk_portrait;
            	break;
            case 19:  			 
            	resource =  R.drawable.randomizer_portrait;
            	break;

        }	
		return resource;
	}

	/**
	 * Covers rows 0 through 39. Unlike getHowToIcon, the default branch means every position
	 * yields a real drawable: row 40, or a negative row, gets the antidote image.
	 */
	@Override
	public int getEditIcon(int position) {
		int resource = 0;
        switch (position) {
            // Many entries point to a single animation frame, such as an attack or walk frame,
            // rather than a portrait.
            case 0:  			 
            	resource = R.drawable.archer_attack4;
            	break;
            case 1:
            	resource =  R.drawable.knight_attack4;
            	break;
            case 2:  			 
            	resource = R.drawable.healer_stand4;
            	break;
            case 3:
            	resource =  R.drawable.biker_attack2;
            	break;
            case 4:  			 
            	resource =  R.drawable.ninja_walk2;
            	break;
            case 5:  			 
            	resource =  R.drawable.space_time_mage_stand1;
            	break;
            case 6:  			 
            	resource =  R.drawable.mage_walk3;
            	break;
            case 7:
            	resource =  R.drawable.breeder_attack3;
            	break;
            case 8:
            	resource =  R.drawable.hidra_stand3;
            	break;
            case 9:
            	resource =  R.drawable.ostrich_walk2;
            	break;
            case 10:
            	resource =  R.drawable.snake_damage;
            	break;
            case 11:
            	resource =  R.drawable.enemy_walk3;
            	break;
            case 12:
            	resource =  R.drawable.armadillo_attack3;
            	break;
            case 13:
            	resource =  R.drawable.blob_large_attack2;
            	break;
            case 14:
            	resource =  R.drawable.blob_medium_attack2;
            	break;
            case 15:
            	resource =  R.drawable.blob_small_attack2;
            	break;
            case 16:
            	resource =  R.drawable.crab_walk1;
            	break;
            case 17:
            	resource =  R.drawable.boss_walk1;
            	break;
            case 18:
            	resource =  R.drawable.spider_walk1;
            	break;
            case 19:
            	resource =  R.drawable.enemy_source2;
            	break;
            case 20:
            	resource =  R.drawable.capoeirist_stand1;
            	break;
            case 21:
            	resource =  R.drawable.rider_attack2;
            	break;
            case 22:
            	resource =  R.drawable.werewolf_stand1;
            	break;
            case 23:
            	resource =  R.drawable.kid_attack2;
            	break;
            case 24:
            	resource =  R.drawable.fallera_attack2;
            	break;
            case 25:
            	resource =  R.drawable.necromancer_attack4;
            	break;
            case 26:
            	resource =  R.drawable.randomizer_attack2;
            	break;
            case 27:
            	resource =  R.drawable.engineer_stand1;
            	break;
            case 28:
            	resource =  R.drawable.mask_monk_stand6;
            	break;
            case 29:
            	resource =  R.drawable.rabbit_attack2;
            	break;
            case 30:
            	resource =  R.drawable.siren_stand2;
            	break;
            case 31:
            	resource =  R.drawable.blob_xl_walk1;
            	break;
            case 32:
            	resource =  R.drawable.bomb_stand1;
            	break;
            case 33:
            	resource =  R.drawable.dragon_stand1;
            	break;
            case 34:
            	resource =  R.drawable.robot_walk1;
            	break;
            case 35:
            	resource =  R.drawable.ogre_walk1;
            	break;
            case 36:
            	resource =  R.drawable.temple_alone;
            	break;
            case 37:
            	resource =  R.drawable.falla_stand1;
            	break;
            case 38:
            	resource =  R.drawable.biscuit_alone;
            	break;
            case 39:
            	resource =  R.drawable.ancient_cyclops_attack4;
            	break;
            // Catch-all for positions past 39 or below 0, so this method never returns 0.
            default:
            	resource =  R.drawable.antidote;
            	break;

        }         
		return resource;
	}

	
	
}
