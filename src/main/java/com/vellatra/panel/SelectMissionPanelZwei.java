package com.vellatra.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.vellatra.util.DataPersistenceProviderHandlerZwei;
import com.vellatra.util.DataPersistenceSelector;
import com.vellatra.zwei.R;
import com.vellatra.zwei.SelectMissionPageActivityZwei;

import java.util.Random;

/**
 * SelectMissionPanelZwei let the user select the mission to play during the campaign. 
 * 
 *
 */
public class SelectMissionPanelZwei extends SurfaceView implements SurfaceHolder.Callback{

	/** The number for the mission selected for play by the user **/
	int campaignNumber;
	/** The background image this panel */
	Bitmap image;
	/** The start image for the campaign */
	Bitmap campaign_start;
	/** The tile covering the unavailable missions */
	Bitmap tile;
	/** The tile indication that the mission is currently selected */
	Bitmap selected;
	/** The array indiating the available missions */
	boolean[] missions;
	/** The width of the panel */
	float screenX;
	/** The height of the panel */
	float screenY;
	/** The size of mission images on x axis */
	float fifthX = -1;
	/** the size of mission images on y axis */
	float sixth = -1;
	/** The current page this panel represents **/
	int page;
	/** The current yOffset of the image */
	float offsetY = 50;
	/** The x coordinate of the selected mission image */
	int selected_x = -1;
	/** The y coordinate of the selected mission image */
	int selected_y = -1;
	/** Pint */
	Paint paint = new Paint();
	/** Pain red  */
	Paint red = new Paint();
	/** Options */
	BitmapFactory.Options opts = new BitmapFactory.Options();
	/** SelectMissionThread */
	private SelectMissionThread thread;
	/** Random */
	Random r = new Random(System.currentTimeMillis());
	
	/**
	 * Constructor SelectMissionPanelZwei
	 * @param context the context of the panel
	 * @param page the page for this panel 
	 */
	public SelectMissionPanelZwei(Context context, int page) {
		super(context);
		
		// -1 means no mission is selected. onDraw and onTouchEvent both test for it.
		this.campaignNumber = -1;
		getHolder().addCallback(this);
		this.page = page;
		init();
	}

	/**
	 * Initialize the panel and load stored missions
	 */
	public void init(){
		
		// Images are decoded without density scaling because they are scaled to the screen size
		// later.
		opts.inScaled = false;
		// The array is read as missions[row * 5 + column], so it needs at least 30 entries.
		missions = ((DataPersistenceProviderHandlerZwei)DataPersistenceSelector.getInstance().getDataPersistenceProviderHandler()).readMissions(getContext(), page);
	}


	public void initMissionImage(){
		
		// Only pages 0 to 4 have an image, so page must be in that range.
		switch(page){
		case 0: image = BitmapFactory.decodeResource(getResources(), R.drawable.mission0, opts);
			break;
		case 1: image = BitmapFactory.decodeResource(getResources(), R.drawable.mission20, opts);
			break;
		case 2: image = BitmapFactory.decodeResource(getResources(), R.drawable.mission40, opts);
			break;
		case 3: image = BitmapFactory.decodeResource(getResources(), R.drawable.mission60, opts);
			break;
		case 4: image = BitmapFactory.decodeResource(getResources(), R.drawable.mission80, opts);
			break;			
		}
		// The cast binds to sixth before the multiply. With sixth 295.0, the height is 295 * 6 =
		// 1770.
		image = Bitmap.createScaledBitmap(image, (int)screenX, (int)sixth * 6, true);
	}
	
