package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Shared set-up: the static state TerraCraft.main sets, a flat world, real input events and the
 * logic threads a test starts. Saves go to ./bin under the test run's working folder.
 */
abstract class GameTestBase {

	/** Rows 0 to GROUND are solid, so the ground's top block is at y = -1020. */
	static final int GROUND = 50;
	/** The y of a player standing on the ground. */
	static final double STAND_Y = -1040;

	Game game;
	private final Map<Logic, Thread> started = new LinkedHashMap<Logic, Thread>();

	@BeforeEach
	void resetState() {
		// Removes the saves of earlier tests, so a game never loads a world it did not write.
		deleteAll(new File("bin"));
		game = new Game();
		// These are static and outlive the test instance, so each test gets fresh ones.
		TerraCraft.player = new Player();
		TerraCraft.keyHandler = new KeyHandler(game);
		TerraCraft.mouseHandler = new MouseHandler();
		TerraCraft.mouseMotionHandler = new MouseMotionHandler();
		// The options are static too. A test that turns one on would otherwise leak it into the
		// next.
		MouseLogic.setInstaBreak(false);
		PlayerLogic.setSpeed(0.3);
	}

	@AfterEach
	void stopLogic() {
		// A thread that died on an exception would never let stop() return.
		for (Map.Entry<Logic, Thread> entry : started.entrySet())
			if (entry.getValue().isAlive())
				entry.getKey().stop();
	}

	/**
	 * listFiles gives null for a plain file or a missing folder, which ends the recursion.
	 */
	private static void deleteAll(File file) {
		File[] files = file.listFiles();
		if (files != null)
			for (File f : files)
				deleteAll(f);
		file.delete();
	}

	<T extends Logic & Runnable> T start(T logic) {
		Thread thread = new Thread(logic);
		// Recorded before starting, so stopLogic still stops the thread if the test fails early.
		started.put(logic, thread);
		thread.start();
		return logic;
	}

	/** A chunk of the given type up to row GROUND and air above, 120 blocks a column. */
	static Chunk flatChunk(int num, int type) {
		// Column i, row j sits at x = num * CHUNK_WIDTH_PIXELS + i * 20 and y = -(j * 20 + 20).
		// Row 0 is at -20 and row 50 at -1020.
		Chunk chunk = new Chunk(num);
		for (int i = 0; i < World.CHUNK_WIDTH; i++)
			for (int j = 0; j < World.CHUNK_HEIGHT; j++)
				chunk.addBlock(new Block(j <= GROUND ? type : Block.AIR, 0, false,
						new Location(num * World.CHUNK_WIDTH_PIXELS + i * Block.SIZE, -(j * Block.SIZE + Block.SIZE))));
		return chunk;
	}

	/** Chunks -1 to 1 of dirt, with the player standing at x = 20. */
	static World flatWorld() {
		World world = new World();
		for (int n = -1; n <= 1; n++)
			world.getChunks().add(flatChunk(n, Block.DIRT));
		TerraCraft.player.setX(20);
		TerraCraft.player.setY(STAND_Y);
		return world;
	}

	static Block at(World world, double x, double y) {
		Location location = new Location(x, y);
		return world.getChunkAt(location).getBlock(location);
	}

	static void put(World world, Block block) {
		Chunk chunk = world.getChunkAt(block.getLocation());
		chunk.replace(chunk.getBlock(block.getLocation()), block);
	}

	void key(int code, boolean down) {
		KeyEvent e = new KeyEvent(game, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code,
				KeyEvent.CHAR_UNDEFINED);
		if (down)
			TerraCraft.keyHandler.keyPressed(e);
		else
			TerraCraft.keyHandler.keyReleased(e);
	}

	/** Presses a mouse button at a panel position. */
	void press(int x, int y, int button) {
		TerraCraft.mouseHandler.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button));
	}

	/** Presses a mouse button over the block at (x, y) of the world, as drawn around the player. */
	void pressBlock(double x, double y, int button) {
		// The player's pixel is drawn at panel (360, 230). With the player at x 20, y -1040, the
		// block at (40, -1020) is pressed at (380, 250).
		press(350 + (int) x + 10 - (int) Math.floor(TerraCraft.player.getX()),
				(int) y + 230 - (int) Math.floor(TerraCraft.player.getY()), button);
	}

	void release() {
		// The button and position here do not matter, since a release clears them all.
		TerraCraft.mouseHandler.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, 1, false, 1));
	}

	/** Polls until the condition holds; a list changed by a logic thread meanwhile counts as not yet. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			try {
				// A ConcurrentModificationException or similar from a list a logic thread is
				// changing is swallowed and polled again.
				if (condition.getAsBoolean())
					return;
			} catch (RuntimeException e) {
			}
			// Waits up to 20 s before the test fails.
			if (System.currentTimeMillis() > end)
				fail("condition not met in time");
			sleep(10);
		}
	}

	/** Gives the logic threads some cycles, to show that something does not happen. */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}
}
