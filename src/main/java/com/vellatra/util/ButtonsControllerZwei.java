/*
 * Extends the base button controller with action codes 17 to 25 for the Fallera, Engineer,
 * Necromancer, Randomizer and MaskMonk jobs, plus the icons drawn for them. setButtons first lets
 * the base class fill the inherited buttons list, then appends job codes; translateCodeToBitmap
 * first asks the base class for an icon and falls back to its own bitmaps only when that returns
 * null. resurrectableCharactersButtons fills the portrait list that code 23 draws from, so it has
 * to run before those buttons are drawn.
 */
package com.vellatra.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.ButtonsController;
import com.vellatra.Character;
import com.vellatra.zwei.R;
import com.vellatra.zwei.jobs.Engineer;
import com.vellatra.zwei.jobs.Falla;
import com.vellatra.zwei.jobs.Fallera;
import com.vellatra.zwei.jobs.MaskMonk;
import com.vellatra.zwei.jobs.Necromancer;
import com.vellatra.zwei.jobs.Randomizer;

import java.util.ArrayList;

import jobs.Hero;

public class ButtonsControllerZwei extends ButtonsController{

	private Bitmap falla;
	private Bitmap explode_falla;
	private Bitmap attack_up, movement_up, hp_up, resurrect, random_1, random_all;
	/**
	 * Holds whatever index a caller stores through the setter; nothing else in this class reads or
	 * changes it, and it starts at 0.
	 */
	private int characterToResurrectSelected;
	/**
	 * Portraits for code 23 buttons in cemetery order; null until resurrectableCharactersButtons
	 * runs, and replaced on each call.
	 */
	private ArrayList<Bitmap> charactersToResurrect = null;


	public ButtonsControllerZwei(Resources resources, BitmapFactory.Options options){
		super(resources, options);

		// All icons are decoded once here with the caller's options and reused on every draw.
		falla = BitmapFactory.decodeResource(resources,R.drawable.falla_stand1,options);
		explode_falla = BitmapFactory.decodeResource(resources,R.drawable.trigger,options);

		//Engineer
		attack_up =  BitmapFactory.decodeResource(resources,R.drawable.attack_up,options);
		hp_up =  BitmapFactory.decodeResource(resources,R.drawable.hp_up,options);
		movement_up =  BitmapFactory.decodeResource(resources,R.drawable.movement_up,options);

		//Necro
		resurrect =  BitmapFactory.decodeResource(resources,R.drawable.tomb1,options);
		//Randomizer
		random_1 =  BitmapFactory.decodeResource(resources,R.drawable.random_1,options);
		random_all =  BitmapFactory.decodeResource(resources,R.drawable.random_all,options);

	}

