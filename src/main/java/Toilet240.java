/*
 * Runs a phone game in which the player keeps a drifting crosshair inside a toilet bowl while a
 * stream of drops flies toward it, then records the score locally or sends it to a score server
 * over HTTP. One Timer fires a shared TickTask every 60 ms, and its action field picks which
 * screen advances: the menu canvas, the game canvas, or one of the two network forms. Screens hand
 * control to each other by setting that action, setting menuCanvas.state where needed, and calling
 * display.setCurrent. MenuCanvas is a state machine whose paint method dispatches on state, and
 * several states perform a transition instead of drawing.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Holds one instance of each screen, and the inner classes reach each other only through these
 * fields, so every one of them must be built before the timer starts ticking.
 */
public class Toilet240 extends MIDlet {

	/**
	 * Shared by every screen; writing its action field is how a screen switch also switches which
	 * per-tick method runs.
	 */
	TickTask tickTask;
	Timer timer;
	
	Display display;
	MenuCanvas menuCanvas;
	TextRenderer textRenderer;
	HighScoreTable highScores;
	GlobalScoreForm globalScoreForm;
	GameCanvas gameCanvas;
	SubmitScoreForm submitScoreForm;
	SubmitResultForm submitResultForm;
	/**
	 * Stays null or unrealized if the intro resource cannot be loaded; every start and stop call
	 * on it sits in a catch, so sound failures do not stop the game.
	 */
	Player player;
	
    public Toilet240() {
    }

	/**
	 * Empty; exitApp calls it before showAtEnd, so any cleanup added here runs on the menu's Exit
	 * path.
	 */
	public void destroyApp(boolean unconditional) {
		
	}


	/**
	 * Builds all screens without showing any. highScores must exist before SubmitScoreForm, whose
	 * constructor reads highScores.pendingRecord, and TextRenderer.init runs before any paint
	 * draws text. This must run before VSERV_BCI_orgApp_Start_001, which uses timer, display and
	 * menuCanvas.
	 */
	public void VSERV_BCI_orgApp_Start_000() {
		
		tickTask = new TickTask();
		timer = new Timer();
		display = Display.getDisplay(this);
		
		menuCanvas = new MenuCanvas();
		textRenderer = new TextRenderer();
		TextRenderer.init();
		highScores = new HighScoreTable();
		globalScoreForm = new GlobalScoreForm();
		gameCanvas = new GameCanvas();
		submitScoreForm = new SubmitScoreForm();
		submitResultForm = new SubmitResultForm();

	}

	public void VSERV_BCI_orgApp_Start_001(){
		
		// The first tick fires at once and then every 60 ms; action starts at 0, so the menu is
		// repainted each tick, which advances the splash bar and the paint-time state changes.
		timer.schedule( tickTask, 0, 60 );
		display.setCurrent(menuCanvas);
		
		try { 
			// Create a player with the MIDI intro as the source.
			player = Manager.createPlayer( this.getClass().getResourceAsStream("/intro.mid"), "audio/midi" );
			// Realizing here prepares the player for the second splash screen; on failure the
			// error is printed and the menus still work without music.
			player.realize();
		} catch( IOException ioe ) {
			System.out.println( "" + ioe );
		} catch( MediaException me ) {
			me.printStackTrace();
		}
	}
	
	public void pauseApp() {
		
	}
	
	
	/**
	 * MIDP calls startApp at launch and again after each resume from pause, so showAtStart runs on
	 * both.
	 */
	protected void startApp(){
		
		new VSERV_BCI_CLASS_000( this ).showAtStart();
		
	}
	
	/**
	 * Runs on the timer thread. action 0 repaints the menu, 1 advances the game, 2 and 3 advance
	 * the global-score and submit-result forms, and any other value does nothing. Because the
	 * network forms do their HTTP work inside tick, a slow request holds up every later tick.
	 */
	final class TickTask extends TimerTask{
		
		int action;
		
		public final void run() {
			
			switch(action)
			{
			case 0: menuCanvas.repaintCanvas();
			break;
			case 1: gameCanvas.updateGame();
			break;
			case 2: globalScoreForm.tick();
			break;
			case 3: submitResultForm.tick();
			break;
			}
	    }
	};
	
	/**
	 * Every menu page, both splash screens, the level picker, the score question and the country
	 * picker share this canvas, and state chooses the page. Main menu choices become states 10 to
	 * 16 and pause menu choices 30 to 33, so the item order in the two arrays must match those
	 * state numbers.
	 */
	final class MenuCanvas extends FullCanvas{
		
		Image logoImage;
		Image introImage;
		
		Image menuBackground;
		Image titleImage;
		Image pressImage;
		Image selectedButton;
		Image button;
		Image menuPanel;
		
		Image levelBackground;

		Image level1Image;
		Image level2Image;
		Image level3Image;
		
		
		
		Image rightArrow;
		Image leftArrow;
		
		/**
		 * Read by paint on each repaint; other screens set it before showing this canvas, for
		 * example 24 after a finished game and 3 on pause.
		 */
		int state;
		/**
		 * Width of the splash progress bar, 0 to 100 in steps of 5.
		 */
		int progress;
		/**
		 * Shared by the main and pause menus; several paths reset it to 0 before showing a menu,
		 * since main menu index 6 would be past the end of the four-item pause menu.
		 */
		int selectedIndex;
		/**
		 * 0 plays music during a game and 1 silences it; updateGame reads it on every running
		 * tick.
		 */
		int soundOff;
		/**
		 * 0 to 2, picked on the level screen; GameCanvas reads it for the background, the blot
		 * positions and the hit box.
		 */
		int levelIndex;
		
