package com.ixrovik.TerraCraft;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**Draws the game board and player
 *
 */
public class GameScreen {

	private World world; //the current world
	private ArrayList<Chunk> chunks;
	private Chunk chunk; //the current chunk being drawn
	private ArrayList<Block> blocks; //an array of blocks from chunk
	private ArrayList<Block> blocksDrawAfter;
	private ArrayList<int[]> blocksDrawAfterSpot;
	private Block block; //the current block being drawn
	private Location loc; //the current location being dealt with
	private Color skyColor; //A light blue
	private Color darkness; //A translucent black
	private BasicStroke circleStroke;
	private int ySpot; //where the y value will be drawn on the screen
	private int xSpot; //where the x value will be drawn on the screen
	private int x; //player x
	private int y; //player y
	private int circleSize;
	private int[] tempList;
	
	/**Constructor
	 */
	public GameScreen(World world) {
		this.world = world;
	}
	
	/**Initializes the environment and sets the colors
	 */
	public void init() {
		skyColor = new Color(0,164,219);
		darkness = new Color(0,0,0,95);
		circleStroke = new BasicStroke(2);
		blocksDrawAfter = new ArrayList<Block>();
		blocksDrawAfterSpot = new ArrayList<int[]>();
	}
	
	/**Draws the environment to the screen graphics and calls for the player to be drawn
	 * 
	 * @param g The graphics object where the environment should be drawn
	 */
	public void draw(Graphics2D g) {
		x = (int)(Math.floor(TerraCraft.player.getX()));
		y = (int)(Math.floor(TerraCraft.player.getY()));
		g.setColor(skyColor);
		g.fillRect(0, 0, TerraCraft.SIZE_X, TerraCraft.SIZE_Y);
		chunks = world.getChunks();
		for (int i = 0; i < chunks.size(); i++) {
			chunk = chunks.get(i);//get chunk[i]
			blocks = chunk.getBlocks();//get blocks from chunk[i]
			for (int j = 0; j < blocks.size(); j++) {
				block = blocks.get(j);//get block[j]
				loc = block.getLocation();//get location
				// Shifts the world so the player appears at screen position (350, 220).
				ySpot = loc.getYInt()+TerraCraft.OFF_Y-y;
				xSpot = loc.getXInt()+TerraCraft.OFF_X-x;
				// Culls blocks more than a block's width outside the 720x480 view.
				if (ySpot <= TerraCraft.SIZE_Y && ySpot >= (0-Block.SIZE) && xSpot <= TerraCraft.SIZE_X && xSpot >= (0-Block.SIZE)) { //the range of what should be drawn
					if (block.getType() != Block.AIR) {
                                            // Water is kept for later so it is drawn over the
                                            // player.
                                            if (block.getType() == Block.WATER) {
                                                tempList = new int[2];
                                                tempList[0] = xSpot;
                                                tempList[1] = ySpot;
                                                blocksDrawAfterSpot.add(tempList);
                                                blocksDrawAfter.add(block);
                                            } else {
                                                g.drawImage(world.getBlockImage(block), xSpot, ySpot, null);
                                            }
					}
						
				}
			}
		}
		g.drawImage(TerraCraft.player.getImage(), TerraCraft.OFF_X, TerraCraft.OFF_Y, null);
                for (int i = 0; i < blocksDrawAfter.size(); i++) {
                    g.drawImage(world.getBlockImage(blocksDrawAfter.get(i)), blocksDrawAfterSpot.get(i)[0], blocksDrawAfterSpot.get(i)[1], null);
                }
                // Cleared every frame; otherwise the lists would grow and draw old water again.
                blocksDrawAfter.clear();
                blocksDrawAfterSpot.clear();
                
		// The circle shows only while button 1 is held.
		if (MouseLogic.isPressing() && TerraCraft.mouseHandler.getButton() == 1) {
			circleSize = MouseLogic.pressSize();
			g.setColor(Color.RED);
			g.setStroke(circleStroke);
			g.drawOval(TerraCraft.mouseHandler.getX()-circleSize/2, TerraCraft.mouseHandler.getY()-circleSize/2, circleSize, circleSize);
		}
		g.setColor(Color.BLACK);
		loc = new Location(TerraCraft.player.getX(), TerraCraft.player.getY());
		// The player's location must fall inside a loaded chunk, or this depends on what
		// getChunkAt returns.
		g.drawString("Chunk: "+world.getChunkAt(loc).getChunkNumber(), 640, 20);
		g.drawString("X: "+(int)(TerraCraft.player.getX()/Block.SIZE), 30, 20);
		g.drawString("Y: "+(int)(TerraCraft.player.getY()/Block.SIZE), 30, 40);
	}

}
