package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class PauseTest extends GameTestBase {

	@Test
	void lostFocusPausesGameScreenOnlyAndRegainedFocusResumes() {
		// A saved flat world for the game to load, with the player standing at x = 20.
		World save = new World();
		// Chunks -3 to 3 are written, matching PlayerChunks, so the load finds every file.
		for (int n = -3; n <= 3; n++)
			save.writeChunkToFile(flatChunk(n, Block.DIRT));
		save.setData(new String[] { "PlayerPosition:20," + STAND_Y, "PlayerChunks:-3,-2,-1,0,1,2,3",
				"CreativeMode:false", "InstantBreak:false", "SuperJump:false", "Inventory:0" });
		game.init();
		waitFor(() -> TerraCraft.keyHandler.getMode() == KeyHandler.MODE_GAME);
		WindowFocusHandler focus = new WindowFocusHandler(game);

		key(KeyEvent.VK_D, true);
		waitFor(() -> TerraCraft.player.getX() > 30);
		focus.windowLostFocus(null);
		// Lets a cycle already under way finish before x is read.
		sleep(100);
		double x = TerraCraft.player.getX();
		sleep(300);
		assertEquals(x, TerraCraft.player.getX(), "paused though right is held");
		focus.windowGainedFocus(null);
		waitFor(() -> TerraCraft.player.getX() > x);

		// On the inventory screen a lost focus pauses nothing: a click still toggles an option.
		key(KeyEvent.VK_E, true);
		// Focus is lost while the inventory screen is shown.
		focus.windowLostFocus(null);
		press(500, 60, 1);
		// The click toggles the option, so the overlay logic is still running.
		waitFor(MouseLogic::getInstaBreak);
		release();
	}
}
