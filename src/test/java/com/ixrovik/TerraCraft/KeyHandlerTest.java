/*
 * Drives KeyHandler with key events built by GameTestBase.key and checks what it leaves behind:
 * the screen and mode after E, the block palette cursor and digit picks, and which walking
 * direction counts as held. The mode is set by hand with setMode before each part.
 */
package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class KeyHandlerTest extends GameTestBase {

	@Test
	void eSwitchesScreensOnceStartedDigitsPickBlocksArrowsMoveCursor() {
		KeyHandler keys = TerraCraft.keyHandler;
		game.setScreen(Game.LOADING_SCREEN);
		key(KeyEvent.VK_E, true);
		assertEquals(Game.LOADING_SCREEN, game.getScreen());
		// On the loading screen E changes neither the screen nor the mode.
		assertEquals(KeyHandler.MODE_NONE, keys.getMode());

		// As Game.initGameScreen leaves it.
		game.setScreen(Game.GAME_SCREEN);
		keys.setMode(KeyHandler.MODE_GAME);
		key(KeyEvent.VK_E, true);
		assertEquals(Game.INV_SCREEN, game.getScreen());
		assertEquals(KeyHandler.MODE_OVERLAY, keys.getMode());

		// In the inventory the arrows move the palette cursor and stop at its edges.
		for (int i = 0; i < 6; i++) {
			key(KeyEvent.VK_RIGHT, true);
			key(KeyEvent.VK_S, true);
		}
		// Six presses each way end on column 4, row 1, so the cursor stops at those edges rather
		// than wrapping.
		assertEquals(4, keys.getBPX());
		assertEquals(1, keys.getBPY());
		key(KeyEvent.VK_A, true);
		key(KeyEvent.VK_UP, true);
		key(KeyEvent.VK_UP, true);
		assertEquals(3, keys.getBPX());
		assertEquals(0, keys.getBPY());
		// This puts the cursor back on row 1, the row the digit key below picks from.
		key(KeyEvent.VK_DOWN, true);

		key(KeyEvent.VK_E, true);
		assertEquals(Game.GAME_SCREEN, game.getScreen());
		assertEquals(KeyHandler.MODE_GAME, keys.getMode());
		// Row 1, key 3: type 2 + 5 + 1.
		key(KeyEvent.VK_3, true);
		assertEquals(8, TerraCraft.player.getBlockType());
		// Picking with digit 3 also moves the cursor to column 2.
		assertEquals(2, keys.getBPX());
	}

	@Test
	void releasingOneDirectionResumesTheOtherStillHeld() {
		KeyHandler keys = TerraCraft.keyHandler;
		keys.setMode(KeyHandler.MODE_GAME);
		key(KeyEvent.VK_A, true);
		key(KeyEvent.VK_D, true);
		// With both held, the one pressed last wins, and releasing it hands movement back to the
		// one still down.
		assertTrue(keys.right);
		assertFalse(keys.left);
		key(KeyEvent.VK_D, false);
		assertTrue(keys.left);
		key(KeyEvent.VK_A, false);
		assertFalse(keys.left || keys.right);

		// A mode switch clears a held direction.
		key(KeyEvent.VK_RIGHT, true);
		keys.setMode(KeyHandler.MODE_OVERLAY);
		assertFalse(keys.right);
	}
}
