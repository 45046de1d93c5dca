/*
 * Runs OverlayLogic on its own thread in overlay mode and presses the mouse at fixed panel
 * positions: three of them toggle options and one moves the palette cursor.
 */
package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OverlayLogicTest extends GameTestBase {

	@Test
	void clicksOnInventoryScreenToggleEachOptionOncePerPressAndMoveCursor() {
		TerraCraft.keyHandler.setMode(KeyHandler.MODE_OVERLAY);
		start(new OverlayLogic(game, null));

		press(500, 60, 1);
		waitFor(MouseLogic::getInstaBreak);
		// Holding the button for several more cycles must not toggle insta-break back off.
		sleep(300);
		assertTrue(MouseLogic.getInstaBreak(), "held, the click toggles once");
		release();
		sleep(100);

		press(500, 110, 1);
		waitFor(PlayerLogic::isSuperJump);
		release();
		sleep(100);

		press(500, 180, 1);
		waitFor(TerraCraft.player::isCreative);
		release();
		sleep(100);

		press(200, 100, 1);
		waitFor(() -> TerraCraft.keyHandler.getBPX() == 2 && TerraCraft.keyHandler.getBPY() == 1);
		release();
	}
}
