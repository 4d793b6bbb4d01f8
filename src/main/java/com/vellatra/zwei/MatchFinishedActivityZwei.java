/*
 * Builds the results screen shown after a match and applies the match's rewards. The team is
 * loaded, plus the campaign enemies for match types 3, 6 and 7. Each hero with a created page gets
 * the experience and a level recalculation, is written back into its slot in the five stored
 * character pages, and every page is saved again. Money comes from the average level and the kill
 * count. A random roll decides how many weapons are won. Two tabs list the upgraded characters and
 * the won items, and the weapons are then stored. The hero loops read the local heroes list, which
 * is the same list handed to CharacterManagementZwei when it was built.
 */
package com.vellatra.zwei;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.vellatra.Character;
import com.vellatra.util.CampaignProperties;
import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.CharacterManagementZwei;
import com.vellatra.util.CharacterStats;
import com.vellatra.util.CharacterUpgradedArrayAdapter;
import com.vellatra.util.CharacterWrapper;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.LevelConfigSingleton;
import com.vellatra.util.Utils;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponArrayAdapter;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jobs.Hero;

public class MatchFinishedActivityZwei extends Activity {

	/**
	 * Five pages of created characters: the list index is a hero's created page and the array
	 * index is its created position.
	 */
	List<Character[]> storedCharacters;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.match_finished);
		
		// Text size scales with screen width; for example, a 1200 px wide display gives 16.
		int textSize = getWindow().getWindowManager().getDefaultDisplay().getWidth()/75;
		
		// Stays -1 when no campaign number is passed; the campaign reads below then receive -1.
		int campaignNumber = -1;
		int nrEnemiesKilled = 0;
		
		if(getIntent().getExtras().get("Campaign_number") != null) {
			campaignNumber = (Integer) getIntent().getExtras().get("Campaign_number");
		}
		
		if(getIntent().getExtras().get("number of enemies killed") != null) {
			nrEnemiesKilled = (Integer) getIntent().getExtras().get("number of enemies killed");
		}
		
		// These two extras are unboxed with no null check, so the intent must carry both, while
		// the two above fall back to -1 and 0.
		int matchType = ((Integer) getIntent().getExtras().get("Match_type")).intValue();
		int expReceived = ((Integer) getIntent().getExtras().get("exp_received")).intValue();

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Loads bitmaps at their stored pixel size, with no density scaling.
		opts.inScaled = false;
		
		ArrayList<Hero> heroes = new ArrayList<Hero>();
		
		CharacterGraphicsZwei characterGraphics = CharacterGraphicsZwei.getZweiInstance(getResources(),opts);
		
		CharacterManagementZwei characterManagement = new CharacterManagementZwei(getResources(), heroes, new ArrayList<>(), new ArrayList<>(),characterGraphics);
		
		CampaignProperties campaignProperties = null;
		// Every listed type loads the team. Types 3, 6 and 7 also read campaign data, which sets
		// campaignProperties and decides whose levels are averaged below. Any other type loads
		// nothing.
		switch(matchType) {
	    	case 1: {
	    		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(this,characterManagement);
	    		break;
	    	}
	    	case 3: {
	    		campaignProperties = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCampaignFromFile(this,characterManagement, campaignNumber);
	    		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(this,characterManagement);
	    		break;
	    	}
	    	// self-made campaign
	    	case 6: {
	    		campaignProperties = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readEditCampaignFromFile(this,characterManagement, campaignNumber);
	    		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(this,characterManagement);
	    		break;
	    	}
	    	case 7: {
	    		campaignProperties = DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readCampaignFromFile(this,characterManagement,campaignNumber);
	    		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(this,characterManagement);
	    		break;
	    	}
	    	case 9: {
	    		DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler().readTeamFromFile(this,characterManagement);
	    		break;
	    	}
		}
		
		int avgLevel = 0;
		float avgLevelFloat = 0;
		// Floor of the mean level, taken over the heroes without a campaign and over the enemies
		// with one. For example, levels 3, 4 and 6 give 13/3 = 4.33, so 4. An empty list divides 0
		// by 0, giving NaN, which the int cast turns into 0; the guard further down then raises
		// that to 1.
		if(campaignProperties == null) {
			for(Character temp : characterManagement.getHeroes()) {
				avgLevelFloat+=temp.getLevel();
			}
			avgLevelFloat/=characterManagement.getHeroes().size();
			avgLevel = (int) FloatMath.floor(avgLevelFloat);
		}
		else {
			for(Character temp : characterManagement.getEnemies()) {
				avgLevelFloat+=temp.getLevel();
			}
			avgLevelFloat/=characterManagement.getEnemies().size();
			avgLevel = (int) FloatMath.floor(avgLevelFloat);
		}
		
		storedCharacters = new ArrayList<Character[]>();
		// A page that reads back as null is replaced by 16 empty slots, so every page index can
		// still be written to and saved.
		for(int i=0; i<5; i++) {
			Character[] tempPage = ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readCreatedCharacters(this, characterGraphics, i);
			if(tempPage == null) {
				tempPage = new Character[16];
			}
			storedCharacters.add(tempPage);
		}
		
		boolean leveledUp = false;
		// One wrapper per hero, in the same order as heroes, filled through the shared counter i.
		CharacterWrapper[] characterWrappers = new CharacterWrapper[heroes.size()];
		int i = 0;
		int maxLevel = 0;
		// Heroes at or above the cap gain no experience, but calculateNewLevel still runs for
		// them.
		if(ShopUtils.isFullVersion(this)) {
			maxLevel = 100;
		}
		else {
			maxLevel = 60;
		}
		
		for(Character hero : heroes) {
			int prevExperience = 0;
			int prevLevel = 0;
			CharacterStats prevStats = null;
			// Only heroes with a created page are progressed. The others get a wrapper with null
			// previous values and no level-up flag.
			if(hero.getCreatedPage() >= 0) {
				prevExperience = hero.getExperience();
				prevLevel = hero.getLevel();
				// The level, stats and experience from before the reward are captured first, so
				// the list can show before and after values.
				prevStats = LevelConfigSingleton.getInstance().characterSetupDummy(hero);
				if(hero.getLevel() < maxLevel) {
					hero.setExperience(hero.getExperience() + expReceived);
				}
				leveledUp = LevelConfigSingleton.getInstance().calculateNewLevel(this, hero);
				characterWrappers[i] = new CharacterWrapper(hero,""+prevLevel,""+prevStats.getAttack(),""+prevStats.getMovement(),""+prevStats.getHp(),""+prevExperience,leveledUp);
			}
			else {
				characterWrappers[i] = new CharacterWrapper(hero,null,null,null,null,null,false);
			}
			leveledUp = false;
			i++;
		}
		
		// update characters in team
		for(Character hero : heroes) {
			// Puts the updated hero object into its stored slot. The page must be below 5 and the
			// position below the page's length, or the list or array access throws.
			if(hero.getCreatedPage() >=0 && hero.getCreatedPosition() >=0) {
				storedCharacters.get(hero.getCreatedPage())[hero.getCreatedPosition()] = hero;
			}
		}
		
		// re-save characters into files
		i=0;
		// All five pages are rewritten, including untouched ones. Each page is fetched by the
		// counter i rather than by s.
		for(Character[] s : storedCharacters) {
			((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).saveCreatedCharacters(this, storedCharacters.get(i), i);
			i++;
		}
		
		// setup updated characters
		for(CharacterWrapper w : characterWrappers) {
			// Level configuration is applied to the progressed heroes only after the pages have
			// been saved; heroes without a created page are skipped.
			if(w.getCharacter().getCreatedPage() >= 0) {
				LevelConfigSingleton.getInstance().characterSetup(w.getCharacter());
			}
		}
		
		// Keeps avgLevel at least 1 for the money formula and for weapon creation.
		if(avgLevel == 0) {
			avgLevel = 1;
		}
		
		// For example, average level 4 with 10 kills gives 4*10 = 40 plus getExpRequired().get(4).
		// avgLevel must be a valid index into that list.
		int money = avgLevel*nrEnemiesKilled + LevelConfigSingleton.getInstance().getExpRequired().get(avgLevel).intValue();
		ShopUtils.addMoney(this, money);
		
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/junegull rg.ttf");
        
        TextView tx = (TextView) findViewById(R.id.victory_top);
        tx.setTypeface(tf);
		tx.setText(getResources().getString(R.string.match_finished_message,money,expReceived));
		tx.setBackgroundColor(Color.BLACK);
        
        // The characters tab content; its list view is taken to be the layout's first child.
        LinearLayout ll = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.list_upgraded_characters, null);
        ListView lv = (ListView)ll.getChildAt(0);
        lv.setAdapter(new CharacterUpgradedArrayAdapter(this,R.layout.match_finished_row_layout,R.id.name_text,characterWrappers,textSize,true));
        
        ArrayList<Weapon> weapons = new ArrayList<Weapon>();
        Random r = new Random();
        // The roll is 0–99 plus kills, minus 30 for type 9 and minus 50 otherwise. A non-negative
        // result gives 1 + chance/10 weapons, using integer division. Roll 47 with 8 kills in type
        // 1: 5, so 1 weapon. Roll 90 with 20 kills in type 9: 80, so 9 weapons. Roll 10 with 5
        // kills in type 1: -35, so none.
        int chance = r.nextInt(100);
        chance+=nrEnemiesKilled;
        if(matchType == 9) {
        	chance-=30;
        }
        else {
        	chance-=50;
        }
        
        int nrWeapons = 0;
        if(chance >=0 ) {
        	nrWeapons=(int) (1+FloatMath.floor(chance/10));
        }
        for(i=0; i<nrWeapons;i++) {
        	// Each weapon is created for the average level and draws from the same Random as the
        	// roll.
        	weapons.add(WeaponUtils.createWeapon(avgLevel, getResources(), r));
        }
        
        TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
        // setup() must be called before addTab when the TabHost comes from findViewById instead of
        // a TabActivity.
        tabHost.setup();
        
        LinearLayout ll2 = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.list_achieved_items, null);
        // With weapons, the list in child 0 is filled. Otherwise the text view in child 1 shows
        // the no-items message.
        if(nrWeapons>0) {
        	ListView lv2 = (ListView) ll2.getChildAt(0);
        	WeaponArrayAdapter weaponAdapter = new WeaponArrayAdapter(this, R.layout.item_row_layout,R.id.name_text,weapons,textSize,null);
    		lv2.setAdapter(weaponAdapter);
        }
        else {
        	TextView noItemsText = (TextView) ll2.getChildAt(1);
        	Utils.setTextviewProperties(getAssets(), getWindowManager(), noItemsText);
        	noItemsText.setText(getResources().getString(R.string.no_items_won));
        }
        // Final copies let the anonymous factories capture the prebuilt views; each factory
        // returns the same view on every call.
        final LinearLayout temp = ll;
        TabSpec tab1 = tabHost.newTabSpec("characters");
        tab1.setIndicator(getResources().getString(R.string.characters),getResources().getDrawable(R.drawable.knight_portrait));
        tab1.setContent(new TabContentFactory() {
        		public View createTabContent(String tag) {
        			return temp;
        		}
        });

        final LinearLayout temp2 = ll2;
        TabSpec tab2 = tabHost.newTabSpec("items");
        // The items tab label includes the number of weapons won.
        tab2.setIndicator(getResources().getString(R.string.items)+" (" + nrWeapons + ")",getResources().getDrawable(R.drawable.sword));
        tab2.setContent(new TabContentFactory() {
        		public View createTabContent(String tag) {
        			return temp2;
        		}
        });

        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        
        ((DataPersistenceProviderHandlerZwei) DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).addWeaponsToFile(weapons,this);
	}
	
	
}
