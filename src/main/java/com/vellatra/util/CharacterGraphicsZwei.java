/*
 * Loads, caches and frees animation frames and portraits for a group of game characters, decoded
 * from drawable resources with the inherited resources and opts fields, on top of what
 * CharacterGraphics already manages. One shared object is built through getZweiInstance, and its
 * constructor fills almost every frame list at once, so the first call pays for nearly all
 * decoding. Each plain getter decodes its drawables once into a list whose index order callers
 * rely on to pick a frame. Each Inverted getter derives a parallel list by passing every frame
 * through the inherited matrix. recycle empties and nulls every list, after which the same getters
 * decode again, one list at a time, as they are asked for.
 */
package com.vellatra.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vellatra.CharacterGraphics;
import com.vellatra.zwei.R;

import java.util.ArrayList;

/**
 * Extends the base graphics cache with more character frame sets. Every list field starts null and
 * is filled by its getter on first use. The field's nullness is the only "loaded" flag, which is
 * why recycle sets each field back to null after emptying it.
 */
public class CharacterGraphicsZwei
extends CharacterGraphics{
	
	/**
	 * Created on the first getZweiInstance call and never reset here. recycle() empties the caches
	 * but keeps this object, so later calls return the same instance.
	 */
	private static CharacterGraphicsZwei instance = null;
	
	/**
	 * Frames are appended in a fixed order, so an index means the same frame on every load. Here
	 * 0–3 are stand, 4–6 walk, 7–11 attack and 12 damage, 13 in all.
	 */
	ArrayList<Bitmap> randomizerGraphics;
	/**
	 * Holds one derived frame per entry of randomizerGraphics, at the same index, so code can
	 * switch between the two lists without remapping frame numbers.
	 */
	ArrayList<Bitmap> randomizerGraphicsInverted;
	
	ArrayList<Bitmap> falleraGraphics;
	ArrayList<Bitmap> falleraGraphicsInverted;
	
	ArrayList<Bitmap> capoeiristGraphics;
	ArrayList<Bitmap> capoeiristGraphicsInverted;
	
	ArrayList<Bitmap> necromancerGraphics;
	ArrayList<Bitmap> necromancerGraphicsInverted;
	
	ArrayList<Bitmap> riderGraphics;
	ArrayList<Bitmap> riderGraphicsInverted;
	
	ArrayList<Bitmap> maskMonkGraphics;
	ArrayList<Bitmap> maskMonkGraphicsInverted;
	
	ArrayList<Bitmap> werewolfGraphics;
	ArrayList<Bitmap> werewolfGraphicsInverted;
	
	ArrayList<Bitmap> engineerGraphics;
	ArrayList<Bitmap> engineerGraphicsInverted;
	
	ArrayList<Bitmap> fallaGraphics;
	ArrayList<Bitmap> fallaGraphicsInverted;
	
	/**
	 * The only list here with no Inverted partner. The constructor does not preload it, so it
	 * stays null until getTombGraphics is first called.
	 */
	ArrayList<Bitmap> tombGraphics;
	
	ArrayList<Bitmap> dragonGraphics;
	ArrayList<Bitmap> dragonGraphicsInverted;
	
	ArrayList<Bitmap> rabbitGraphics;
	ArrayList<Bitmap> rabbitGraphicsInverted;
	
	ArrayList<Bitmap> sirenGraphics;
	ArrayList<Bitmap> sirenGraphicsInverted;
	
	ArrayList<Bitmap> robotGraphics;
	ArrayList<Bitmap> robotGraphicsInverted;
	
	ArrayList<Bitmap> blobXLGraphics;
	ArrayList<Bitmap> blobXLGraphicsInverted;
	
	ArrayList<Bitmap> bombGraphics;
	ArrayList<Bitmap> bombGraphicsInverted;
	
	ArrayList<Bitmap> ancientCyclopsGraphics;
	ArrayList<Bitmap> ancientCyclopsGraphicsInverted;
	
	ArrayList<Bitmap> ogreGraphics;
	ArrayList<Bitmap> ogreGraphicsInverted;
	
	/**
	 * Exposes the shared instance as the base type. Callers that need the getters declared here
	 * should use getZweiInstance, which returns the concrete type.
	 */
	public static CharacterGraphics getInstance(Resources r, BitmapFactory.Options o){
		return getZweiInstance(r, o);
	}
	
	/**
	 * Private so that only getZweiInstance can build the object. After this constructor returns,
	 * every list field except tombGraphics is non-null, because each getter pair below fills the
	 * plain list and then its derived list.
	 */
	private CharacterGraphicsZwei(Resources r, BitmapFactory.Options o){
		// Must run first, because the getters below decode through resources, opts and matrix from
		// the superclass, and those must be ready before any getter runs.
		super(r,o);
		
		// The calls come in plain/Inverted pairs. Calling the plain getter first means the
		// Inverted getter finds its source list already filled. The Inverted getter would still
		// work on its own, since it loads the source when that field is null.
		getAncientCyclopsGraphics();
		getAncientCyclopsGraphicsInverted();
		
		// Archer and several of the pairs below are not declared in this class, so they come from
		// CharacterGraphics. This constructor preloads the inherited sets as well as the ones
		// declared here.
		getArcherGraphics();
		getArcherGraphicsInverted();
		
		getArmadilloGraphics();
		getArmadilloGraphicsInverted();
		
		getBikerGraphics();
		getBikerGraphicsInverted();
		
		getBlobLargeGraphics();
		getBlobLargeGraphicsInverted();
		
		getBlobMediumGraphics();
		getBlobMediumGraphicsInverted();
		
		getBlobSmallGraphics();
		getBlobSmallGraphicsInverted();
		
		getBlobXLGraphics();
		getBlobXLGraphicsInverted();
		
		getBombGraphics();
		getBombGraphicsInverted();
		
		getBossGraphics();
		getBossGraphicsInverted();
		
		getBreederGraphics();
		getBreederGraphicsInverted();
		
		getCapoeiristGraphics();
		getCapoeiristGraphicsInverted();
		
		getCrabGraphics();
		getCrabGraphicsInverted();
		
		getCyclopsGraphics();
		getCyclopsGraphicsInverted();
		
		getDragonGraphics();
		getDragonGraphicsInverted();
		
		getEngineerGraphics();
		getEngineerGraphicsInverted();
		
		getFallaGraphics();
		getFallaGraphicsInverted();
		
		getFalleraGraphics();
		getFalleraGraphicsInverted();
		
		getHealerGraphics();
		getHealerGraphicsInverted();
		
		getHydraGraphics();
		getHydraGraphicsInverted();
		
		getKnightGraphics();
		getKnightGraphicsInverted();
		
		getMageGraphics();
		getMageGraphicsInverted();
		
		getMaskMonkGraphics();
		getMaskMonkGraphicsInverted();
		
		getMushroomGraphics();
		getMushroomGraphicsInverted();
		
		getNecromancerGraphics();
		getNecromancerGraphicsInverted();
		
		getNinjaGraphics();
		getNinjaGraphicsInverted();
		
		getOgreGraphics();
		getOgreGraphicsInverted();
		
		getOstrichGraphics();
		getOstrichGraphicsInverted();
		
		getRabbitGraphics();
		getRabbitGraphicsInverted();
		
		getRandomizerGraphics();
		getRandomizerGraphicsInverted();
		
		getRiderGraphics();
		getRiderGraphicsInverted();
		
		getRobotGraphics();
		getRobotGraphicsInverted();
		
		getSirenGraphics();
		getSirenGraphicsInverted();
		
		getSnakeGraphics();
		getSnakeGraphicsInverted();
		
		getSpaceTimeMageGraphics();
		getSpaceTimeMageGraphicsInverted();
		
		getSpiderGraphics();
		getSpiderGraphicsInverted();
		
		getWerewolfGraphics();
		getWerewolfGraphicsInverted();
	}
	
	/**
	 * Adds this group's portraits to the inherited portraits collection under fixed integer keys,
	 * decoding each image with the same resources and opts as the frame lists.
	 */
	@Override
	public void initPortraits() {
		
		// Runs the base version first, so any entry it stores under one of the keys below is
		// replaced, because these puts come after it.
		super.initPortraits();
		
		// Keys 8 to 15 form one run, key 5011 stands on its own, and keys 63 to 70 form a second
		// run. Code that reads portraits must use these exact integers.
		portraits.put(8, BitmapFactory.decodeResource(resources, R.drawable.capoeirist_portrait, opts));
		portraits.put(9, BitmapFactory.decodeResource(resources, R.drawable.rider_portrait, opts));
		portraits.put(10, BitmapFactory.decodeResource(resources, R.drawable.necromancer_portrait, opts));
		portraits.put(11, BitmapFactory.decodeResource(resources, R.drawable.werewolf_portrait, opts));
		portraits.put(12, BitmapFactory.decodeResource(resources, R.drawable.engineer_portrait, opts));
		// Key 13 is filled from the icon_fallera drawable rather than a resource named like the
		// other portraits. It is still read back the same way as the others, by key.
		portraits.put(13, BitmapFactory.decodeResource(resources, R.drawable.icon_fallera, opts));
		portraits.put(14, BitmapFactory.decodeResource(resources, R.drawable.mask_monk_portrait, opts));
		portraits.put(15, BitmapFactory.decodeResource(resources, R.drawable.randomizer_portrait, opts));
		// 5011 sits outside both numeric runs. It is paired with kid_portrait, the drawable family
		// whose frames open the werewolf list.
		portraits.put(5011, BitmapFactory.decodeResource(resources, R.drawable.kid_portrait, opts));
		
		// A second run of keys, 63 through 70, holds the creature portraits. Each key maps to one
		// decoded bitmap, in the same way as the first run.
		portraits.put(63, BitmapFactory.decodeResource(resources, R.drawable.rabbit_portrait, opts));
		portraits.put(64, BitmapFactory.decodeResource(resources, R.drawable.dragon_portrait, opts));
		portraits.put(65, BitmapFactory.decodeResource(resources, R.drawable.siren_portrait, opts));
		portraits.put(66, BitmapFactory.decodeResource(resources, R.drawable.robot_portrait, opts));
		portraits.put(67, BitmapFactory.decodeResource(resources, R.drawable.blob_xl_portrait, opts));
		
		portraits.put(68, BitmapFactory.decodeResource(resources, R.drawable.bomb_portrait, opts));
		portraits.put(69, BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_portrait, opts));
		portraits.put(70, BitmapFactory.decodeResource(resources, R.drawable.ogre_portrait, opts));
		
	}
	
	/**
	 * Lazily creates the single shared object on the first call. On later calls r and o are
	 * ignored entirely and the existing object comes back, so options passed after the first call
	 * have no effect.
	 */
	public static CharacterGraphicsZwei getZweiInstance(Resources r, BitmapFactory.Options o){
		
		// The null check is the only guard. Nothing here resets instance, so once built, the
		// object and its constructor-time preloading happen just once for the life of the class.
		if(instance==null){
			instance = new CharacterGraphicsZwei(r, o);
		}
		return instance;
	}
	
	/**
	 * Decodes on the first call only. Later calls return the same list object, so changes a caller
	 * makes to it are seen by every other caller.
	 */
	public ArrayList<Bitmap>getRandomizerGraphics(){
		if(randomizerGraphics==null){
			
			// The field is assigned before decoding starts. If a decode call throws partway
			// through, the field keeps the partly filled list, and later calls return it as it is
			// instead of trying again.
			randomizerGraphics = new ArrayList<Bitmap>();
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_stand1, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_stand2, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_stand3, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_stand4, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_walk1, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_walk2, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_walk3, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_attack1, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_attack2, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_attack3, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_attack4, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_attack5, opts));
			randomizerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.randomizer_damage, opts));
		}
		return randomizerGraphics;
	}

	/**
	 * Builds the derived randomizer frames, 13 of them, index for index with
	 * getRandomizerGraphics. The source list is read from the field, which is why it is loaded
	 * first when null.
	 */
	public ArrayList<Bitmap>getRandomizerGraphicsInverted(){
		if(randomizerGraphicsInverted==null){
			// Assigning the empty list before the loop means a failure while loading or
			// transforming leaves a non-null, short list. Later calls then skip rebuilding it.
			randomizerGraphicsInverted = new ArrayList<Bitmap>();
			// Needed because the loop below reads the field directly, not the getter's return
			// value. Without this call a null field would throw on the first derived request.
			if(randomizerGraphics==null){
				getRandomizerGraphics();
			}
			// Iterates in source order, so the frame at index i here is made from frame i of the
			// source. For example, derived index 12 comes from the damage frame.
			for(Bitmap irandomizer: randomizerGraphics){
				// Uses the full source rectangle, from (0,0) at the frame's own width and height,
				// transformed by the inherited matrix. Passing false turns off bilinear filtering
				// during the transform.
				randomizerGraphicsInverted.add(Bitmap.createBitmap(irandomizer, 0,0, irandomizer.getWidth(), irandomizer.getHeight(), matrix, false));
			}
		}
		return randomizerGraphicsInverted;
	}
	
	/**
	 * Fallera frames, 12 in all: 0–3 stand, 4–6 walk, 7–10 attack and 11 damage. There is one
	 * attack frame fewer than the randomizer has, so attack and damage indices differ between the
	 * two characters.
	 */
	public ArrayList<Bitmap>getFalleraGraphics(){
		if(falleraGraphics==null){
			
			falleraGraphics= new ArrayList<Bitmap>();
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_stand1, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_stand2, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_stand3, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_stand4, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_walk1, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_walk2, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_walk3, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_attack1, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_attack2, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_attack3, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_attack4, opts));
			falleraGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.fallera_damage, opts));
			
		}
		return falleraGraphics;
	}
	
	/**
	 * Builds the 12 derived fallera frames in the same order as getFalleraGraphics, so damage is
	 * index 11 in both lists.
	 */
	public ArrayList<Bitmap>getFalleraGraphicsInverted(){
		if(falleraGraphicsInverted==null){
			falleraGraphicsInverted= new ArrayList<Bitmap>();
			if(falleraGraphics==null){
				getFalleraGraphics();
			}
			for(Bitmap ifallera: falleraGraphics){
				falleraGraphicsInverted.add(Bitmap.createBitmap(ifallera, 0,0, ifallera.getWidth(), ifallera.getHeight(), matrix, false));
			}
		}
		return falleraGraphicsInverted;
	}
	
	/**
	 * Falla frames do not follow the stand, walk, attack grouping. Index 0–1 are stand1 and
	 * stand2, 2–7 are attack1–6, 8 is the empty drawable and 9 is stand3. There are 10 frames, and
	 * no walk frames.
	 */
	public ArrayList<Bitmap>getFallaGraphics(){
		if(fallaGraphics==null){
			
			fallaGraphics= new ArrayList<Bitmap>();
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_stand1, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_stand2, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack1, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack2, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack3, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack4, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack5, opts));
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack6, opts));
			// The empty drawable takes a real slot at index 8. Dropping it would move stand3 from
			// 9 to 8.
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.empty, opts));
			// stand3 comes last instead of next to the other stand frames. Inserting anything
			// earlier in this list would change its index for every caller.
			fallaGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_stand3, opts));
			
		}
		return fallaGraphics;
	}
	
	/**
	 * Three tomb frames at indices 0–2, decoded on first request. There is no derived version.
	 */
	public ArrayList<Bitmap>getTombGraphics(){
		if(tombGraphics==null){
			
			tombGraphics = new ArrayList<Bitmap>();
			tombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.tomb1, opts));
			tombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.tomb2, opts));
			tombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.tomb3, opts));
			
		}
		return tombGraphics;
	}
	
	/**
	 * Builds the 10 derived falla frames, including one made from the empty drawable at index 8,
	 * so indices line up with getFallaGraphics.
	 */
	public ArrayList<Bitmap>getFallaGraphicsInverted(){
		if(fallaGraphicsInverted==null){
			fallaGraphicsInverted= new ArrayList<Bitmap>();
			if(fallaGraphics==null){
				getFallaGraphics();
			}
			for(Bitmap falla: fallaGraphics){
				fallaGraphicsInverted.add(Bitmap.createBitmap(falla, 0,0, falla.getWidth(), falla.getHeight(), matrix, false));
			}
		}
		return fallaGraphicsInverted;
	}
	
	/**
	 * Necromancer frames follow the same 12-slot layout as fallera: 0–3 stand, 4–6 walk, 7–10
	 * attack and 11 damage.
	 */
	public ArrayList<Bitmap>getNecromancerGraphics(){
		if(necromancerGraphics==null){
			
			necromancerGraphics = new ArrayList<Bitmap>();
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_stand1, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_stand2, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_stand3, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_stand4, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_walk1, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_walk2, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_walk3, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_attack1, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_attack2, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_attack3, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_attack4, opts));
			necromancerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.necromancer_damage, opts));
			
		}
		return necromancerGraphics;
	}
	
	/**
	 * Builds the 12 derived necromancer frames. It loads the source list first if recycle or a
	 * missing constructor call left it null.
	 */
	public ArrayList<Bitmap>getNecromancerGraphicsInverted(){
		if(necromancerGraphicsInverted==null){
			necromancerGraphicsInverted = new ArrayList<Bitmap>();
			if(necromancerGraphics==null){
				getNecromancerGraphics();
			}
			for(Bitmap inecromancer: necromancerGraphics){
				necromancerGraphicsInverted.add(Bitmap.createBitmap(inecromancer, 0,0, inecromancer.getWidth(), inecromancer.getHeight(), matrix, false));
			}
		}
		return necromancerGraphicsInverted;
	}
	
	/**
	 * Capoeirist frames, 14 in all, with six stand frames: 0–5 stand, 6–8 walk, 9–12 attack and 13
	 * damage. Walk therefore starts two slots later than in the four-stand layouts.
	 */
	public ArrayList<Bitmap>getCapoeiristGraphics(){
		if(capoeiristGraphics==null){
			
			capoeiristGraphics= new ArrayList<Bitmap>();
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand1, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand2, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand3, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand4, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand5, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_stand6, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_walk1, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_walk2, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_walk3, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_attack1, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_attack2, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_attack3, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_attack4, opts));
			capoeiristGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.capoeirist_damage, opts));
			
		}
		return capoeiristGraphics;
	}
	
	/**
	 * Builds the 14 derived capoeirist frames, index for index with getCapoeiristGraphics.
	 */
	public ArrayList<Bitmap>getCapoeiristGraphicsInverted(){
		if(capoeiristGraphicsInverted==null){
			capoeiristGraphicsInverted = new ArrayList<Bitmap>();
			if(capoeiristGraphics==null){
				getCapoeiristGraphics();
			}
			for(Bitmap icapoeirist: capoeiristGraphics){
				capoeiristGraphicsInverted.add(Bitmap.createBitmap(icapoeirist, 0,0, icapoeirist.getWidth(), icapoeirist.getHeight(), matrix, false));
			}
		}
		return capoeiristGraphicsInverted;
	}
	
	/**
	 * One list holds two forms. Indices 0–11 are the kid frames (stand 0–3, walk 4–6, attack 7–10,
	 * damage 11), 12–23 repeat that layout for the werewolf, and 24 is the transforming frame, 25
	 * in all.
	 */
	public ArrayList<Bitmap>getWerewolfGraphics(){
		if(werewolfGraphics==null){
			
			werewolfGraphics= new ArrayList<Bitmap>();
			// The first form starts at index 0 with kid drawables, so a werewolf-form frame is the
			// matching kid index plus 12. For example, werewolf damage is 11 + 12 = 23.
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_stand1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_stand2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_stand3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_stand4, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_walk1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_walk2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_walk3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_attack1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_attack2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_attack3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_attack4, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.kid_damage, opts));
			// The second form starts here at index 12. Its internal order must match the kid block
			// above for the plus-12 offset to keep working.
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_stand1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_stand2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_stand3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_stand4, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_walk1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_walk2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_walk3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_attack1, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_attack2, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_attack3, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_attack4, opts));
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_damage, opts));
			// The transforming frame sits alone at index 24, after both 12-frame blocks.
			werewolfGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.werewolf_transforming, opts));
			
		}
		return werewolfGraphics;
	}
	
	/**
	 * Builds all 25 derived werewolf frames, both forms and the transforming frame, at the same
	 * indices as the source list.
	 */
	public ArrayList<Bitmap>getWerewolfGraphicsInverted(){
		if(werewolfGraphicsInverted==null){
			werewolfGraphicsInverted= new ArrayList<Bitmap>();
			if(werewolfGraphics==null){
				getWerewolfGraphics();
			}
			for(Bitmap iwerewolf: werewolfGraphics){
				werewolfGraphicsInverted.add(Bitmap.createBitmap(iwerewolf, 0,0, iwerewolf.getWidth(), iwerewolf.getHeight(), matrix, false));
			}
		}
		return werewolfGraphicsInverted;
	}
	
	/**
	 * Engineer frames, 15 in all: 0–5 stand1–6, 6–8 walk, 9–12 attack, 13 damage and 14 stand7.
	 */
	public ArrayList<Bitmap>getEngineerGraphics(){
		if(engineerGraphics==null){
			engineerGraphics= new ArrayList<Bitmap>();
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand1, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand2, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand3, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand4, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand5, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand6, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_walk1, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_walk2, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_walk3, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_attack1, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_attack2, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_attack3, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_attack4, opts));
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_damage, opts));
			// stand7 is appended after damage instead of joining the other stand frames, so it is
			// index 14, not 6. Moving it would shift every walk, attack and damage index.
			engineerGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.engineer_stand7, opts));
		}
		return engineerGraphics;
	}
	
	/**
	 * Builds the 15 derived engineer frames, including stand7 at index 14.
	 */
	public ArrayList<Bitmap>getEngineerGraphicsInverted(){
		if(engineerGraphicsInverted==null){
			engineerGraphicsInverted= new ArrayList<Bitmap>();
			if(engineerGraphics==null){
				getEngineerGraphics();
			}
			for(Bitmap iengineer: engineerGraphics){
				engineerGraphicsInverted.add(Bitmap.createBitmap(iengineer, 0,0, iengineer.getWidth(), iengineer.getHeight(), matrix, false));
			}
		}
		return engineerGraphicsInverted;
	}
	
	/**
	 * Rider frames, 15 in all: 0–5 stand, 6–9 walk (four walk frames here), 10–13 attack and 14
	 * damage.
	 */
	public ArrayList<Bitmap>getRiderGraphics(){
		if(riderGraphics==null){
			riderGraphics = new ArrayList<Bitmap>();
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand1, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand2, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand3, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand4, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand5, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_stand6, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_walk1, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_walk2, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_walk3, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_walk4, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_attack1, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_attack2, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_attack3, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_attack4, opts));
			riderGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rider_damage, opts));
			
		}
		return riderGraphics;
	}
	
	/**
	 * Builds the 15 derived rider frames in the same order as getRiderGraphics.
	 */
	public ArrayList<Bitmap>getRiderGraphicsInverted(){
		if(riderGraphicsInverted==null){
			riderGraphicsInverted = new ArrayList<Bitmap>();
			if(riderGraphics==null){
				getRiderGraphics();
			}
			for(Bitmap irider: riderGraphics){
				riderGraphicsInverted.add(Bitmap.createBitmap(irider, 0,0, irider.getWidth(), irider.getHeight(), matrix, false));
			}
		}
		return riderGraphicsInverted;
	}
	
	/**
	 * Mask monk frames, 29 in all: 0–5 stand, 6–9 attack (there are no walk frames), 10 damage,
	 * 11–27 seventeen mask images, and 28 the shield.
	 */
	public ArrayList<Bitmap>getMaskMonkGraphics(){
		if(maskMonkGraphics==null){
			
			maskMonkGraphics= new ArrayList<Bitmap>();
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand1, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand2, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand3, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand4, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand5, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_stand6, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_attack1, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_attack2, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_attack3, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_attack4, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_damage, opts));
			// The mask block starts at index 11 and runs in the order listed, ending with
			// mask_werewolf at 27. Adding a mask anywhere but the end of the block moves the
			// shield and every later mask.
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_normal, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_knight, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_mage, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_healer, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_biker, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_breeder, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_st_mage, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_archer, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_ninja, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_capoeirist, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_rider, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_fallera, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_engineer, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_randomizer, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_necromancer, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_kid, opts));
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_werewolf, opts));
			// The shield is the last entry, index 28.
			maskMonkGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.mask_monk_shield, opts));
			
		}
		return maskMonkGraphics;
	}
	
	/**
	 * Builds all 29 derived mask monk frames, masks and shield included, at matching indices.
	 */
	public ArrayList<Bitmap>getMaskMonkGraphicsInverted(){
		if(maskMonkGraphicsInverted==null){
			maskMonkGraphicsInverted= new ArrayList<Bitmap>();
			if(maskMonkGraphics==null){
				getMaskMonkGraphics();
			}
			for(Bitmap imaskMonk: maskMonkGraphics){
				maskMonkGraphicsInverted.add(Bitmap.createBitmap(imaskMonk, 0,0, imaskMonk.getWidth(), imaskMonk.getHeight(), matrix, false));
			}
		}
		return maskMonkGraphicsInverted;
	}
	
	/**
	 * Dragon frames, 13 in all: 0–3 stand, 4–6 walk, 7–11 attack (five frames) and 12 damage. This
	 * is the same layout as the randomizer.
	 */
	public ArrayList<Bitmap>getDragonGraphics(){
		if(dragonGraphics==null){
			
			dragonGraphics = new ArrayList<Bitmap>();
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_stand1, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_stand2, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_stand3, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_stand4, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_walk1, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_walk2, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_walk3, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_attack1, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_attack2, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_attack3, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_attack4, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_attack5, opts));
			dragonGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.dragon_damage, opts));
			
		}
		return dragonGraphics;
	}
	
	/**
	 * Rabbit frames use the 12-slot layout: 0–3 stand, 4–6 walk, 7–10 attack and 11 damage.
	 */
	public ArrayList<Bitmap>getRabbitGraphics(){
		if(rabbitGraphics==null){
			
			rabbitGraphics = new ArrayList<Bitmap>();
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_stand1, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_stand2, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_stand3, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_stand4, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_walk1, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_walk2, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_walk3, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_attack1, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_attack2, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_attack3, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_attack4, opts));
			rabbitGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.rabbit_damage, opts));
			
		}
		return rabbitGraphics;
	}
	
	/**
	 * Siren frames, 14 in all, with three stand and five walk frames: 0–2 stand, 3–7 walk, 8–12
	 * attack and 13 damage.
	 */
	public ArrayList<Bitmap>getSirenGraphics(){
		if(sirenGraphics==null){
			
			sirenGraphics = new ArrayList<Bitmap>();
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_stand1, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_stand2, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_stand3, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_walk1, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_walk2, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_walk3, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_walk4, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_walk5, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_attack1, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_attack2, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_attack3, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_attack4, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_attack5, opts));
			sirenGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.siren_damage, opts));
			
		}
		return sirenGraphics;
	}
	
	/**
	 * Robot frames, 11 in all: 0–2 stand, 3–5 walk, 6–8 attack, 9 damage and 10 teleporting.
	 */
	public ArrayList<Bitmap>getRobotGraphics(){
		if(robotGraphics==null){
			
			robotGraphics = new ArrayList<Bitmap>();
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_stand1, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_stand2, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_stand3, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_walk1, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_walk2, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_walk3, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_attack1, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_attack2, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_attack3, opts));
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_damage, opts));
			// The teleporting frame comes after damage, at index 10.
			robotGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.robot_teleporting, opts));
			
		}
		return robotGraphics;
	}
	
	/**
	 * Extra-large blob frames use the 12-slot layout: 0–3 stand, 4–6 walk, 7–10 attack and 11
	 * damage.
	 */
	public ArrayList<Bitmap>getBlobXLGraphics(){
		if(blobXLGraphics==null){
			
			blobXLGraphics = new ArrayList<Bitmap>();
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_stand1, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_stand2, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_stand3, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_stand4, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_walk1, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_walk2, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_walk3, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_attack1, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_attack2, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_attack3, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_attack4, opts));
			blobXLGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.blob_xl_damage, opts));
			
		}
		return blobXLGraphics;
	}
	
	/**
	 * Bomb frames, 17 in all: 0–2 stand, 3–5 walk, 6–8 attack, 9 damage, then 10–15 the six falla
	 * attack drawables and 16 the empty drawable.
	 */
	public ArrayList<Bitmap>getBombGraphics(){
		if(bombGraphics==null){
			
			bombGraphics = new ArrayList<Bitmap>();
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_stand1, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_stand2, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_stand3, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_walk1, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_walk2, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_walk3, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_attack1, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_attack2, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_attack3, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.bomb_damage, opts));
			// These falla drawables are decoded again by this list's own calls. They are separate
			// from the fallaGraphics entries, and this block stays filled whether or not the falla
			// list is loaded.
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack1, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack2, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack3, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack4, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack5, opts));
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.falla_attack6, opts));
			// The empty drawable closes the list at index 16. The same drawable fills index 8 of
			// the falla list.
			bombGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.empty, opts));
			
		}
		return bombGraphics;
	}
	
	/**
	 * Ancient cyclops frames use the 12-slot layout: 0–3 stand, 4–6 walk, 7–10 attack and 11
	 * damage.
	 */
	public ArrayList<Bitmap>getAncientCyclopsGraphics(){
		if(ancientCyclopsGraphics==null){
			
			ancientCyclopsGraphics = new ArrayList<Bitmap>();
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_stand1, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_stand2, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_stand3, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_stand4, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_walk1, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_walk2, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_walk3, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_attack1, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_attack2, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_attack3, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_attack4, opts));
			ancientCyclopsGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ancient_cyclops_damage, opts));
			
		}
		return ancientCyclopsGraphics;
	}
	
	/**
	 * Ogre frames, 11 in all: 0–3 stand, 4–6 walk, 7–9 attack (three frames) and 10 damage.
	 */
	public ArrayList<Bitmap>getOgreGraphics(){
		if(ogreGraphics==null){
			
			ogreGraphics = new ArrayList<Bitmap>();
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_stand1, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_stand2, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_stand3, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_stand4, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_walk1, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_walk2, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_walk3, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_attack1, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_attack2, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_attack3, opts));
			ogreGraphics.add(BitmapFactory.decodeResource(resources, R.drawable.ogre_damage, opts));
			
		}
		return ogreGraphics;
	}
	
	/**
	 * Builds the 13 derived dragon frames from getDragonGraphics, loading the source first when
	 * its field is null.
	 */
	public ArrayList<Bitmap>getDragonGraphicsInverted(){
		if(dragonGraphicsInverted==null){
			dragonGraphicsInverted = new ArrayList<Bitmap>();
			if(dragonGraphics==null){
				getDragonGraphics();
			}
			for(Bitmap idragon: dragonGraphics){
				dragonGraphicsInverted.add(Bitmap.createBitmap(idragon, 0,0, idragon.getWidth(), idragon.getHeight(), matrix, false));
			}
		}
		return dragonGraphicsInverted;
	}
	
	/**
	 * Builds the 12 derived rabbit frames, index for index with the source.
	 */
	public ArrayList<Bitmap>getRabbitGraphicsInverted(){
		if(rabbitGraphicsInverted==null){
			rabbitGraphicsInverted = new ArrayList<Bitmap>();
			if(rabbitGraphics==null){
				getRabbitGraphics();
			}
			for(Bitmap irabbit: rabbitGraphics){
				rabbitGraphicsInverted.add(Bitmap.createBitmap(irabbit, 0,0, irabbit.getWidth(), irabbit.getHeight(), matrix, false));
			}
		}
		return rabbitGraphicsInverted;
	}
	
	/**
	 * Builds the 14 derived siren frames, so damage stays at index 13 in both lists.
	 */
	public ArrayList<Bitmap>getSirenGraphicsInverted(){
		if(sirenGraphicsInverted==null){
			sirenGraphicsInverted = new ArrayList<Bitmap>();
			if(sirenGraphics==null){
				getSirenGraphics();
			}
			for(Bitmap isiren: sirenGraphics){
				sirenGraphicsInverted.add(Bitmap.createBitmap(isiren, 0,0, isiren.getWidth(), isiren.getHeight(), matrix, false));
			}
		}
		return sirenGraphicsInverted;
	}
	
	/**
	 * Builds the 11 derived robot frames, teleporting included at index 10.
	 */
	public ArrayList<Bitmap>getRobotGraphicsInverted(){
		if(robotGraphicsInverted==null){
			robotGraphicsInverted = new ArrayList<Bitmap>();
			if(robotGraphics==null){
				getRobotGraphics();
			}
			for(Bitmap irobot: robotGraphics){
				robotGraphicsInverted.add(Bitmap.createBitmap(irobot, 0,0, irobot.getWidth(), irobot.getHeight(), matrix, false));
			}
		}
		return robotGraphicsInverted;
	}
	
	/**
	 * Builds the 12 derived extra-large blob frames in source order.
	 */
	public ArrayList<Bitmap>getBlobXLGraphicsInverted(){
		if(blobXLGraphicsInverted==null){
			blobXLGraphicsInverted = new ArrayList<Bitmap>();
			if(blobXLGraphics==null){
				getBlobXLGraphics();
			}
			for(Bitmap iblobXL: blobXLGraphics){
				blobXLGraphicsInverted.add(Bitmap.createBitmap(iblobXL, 0,0, iblobXL.getWidth(), iblobXL.getHeight(), matrix, false));
			}
		}
		return blobXLGraphicsInverted;
	}
	
	/**
	 * Builds all 17 derived bomb frames, including the ones made from the falla drawables and the
	 * empty drawable at 16.
	 */
	public ArrayList<Bitmap>getBombGraphicsInverted(){
		if(bombGraphicsInverted==null){
			bombGraphicsInverted = new ArrayList<Bitmap>();
			if(bombGraphics==null){
				getBombGraphics();
			}
			for(Bitmap ibomb: bombGraphics){
				bombGraphicsInverted.add(Bitmap.createBitmap(ibomb, 0,0, ibomb.getWidth(), ibomb.getHeight(), matrix, false));
			}
		}
		return bombGraphicsInverted;
	}
	
	/**
	 * Builds the 12 derived ancient cyclops frames in source order.
	 */
	public ArrayList<Bitmap>getAncientCyclopsGraphicsInverted(){
		if(ancientCyclopsGraphicsInverted==null){
			ancientCyclopsGraphicsInverted = new ArrayList<Bitmap>();
			if(ancientCyclopsGraphics==null){
				getAncientCyclopsGraphics();
			}
			for(Bitmap iancientCyclops: ancientCyclopsGraphics){
				ancientCyclopsGraphicsInverted.add(Bitmap.createBitmap(iancientCyclops, 0,0, iancientCyclops.getWidth(), iancientCyclops.getHeight(), matrix, false));
			}
		}
		return ancientCyclopsGraphicsInverted;
	}
	
	/**
	 * Builds the 11 derived ogre frames in source order.
	 */
	public ArrayList<Bitmap>getOgreGraphicsInverted(){
		if(ogreGraphicsInverted==null){
			ogreGraphicsInverted = new ArrayList<Bitmap>();
			if(ogreGraphics==null){
				getOgreGraphics();
			}
			for(Bitmap iogre: ogreGraphics){
				ogreGraphicsInverted.add(Bitmap.createBitmap(iogre, 0,0, iogre.getWidth(), iogre.getHeight(), matrix, false));
			}
		}
		return ogreGraphicsInverted;
	}
	
	
	/**
	 * Empties the caches without discarding the shared object. Because the constructor does not
	 * run again, later getter calls reload each list on demand, one at a time, instead of all at
	 * once.
	 */
	@Override
	public void recycle(){
		// Runs the base cleanup first, so the inherited lists that the constructor also preloaded
		// are handled before this class's own lists.
		super.recycle();
		// Each list goes to the inherited deleteList, and its field is then set to null. The null
		// is what makes the matching getter decode fresh bitmaps on its next call, rather than
		// returning the emptied list.
		deleteList(randomizerGraphics);
		// Callers that kept a reference to the old list still hold that object. The field no
		// longer points to it, and the getter will hand out a new list instead.
		randomizerGraphics = null;
		deleteList(falleraGraphics);
		falleraGraphics = null;
		deleteList(capoeiristGraphics);
		capoeiristGraphics = null;
		deleteList(necromancerGraphics);
		necromancerGraphics = null;
		deleteList(riderGraphics);
		riderGraphics = null;
		deleteList(maskMonkGraphics);
		maskMonkGraphics = null;
		deleteList(werewolfGraphics);
		werewolfGraphics = null;
		deleteList(engineerGraphics);
		engineerGraphics = null;
		deleteList(fallaGraphics);
		fallaGraphics = null;
		
		// The derived lists are cleared too. Clearing only the plain lists would leave their
		// derived partners non-null, and the Inverted getters would keep returning those old
		// lists.
		deleteList(randomizerGraphicsInverted);
		randomizerGraphicsInverted = null;
		deleteList(falleraGraphicsInverted);
		falleraGraphicsInverted = null;
		deleteList(capoeiristGraphicsInverted);
		capoeiristGraphicsInverted = null;
		deleteList(necromancerGraphicsInverted);
		necromancerGraphicsInverted = null;
		deleteList(riderGraphicsInverted);
		riderGraphicsInverted = null;
		deleteList(maskMonkGraphicsInverted);
		maskMonkGraphicsInverted = null;
		deleteList(werewolfGraphicsInverted);
		werewolfGraphicsInverted = null;
		deleteList(engineerGraphicsInverted);
		engineerGraphicsInverted = null;
		deleteList(fallaGraphicsInverted);
		fallaGraphicsInverted = null;
		
		deleteList(dragonGraphics);
		dragonGraphics = null;
		deleteList(rabbitGraphics);
		rabbitGraphics = null;
		deleteList(sirenGraphics);
		sirenGraphics = null;
		deleteList(robotGraphics);
		robotGraphics = null;
		deleteList(blobXLGraphics);
		blobXLGraphics = null;
		deleteList(bombGraphics);
		bombGraphics = null;
		deleteList(ancientCyclopsGraphics);
		ancientCyclopsGraphics = null;
		deleteList(ogreGraphics);
		ogreGraphics = null;
		
		deleteList(dragonGraphicsInverted);
		dragonGraphicsInverted = null;
		deleteList(rabbitGraphicsInverted);
		rabbitGraphicsInverted = null;
		deleteList(sirenGraphicsInverted);
		sirenGraphicsInverted = null;
		deleteList(robotGraphicsInverted);
		robotGraphicsInverted = null;
		deleteList(blobXLGraphicsInverted);
		blobXLGraphicsInverted = null;
		deleteList(bombGraphicsInverted);
		bombGraphicsInverted = null;
		deleteList(ancientCyclopsGraphicsInverted);
		ancientCyclopsGraphicsInverted = null;
		deleteList(ogreGraphicsInverted);
		ogreGraphicsInverted = null;
		// tombGraphics is also cleared here, even though the constructor never loads it.
		deleteList(tombGraphics);
		tombGraphics = null;
		
		// Asks the runtime to run a collection once all fields are null, so the cleared lists can
		// be reclaimed. The call is only a request, and collection is not guaranteed to happen
		// right away.
		Runtime.getRuntime().gc();
	}
}
