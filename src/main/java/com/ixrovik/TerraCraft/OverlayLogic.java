/*
 * Polls the mouse every WAIT_PERIOD ms. In overlay mode, clicks on three button rectangles toggle
 * insta-break, super jump and creative mode, and a click inside the grid area selects a toolbar
 * cell. The clicked flag lets a held press fire only once. It is cleared when the mouse handler
 * reports x as -1.
 */
package com.ixrovik.TerraCraft;

/**
 * Handles the interaction with the toolbar and other buttons in the menu
 **/
public class OverlayLogic extends Logic implements Runnable {

	private int x;
	private int y;

	private boolean clicked;
	private Game game;
	private PlayerLogic playerLogic;

	public OverlayLogic(Game game, PlayerLogic playerLogic) {
		this.game = game;
		this.playerLogic = playerLogic;
	}

	public void run() {
		while (running) {
			if (pause)
				doPause();

			x = TerraCraft.mouseHandler.getX();
			y = TerraCraft.mouseHandler.getY();
			if (x == -1)
				clicked = false;
			if (TerraCraft.keyHandler.getMode() == KeyHandler.MODE_OVERLAY) {
				if (x > 452 && x < 637 && y > 32 && y < 87 && !clicked) {
					MouseLogic.toggleInstaBreak(); // Insta break toggler
					clicked = true;
				}
				if (x > 452 && x < 637 && y > 87 && y < 142 && !clicked) {
					// Toggles super jump
					PlayerLogic.toggleSpeed();
					clicked = true;
				}
				if (x > 452 && x < 637 && y > 152 && y < 207 && !clicked) {
					TerraCraft.player.toggleCreative();
					clicked = true;
				}
				if (x > 62 && x < 372 && y > 32 && y < 152 && !clicked) {
					// Cells are 65×60 pixels. For example, (200,100) gives column 138/65 = 2 and
					// row 68/60 = 1.
					TerraCraft.keyHandler.setBPX((x - 62) / 65);
					TerraCraft.keyHandler.setBPY((y - 32) / 60);
					clicked = true;
				}
			}

			logicWait(Logic.WAIT_PERIOD);
		}
		finished = true;
	}
}