		/**
		 * Entries 0 and 2 are rewritten at run time: 0 becomes Continue Game after a pause and
		 * goes back to Start Game after a finished game, and 2 follows the sound setting.
		 */
		String[] mainMenuItems = {"Start Game","Instructions","Sound ON","Top Score","Global Scorecard","About Gamesite","Exit"};
		String[] pauseMenuItems = {"Continue Game","New Game","Main menu","Exit"};
		String[] scoreHelpText = {"Submit your score to","compete with gamers","all round the globe.","(This feature will","depend on carrier ","networks and handset","compatibility.)"};
		String[] instructionText1 = {"Toilet training was","never on the curriculum","at school? No matter.","Prove your skilled","marksmanship even","after a couple of","stiff drinks. Soak your","shoes and you lose."};
		String[] instructionText2 = {"Aim the crosshair inside","the toilet bowl using","your phone pad. The","closer you pee towards","the center of the toilet,","the more points you will","score. Steady yourself","and let loose."};
		String[] aboutText = {"Did you know that Fugu","is a fatal delicacy?","Now experience the same","heart pounding but yet","deliciously prepared","menu of games @","www.gamesite.example.","What r u waiting for?","Get Hooked!"};
		String[] globalScoreText = {"Retrieval of Global","Scorecard will depend","on carrier networks","and handset compatibility"};
		
		
		/**
		 * Each index matches a row of countries, so both hold 26 entries.
		 */
		String[] alphabet = {"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
		
		
		/**
		 * One row per letter of alphabet; each row ends with other, so letters with no listed
		 * country still offer one choice.
		 */
		String[][] countries={
				{"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"},
				{"Bahrain", "Bangladesh", "Belgium", "Bolivia","Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"},
				{"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"},
				{"Denmark", "other"},
				{"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"},
				{"Finland", "France" , "other"},
				{"Germany", "Ghana", "Greece", "other"},
				{"Hong Kong", "Hungary" , "other"},
				{"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"},
				{"Jamaica","Japan", "Jordan", "other"},
				{"Kazakhstan", "Kenya", "Kuwait", "other"},
				{"Latvia", "Lebanon", "Libya", "Lithuania", "other"},
				{"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"},
				{"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"},
				{"Oman", "other"},
				{"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"},
				{"Qatar", "other"},
				{"Romania", "Russia", "other"},
				{"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"},
				{"Taiwan", "Tanzania", "Thailand", "Turkey", "other"},
				{"Uganda", "Ukraine",  "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"},
				{"Venezuela", "Vietnam", "other"},
				{"other"},
				{"other"},
				{"Yemen", "other"},
				{"Zambia", "Zimbabwe", "other"}
		};
		
		/**
		 * letterIndex wraps between 0 and 25; countryItemIndex is reset to 0 on every letter
		 * change because the new row may be shorter.
		 */
		int letterIndex;
		int countryItemIndex;
		
		/**
		 * The logo images load in a try of their own, apart from loadImages; a failure inside
		 * either group skips the images after it in that group and leaves them null.
		 */
		public MenuCanvas() {

			// Load logo images
			try {
				logoImage = Image.createImage("/fuguLogo.png");
				introImage = Image.createImage("/intro.png");
			} catch (Exception e) {
				// something went wrong
			}
			
			loadImages();

		}
		
		// load all menu images
		private void loadImages(){
		
			try{
				
			menuBackground = Image.createImage("/menubg.png");
			titleImage = Image.createImage("/title.png");
			pressImage = Image.createImage("/pess.png");
			selectedButton = Image.createImage("/btn01.png");
			button = Image.createImage("/btn02.png");
			menuPanel = Image.createImage("/menuPage.png");
			
			levelBackground = Image.createImage("/levelBg.png");

			level1Image = Image.createImage("/level1.png");
			level2Image = Image.createImage("/level2.png");
			level3Image = Image.createImage("/level3.png");
		
			
			rightArrow = Image.createImage("/right.png");
			leftArrow = Image.createImage("/left.png");
			}
			catch(Exception e){
				
				//if a image fails to load for some reason, do nothing
			}
		
		}
		
		/**
		 * Draws each string gap pixels below the previous one; with y 85 and gap 10, eight lines
		 * start at 85 through 155.
		 */
		private void drawTextLines(Graphics g, String[] arr, int x, int y, int gap){
		
			for(int i=0; i<arr.length; i++)
			{
				TextRenderer.drawText(g, arr[i], x, y+i*gap, Graphics.TOP|Graphics.LEFT);
			}
		}
		
		/**
		 * With yOffset 70 the seven main-menu buttons start at y 68 and step 30, so the last one
		 * starts at 248.
		 */
		private void drawMenu(Graphics g, String[] arr, int selectedIndex, int yOffset){
			
			for(int i=0; i<arr.length; i++)
			{
				// Buttons center on x = 120. Rows are 30 px apart, and each button starts 6 px
				// above its label.
				if(i == selectedIndex)
					g.drawImage(selectedButton, 120, yOffset+i*30-2, Graphics.HCENTER|Graphics.TOP);
				else
					g.drawImage(button, 120, yOffset+i*30-2, Graphics.HCENTER|Graphics.TOP);

				TextRenderer.drawTextWithGlyphs(g, arr[i], 120, yOffset+i*30+4,Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
			}
		}
		
		
		/**
		 * States 12, 16 and 30 to 34 draw nothing and only change state or switch screens; the
		 * screen stays white for that frame and the next tick's repaint draws the new state. A
		 * state with no case also leaves a white screen.
		 */
		public final void paint(Graphics g) {
			
			// clear the screen
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, 240, 320);

			switch (state) {
			
			case 0: drawFirstSplash(g);
			break;
			case 1: drawSecondSplash(g);
			break;
			case 2: drawMainMenu(g);
			break;
			case 3: drawPauseMenu(g);
			break;
			case 10: drawInstruction1(g);
			break;
			case 11: drawInstruction2(g);
			break;
			case 12: soundOption();
			break;
			case 13: drawHighScoreTable(g);
			break;
			case 14: drawGlobalScoreTable(g);
			break;
			case 15: drawAboutPage(g);
			break;
			case 16: exitApp();
			break;
			case 20: drawLevelSelect(g);
			break;
			case 24: drawScoreQuestion(g);
			break;
			case 30: goBackToInstruction(g);
			break;
			case 31: startNewGame(g);
			break;
			case 32: goBackToMainMenu(g);
			break;
			case 33: goToExit(g);
			break;
			case 34: resetGame(g);
			break;
			case 60: drawCountryMenu(g);
			}
			
			
		}

	
		/**
		 * Each paint adds 5 to progress, so the bar fills after 20 paints, about 1.2 s at the 60
		 * ms tick; the exact test against 100 holds because 100 is a multiple of 5.
		 */
		private void drawFirstSplash(Graphics g){
			
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, 240, 300);
			progress+=5;
			g.drawImage(logoImage, 120, 150, g.HCENTER|g.VCENTER);
			
			g.setColor(0xFF, 0x0, 0x0);
			g.fillRect(70, 230, 100, 8);
			g.setColor(0x0, 0x0, 0x0);
			g.fillRect(70, 230, progress, 8);
			
			
			if(progress == 100)
			{
				state = 1;
				progress = 0;
			}
		}
		
		/**
		 * start is called on every paint of this page; the page stays until FIRE or soft key 1,
		 * whose selectOption stops the music and opens the main menu.
		 */
		private void drawSecondSplash(Graphics g){
			
			try{
				player.start();
			}
			catch(Exception e){
				
			}
			
			g.drawImage(introImage, 0, 0, g.TOP|g.LEFT);
		
		}
		
		
		private void drawMainMenu(Graphics g){
		
			
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			drawMenu(g, mainMenuItems, selectedIndex, 70);
			
		
		}
		
		private void drawPauseMenu(Graphics g){
		
			
			
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			drawMenu(g, pauseMenuItems, selectedIndex, 70);
		}
	
	    /**
	     * State 10 serves both Start Game and resume: when continueRequested is set the paused
	     * game is shown again without a reset, otherwise the first instruction page appears and
	     * FIRE moves on to level select.
	     */
	    private void drawInstruction1(Graphics g){
	    	
	    	if(gameCanvas.continueRequested == true)
	    	{
			
	    		tickTask.action = 1;
    			gameCanvas.paused = false;
    			gameCanvas.continueRequested = false;
    			display.setCurrent(gameCanvas);
	    	}
	    	else
	    	{
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);
			
			drawTextLines(g, instructionText1, 120, 85, 10);

			g.drawImage(pressImage, 120, 280, g.HCENTER|g.TOP);
	    	}
	    	
	    	
	    	
	    }
		
	    /**
	     * Reached from the Instructions item; FIRE returns to the main menu.
	     */
	    private void drawInstruction2(Graphics g){
	    	
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);
			
