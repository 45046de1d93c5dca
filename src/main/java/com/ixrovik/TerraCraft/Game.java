package com.ixrovik.TerraCraft;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferStrategy;

/**Represents the main game display
 *
 */
public class Game extends Canvas {
	
	public static final int INV_SCREEN = 0;
	public static final int LOADING_SCREEN = 1;
	public static final int GAME_SCREEN = 2;
	
	private int currentScreen;
	private boolean running = false; //running loop
	private volatile boolean pause = false; //pause state
	
	private BufferStrategy bufferStrategy;
	private World world; //the world being represented
	private WorldLogic worldLogic; //the logic of the world
	private GameScreen gameScreen; //The games screen
	private PlayerLogic playerLogic;
	private MouseLogic mouseLogic;
	private OverlayLogic overlayLogic;
	private InvScreen overlay;
	private GameOverlayScreen gameOverlay;
	
	/**Initializes the game class
	 */
	public void init() {
		// The buffer strategy must already have been created on this canvas, or this returns null.
		bufferStrategy = this.getBufferStrategy();
		currentScreen = LOADING_SCREEN;
		world = new World(); //create world
		gameOverlay = new GameOverlayScreen(world);
		gameOverlay.init();
		// World logic runs on its own thread and may call initGameScreen from that thread.
		worldLogic = new WorldLogic(this, world); //create and start logic
		Thread worldLogicThread = new Thread(worldLogic);
		worldLogicThread.start();
		
	}
	
	/**Sets up the game screen, the player, mouse and overlay logic, and the world settings
	 */
	public void initGameScreen() {
		gameScreen = new GameScreen(world); //initialize graphics
		gameScreen.init();
		playerLogic = new PlayerLogic(world);
		overlay = new InvScreen(playerLogic); //initialize graphics
		overlay.init();
		mouseLogic = new MouseLogic(world);
		overlayLogic = new OverlayLogic(this, playerLogic);
		Thread playerLogicThread = new Thread(playerLogic);
		playerLogicThread.start();
		Thread mouseLogicThread = new Thread(mouseLogic);
		mouseLogicThread.start();
		Thread overlayLogicThread = new Thread(overlayLogic);
		overlayLogicThread.start();
		
		FileHandler fileh = new FileHandler();
		// The settings are read before the screen switch, so the first game frame already uses
		// them.
		TerraCraft.player.setCreative(fileh.getBool(world.getData(), "CreativeMode"));
		MouseLogic.setInstaBreak(fileh.getBool(world.getData(), "InstantBreak"));
		if(fileh.getBool(world.getData(), "SuperJump")) {
			PlayerLogic.setSpeed(0.6);
		} else { 
			PlayerLogic.setSpeed(0.3);
		}
		// Set only after gameScreen and the other fields exist, because loop() draws the game
		// screen as soon as it sees GAME_SCREEN.
		currentScreen = GAME_SCREEN;
		TerraCraft.keyHandler.setMode(KeyHandler.MODE_GAME);
		
	}
	
	/**The main loop which constantly draws
	 */
	public void loop() {
		running = true;
		int fps = 0;
		int frames = 0;
		long time = System.currentTimeMillis();
		Graphics2D graphics; //double buffering
		boolean erase = true;
		
		while (running) { //game loop
			graphics = (Graphics2D)bufferStrategy.getDrawGraphics(); //make graphics the buffer strategy's graphics
			// Clears a fixed 720x480 area, which assumes the window is that size.
			graphics.clearRect(0,0,TerraCraft.SIZE_X,TerraCraft.SIZE_Y);//erase
			
			// While paused, this blocks with the graphics object still open, and nothing is shown.
			while (pause) {
				try {
					Thread.sleep(50); //wait to try again
				} catch (Exception e) {
					e.printStackTrace(); //handle gracefully
				}
			}
			
			if (currentScreen == GAME_SCREEN) {
				gameScreen.draw(graphics);
                                gameOverlay.draw(graphics);
                        } else if (currentScreen == INV_SCREEN) {
                                gameScreen.draw(graphics);
				overlay.draw(graphics);
			} else {
				graphics.drawString("Loading...", 340, 240);
			}
			
			graphics.setColor(Color.BLACK);
			frames++; //frame has been drawn
			// FPS shows the frame count from the previous full second.
			if ((System.currentTimeMillis() - time) >= 1000) { //if a second has passed
				fps = frames;
				frames = 0; //reset counters
				time = System.currentTimeMillis();
			}
			
			graphics.drawString("FPS: "+fps, 640, 440); //print FPS
			bufferStrategy.show(); //pop front buffer to screen, and moves to next
			graphics.dispose();
		}
	}
	
	/**Pauses game operation
	 */
	public void pause() {
		pause = true;
		// Called before initGameScreen, these logic fields are still null.
		playerLogic.pause();
		mouseLogic.pause();
		overlayLogic.pause();
	}
	
	/**Resumes game operation if paused
	 */
	public void resume() {
		pause = false;
		playerLogic.resume();
		mouseLogic.resume();
		overlayLogic.resume();
	}
	
	/**Shutdown game
	 */
	public void exit() {
		running = false;
		worldLogic.stop();
		playerLogic.stop();
		mouseLogic.stop();
		overlayLogic.stop();
		// Ends the JVM at once; each stop call above has waited for its thread's loop to end.
		System.exit(0);
	}
	
	public int getScreen() {
		return currentScreen;
	}
        
        public void setScreen(int numScreen) {
            currentScreen = numScreen;
        }
	
}
