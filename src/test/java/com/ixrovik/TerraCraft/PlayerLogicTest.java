/*
 * Runs PlayerLogic on a flat dirt world and steers the player with key events, checking that a
 * wall blocks walking and that a jump lands back on the ground.
 */
package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class PlayerLogicTest extends GameTestBase {

	@Test
	void walkingStopsAtWallsAndJumpingLandsBackOnGround() {
		World world = flatWorld();
		// A wall one block high in the player's row, at x = 120.
		put(world, new Block(Block.STONE, 0, false, new Location(120, STAND_Y)));
		TerraCraft.keyHandler.setMode(KeyHandler.MODE_GAME);
		start(new PlayerLogic(world));

		key(KeyEvent.VK_D, true);
		waitFor(() -> TerraCraft.player.getX() > 90);
		sleep(300);
		// Starting from x = 20, the player passes 90 but stays under 100, so the stone at 120
		// halted the walk; y stays at standing height throughout.
		assertTrue(TerraCraft.player.getX() < 100, "the wall stops the player");
		assertEquals(STAND_Y, TerraCraft.player.getY(), 0.5);
		key(KeyEvent.VK_D, false);

		key(KeyEvent.VK_LEFT, true);
		waitFor(() -> TerraCraft.player.getX() < 40);
		key(KeyEvent.VK_LEFT, false);

		key(KeyEvent.VK_SPACE, true);
		// y grows downward, so this waits until the player is more than 30 pixels above standing
		// height, and after the release the player must return to STAND_Y.
		waitFor(() -> TerraCraft.player.getY() < STAND_Y - 30);
		key(KeyEvent.VK_SPACE, false);
		waitFor(() -> Math.abs(TerraCraft.player.getY() - STAND_Y) < 0.5);
	}
}
