package com.ixrovik.TerraCraft;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;

/**Draws the inventory screen with the block counts and the option checkboxes
 */
public class InvScreen {

	public static final int x = 62;
	public static final int y = 32;
	
	private FileHandler fileh = new FileHandler();
	private Image overlayGui;
	private Image selection;
	private Image checkbox;
	private Image check;
	private PlayerLogic playerLogic;
	
	private Font overlay;
	private Font regular;
	
	/**Constructor
	 */
	public InvScreen(PlayerLogic playerLogic) {
		this.playerLogic = playerLogic;
	}
	
	/**Initializes the software and loads the images to be used
	 */
	public void init() {
		overlayGui = fileh.getInternalImage("OverlayScreen.png");
		selection = fileh.getInternalImage("Selection.png");
		checkbox = fileh.getInternalImage("CheckBox.png");
		check = fileh.getInternalImage("Check.png");
		
		overlay = new Font("monospaced",Font.PLAIN, 22);
		regular = new Font(null,Font.PLAIN, 13);
	}
	
	/**Draws the image to the screen
	 * 
	 * @param g The graphics object where the image should be drawn
	 */
	public void draw(Graphics2D g) {
		g.setFont(overlay);
		g.drawImage(overlayGui, 0, 0, null);
		g.drawImage(selection, x - 7 + (65 * TerraCraft.keyHandler.getBPX()), y - 7 + (65 * TerraCraft.keyHandler.getBPY()), null);
		// The slot at (BPX, BPY) maps to block type BPX + 5 * BPY + 1, so type 0 (AIR) is never
		// selected.
		TerraCraft.player.setBlock(TerraCraft.keyHandler.getBPX() + (5*TerraCraft.keyHandler.getBPY() + 1));
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 5; col++) {
				g.drawString(TerraCraft.player.getInvValue(col+1+5*row), 25 + x + (65 * col), 45 + y + (65*row));
			}
		}
		if (MouseLogic.getInstaBreak()) {
			g.drawImage(check, 452, 29, null);
		}
		// The check is shown only when the y speed is exactly 0.6, the value set for SuperJump.
		if (playerLogic.getYSpeed() == .6) {
			g.drawImage(check, 452, 94, null);
		}
		if (TerraCraft.player.isCreative()) {
			g.drawImage(check, 452, 159, null);
		}
		g.setFont(regular);
	}
	
}