	@Override
	public void setButtons(Hero selected, ArrayList<Character> playerCaptures, ArrayList<Hero> party, ArrayList<Character> cementery) {
		super.setButtons(selected, playerCaptures, party, cementery);

		// Job actions are added only while the selected hero has not attacked; selected must be
		// non-null, and after an attack only the base buttons remain.
		if (!selected.isHasAttacked()){
			if (Utils.isInstanceOf(selected, Fallera.class)){
				buttons.add(17); // place falla

				// Explode (18) is offered only if at least one Falla is already in the party; the
				// loop keeps scanning after a match, but the result is the same.
				boolean someFallas = false;
				for (Hero hero : party){
					if (Utils.isInstanceOf(hero, Falla.class)){
						someFallas = true;
					}
				}
				if (someFallas){
					buttons.add(18); // explode fallas
				}

			}

			if (Utils.isInstanceOf(selected, Engineer.class)){
				// Added in the order attack, hp, movement, so the codes appear as 19, 21, 20 in
				// the list.
				buttons.add(19); // attack up
				buttons.add(21); // hp up
				buttons.add(20); // movement up
			}

			if (Utils.isInstanceOf(selected, Necromancer.class)){
				// cementery must be non-null here; an empty one gives no resurrect button.
				if (!cementery.isEmpty()){
					buttons.add(22); // resurrect
				}	
			}

			if (Utils.isInstanceOf(selected, Randomizer.class)){
				buttons.add(24); // randomize one
				buttons.add(25); // randomize all

			}


			// The monk's current mask decides which extra actions are offered
			if (Utils.isInstanceOf(selected, MaskMonk.class)){
				MaskMonk selectedMonk = (MaskMonk) Utils.getInstanceOf(selected, MaskMonk.class);
				// Each handled mask adds a base action or reuses a job code: 10 mirrors the
				// Necromancer, 12 the Engineer, 13 the Fallera and 14 the Randomizer, while 1, 4,
				// 8, 9, 11 and any other value add nothing.
				switch(selectedMonk.getMaskType()){
				case 0 : 
					buttons.add(DEFEND);
					break;
				case 2 : 
					buttons.add(MAGIC);
					break;
				case 3 : 
					buttons.add(HEAL);
					buttons.add(ANTIDOTE);
					break;
				case 5 : 
					buttons.add(CAPTURE);
					// Breed needs at least one captured character, and a null capture list counts
					// as empty.
					if (playerCaptures != null && !playerCaptures.isEmpty()){
						buttons.add(BREED);
					}
					break;
				case 6 :
					buttons.add(SPEED_UP);
					buttons.add(SPEED_DOWN);
					buttons.add(TELEPORT);
					break;
				case 7 : 
					buttons.add(COPY);
					buttons.add(DISSAPPEAR);
					break;
				case 10 : 
					if (!cementery.isEmpty()){
						buttons.add(22);
					}
					break;
				case 12 :
					buttons.add(19);
					buttons.add(21);
					buttons.add(20);
					break;
				case 13 :
					buttons.add(17);
					boolean someFallas = false;
					for (Hero hero : party){
						if (Utils.isInstanceOf(hero, Falla.class)){
							someFallas = true;
						}
					}
					if (someFallas){
						buttons.add(18);
					}
					break;
				case 14 :
					buttons.add(24);
					buttons.add(25);
					break;
				default :
					break;
				}
			}

		}

	}

	@Override
	public Bitmap translateCodeToBitmap(int number, int position){

		Bitmap bmp = super.translateCodeToBitmap(number, position);

		// Base codes take priority, so a code is looked up here only when the base controller
		// returned null for it.
		if (bmp == null){
			switch(number){
			case 17 : 
				bmp = falla;	
				break;	
			case 18 : 
				bmp = explode_falla;	
				break;
			case 19 : 
				bmp = attack_up;	
				break;
			case 20 : 
				bmp = movement_up;	
				break;
			case 21 : 
				bmp = hp_up;	
				break;
			case 22 : 
				bmp = resurrect;	
				break;	
			case 23 : // portrait of the character that can be resurrected
				// position is used directly as an index into the portrait list, so it must be
				// below the number of cemetery entries passed to resurrectableCharactersButtons.
				bmp = charactersToResurrect.get(position);	
				break;	
			case 24 : 
				bmp = random_1;	
				break;	
			case 25 : 
				bmp = random_all;	
				break;	
			default :
				break;
			}
		}
		// Codes outside 17 to 25 that the base class also does not know come back as null.
		return bmp;

	}


	public void resurrectableCharactersButtons (ArrayList<Character> playerCemetery){
		setWaitAndCancel();

		// Rebuilding the list on each call keeps portraits in step with the current cemetery:
		// three entries give three code 23 buttons and three portraits in the same order.
		charactersToResurrect = new ArrayList<Bitmap>();
		for (Character chara : playerCemetery){
			buttons.add(23);
			charactersToResurrect.add(chara.getPortrait());
		}		

	}

	public int getCharacterToResurrectSelected() {
		return characterToResurrectSelected;
	}

	public void setCharacterToResurrectSelected(int characterToResurrectSelected) {
		this.characterToResurrectSelected = characterToResurrectSelected;
	}



}
