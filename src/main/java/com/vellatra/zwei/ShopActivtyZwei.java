/*
 * Full-screen shop list. On creation it averages the levels of all saved characters across
 * campaigns 0 to 4 and generates five random weapons scaled to that average. A three-line header,
 * whose middle line shows the current money, is added to the list before the adapter is set. The
 * items are the characters not yet unlocked, followed by the generated weapons. The weapon list
 * lasts for the activity's lifetime, while the items are rebuilt on every resume, so newly
 * unlocked characters drop out without the weapons being rerolled.
 */
package com.vellatra.zwei;

import android.app.ListActivity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.vellatra.util.CharacterGraphicsZwei;
import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.util.Utils;
import com.vellatra.util.Weapon;
import com.vellatra.zwei.item.WeaponUtils;
import com.vellatra.zwei.shop.ShopArrayAdapter;
import com.vellatra.zwei.shop.ShopItem;
import com.vellatra.zwei.shop.ShopUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShopActivtyZwei extends ListActivity {
	
	/**
	 * Kept so refreshHeader can rewrite the header texts, such as the money line, on the same view
	 * instead of adding a new header.
	 */
	View header;

	/**
	 * Filled once in onCreate. getShopItems walks it in order, so each weapon's position here
	 * becomes its shop item index.
	 */
	List<Weapon> weapons = new ArrayList<Weapon>();
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// inScaled false loads bitmaps at their stored size instead of scaling them to the screen
		// density.
		BitmapFactory.Options opts = new BitmapFactory.Options(); 
        opts.inScaled = false;
        
        // Average level of all created characters, used to scale the offered weapons
        int nrCharacters = 0;
        int sumLevels = 0;
        // Scans campaign slots 0 to 4. A null array or a null entry is skipped and not counted.
        for (int campaignNumber = 0; campaignNumber < 5; campaignNumber++) {
        	com.vellatra.Character[] list = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readCreatedCharacters(this, CharacterGraphicsZwei.getZweiInstance(getResources(), opts), campaignNumber);        
	        if (list != null) {
	            for (com.vellatra.Character character : list) {
	            	if (character != null) {
	            		sumLevels = sumLevels + character.getLevel();
	            		nrCharacters++;
	            	}
	            }
	        }
        }
        int avgLevel = 0;
        
        // Integer division truncates: levels 3, 4 and 4 sum to 11 and give an average of 3. With
        // no characters the average stays 0, so there is no division by zero.
        if (nrCharacters > 0) {
        	avgLevel = sumLevels / nrCharacters;
        }
        
        // Seeded with the current time, so each shop visit offers a different set of five weapons.
        Random r = new Random(System.currentTimeMillis());
        for (int i = 0; i < 5; i++) {
        	weapons.add(WeaponUtils.createWeapon(avgLevel, getResources(), r));
        }
		
		// The header is added before setItems calls setListAdapter, because older Android versions
		// reject addHeaderView once an adapter is set.
		addHeader();
		setItems();
	}

    public void addHeader() {
        LayoutInflater inflater = getLayoutInflater();
        header = inflater.inflate(R.layout.shop_header, (ViewGroup)findViewById(R.id.header_layout));
         
        TextView text1 = (TextView)header.findViewById(R.id.shop_header_line_1_text); 
        Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text1);
        text1.setText(getResources().getString(R.string.shop_header1));
        
        TextView text2 = (TextView)header.findViewById(R.id.shop_header_line_2_text); 
        Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text2);
        // The current money is read from ShopUtils each time and formatted into shop_header2 as
        // its argument.
        text2.setText(getResources().getString(R.string.shop_header2, ShopUtils.getCurrentMoney(this)));
        
        TextView text3 = (TextView)header.findViewById(R.id.shop_header_line_3_text); 
        Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text3);
        text3.setText(getResources().getString(R.string.shop_header3));
        
        getListView().addHeaderView(header);
    }
    
    /**
     * Rewrites the same three lines as addHeader on the stored header view, then refreshes the
     * list's drawable state. addHeader must have run first, otherwise header is null.
     */
    public void refreshHeader() {
    	TextView text1 = (TextView)header.findViewById(R.id.shop_header_line_1_text); 
    	Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text1);
    	text1.setText(getResources().getString(R.string.shop_header1));
    	
    	TextView text2 = (TextView)header.findViewById(R.id.shop_header_line_2_text); 
    	Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text2);
    	text2.setText(getResources().getString(R.string.shop_header2, ShopUtils.getCurrentMoney(this)));
    	
    	TextView text3 = (TextView)header.findViewById(R.id.shop_header_line_3_text); 
    	Utils.setTextviewProperties(this.getAssets(), this.getWindowManager(), text3);
    	text3.setText(getResources().getString(R.string.shop_header3));
    	
    	this.getListView().refreshDrawableState();
    }
    
    public void setItems() {
        // Text size is one fiftieth of the display width; for example, 16 on an 800-pixel-wide
        // screen.
        int textSize = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 50;
	    
	    List<ShopItem> list = getShopItems();
	    // The cast holds because getShopItems always builds an ArrayList.
	    setListAdapter(new ShopArrayAdapter(this, R.layout.shop_item_row_layout, R.id.name_text, (ArrayList<ShopItem>)list, textSize, null));
    }
    
    @Override
    protected void onResume () {
    	// Rebuilds the items so that characters unlocked since the last view disappear. This also
    	// runs right after onCreate, so the first start builds the list twice.
    	setItems();
        super.onResume();
    }
    
    /**
     * Character indices are checked in the order 0, 2, 3, 4, 5, 6, 1, 7, which sets their order in
     * the list, and the weapons follow them. For example, with characters 0 and 1 unlocked, the
     * list holds 2, 3, 4, 5, 6, 7 and then the five weapons, 11 items in all.
     */
    public List<ShopItem> getShopItems() {
    	List<ShopItem> shopItems = new ArrayList<ShopItem>();
    	
    	if (!ShopUtils.isCharacterUnlocked(this, 0)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 0));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 2)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 2));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 3)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 3));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 4)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 4));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 5)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 5));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 6)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 6));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 1)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 1));	
    	}
    	if (!ShopUtils.isCharacterUnlocked(this, 7)) {
            shopItems.add(ShopUtils.createCharacterShopItem(getResources(), 7));	
    	}
    	// The index i passed with each weapon is its position in weapons, not its row in the shop
    	// list.
    	for (int i = 0; i < weapons.size(); i++) {
    		shopItems.add(ShopUtils.createWeaponShopItem(getResources(), weapons.get(i), i));
    	}
    	
    	return shopItems;
    }
    
    public List<Weapon> getWeapons() {
		return weapons;
	}

	public void setWeapons(List<Weapon> weapons) {
		this.weapons = weapons;
	}
}