			drawTextLines(g, instructionText2, 120, 85, 10);
	    	
	    	
	    }
	    
	    
	    /**
	     * Continue Game on the pause menu goes through state 10 so that drawInstruction1 sees
	     * continueRequested and resumes.
	     */
	    private void goBackToInstruction(Graphics g){
	    	
	    	state = 10;
	    }
	    
	    /**
	     * Clearing continueRequested makes state 10 show the instructions, then level select, and
	     * then resetGame starts a fresh game.
	     */
	    private void startNewGame(Graphics g){
	    	
	    	gameCanvas.continueRequested = false;
	    	state = 10;
	    }

	    /**
	     * continueRequested is left as it is, so the Continue Game item now at index 0 of the main
	     * menu still resumes the paused game.
	     */
	    private void goBackToMainMenu(Graphics g){
	    	
			selectedIndex = 0;
	    	state =2;
	    }

	    private void goToExit(Graphics g){
	   
	    	state = 16;
	    }

	    /**
	     * Reached from level select during a paint; state stays 34 until the game sets another
	     * state before showing this canvas again.
	     */
	    private void resetGame(Graphics g){
	    	
	    	gameCanvas.resetGame();
	    	gameCanvas.continueRequested = false;
	    	tickTask.action = 1;
			display.setCurrent(gameCanvas);

	    }

	    /**
	     * Runs from state 12 during paint; repaint then redraws the main menu with the new label.
	     */
	    private void soundOption(){
	    	
	    		
	    		// The label names the current setting.
	    		if(soundOff == 0)
	    		{
	    			soundOff = 1;
	    			mainMenuItems[2] = "Sound OFF";
	    			state = 2;
	    			repaint();
	    			
	    		}
	    		else
	    		{
	    			soundOff = 0;
	    			mainMenuItems[2] = "Sound ON";
	    			state = 2;
	    			repaint();
	    		}
	    }
	    
	    
	    /**
	     * Row 0 is a header and rows 1 to 5 show the table, 20 px apart with a rule under each;
	     * highScores.playerNames and highScores.scores need at least five entries.
	     */
	    private void drawHighScoreTable(Graphics g){
	    	
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);

			
			String[] rank = {"Top5", "1", "2", "3", "4", "5"};
			String[] name = {"Name", highScores.playerNames[0], highScores.playerNames[1], highScores.playerNames[2], highScores.playerNames[3], highScores.playerNames[4]};
			String[] score = {"Score", highScores.scores[0]+"", highScores.scores[1]+"", highScores.scores[2]+"", highScores.scores[3]+"", highScores.scores[4]+""};
			
			for(int i=0; i<name.length; i++)
			{
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

				g.setColor(0x0,0x0,0x0);
				g.drawString(rank[i],35,78+i*20,g.HCENTER|g.TOP);
				g.drawString(name[i],70,78+i*20,g.HCENTER|g.TOP);
				g.drawString(score[i],140,78+i*20,g.HCENTER|g.TOP);
				g.setColor(0x0,0x0,0x0);
				g.drawLine(10,95+i*20,164,95+i*20);
			}	    	
	    	
	    }
	    
	    
	    /**
	     * Continue on soft key 1 starts the online fetch through globalScoreForm, and Back on soft
	     * key 2 returns to the main menu.
	     */
	    private void drawGlobalScoreTable(Graphics g){
	    	
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);
			
			drawTextLines(g, globalScoreText, 120, 100, 12);
			
			TextRenderer.drawText(g, "Back", 182, 190, Graphics.TOP|Graphics.LEFT);
			TextRenderer.drawText(g, "Continue", 72, 190, Graphics.TOP|Graphics.LEFT);
			
	    }

	    /**
	     * FIRE returns to the main menu.
	     */
	    private void drawAboutPage(Graphics g){

			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);
			
			
			drawTextLines(g, aboutText, 120, 85, 12);
		

	    }

	    /**
	     * Runs when state 16 is painted, from the main menu Exit item or through state 33 from the
	     * pause menu.
	     */
	    private void exitApp(){
	    	
	    	destroyApp(false);
	    	new VSERV_BCI_CLASS_000( Toilet240.this ).showAtEnd();
	    }
	    
	    /**
	     * Shown after a game ends. Yes maps to soft key 1 and starts an online submission; No maps
	     * to soft key 2 and opens a local-only entry only when the score beats a table slot.
	     */
	    private void drawScoreQuestion(Graphics g){
	    	
			g.drawImage(menuBackground, 0,0,g.TOP|g.LEFT);
			g.drawImage(titleImage, 120,5,g.HCENTER|g.TOP);
			
			g.drawImage(menuPanel, 120,75,g.HCENTER|g.TOP);
			
			drawTextLines(g, scoreHelpText, 120, 85, 14);
			
			g.setColor(0xFF, 0, 0);
			TextRenderer.drawText(g, "No", 183, 192, Graphics.TOP|Graphics.LEFT);
			TextRenderer.drawText(g, "Yes", 57, 192, Graphics.TOP|Graphics.LEFT);
			
	    }
	    
	    /**
	     * LEFT and RIGHT clamp levelIndex to 0..2 without wrapping, so the left arrow is drawn
	     * only for 1 and 2 and the right arrow only for 0 and 1. An out-of-range index draws just
	     * the background.
	     */
	    private void drawLevelSelect(Graphics g){
	    	
			g.drawImage(levelBackground, 0,0,g.TOP|g.LEFT);
			String text;
			
			switch (levelIndex) {
			case 0: 
					g.drawImage(level1Image, 66, 85, Graphics.TOP|Graphics.LEFT);
					g.drawImage(rightArrow,220, 140, Graphics.TOP|Graphics.LEFT);
					text = "Western Toilet Bowl";
					break;
					
			case 1: 
					g.drawImage(level2Image, 66, 85, Graphics.TOP|Graphics.LEFT);
					g.drawImage(leftArrow,20, 140, Graphics.TOP|Graphics.LEFT);
					g.drawImage(rightArrow,220, 140, Graphics.TOP|Graphics.LEFT);
					text = "Squat Toilet";
					break;
			
			case 2: 
					g.drawImage(level3Image, 66, 85, Graphics.TOP|Graphics.LEFT);
					g.drawImage(leftArrow,20, 140, Graphics.TOP|Graphics.LEFT);
					text = "Classic Pedestal";
					break;

			default:
					return;
			}
			
			
			TextRenderer.drawTextWithGlyphs(g, text, 120, 54, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
	    }
	    
	    
	    private void drawCountryMenu(Graphics g){
	    	
			g.setColor(0xFFFFFF);
			g.fillRect(0,0,240, 320);
			
			
			//draw country menu
			TextRenderer.drawTextWithGlyphs(g, "select your country", 120, 10, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
		
			// The braces bracket the 15-letter strip, whose letters start at x 50 through 190.
			TextRenderer.drawTextWithGlyphs(g, "{", 42, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
			TextRenderer.drawTextWithGlyphs(g, "}", 199, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
			
			
			// The letter strip shows 15 of the 26 letters. Up to index 14 it shows a..o; past that
			// it scrolls so the chosen letter stays in the last slot. Example: letterIndex 20
			// shows letters 6..20, g..u.
			for(int i=0; i<15; i++)
			{
				if(letterIndex<15)
				{
					if(i==letterIndex)
						TextRenderer.drawTextWithGlyphs(g, alphabet[i], 50+i*10, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.highlightGlyphs);
					else
						TextRenderer.drawTextWithGlyphs(g, alphabet[i], 50+i*10, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
				}
				else
				{
					if(i==14)
						TextRenderer.drawTextWithGlyphs(g, alphabet[i+(letterIndex-14)], 50+i*10, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.highlightGlyphs);
					else
						TextRenderer.drawTextWithGlyphs(g, alphabet[i+(letterIndex-14)], 50+i*10, 30, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
				}
					
			}
		
 			
			// Country lines are 10 px apart from y 50; the longest row, with 12 names, puts its
			// last line at y 160.
			for(int i=0; i<countries[letterIndex].length; i++)
			{
				if(i==countryItemIndex)
					TextRenderer.drawTextWithGlyphs(g, countries[letterIndex][i], 120, 50+i*10, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.highlightGlyphs);
				else
					TextRenderer.drawTextWithGlyphs(g, countries[letterIndex][i], 120, 50+i*10, Graphics.TOP|Graphics.LEFT, 0, TextRenderer.normalGlyphs);
			}   
			

			g.drawImage(pressImage, 120, 280, g.HCENTER|g.TOP);

	    }
	    
	    
		/**
		 * Every branch runs inside one try whose catch discards errors, so an exception from a key
		 * press goes no further.
		 */
		public final void keyPressed(int keyCode) {
			
			try {
				switch (getGameAction(keyCode)) {

				case Canvas.UP:
				case Canvas.KEY_NUM2:
					if (state == 2)
					{
						// Wraps to the last item: from 0 the main menu goes to 0 + 6 = 6.
						if(selectedIndex <=0){
							selectedIndex += mainMenuItems.length-1;
						}else{
							--selectedIndex;
						}
						
					}
					else if (state == 3)
					{
						if(selectedIndex <=0){
							selectedIndex += pauseMenuItems.length-1;
						}else{
							--selectedIndex;
						}
					}
					else if (state == 60)
					{
						if(countryItemIndex <=0){
							countryItemIndex += countries[letterIndex].length-1;
						}else{
							--countryItemIndex;
						}
					}
					break;

				case Canvas.DOWN:
				case Canvas.KEY_NUM8:
					if (state == 2)
					{
						// After the last item the selection returns to 0.
						if(selectedIndex >=(mainMenuItems.length-1)){
							selectedIndex = 0;
						}else{
							++selectedIndex;
						}
						
					}
					else if (state == 3)
					{
						if(selectedIndex >=(pauseMenuItems.length-1)){
							selectedIndex = 0;
						}else{
							++selectedIndex;
						}
					}
					else if (state == 60)
					{
						if(countryItemIndex >=(countries[letterIndex].length-1)){
							countryItemIndex = 0;
						}else{
							++countryItemIndex;
						}
					}
					break;

				case Canvas.LEFT:
				case Canvas.KEY_NUM4:
					if (state == 20)
					{
						// Clamps at both ends without wrapping.
						if (levelIndex>0)
							levelIndex--;
					}
					else if (state == 60)
					{
						// Wraps from a (0) to z (25).
						if(letterIndex <=0){
							letterIndex += 25;
						}else{
							--letterIndex;
						}
						countryItemIndex = 0;
					}

					break;
					
				case Canvas.RIGHT:
				case Canvas.KEY_NUM6:
					if (state == 20)
					{
						if (levelIndex<2)
							levelIndex++;
					}
					else if (state == 60)
					{
						if(letterIndex >=25){
							letterIndex = 0;
						}else{
							++letterIndex;
						}
						countryItemIndex = 0;
					}
					break;
					
				// FIRE, and soft key 1 in states other than 14 and 24, both call selectOption.
				case Canvas.FIRE:
				case Canvas.KEY_NUM5:
					selectOption();
					break;

				// Keys with no matching game action land here; the raw code identifies soft keys,
				// and states 14 and 24 give them their own meaning.
				default:
					if (keyCode == FullCanvas.KEY_SOFTKEY1 && state == 14) {
						try {
							// counter 1 makes the form's tick show the wait message and then fetch
							// on the tick when counter reaches 10.
							globalScoreForm.counter = 1;
							tickTask.action = 2;
							display.setCurrent(globalScoreForm);
						} catch (Exception e) {

						}
					} else if (keyCode == FullCanvas.KEY_SOFTKEY2 && state == 14) {
						state = 2;

					} else if (keyCode == FullCanvas.KEY_SOFTKEY1 && state == 24) {
						submitScoreForm.online = true;
						display.setCurrent(submitScoreForm);
					} else if (keyCode == FullCanvas.KEY_SOFTKEY2 && state == 24) {

						// Local entry is offered only when the score beats at least one of the
						// five slots. Example: with scores 500, 400, 300, 200, 100, a game score
						// of 100 returns to the menu while 110 opens the form.
						if (highScores.scores[0] >= gameCanvas.score && 
							highScores.scores[1] >= gameCanvas.score && 
							highScores.scores[2] >= gameCanvas.score && 
							highScores.scores[3] >= gameCanvas.score && 
							highScores.scores[4] >= gameCanvas.score) {
							state = 2;
						} else {
							submitScoreForm.online = false;
							display.setCurrent(submitScoreForm);
						}

					} else if (keyCode == FullCanvas.KEY_SOFTKEY1) {

						selectOption();
					}
					break;
				}

			} catch (Exception e) {
			}
		}
		
		/**
		 * Moves on from the current page when FIRE or soft key 1 is pressed; states with no case
		 * ignore it.
		 */
		private void selectOption(){
			
			switch(state){
			
			case 1		: try{
				player.stop();
				}
				catch(Exception e){
					//do nothing
				}
				state = 2; 
				break;
			// Main menu index 0..6 becomes state 10..16; for example Top Score at index 3 becomes
			// 13.
			case 2		: state = selectedIndex +10; break;
			// Pause menu index 0..3 becomes state 30..33.
			case 3		: state = selectedIndex +30; break;
			case 10		: selectedIndex = 0;
						  state = 20;
						  break;
			case 11		: state = 2; break;
			case 13		: state = 2; break;
			case 15		: state = 2; break;
			case 20		: state =34; break;
			case 60		: 
						// Order matters: insertScore uses the playerName already set by the form's
						// OK command, and pendingRecord is written as name::email::country::,
						// which the SubmitScoreForm constructor splits back to prefill its fields.
						submitScoreForm.country = countries[letterIndex][countryItemIndex];
						submitScoreForm.insertScore();
						highScores.pendingRecord = submitScoreForm.playerName+"::"+submitScoreForm.email+"::"+submitScoreForm.country+"::";
				        highScores.save();
				        
				        // Online submissions go to the result form, whose ticks run with action 3;
				        // offline ones end at the main menu.
				        if (submitScoreForm.online) {
							tickTask.action = 3;
							submitResultForm.startSubmission(submitScoreForm.finalScore,submitScoreForm.playerName);
							display.setCurrent(submitResultForm);
						} else {
							state = 2;
						}
						break;
			}
			
		}
		
		/**
		 * Called by the timer while action is 0, which drives splash progress and the paint-time
		 * state transitions.
		 */
		final void repaintCanvas(){
			
			repaint();
		}
	};
	
	/**
	 * Runs one game of four stages. Each tick, updateGame drifts the crosshair, applies the held
	 * key, moves 20 drops and scores those that land, and paint draws the result. A stage ends
	 * when fillLevel reaches 44, and the game is lost when missesLeft reaches 0.
	 */
	final class GameCanvas extends FullCanvas{
	
		Image loserImage;
		Image masterImage;
		
		Image blot1Image;
		Image blot2Image;
		Image blot3Image;
		Image blot4Image;
		Image blot5Image;

		Image scoreLabelImage;
		Image startHintImage;
		Image point1Image;
		Image point2Image;
		Image point3Image;
		Image point4Image;
		Image point5Image;
		Image crosshairImage;
		Image backgroundImage;
		Image water1Image;
		Image water2Image;
		Image bottle1Image;
		Image bottle2Image;
		Image bottle3Image;

		
		/**
		 * Index 0..9 picks the image for one digit.
		 */
		Image[] digitImages = new Image[10];
		
		
		/**
		 * paused hides the game, continueRequested marks a game left through the pause menu,
		 * started is false while the start hint waits for FIRE, and lost or won end the game.
		 */
		boolean paused, continueRequested, started, lost, won;
		
		/**
		 * The four digits count hits, while score counts points at 10 per hit; paint adds a fixed
		 * 0 after them. Example: 37 hits give score 370 and digits 0, 0, 3, 7, shown as 00370.
		 */
		int onesDigit, tensDigit, hundredsDigit, thousandsDigit, score;
 		/**
 		 * missesLeft starts at 100 each stage; fillLevel runs 0 to 44 and stage 0 to 3;
 		 * frameCounter counts 0 to 7 between fill steps; phase drives the drift path.
 		 */
 		int crosshairX, crosshairY, moveDirection, phase,fillLevel,stage, frameCounter, missesLeft, shakeX, shakeY;

 		
		// spray arrays
		int[] targetXs, targetYs, sprayXs, sprayYs, sprayDxs, sprayDys, sprayAges;
		
		Random random = new Random();

		
		public GameCanvas(){
			
			loadImages();
		
		}
		
		private void loadImages(){
			
			try{
				
				point1Image = Image.createImage("/point1.png");
				point2Image = Image.createImage("/point2.png");
				point3Image = Image.createImage("/point3.png");
				point4Image = Image.createImage("/point4.png");
				point5Image = Image.createImage("/point5.png");
				crosshairImage = Image.createImage("/cross.png");
				water1Image = Image.createImage("/water1.png");
				water2Image = Image.createImage("/water2.png");

				bottle1Image = Image.createImage("/buttle1.png");
				bottle2Image = Image.createImage("/buttle2.png");
				bottle3Image = Image.createImage("/buttle3.png");

				Image.createImage("/spray1.png");
				Image.createImage("/spray2.png");

				startHintImage = Image.createImage("/aim2pees.png");

				blot1Image = Image.createImage("/blot1.png");
				blot2Image = Image.createImage("/blot2.png");
				blot3Image = Image.createImage("/blot3.png");
				blot4Image = Image.createImage("/blot4.png");
				blot5Image = Image.createImage("/blot5.png");
	
				scoreLabelImage = Image.createImage("/score.png");

				digitImages[0] = Image.createImage("/0.png");
				digitImages[1] = Image.createImage("/1.png");
				digitImages[2] = Image.createImage("/2.png");
				digitImages[3] = Image.createImage("/3.png");
				digitImages[4] = Image.createImage("/4.png");
				digitImages[5] = Image.createImage("/5.png");
				digitImages[6] = Image.createImage("/6.png");
				digitImages[7] = Image.createImage("/7.png");
				digitImages[8] = Image.createImage("/8.png");
				digitImages[9] = Image.createImage("/9.png");

				loserImage = Image.createImage("/loser.png");

				masterImage = Image.createImage("/master.png");
			
			}
			catch(Exception e){
				
				// images loading error
			}
			
		}
		
       /**
        * Called from the menu's level-select path before the game is shown; it restarts at stage 0
        * with a full miss count and picks the background for menuCanvas.levelIndex.
        */
       public final void resetGame(){
    	
    	stage = 0;
		onesDigit = 0;
		tensDigit = 0;
		hundredsDigit = 0;
		thousandsDigit = 0;
		score = 0;
		crosshairX = 114;
		missesLeft = 100;
		crosshairY = 144;
		fillLevel = 0;
		frameCounter = 0;
		shakeX = 0;
		shakeY = 0;

		moveDirection = 0;
		
		lost=false;
		won=false;
		started = false;
		
		targetXs = new int[]{120,120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120};
 		targetYs = new int[]{150,150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150};
 		sprayXs = new int[]{120,120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120};
 		sprayYs = new int[]{295,295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295};
 		sprayDxs = new int[]{0,0, 0, 0, 0,0,0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
 		sprayDys = new int[]{29, 29, 29, 29, 29, 29, 29, 29, 29, 29,29,29, 29, 29, 29, 29, 29, 29, 29, 29};
 		// Ages 0, -1, ... -19 launch the drops one tick apart, so drop k first moves k+1 running
 		// ticks after the start; the first wave rises straight up with step 29.
 		sprayAges = new int[]{ 0, -1, -2, -3, -4, -5, -6, -7, -8, -9,-10,-11,-12, -13, -14, -15, -16, -17, -18, -19 };
		
		try{
		switch (menuCanvas.levelIndex) {
		case 0: backgroundImage = Image.createImage("/gameBg1.png");
				break;
		case 1: backgroundImage = Image.createImage("/gameBg2.png");
				break;
		case 2: backgroundImage = Image.createImage("/gameBg3.png");
				break;

		default:
				// An unknown levelIndex keeps the previous backgroundImage.
				return;
		}
		}
		catch(Exception e){
			
			// background image loading error
		}

    }

   // draws one spray drop, picking the droplet image by how far it has travelled
   private void drawSpray(Graphics g, int x, int y, int age, int range){
	   
		// Java keeps the sign of the dividend, so r is -1, 0 or 1 and each frame jitters the drop
		// by up to a pixel.
		int r = random.nextInt() % 2;
		
		if(age >= 0)
		{
		// The droplet image is chosen by the height climbed in multiples of range, the drop's
		// step. Example with range 28: point1 up to 56 px, point2 up to 84, point3 up to 112,
		// point4 up to 126, point5 up to 140.
		if((295-y)<=(range*2))
		    {
		    	g.drawImage(point1Image, x+r, y, Graphics.TOP | Graphics.LEFT);
		    	g.drawImage(point1Image, x+r-3, y, Graphics.TOP | Graphics.LEFT);
		    }
		    else if((295-y)-(range*2)<=range)
		    {	
				g.drawImage(point2Image, x+r, y, Graphics.TOP | Graphics.LEFT);
		    	g.drawImage(point2Image, x+r-2, y+r, Graphics.TOP | Graphics.LEFT);
		    }
		    else if((295-y)-(range*3)<=range)
		    {
				g.drawImage(point3Image, x+r, y, Graphics.TOP | Graphics.LEFT);
		    	g.drawImage(point3Image, x+r-1, y+r, Graphics.TOP | Graphics.LEFT);
		    }
		    else if((295-y)-(range*4)<=range/2)
		    {
				g.drawImage(point4Image, x+r, y, Graphics.TOP | Graphics.LEFT);
		    	g.drawImage(point4Image, x+r-1, y+r, Graphics.TOP | Graphics.LEFT);
		    }
		    else if((295-y)>(range*4) && (295 - y)-(range*4)-(range/2)<=range/2)
		    {
				g.drawImage(point5Image, x+r, y, Graphics.TOP | Graphics.LEFT);
		    }
		}

}
   
   
   
   
   public final void paint(Graphics g) {
	
		// clear the screen
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, 240, 320);
		
		// While paused only the banner is drawn; updateGame skips its logic, so nothing moves.
		if(paused == true)
		{
		g.setColor(0x5c, 0x85, 0xb1);
		g.fillRect(5, 88, 166, 20);
		TextRenderer.drawTextWithGlyphs(g,"pause", 88, 94, Graphics.TOP | Graphics.LEFT, 0, TextRenderer.highlightGlyphs);
		}
		else
		{

		// shakeX and shakeY stay 0 until stage 3 and are reset with each new stage.
		g.drawImage(backgroundImage, 0+shakeX, 0+shakeY, Graphics.TOP | Graphics.LEFT);
		// Blots appear in five steps as missesLeft falls below 90, 70, 50, 30 and 10. Each level
		// has its own positions but the same thresholds.
		switch (menuCanvas.levelIndex) {
		case 0	  	   :

								// Only level 0 has water images, swapped halfway through the 44
								// fill steps.
								if(fillLevel<=22)
									g.drawImage(water1Image, 80+shakeX, 151+shakeY, Graphics.TOP | Graphics.LEFT);
								else
									g.drawImage(water2Image, 80+shakeX, 151+shakeY, Graphics.TOP | Graphics.LEFT);
					
								// Draw blots according to number of misses
								// draw 1st level of blots
								if (missesLeft < 90) {

									g.drawImage(blot5Image, 86+shakeX, 2+shakeY, Graphics.TOP | Graphics.LEFT);
									g.drawImage(blot2Image, 93+shakeX, 43+shakeY, Graphics.TOP | Graphics.LEFT);
								}

								// draw 2nd level of blots
								if (missesLeft < 70) {
									g.drawImage(blot4Image, 42+shakeX, 49+shakeY, Graphics.TOP | Graphics.LEFT);
									g.drawImage(blot1Image, 153+shakeX, 47+shakeY, Graphics.TOP | Graphics.LEFT);
								}

								// draw 3rd level of blots
								if (missesLeft < 50) {
									g.drawImage(blot3Image, 177+shakeX, 76+shakeY, Graphics.TOP | Graphics.LEFT);
									g.drawImage(blot3Image, 26+shakeX, 86+shakeY, Graphics.TOP | Graphics.LEFT);
								}

								// draw 4th level of blots
								if (missesLeft < 30) {
									g.drawImage(blot2Image, 18+shakeX, 125+shakeY, Graphics.TOP | Graphics.LEFT);
									g.drawImage(blot1Image, 35+shakeX, 166+shakeY, Graphics.TOP | Graphics.LEFT);
								}

								// draw 5th level of blots
								if (missesLeft < 10) {
									g
											.drawImage(blot4Image, 159+shakeX, 161+shakeY, Graphics.TOP
													| Graphics.LEFT);
									g.drawImage(blot3Image, 185+shakeX, 117+shakeY, Graphics.TOP | Graphics.LEFT);
								}
								
								break;
		case 1: 

							// Draw blots according to number of misses
							// draw 1st level of blots
							if (missesLeft < 90) {

								g.drawImage(blot5Image, 167+shakeX, 41+shakeY, Graphics.TOP | Graphics.LEFT);
								g.drawImage(blot2Image, 171+shakeX, 89+shakeY, Graphics.TOP | Graphics.LEFT);
							}

							// draw 2nd level of blots
							if (missesLeft < 70) {
								g.drawImage(blot4Image, 28+shakeX, 43+shakeY, Graphics.TOP | Graphics.LEFT);
								g.drawImage(blot1Image, 94+shakeX, 24+shakeY, Graphics.TOP | Graphics.LEFT);
							}

							// draw 3rd level of blots
							if (missesLeft < 50) {
								g.drawImage(blot3Image, 63+shakeX, 29+shakeY, Graphics.TOP | Graphics.LEFT);
								g.drawImage(blot3Image, 30+shakeX, 86+shakeY, Graphics.TOP | Graphics.LEFT);
							}

							// draw 4th level of blots
							if (missesLeft < 30) {
								g.drawImage(blot2Image, 33+shakeX, 117+shakeY, Graphics.TOP | Graphics.LEFT);
								g.drawImage(blot1Image, 36+shakeX, 156+shakeY, Graphics.TOP | Graphics.LEFT);
							}

							// draw 5th level of blots
							if (missesLeft < 10) {
								g
										.drawImage(blot4Image, 158+shakeX, 150+shakeY, Graphics.TOP
												| Graphics.LEFT);
								g.drawImage(blot3Image, 171+shakeX, 127+shakeY, Graphics.TOP | Graphics.LEFT);
							}
					
					break;
		case 2     : 

				// Draw blots according to number of misses
				// draw 1st level of blots
				if (missesLeft < 90) {

					g.drawImage(blot5Image, 167+shakeX, 39+shakeY, Graphics.TOP | Graphics.LEFT);
					g.drawImage(blot2Image, 29+shakeX, 136+shakeY, Graphics.TOP | Graphics.LEFT);
				}

				// draw 2nd level of blots
				if (missesLeft < 70) {
					g.drawImage(blot4Image, 35+shakeX, 30+shakeY, Graphics.TOP | Graphics.LEFT);
					g.drawImage(blot1Image, 44+shakeX, 212+shakeY, Graphics.TOP | Graphics.LEFT);
				}

				// draw 3rd level of blots
				if (missesLeft < 50) {
					g.drawImage(blot3Image, 63+shakeX, 29+shakeY, Graphics.TOP | Graphics.LEFT);
					g.drawImage(blot3Image, 83+shakeX, 37+shakeY, Graphics.TOP | Graphics.LEFT);
				}

				// draw 4th level of blots
				if (missesLeft < 30) {
					g.drawImage(blot2Image, 91+shakeX, 211+shakeY, Graphics.TOP | Graphics.LEFT);
					g.drawImage(blot1Image, 97+shakeX, 26+shakeY, Graphics.TOP | Graphics.LEFT);
				}

				// draw 5th level of blots
				if (missesLeft < 10) {
					g
							.drawImage(blot4Image, 158+shakeX, 150+shakeY, Graphics.TOP
									| Graphics.LEFT);
					g.drawImage(blot3Image, 171+shakeX, 131+shakeY, Graphics.TOP | Graphics.LEFT);
				}
		
			break;

		}

		// updateGame clamps crosshairX to 0..217 and crosshairY to 0..277.
		g.drawImage(crosshairImage, crosshairX, crosshairY, Graphics.TOP
				| Graphics.LEFT); // draw crosshair

		// Draw the bottle gauge
		g.setColor(232, 232, 23);
		// The yellow bar shrinks from the top as the stage runs: fillLevel 0 gives a 44 px bar at
		// y 15, fillLevel 22 gives 22 px at y 37, and 44 leaves none, while bottle3Image moves
		// down with it.
		g.fillRect(37, 15+fillLevel, 30, 44-fillLevel);
		g.drawImage(bottle3Image, 36, 3+fillLevel, Graphics.TOP | Graphics.LEFT);
		g.drawImage(bottle2Image, 36, 15, Graphics.TOP | Graphics.LEFT);

		// Draw the remaining bottles according to the stage
		switch (stage) {
		case 0:
			g.drawImage(bottle1Image, 71, 3, Graphics.TOP | Graphics.LEFT);
			g.drawImage(bottle1Image, 88, 3, Graphics.TOP | Graphics.LEFT);
			g.drawImage(bottle1Image, 104, 3, Graphics.TOP | Graphics.LEFT);
			break;

		case 1:
			g.drawImage(bottle1Image, 71, 3, Graphics.TOP | Graphics.LEFT);
			g.drawImage(bottle1Image, 88, 3, Graphics.TOP | Graphics.LEFT);
			break;

		case 2:
			g.drawImage(bottle1Image, 71, 3, Graphics.TOP | Graphics.LEFT);
			break;

		}

		// Draw score board images
		g.drawImage(scoreLabelImage, 142, 2, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[thousandsDigit], 132, 14, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[hundredsDigit], 144, 14, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[tensDigit], 156, 14, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[onesDigit], 168, 14, Graphics.TOP | Graphics.LEFT);
		g.drawImage(digitImages[0], 180, 14, Graphics.TOP | Graphics.LEFT);


		// Drops are drawn only while a stage is running; otherwise the hint, loser or master image
		// takes their place.
		if (started == false)
			g.drawImage(startHintImage, 130, 140, g.HCENTER | g.TOP);

		else if (lost == true) {
			g.drawImage(loserImage, 130, 140, g.HCENTER | g.TOP);
		}

		else if (won == true) {
			g.drawImage(masterImage, 130, 140, g.HCENTER | g.TOP);
		}
		else
		// Code for peeing begins from here
			for (int i = 0; i < 20; i++) {
				if (sprayAges[i] >= 0) {
					drawSpray(g, sprayXs[i], sprayYs[i], sprayAges[i], sprayDys[i]);
				}

			}
 		}
	}
	

	/**
	 * Direction keys set a movement code that updateGame applies each tick until keyReleased
	 * clears it.
	 */
	public final void keyPressed(int keyCode) {

		switch (getGameAction(keyCode)) {

		case Canvas.UP:
		case Canvas.KEY_NUM2:
			// Codes are 1 up, 2 down, 3 right and 4 left, matching the switch in updateGame.
			moveDirection = 1;
			break;

		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			moveDirection = 2;
			break;

		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
			moveDirection = 4;
			break;

		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			moveDirection = 3;
			break;

		case Canvas.FIRE:
		case Canvas.KEY_NUM5:

			// FIRE starts a stage, or after a loss or win stops the music and opens the menu's
			// score question, state 24, with the timer back on menu repaints.
			if(started == false)
			{
				started = true;
			}

			else if(lost == true || won==true)
			{
				try{
					player.stop();
					}
					catch(Exception e){
						
					}
				menuCanvas.selectedIndex = 0;
				// Restores the label that a pause may have changed to Continue Game.
				menuCanvas.mainMenuItems[0] = "Start Game";
				menuCanvas.state = 24;
				tickTask.action = 0;
				display.setCurrent(menuCanvas);
			}
				
			break;
		}

		// Soft key 1 opens the pause menu; continueRequested lets state 30 or the main menu's
		// first item return to this game unchanged.
		if(keyCode == FullCanvas.KEY_SOFTKEY1)
		{
			try{
				player.stop();
				}
				catch(Exception e){
					
				}
			continueRequested = true;
			menuCanvas.selectedIndex = 0;
			menuCanvas.mainMenuItems[0] = "Continue Game";
			menuCanvas.state = 3;
			tickTask.action = 0;
			display.setCurrent(menuCanvas);
		}

		// Soft key 2 toggles the pause banner in place; the music stops now and updateGame starts
		// it again on the next running tick when sound is on.
		if (keyCode == FullCanvas.KEY_SOFTKEY2) {
			
			try{
					player.stop();
				}
				catch(Exception e){
					
				}
			
				paused = !paused;
				repaint();
		}
		

	}

	/**
	 * Releasing any direction key stops movement, even if another direction key is still held.
	 */
	public final void keyReleased(int keyCode) {

		switch (getGameAction(keyCode)) {

		case Canvas.UP:
		case Canvas.KEY_NUM2:
			moveDirection = 0;
			break;

		case Canvas.DOWN:
		case Canvas.KEY_NUM8:
			moveDirection = 0;
			break;

		case Canvas.LEFT:
		case Canvas.KEY_NUM4:
			moveDirection = 0;
			break;

		case Canvas.RIGHT:
		case Canvas.KEY_NUM6:
			moveDirection = 0;
			break;
		}

	}
	
	
	/**
	 * Runs on each timer tick while action is 1. All game logic is skipped unless a stage is
	 * running, but repaint runs either way, so pause, hint and end screens stay drawn.
	 */
	final void updateGame() {

		int i;

		if (paused == false && lost == false && won == false && started == true) {
			
			// start() is called on every tick and has no effect on a player that is already
			// started. The catch also covers a player that failed to load.
			if(menuCanvas.soundOff==0)
			{
				try{
					player.start();
					}
					catch(Exception e){
						
					}
			}
			else{
				try{
				player.stop();
				}
				catch(Exception e){
					
				}
			}

			// In the last stage one axis of the screen shake gets a new value from -1 to 1 each
			// tick, while the other keeps its last value.
			if (stage == 3) {
				if (random.nextInt() % 2 == 0)
					shakeX = random.nextInt() % 2;
				else
					shakeY = random.nextInt() % 2;
			}

			frameCounter++;

			// One fill step every 8 ticks and 44 steps make a stage last 352 running ticks, about
			// 21 s at 60 ms.
			if (frameCounter == 8) {
				fillLevel++;
				frameCounter = 0;

				if (fillLevel == 44) {
					fillLevel = 0;

					// Stages 0 to 2 advance and reset the crosshair, the misses and the drops,
					// then wait for FIRE again, while score and digits carry over. Finishing stage
					// 3 wins.
					if (stage != 3) {
						
						stage++;
						
							crosshairX = 114;
							missesLeft = 100;
							crosshairY = 144;
							fillLevel = 0;
							frameCounter = 0;

	
							moveDirection = 0;

							shakeX = 0;
							shakeY = 0;

							started = false;

							targetXs = new int[]{120,120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120};
					 		targetYs = new int[]{150,150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150};
					 		sprayXs = new int[]{120,120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120, 120};
					 		sprayYs = new int[]{295,295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295, 295};
					 		sprayDxs = new int[]{0,0, 0, 0, 0,0,0,0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
					 		sprayDys = new int[]{29, 29, 29, 29, 29, 29, 29, 29, 29, 29,29,29, 29, 29, 29, 29, 29, 29, 29, 29};
					 		sprayAges = new int[]{ 0, -1, -2, -3, -4, -5, -6, -7, -8, -9,-10,-11,-12, -13, -14, -15, -16, -17, -18, -19 };

					} else
						won = true;

				}

			}
		
			// phase counts 1 to 120 in eight legs of 15 ticks, each moving 2+stage px on both
			// axes: up-left, up-right, down-right, down-left twice, down-right, up-right, up-left.
			// The legs cancel, so without clamping the path returns to its start; phase 121 resets
			// to 0 with no move that tick.
			phase++;

			if(phase<=15)
			{
				crosshairY -= 2+stage;
				crosshairX -= 2+stage;
			
				if (crosshairY < 0)
					crosshairY = 0;

				if (crosshairX < 0)
					crosshairX = 0;
			}
			else if(phase>15 && phase<=30)
			{
				crosshairY -= 2+stage;
				crosshairX += 2+stage;
			
				if (crosshairY < 0)
					crosshairY = 0;

				if (crosshairX > 217)
					crosshairX = 217;
			}
			else if(phase>30 && phase<=45)
			{
				crosshairY += 2+stage;
				crosshairX += 2+stage;
			
				if (crosshairY > 277)
					crosshairY = 277;

				if (crosshairX > 217)
					crosshairX = 217;
			}
			else if(phase>45 && phase<=60)
			{
				crosshairY += 2+stage;
				crosshairX -= 2+stage;
			
				if (crosshairY > 277)
					crosshairY = 277;

				if (crosshairX < 0)
					crosshairX = 0;
			}
			else if(phase>60 && phase<=75)
			{
				crosshairY += 2+stage;
				crosshairX -= 2+stage;
			
				if (crosshairY > 277)
					crosshairY = 277;

				if (crosshairX < 0)
					crosshairX = 0;
			}
			else if(phase>75 && phase<=90)
			{
				crosshairY += 2+stage;
				crosshairX += 2+stage;
			
				if (crosshairY > 277)
					crosshairY = 277;

				if (crosshairX > 217)
					crosshairX = 217;
			}
			else if(phase>90 && phase<=105)
			{
				crosshairY -= 2+stage;
				crosshairX += 2+stage;
			
				if (crosshairY < 0)
					crosshairY = 0;

				if (crosshairX > 217)
					crosshairX = 217;
			}
			else if(phase>105 && phase<=120)
			{
				crosshairY -= 2+stage;
				crosshairX -= 2+stage;
			
				if (crosshairY < 0)
					crosshairY = 0;

				if (crosshairX < 0)
					crosshairX = 0;
			}
			else
				phase = 0;


			// Held keys push against the drift at 4+stage per tick, always faster than the drift's
			// 2+stage.
			switch (moveDirection) {
			// up
	        case 1 : crosshairY -= 4+stage;

					if (crosshairY < 0)
						crosshairY = 0;

					break;

			// down
			case 2: crosshairY += 4+stage;
	
					if (crosshairY > 277)
						crosshairY = 277;

					break;

			// right
			case 3: crosshairX += 4+stage;

					if (crosshairX > 217)
						crosshairX = 217;

					break;

			// left
			case 4: crosshairX -= 4+stage;
			
					if (crosshairX < 0)
						crosshairX = 0;

					break;
			}
			
			
             
			
    		// Each drop ages every tick, and one that reaches age 20 is scored and relaunched, so
    		// up to 20 drops are in flight.
    		for (i = 0; i < 20; i++) {
				
				sprayAges[i]++;

				// Have we started pissing?
				if (sprayAges[i] > 0) {
					// Still within range: move up
					if ((295 - sprayYs[i]) <= (sprayDys[i] * 5)) {
						sprayYs[i] -= (sprayDys[i] / 4);
					}

					// Have we not got to the target X co-ordinate?
					if (sprayXs[i] != targetXs[i]) {
						// So move towards it
						sprayXs[i] += (sprayDxs[i] / 4);
					}

					// Are we finishing?
					if (sprayAges[i] == 20) {
						
						switch(menuCanvas.levelIndex){
						
						case 0 :	if(sprayXs[i]>=52 && sprayXs[i]<=192 && sprayYs[i]>=106 && sprayYs[i]<=272)
									{
									// Each hit adds 10 points and one to the digit counter,
									// carrying each digit at 10.
									score += 10;
									onesDigit++;
						
									if (onesDigit == 10) {
									onesDigit = 0;
									tensDigit++;

										if (tensDigit == 10) {
											tensDigit = 0;
											hundredsDigit++;

											if (hundredsDigit == 10) {
												hundredsDigit = 0;
												thousandsDigit++;
											}
										}
									}
						
									}
									else
									{
									// Each landing outside the box costs one of the stage's 100
									// misses; at 0 the game is lost.
									missesLeft--;
						
									if (missesLeft == 0)
										lost = true;
									}
									break;

						case 1 :	if(sprayXs[i]>=70 && sprayXs[i]<=170 && sprayYs[i]>=60 && sprayYs[i]<=256)
									{
									score += 10;
									onesDigit++;
						
									if (onesDigit == 10) {
									onesDigit = 0;
									tensDigit++;

										if (tensDigit == 10) {
											tensDigit = 0;
											hundredsDigit++;

											if (hundredsDigit == 10) {
												hundredsDigit = 0;
												thousandsDigit++;
											}
										}
									}
						
									}
									else
									{
									missesLeft--;
						
									if (missesLeft == 0)
										lost = true;
									}
									break;
									
						case 2 :	if(sprayXs[i]>=66 && sprayXs[i]<=170 && sprayYs[i]>=84 && sprayYs[i]<=238)
									{
									score += 10;
									onesDigit++;
						
									if (onesDigit == 10) {
									onesDigit = 0;
									tensDigit++;

										if (tensDigit == 10) {
											tensDigit = 0;
											hundredsDigit++;

											if (hundredsDigit == 10) {
												hundredsDigit = 0;
												thousandsDigit++;
											}
										}
									}
						
									}
									else
									{
									missesLeft--;
						
									if (missesLeft == 0)
										lost = true;
									}
                                    break;
	
						    }
						
									
						
							// Reset
							sprayYs[i] = 295;
							sprayXs[i] = 120;
							// Each target is offset by 11 from the crosshair's top-left corner.
							targetYs[i] = crosshairY + 11;
							targetXs[i] = crosshairX + 11;
							// The new steps are the distance divided by 5, and the drop later
							// moves a quarter of each per tick for 20 ticks. Example: a crosshair
							// at (50, 50) aims at (61, 61), the steps are 46 and -11, so the drop
							// moves 11 px up and 2 px left per tick and lands at (80, 75), above
							// the level 0 box, a miss.
							sprayDys[i] = (sprayYs[i] - targetYs[i]) / 5;
							sprayDxs[i] = (targetXs[i] - sprayXs[i]) / 5;
							sprayAges[i] = 0;
					}
				}
			}
			
		}

		repaint();

	}
		
	}
	
	/**
	 * Collects name and email for a finished game; OK hands over to the country picker, state 60,
	 * where the score is filed locally and, when online is true, sent through SubmitResultForm.
	 */
	final class SubmitScoreForm extends Form implements CommandListener {
		
		private Command okCommand;
		private Command cancelCommand;
		private TextField nameField;
		private TextField emailField;
		
		/**
		 * Set by the score question: true for Yes, sending to the server, false for No, local
		 * table only.
		 */
		boolean online;
		int finalScore;
		String playerName;
		String email;
		String country;
		private String pendingData;
		private String[] parts = new String[4];
		
		SubmitScoreForm() {
			
			super("Submit your score");

			okCommand = new Command("OK", Command.SCREEN, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
			nameField = new TextField("Your name:", "", 15, TextField.ANY);
			emailField = new TextField("Email:", "", 30, TextField.ANY);
			
			// Prefills the fields from the last saved record, which is read only once because this
			// form is built once at startup.
			if(highScores.pendingRecord != null && highScores.pendingRecord != "" )
			{
				pendingData = highScores.pendingRecord;
				
				int i=0 ;
				
				// Each :: ends one piece: "Ann::x::Chile::" gives parts Ann, x and Chile, and text
				// after the last separator is dropped.
				while(pendingData.indexOf("::")!=-1)
				{
					parts[i] = pendingData.substring(0, pendingData.indexOf("::"));
					pendingData =  pendingData.substring(pendingData.indexOf("::")+2);
					i++;	
				}
				
				nameField.setString(parts[0]);
				emailField.setString(parts[1]);

				email = parts[1];
				
			}
			
			addCommand(okCommand);
			addCommand(cancelCommand);
			append(nameField);
			append(emailField);
			setCommandListener(this);
		}
		
		/**
		 * Places the game score in the first slot whose score is lower and pushes the later
		 * entries down one, dropping the last; a score that beats no slot changes nothing.
		 * Example: 500, 400, 300, 200, 100 with 350 becomes 500, 400, 350, 300, 200.
		 */
		final void insertScore() {
			
			
			for (int i = 0; i < highScores.scores.length; i++) {
				if (highScores.scores[i] < gameCanvas.score) {
					// Slot i works as a holding cell: each pass swaps the next entry with it, so
					// the old slot-i entry ends at i+1 and each later one moves down one.
					for (int s = i; s < highScores.scores.length - 1; s++) {
						int tempScore  = highScores.scores[s + 1];
						String tempName= highScores.playerNames[s + 1];
						highScores.scores[s + 1] = highScores.scores[i];
						highScores.playerNames[s + 1] = highScores.playerNames[i];
						highScores.scores[i] = tempScore;
						highScores.playerNames[i] = tempName;
					}
					highScores.scores[i] = gameCanvas.score;
					highScores.playerNames[i] = playerName;
					return;
				}
			}
		}
		
		
		/**
		 * OK keeps the values and moves to country selection, Cancel returns to the main menu, and
		 * both then show the menu canvas.
		 */
		public final void commandAction(Command c, Displayable d) {
			
			if (c == okCommand) {
				
				// An empty name leaves the form open.
				if (nameField.getString().length() == 0) {
					return;
				}
				
				finalScore = gameCanvas.score;
				playerName = nameField.getString();
				email = emailField.getString();
				
				menuCanvas.selectedIndex = 0;
				menuCanvas.state = 60;
				tickTask.action = 0;

				
			} else if (c == cancelCommand) {
				
				menuCanvas.state = 2;
				
			} else {
				
				return;
			}
			
			display.setCurrent(menuCanvas);
		}
	}
	
	/**
	 * Shows what will be sent and sends it once OK is chosen; tick waits a few timer periods
	 * before the request so the wait message appears first. Failure offers Try Again, and success
	 * or Cancel returns to the main menu.
	 */
	final class SubmitResultForm extends Form implements CommandListener {
		
		private Command okCommand;
		private Command retryCommand;
		private Command cancelCommand;
		private String playerName;
		private int score;
		/**
		 * Reset to 0 by each new submission, each failure and Cancel, so repeated OK or Try Again
		 * presses before the request starts count only once.
		 */
		private int submitAttempts;
		public int counter;
		


		SubmitResultForm() {
			super("Submit Points");
			okCommand = new Command("OK", Command.SCREEN, 1);
			retryCommand = new Command("Try Again", Command.SCREEN, 1);
			cancelCommand = new Command("Cancel", Command.CANCEL, 1);
			this.addCommand(cancelCommand);
			this.setCommandListener(this);
		}

		/**
		 * Once set to 1, counter rises by one per tick and the request runs when it reaches 10,
		 * nine ticks later, about 0.54 s. After that it keeps rising, so the request runs once
		 * until OK or Try Again sets it to 1 again.
		 */
		final void tick() {
			
			
			if (counter > 0) {
				counter++;
			}
			if (counter == 10) {
				submitScore();
			}
			
		}
		
		/**
		 * Sends the stored name and score with the email and country held by submitScoreForm as
		 * query parameters.
		 */
		private void submitScore() {
			
			HttpConnection c = null;
			
			try {
				// Spaces in the name and the country are replaced. The request runs on the timer
				// thread, so further ticks wait until it returns.
				c = (HttpConnection) Connector.open("http://www.gamesite.example/backend/scoresubmission.asp?game=Toilet&name="+playerName.replace(' ','_')+"&score="+score+"&series=N240"+"&email="+submitScoreForm.email+"&country="+submitScoreForm.country.replace(' ','_'));
					
				// Any status other than 200 is handled as a connection failure.
				int responseCode = c.getResponseCode();
				if (responseCode != HttpConnection.HTTP_OK)
					throw new IOException("HTTP " + responseCode);
				// On success the form is emptied and its commands removed, ready for the next
				// startSubmission.
				while (size() > 0) {
					delete(size() - 1);
				}
				removeCommand(okCommand);
				removeCommand(retryCommand);
				menuCanvas.state = 2;
				tickTask.action = 0;
				display.setCurrent(menuCanvas);
				
			} catch (Exception e) {
					
					// The form is left holding only the failure message, and Try Again takes the
					// place of OK.
					e.printStackTrace();
					removeCommand(okCommand);
					addCommand(retryCommand);

					while (size() >= 1) {
						delete(size() - 1);
					}
					submitAttempts = 0;
					append("Connection Failed\n");

				} finally {
					try {
						if (c != null)
							c.close();
					} catch (IOException e) {
					}
				}
				
			}
		

		public final void commandAction(Command c, Displayable d) {
			if (c == cancelCommand) {
				while (this.size() > 0) {
					this.delete(this.size() - 1);
				}
				removeCommand(okCommand);
				removeCommand(retryCommand);

				submitAttempts = 0;
				menuCanvas.state = 2;
				tickTask.action = 0;
				display.setCurrent(menuCanvas);
			} else if (c == okCommand) {
				submitAttempts++;
				if (submitAttempts == 1) {
					counter = 1;
					this.append("Submiting your score please wait...");
					
				}
			} else if (c == retryCommand) {
				submitAttempts++;
				if (submitAttempts == 1) {
					counter = 1;
					// Keeps the first item, which after a failure is the failure message, and adds
					// the wait message below it.
					while (this.size() > 1) {
						this.delete(this.size() - 1);
					}
					this.append("Submiting your score please wait...");
					
				}
			}
		}

		/**
		 * Appends a summary of name, email, country and score, and adds OK so the user can confirm
		 * before anything is sent.
		 */
		final void startSubmission(int finalScore, String playerName) {
			this.score = finalScore;
			// counter 0 means nothing is sent until OK is chosen.
			this.counter = 0;
			submitAttempts = 0;
			this.playerName = playerName;
			this.append("Name: " + playerName + "\nEmail: "+submitScoreForm.email+ "\nContrystr: "+submitScoreForm.country+"\nScore: " + score + "\n");
			this.addCommand(okCommand);
			
		}
	}
	
	/**
	 * Fetches the top scores from the server after a short wait and lists them; Back or any
	 * failure returns to the main menu.
	 */
	final class GlobalScoreForm extends Form implements CommandListener {
		
		private String rawData;
		private String[][] scoreRows;
		private Command backCommand;
		int counter;
		private Alert errorAlert;
		
		GlobalScoreForm() {
			
			super("Global Scorecard");
			backCommand = new Command("Back", Command.BACK, 1);
			errorAlert = new Alert("Connection Error");
			errorAlert.setString("Couldn't retrieve data from the server.");
			errorAlert.setType(AlertType.ERROR);
			errorAlert.setTimeout(3000);
			this.setCommandListener(this);
		}
		
		/**
		 * Started by setting counter to 1: that tick appends the wait message, and when counter
		 * reaches 10 the fetch runs. A successful parse resets counter to 0, which stops further
		 * work.
		 */
		final void tick() {
			
			if (counter == 10)
				fetchScores();
			if (counter == 1)
				append("Please wait while retrieving online scores...");
			if (counter > 0)
				counter++;
		}
		
		/**
		 * Runs on the timer thread, so menu repaints and other ticks wait until it returns.
		 */
		private void fetchScores() {
			
			HttpConnection c = null;
			InputStream is = null;
			try {
				// 11 rows of name and score; cells the data never reaches stay null.
				scoreRows = new String[11][2];
				rawData = "";
				String url = "http://www.gamesite.example/backend/globalhighscore.asp?game=Toilet&series=N240&top=10";
				c = (HttpConnection) Connector.open(url);
				is = c.openInputStream();
				// getLength gives -1 when the server sends no length, which selects the
				// read-to-end loop below.
				int len = (int) c.getLength();
				
				int responseCode = c.getResponseCode();
				if (responseCode != HttpConnection.HTTP_OK)
					throw new IOException("HTTP " + responseCode);
				
				if (len > 0) {
					
					byte[] data = new byte[256];
					int remaining = len;
					int n;

					// Reads at most 256 bytes at a time and never more than the declared length.
					while (remaining > 0 && (n = is.read(data, 0, Math.min(data.length, remaining))) != -1) {
						for (int i = 0; i < n; i++) {
							// Each byte becomes one char with no charset decoding, which suits
							// ASCII data only.
							rawData += (char) data[i];
						}
						remaining -= n;
					}

				} else {
					
					int ch;

					while ((ch = is.read()) != -1) {

						rawData += (char) ch;
					}
				}

				parseScores();
			} catch (Exception e) {
				menuCanvas.state = 2;
				tickTask.action = 0;
				display.setCurrent(errorAlert, menuCanvas);
				while (size() > 0) {
					delete(size() - 1);
				}
				e.printStackTrace();
			} finally {
				try {
					if (is != null)
						is.close();
					if (c != null)
						c.close();
				} catch (IOException e) {
				}
			}
		}
		
		/**
		 * The response is fields separated by "~~", alternating name and score:
		 * "Ann~~500~~Bob~~300" gives rows {Ann,500} and {Bob,300}. Up to 11 rows fit, and any
		 * exception goes to fetchScores, which shows the error alert and then the menu.
		 */
		private void parseScores() throws Exception {
			
			try {
				// Removes the wait message appended by tick.
				delete(0);
				int i = 0, j = 0;
				scoreRows[0][0] = "";
				
				for (int l = 0; l < rawData.length(); l++) {

					// A separator moves from name to score in the same row, or from score to the
					// name of the next row, and starts an empty cell; l++ skips the second tilde.
					if (rawData.charAt(l) == '~' && rawData.charAt(l + 1) == '~') {

						if (j == 1) {
							i++;
							j = 0;
						} else {
							j++;
						}
						scoreRows[i][j] = "";
						l++;

					} else {
						scoreRows[i][j] += rawData.charAt(l);
					}
				}
				
				try {
					while (size() > 0) {
						delete(size() - 1);
					}
					append("Top 10 scores\n");
					for (int k = 0; k < 10; k++) {
						// Skips rows never reached and the empty row a trailing separator leaves:
						// "Ann~~500~~" yields {Ann, 500} and then {"", null}, which is skipped.
						if (scoreRows[k][0] == null)
							continue;
						if (scoreRows[k][0].length() == 0 && scoreRows[k][1] == null)
							continue;
					
						append((k + 1) + ". " + scoreRows[k][0] + " - "	+ scoreRows[k][1] + "\n");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Added after a successful parse, even if listing the rows failed.
				addCommand(backCommand);
				counter = 0;
			}

			catch (Exception e) {
				throw e;
			}
		}

		/**
		 * Back returns to the menu and empties the form and its command, so the next visit starts
		 * from a blank form.
		 */
		public final void commandAction(Command c, Displayable d) {
			
			if (c == backCommand) {
				menuCanvas.state = 2;
				tickTask.action = 0;
				display.setCurrent(menuCanvas);
				while (size() > 0) {
					delete(size() - 1);
				}
				removeCommand(backCommand);
			}
		}
	}
}