	/**
	 * initialize the required images and objects 
	 */
	public void initializeImage(){
		
		initMissionImage();		
		tile = BitmapFactory.decodeResource(getResources(), R.drawable.mission_tile, opts);
		tile = Bitmap.createScaledBitmap(tile, (int)fifthX, (int)sixth, true);
		campaign_start = BitmapFactory.decodeResource(getResources(), R.drawable.campaign_start, opts);
		// Only the width is stretched; the height stays as decoded.
		campaign_start = Bitmap.createScaledBitmap(campaign_start, (int)screenX, campaign_start.getHeight(), true);
		selected = BitmapFactory.decodeResource(getResources(), R.drawable.selected, opts);
		selected = Bitmap.createScaledBitmap(selected, (int)fifthX, (int)sixth, true);
		paint.setColor(Color.DKGRAY);
		
		red.setColor(Color.RED);
		
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/junegull rg.ttf");
		red.setTypeface(tf);
		red.setShadowLayer(3, 5, 5, Color.WHITE);
		// A 1050 px tall screen gives 30 px text.
		red.setTextSize(screenY / 35);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	public synchronized void onDraw(Canvas canvas) {
		
		// Called from SelectMissionThread every frame. The screen size is refreshed each time, but
		// the cell sizes come from the first frame only.
		screenX = canvas.getWidth();
		screenY = canvas.getHeight();
				
		//create image once
		if (fifthX == -1){
			
			// -1 marks the layout as not yet computed. The 5 by 6 grid fills the height between
			// the 50 px header and the 100 px bottom strip. For 1080x1920, fifthX is 216 and sixth
			// is (1920 - 150) / 6 = 295.
			fifthX = screenX / 5;
			sixth = (screenY - 50 - 100) / 6;
			initializeImage();
		}
		
		canvas.drawColor(Color.GRAY);
		
		canvas.drawBitmap(image, 0, offsetY, null);
		
		//draw tiles
		for(int j=0; j<6; j++){
			for(int i=0; i<5; i++){
				
				// False marks an unfinished mission, which is covered by the tile.
				if (missions[j*5+i] == false){
					canvas.drawBitmap(tile, fifthX * i, j * sixth + offsetY, null);
				}
			}
		}
		
		if (selected_x != -1 && selected_y != -1){
			
			canvas.drawBitmap(selected, fifthX * selected_x, selected_y * sixth + offsetY, null);
		}
		
		canvas.drawRect(0, 0, canvas.getWidth(), 50, paint);
		
		if (campaignNumber == -1){
			
			canvas.drawText(getResources().getString(R.string.select_mission), 5, 35, red);
		}
		else{
			
			canvas.drawText(getResources().getString(R.string.mission_selected, campaignNumber + 1), 5, 35, red);
		}
		
		if (campaignNumber != -1){
			
			canvas.drawBitmap(campaign_start, 0, screenY - campaign_start.getHeight(), null);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	public boolean onTouchEvent(MotionEvent event){
		
		switch(event.getAction()){
		
		case MotionEvent.ACTION_UP:	
			
			// The bottom 100 px acts as the start button only once a mission is selected. The page
			// offset is passed along, so page 2 sends 12000.
			if (event.getY() > screenY - 100 && campaignNumber != -1){
				
				//get to the SelectCharacter
				
				((SelectMissionPageActivityZwei)getContext()).getActivityNavigator().startSelectCharacterActivity(getContext(), campaignNumber, getMissionNumberOffset());
			}
			else{
				
				// Only the grid area selects. With fifthX 216 and sixth 295, a touch at (500, 700)
				// gives column 2 and row 2.
				if (event.getY() > 50 && event.getY() < screenY - 100){
					
					int x = (int)FloatMath.floor(event.getX() / fifthX);
					int y = (int)FloatMath.floor((event.getY() - 50) / sixth);
					
					select(x, y); 
				}
			}
			
			break;
		}
		
		return true;
	}
	
	/**
	 * get the offset for the mission number, depending on the current page
	 * 
	 * @return the offset for the mission number
	 */
	public int getMissionNumberOffset(){
		
		// Page 0 gives 10000 and page 4 gives 14000.
		return page * 1000 + 10000;
	}
	
	/**
	 * select the mission for the specified coordinates
	 * @param x the x coordinate of the mission
	 * @param y the y coordinate of the mission
	 */
	public void select(int x, int y){
		
		setCampaignNumber(x, y);
	}
	
	/**
	 * set the campaignNumber based on the coordinates
	 * @param x
	 * @param y
	 */
	public void setCampaignNumber(int x, int y){
		
		// Uses the same index as missions. Column 2 in row 3 gives 17, which the header shows as
		// 18.
		campaignNumber = x + y * 5;
		selected_x = x;
		selected_y = y;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// A new thread is made on every surface creation, since a finished Thread cannot be
		// started again.
		thread = new SelectMissionThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		boolean retry = true;
        
		// The flag is cleared and the thread joined, retrying on interrupt, so no drawing happens
		// after the surface is gone.
		thread.setRunning(false);                
        
		while (retry) {                
			try {                                
				thread.join();                                
				retry = false;                        
			} 
			catch (InterruptedException e) {                
				//we will try it again and again...                        
			}                
		}                
	}
	
	/**
	 * getMissions
	 * @return
	 */
	public boolean[] getMissions() {
		return missions;
	}

	/**
	 * setMissions
	 * @param missions
	 */
	public void setMissions(boolean[] missions) {
		this.missions = missions;
	}

}
