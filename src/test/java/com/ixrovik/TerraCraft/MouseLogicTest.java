package com.ixrovik.TerraCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MouseLogicTest extends GameTestBase {

	/** The ground's top row, and the air row the player stands in. */
	static final double TOP = STAND_Y + 20, AIR = STAND_Y;

	World world;

	@BeforeEach
	void startMouseLogic() {
		world = flatWorld();
		TerraCraft.keyHandler.setMode(KeyHandler.MODE_GAME);
		start(new MouseLogic(world));
	}

	@Test
	void holdingLeftBreaksNaturalBlockIntoBackgroundAfterItsHardnessTime() {
		// Taken before the press, so the measured time covers the whole hold.
		long pressed = System.currentTimeMillis();
		pressBlock(40, TOP, 1);
		// A natural block is moved to the background layer, not turned into air.
		waitFor(() -> at(world, 40, TOP).getLayer() == Block.BACKGROUND);
		// Dirt has hardness 4: 400 ms held, less at most the part of a logic cycle before the press.
		assertTrue(System.currentTimeMillis() - pressed >= 400 - Logic.WAIT_PERIOD);
		assertEquals(Block.DIRT, at(world, 40, TOP).getType());
		release();
		// The broken block is counted once in the inventory.
		assertEquals(1, TerraCraft.player.getInventory()[Block.DIRT]);

		// Gold takes 2.5 s to break, but with Insta-break it goes at once.
		MouseLogic.setInstaBreak(true);
		put(world, new Block(Block.GOLD, 0, false, new Location(60, TOP)));
		pressed = System.currentTimeMillis();
		pressBlock(60, TOP, 1);
		waitFor(() -> at(world, 60, TOP).getLayer() == Block.BACKGROUND);
		// 2500 ms is gold's normal break time.
		assertTrue(System.currentTimeMillis() - pressed < 2500);
	}

	@Test
	void rightClickPlacesBlockInHandOnAirOnlyWhileInStock() {
		// A right click where no chunk is loaded places nothing, and the clicks after it still work.
		world.getChunks().remove(world.getChunk(-1));
		// x -60 lies in chunk -1, which was just removed.
		pressBlock(-60, AIR, 3);
		// Gives the logic thread cycles, so a failed click would show in the clicks below.
		sleep(300);
		release();

		TerraCraft.player.setBlock(Block.GRASS);
		// Grass is in hand, but the inventory holds none of it.
		pressBlock(60, AIR, 3);
		sleep(300);
		assertEquals(Block.AIR, at(world, 60, AIR).getType());
		release();

		double[] inventory = new double[25];
		inventory[Block.GRASS] = 1;
		TerraCraft.player.setInventory(inventory);
		pressBlock(60, AIR, 3);
		waitFor(() -> at(world, 60, AIR).getType() == Block.GRASS);
		Block placed = at(world, 60, AIR);
		assertEquals(Block.FOREGROUND, placed.getLayer());
		assertTrue(placed.isPlacedByPlayer());
		// The one grass in stock is used up by the placement.
		assertEquals(0, TerraCraft.player.getInventory()[Block.GRASS]);
		release();
	}

	@Test
	void brokenBlocksLeaveWhatWasBehindThemAndUnbreakableOnesStay() {
		// Insta-break makes each breakAndWait return after about one cycle.
		MouseLogic.setInstaBreak(true);
		// Placed on air: leaves air.
		put(world, new Block(Block.GRASS, 0, true, new Location(60, AIR), Block.AIR));
		breakAndWait(60, AIR, Block.AIR, Block.FOREGROUND);
		// Placed over a background block: leaves that background.
		put(world, new Block(Block.GRASS, 0, true, new Location(40, TOP), Block.SAND));
		breakAndWait(40, TOP, Block.SAND, Block.BACKGROUND);
		// A player-placed background block: leaves background air.
		put(world, new Block(Block.SAND, 1, true, new Location(0, TOP)));
		breakAndWait(0, TOP, Block.AIR, Block.BACKGROUND);

		// A natural background block, and bedrock (hardness -1), stay as they are.
		Block background = new Block(Block.SAND, 1, false, new Location(-20, TOP));
		Block bedrock = new Block(Block.BEDROCK, 0, false, new Location(80, TOP));
		put(world, background);
		put(world, bedrock);
		pressBlock(-20, TOP, 1);
		sleep(300);
		pressBlock(80, TOP, 1);
		sleep(300);
		release();
		// assertSame shows the block object itself was kept, not just an equal type.
		assertSame(background, at(world, -20, TOP));
		assertSame(bedrock, at(world, 80, TOP));
	}

	private void breakAndWait(double x, double y, int type, int layer) {
		pressBlock(x, y, 1);
		// Waits on both type and layer, since either alone can match the block from before.
		waitFor(() -> at(world, x, y).getType() == type && at(world, x, y).getLayer() == layer);
		release();
	}
}
