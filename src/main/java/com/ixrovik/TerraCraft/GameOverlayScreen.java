/*
 * Draws a bar of five block icons over the game screen. init loads the outline and selection
 * images and cuts ten block icons from a sprite sheet. draw shows one row of five icons chosen by
 * the key handler's getBPY value, then frames each slot and marks the one at getBPX. init has to
 * run before draw, as Game.init does, because draw uses the images init loads.
 */
package com.ixrovik.TerraCraft;

import java.awt.Graphics2D;
import java.awt.Image;

/**Draws the block selection bar over the game screen
 */
public class GameOverlayScreen {

	
	private FileHandler fileh = new FileHandler();
        private Image outline;
	private Image selection;
	private Image stone;
	private Image dirt;
	private Image grass;
        private Image water;
        private Image sand;
        private Image bedrock;
	private Image wood;
	private Image leaves;
	private Image cloud;
        private Image gold;
        private World world;
        /**
         * Top-left of the bar in screen pixels; slots sit 25 pixels apart, which leaves 5 pixels
         * between the 20-pixel icons.
         */
        private int x = 45;
        private int y = 380;
	
	
	/**Constructor
	 */
	public GameOverlayScreen(World world) {
            this.world = world;
	}
	
	/**Initializes the software and loads the images to be used
	 */
	public void init() {
		selection = fileh.getInternalImage("Selection-small.png");
                outline = fileh.getInternalImage("OutLine.png");
                // Each icon is the 40x40 cell at the given offset in blocks.png, scaled to
                // Block.SIZE. The top row runs stone to sand at x 0 to 160, the second row bedrock
                // to gold.
                stone = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 0, 0);
		dirt = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 40, 0);
		grass = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 80, 0);
                water = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 120, 0);
                sand = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 160, 0);
                bedrock = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 0, 40);
		wood = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 40, 40);
		leaves = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 80, 40);
		cloud = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 120, 40);
                gold = fileh.getBlockImage(fileh.getInternalImage("blocks.png"), 160, 40);
		
	}
	
	/**Draws the image to the screen
	 * 
	 * @param g The graphics object where the image should be drawn
	 */
	public void draw(Graphics2D g) {
                // Only rows 0 and 1 have icons; any other value draws the outlines with no icons.
                if (TerraCraft.keyHandler.getBPY() == 0) {
                    g.drawImage(stone, x+0, y, null);
                    g.drawImage(dirt, x+25, y, null);
                    g.drawImage(grass, x+50, y, null);
                    g.drawImage(water, x+75, y, null);
                    g.drawImage(sand, x+100, y, null);
                }
                else if (TerraCraft.keyHandler.getBPY() == 1) {
                    g.drawImage(bedrock, x+0, y, null);
                    g.drawImage(wood, x+25, y, null);
                    g.drawImage(leaves, x+50, y, null);
                    g.drawImage(cloud, x+75, y, null);
                    g.drawImage(gold, x+100, y, null);
                }
                
                for (int k = 0; k < 5; k++) {
                    // Frames sit 2 pixels up and left of each slot, so slot 3 is framed at (45 - 2
                    // + 75, 378) = (118, 378).
                    g.drawImage(outline, x - 2 + (25 * k), y - 2, null);
                }
		g.drawImage(selection, x - 2 + (25 * TerraCraft.keyHandler.getBPX()), y - 2, null);
	}

	
}
