/*
 * Polls the mouse on its own thread, about every WAIT_PERIOD ms. It acts only in game mode and
 * only while the cursor lies inside a fixed screen rectangle around the player. Holding button 1
 * on one block builds up time until the block breaks. Button 3 places the player's selected block.
 * The static pressPercentage and pressing fields carry break progress to whatever draws the
 * indicator. Logic.stop waits for the finished flag set when the loop exits.
 */
package com.ixrovik.TerraCraft;

/**
 * Does everything relating to mouse movements/clicks (breaking/placing blocks)
 **/
public class MouseLogic extends Logic implements Runnable {

	/**
	 * This is the reach area in panel pixels. Clicks outside it are ignored.
	 */
	private final int xMin = 270;
	private final int xMax = 450;
	private final int yMin = 160;
	private final int yMax = 320;

	/**
	 * While breaking, this falls from 1 toward 0. It is reset to 0 on a button change, which makes
	 * pressSize hide the indicator, and to 1 after a break.
	 */
	private static double pressPercentage = 1;
	private static boolean pressing;

	private static boolean instaBreak;

	private World world;

	public MouseLogic(World world) {
		this.world = world;
	}

	public void run() {

		long time = System.currentTimeMillis();
		long oldTime = time;
		long change = 0;

		long pressTime = 0;

		int button;
		int currentButton = -1;

		int x;
		int y;

		Block block;
		Block previousBlock = null;

		while (running) {
			time = System.currentTimeMillis();
			change = time - oldTime;
			oldTime = time;

			if (pause) {
				doPause();
				time = System.currentTimeMillis();
				change = time - oldTime;
				oldTime = time;
			}

			button = TerraCraft.mouseHandler.getButton();
			x = TerraCraft.mouseHandler.getX();
			y = TerraCraft.mouseHandler.getY();

			// Any change of button, releases included, restarts hold time.
			if (currentButton != button) {
				currentButton = button;
				pressTime = 0;
				pressPercentage = 0;
			}

			if (TerraCraft.keyHandler.getMode() == KeyHandler.MODE_GAME && x >= xMin && x <= xMax && y >= yMin && y <= yMax) {
				if (currentButton == 1) {

					pressTime += change;

					// Converts screen pixels to world coordinates. For mouse (360,300) and player
					// (0,-1300): x = 10 + 0 = 10, and y = -(480-300-240+1300) = -1240.
					x = (x - TerraCraft.OFF_X) + (int) Math.floor(TerraCraft.player.getX());
					y = -(TerraCraft.SIZE_Y - y - TerraCraft.HALF_Y - (int) Math.floor(TerraCraft.player.getY()));

					Location location = new Location(x, y);

					Chunk chunk = world.getChunkAt(location);

					if (chunk != null) {
						block = chunk.getBlock(location);

						// The timer restarts on the first hit, on a new target location or layer,
						// or every tick for hardness -1, so such blocks never break.
						if (previousBlock == null || !block.getLocation().isEqualTo(previousBlock.getLocation())
								|| block.getLayer() != previousBlock.getLayer()
								|| block.getHardness() == -1)
							pressTime = change;
						else if (pressTime > block.getHardness() * 100 || instaBreak) {
							// Player breaks the block
							blockBreak(chunk, block);

							// Background blocks give no item, except wood.
							if (block.getLayer() == Block.FOREGROUND || block.getType() == Block.WOOD)
								TerraCraft.player.addBlock(block.getType());

							pressPercentage = 1;
							pressing = false;
						} else {
							pressPercentage = 1 - pressTime / (block.getHardness() * 100);
							pressing = true;
						}
						previousBlock = block;
					}
				} else if (currentButton == 3) {
					x = (x - TerraCraft.OFF_X) + (int) Math.floor(TerraCraft.player.getX());
					y = -(TerraCraft.SIZE_Y - y - TerraCraft.HALF_Y - (int) Math.floor(TerraCraft.player.getY()));

					Location location = new Location(x, y);

					Chunk chunk = world.getChunkAt(location);
					if (chunk != null) {
						block = chunk.getBlock(location);
						// Placing only fills air or a background cell. The replaced type is kept
						// as the old background type so that blockBreak can restore it.
						if ((block.getType() == Block.AIR || block.getLayer() == Block.BACKGROUND) && TerraCraft.player.hasBlock())
							chunk.replace(block, new Block(TerraCraft.player.takeBlock(), Block.FOREGROUND, true, block.getLocation(), block.getType()));
					}
				}
			}

			// Sleeps the rest of the period. A negative remainder skips the sleep.
			logicWait((int) (WAIT_PERIOD - (System.currentTimeMillis() - time)));
		}
		finished = true;
	}

	/**
	 * Breaks the current block
	 * @param chunk the chunk the block is in
	 * @param block the block to break
	 */
	private void blockBreak(Chunk chunk, Block block) {
		// A natural foreground block drops to a background block of the same type. A player-placed
		// block reverts to its saved background, or to air. A natural background block is left
		// unchanged.
		if (block.getLayer() == Block.FOREGROUND) {
			if (block.isPlacedByPlayer()) {
				if (block.getOldBackgroundType() == Block.AIR)
					chunk.replace(block, new Block(Block.AIR, Block.FOREGROUND, true, block.getLocation()));
				else
					chunk.replace(block, new Block(block.getOldBackgroundType(), Block.BACKGROUND, false, block.getLocation()));
			} else
				chunk.replace(block, new Block(block.getType(), Block.BACKGROUND, false, block.getLocation()));
		} else if (block.isPlacedByPlayer())
			chunk.replace(block, new Block(Block.AIR, Block.BACKGROUND, false, block.getLocation()));
	}

	/**
	 * Gets the size of the breaking indicator
	 * @return 0 when nothing is being broken, otherwise between 2 and 15
	 */
	public static int pressSize() {
		if (pressPercentage == 0)
			return 0;
		// Example: 0.5 gives 0.5·13 + 2 = 8, and 1 gives 15.
		return (int) ((pressPercentage) * 13 + 2);
	}

	/**
	 * Returns if the player is in the process of breaking a block
	 * @return
	 */
	public static boolean isPressing() {
		return pressing;
	}

	/**
	 * Toggles insta-break
	 */
	public static void toggleInstaBreak() {
		instaBreak = !instaBreak;
	}

	/**
	 * Sets whether insta-break is on
	 * @param insta
	 */
	public static void setInstaBreak(boolean insta) {
		instaBreak = insta;
	}

	public static boolean getInstaBreak() {
		return instaBreak;
	}

}
