package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class StartTest extends GameTestBase {

	@Test
	void newGameGeneratesWorldAndSwitchesToGameScreenWithSavedOptions() {
		// The options are turned on first, to show that the new world's save overrides them.
		TerraCraft.player.setCreative(true);
		MouseLogic.setInstaBreak(true);
		PlayerLogic.setSpeed(0.6);

		game.init();
		waitFor(() -> game.getScreen() == Game.GAME_SCREEN && TerraCraft.keyHandler.getMode() == KeyHandler.MODE_GAME);

		String[] data = new FileHandler("bin" + FileHandler.separator).read("world.dat");
		// The new save has six lines, and the loaded chunks are -3 to 3 around chunk 0.
		assertEquals(6, data.length);
		assertEquals("PlayerChunks:-3,-2,-1,0,1,2,3", data[1]);
		// The player is put on the generated surface of chunk 0, not left at the default height.
		assertNotEquals(-1300, TerraCraft.player.getY());
		// The options come from the new world.dat, where all are off.
		assertFalse(TerraCraft.player.isCreative());
		assertFalse(MouseLogic.getInstaBreak());
		assertFalse(PlayerLogic.isSuperJump());
	}
}
