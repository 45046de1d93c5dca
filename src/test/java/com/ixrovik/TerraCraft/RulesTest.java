/*
 * Checks rules by calling the classes directly rather than through running logic: save-file
 * parsing in FileHandler, chunk and block lookup by pixel position, the creative inventory, the
 * super jump speeds, and stopping a paused logic loop.
 */
package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class RulesTest extends GameTestBase {

	@Test
	void saveFileValuesByKey() {
		FileHandler files = new FileHandler();
		String[] data = { "PlayerPosition:1.5,-20", "CreativeMode:true", "SuperJump:yes" };
		assertTrue(files.getBool(data, "CreativeMode"));
		assertFalse(files.getBool(data, "SuperJump"), "only the text true is true");
		assertFalse(files.getBool(data, "InstantBreak"), "a missing key is false");
		assertEquals("", files.getValue(data, "Inventory"));
		// The line is found whatever the key's case, but only the exact key is cut off it.
		assertFalse(files.getBool(data, "creativemode"));
		assertEquals("PlayerPosition:1.5,-20", files.getValue(data, "playerposition"));
		assertArrayEquals(new double[] { 1.5, -20 }, files.getList(files.getValue(data, "PlayerPosition")));
		// The trailing comma yields no entry, so three numbers come back.
		assertArrayEquals(new double[] { 3, 0, 4 }, files.getList("3, x,4,"), "an entry that does not parse is 0");
	}

	@Test
	void blockLookupAtChunkEdges() {
		World world = new World();
		for (int n = -1; n <= 0; n++)
			world.getChunks().add(flatChunk(n, Block.DIRT));
		Chunk left = world.getChunk(-1);
		// A point half a pixel left of 0 belongs to chunk -1, and chunk -1 covers x from -160 up
		// to, but not including, 0.
		assertSame(left, world.getChunkAt(new Location(-0.5, -20)));
		assertSame(world.getChunk(0), world.getChunkAt(new Location(0, -20)));
		assertTrue(left.isWithinRange(-160));
		assertFalse(left.isWithinRange(0));
		assertEquals(-160, left.getBlock(new Location(-160, -20)).getLocation().getX());
		assertEquals(-20, left.getBlock(new Location(-0.5, -20)).getLocation().getX());
		// 159.5 is still in chunk 0, in its last 20-pixel block, which starts at 140.
		assertEquals(140, world.getChunk(0).getBlock(new Location(159.5, -20)).getLocation().getX());
		// Rows: a y on a block's top edge gives that block, one just below it the block under it.
		assertEquals(-2400, left.getBlock(new Location(-100, -2400)).getLocation().getY());
		assertEquals(-20, left.getBlock(new Location(-100, -39)).getLocation().getY());
	}

	@Test
	void creativeInventoryNeverRunsOut() {
		Player player = TerraCraft.player;
		player.setBlock(Block.STONE);
		assertFalse(player.hasBlock());
		player.toggleCreative();
		for (int i = 0; i < 3; i++)
			assertEquals(Block.STONE, player.takeBlock());
		player.addBlock(Block.STONE);
		assertTrue(player.hasBlock());
		assertEquals("\u221E", player.getInvValue(Block.STONE));
		player.toggleCreative();
		// Once out of creative mode the count reads 0 again, despite the three takes and the add
		// made in creative mode.
		assertEquals("0", player.getInvValue(Block.STONE));
	}

	@Test
	void superJumpTogglesBetweenItsTwoSpeeds() {
		PlayerLogic.toggleSpeed();
		assertTrue(PlayerLogic.isSuperJump());
		// resetState leaves the speed at 0.3, so the first toggle switches to 0.6.
		assertEquals(0.6, PlayerLogic.getYSpeed());
		PlayerLogic.toggleSpeed();
		assertFalse(PlayerLogic.isSuperJump());
		assertEquals(0.3, PlayerLogic.getYSpeed());
	}

	@Test
	void stoppingPausedLogicEndsItsThread() {
		OverlayLogic logic = new OverlayLogic(game, null);
		// The sleep after pause lets the loop reach its paused state before stop is called.
		new Thread(logic).start();
		logic.pause();
		sleep(200);
		// If stop blocks on the paused loop, the preemptive timeout fails the test after 10
		// seconds instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(10), logic::stop);
	}
}
