package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

class WorldLogicTest extends GameTestBase {

	/**
	 * Volatile: it is set on the logic thread and read by the test thread in waitFor.
	 */
	private volatile boolean loaded;

	/** Starts the world's logic as the game does, and waits until it has loaded the world. */
	private WorldLogic startWorld(World world) {
		// Only the screens are left out: WorldLogic calls initGameScreen once the world is loaded.
		Game screenless = new Game() {
			@Override
			public void initGameScreen() {
				loaded = true;
			}
		};
		WorldLogic logic = start(new WorldLogic(screenless, world));
		waitFor(() -> loaded);
		return logic;
	}

	@Test
	void walkingIntoNextChunkLoadsOneBeyondFarEdgeAndWritesTheDroppedOne() {
		World world = new World();
		startWorld(world);
		// At x -480, the left edge of chunk -3.
		Location mark = new Location(-3 * World.CHUNK_WIDTH_PIXELS, -2020);
		put(world, new Block(Block.GOLD, 0, true, mark, Block.AIR));

		// Into chunk 1: chunk 4 is generated and chunk -3 written.
		TerraCraft.player.setX(170);
		// Dropped chunks are written as bin/c<number>.dat.
		waitFor(() -> world.getChunk(4) != null && world.getChunk(-3) == null && new File("bin/c-3.dat").exists());
		assertEquals(7, world.getChunks().size());

		// Back into chunk 0: chunk -3 is loaded from its file and chunk 4 written.
		TerraCraft.player.setX(10);
		waitFor(() -> world.getChunk(-3) != null && world.getChunk(4) == null && new File("bin/c4.dat").exists());
		// The player-placed gold survives being written and loaded back.
		assertEquals(Block.GOLD, world.getChunk(-3).getBlock(mark).getType());
	}

	@Test
	void stopSavesEverythingThatANewWorldLoadsBack() {
		World world = new World();
		WorldLogic logic = startWorld(world);
		Location mark = new Location(0, -2020);
		put(world, new Block(Block.SAND, 0, true, mark, Block.AIR));
		TerraCraft.player.setX(33.5);
		TerraCraft.player.setY(-1500);
		TerraCraft.player.addBlock(Block.DIRT);
		TerraCraft.player.addBlock(Block.DIRT);
		TerraCraft.player.setCreative(true);
		MouseLogic.setInstaBreak(true);
		PlayerLogic.setSpeed(0.6);

		logic.stop();
		// The loop has ended before the save, so no chunk changes while it is written.
		assertTrue(logic.finished);

		FileHandler files = new FileHandler();
		String[] data = world.getData();
		assertTrue(files.getBool(data, "CreativeMode"));
		assertTrue(files.getBool(data, "InstantBreak"));
		assertTrue(files.getBool(data, "SuperJump"));
		// Copied before the player is replaced, for comparison after the load.
		int[] inventory = TerraCraft.player.getInventory().clone();
		// A fresh player, so every value checked below must come from the files.
		TerraCraft.player = new Player();
		World again = new World();
		again.load();
		assertEquals(33.5, TerraCraft.player.getX());
		assertEquals(-1500, TerraCraft.player.getY());
		assertArrayEquals(inventory, TerraCraft.player.getInventory());
		assertEquals(2, inventory[Block.DIRT]);
		assertEquals(7, again.getChunks().size());
		Block block = again.getChunkAt(mark).getBlock(mark);
		assertEquals(Block.SAND, block.getType());
		assertTrue(block.isPlacedByPlayer());
		for (Chunk chunk : world.getChunks())
			assertEquals(chunk.getBlocks().toString(), again.getChunk(chunk.getChunkNumber()).getBlocks().toString());
	}
}
