/*
 * Runs player physics on its own thread about every WAIT_PERIOD ms. Each tick reads the key flags,
 * applies gravity and jumping, and checks collisions at the player's two edges (x and x +
 * Block.SIZE). Positions that pass are written back to the shared player. All motion is scaled by
 * the elapsed milliseconds in change. The static jumpSpeed is shared with the overlay's super-jump
 * toggle.
 */
package com.ixrovik.TerraCraft;

/**
 * Logic for player handling directional movement
 **/
public class PlayerLogic extends Logic implements Runnable {

	private final double X_SPEED = 0.15;
	private final double ACCELERATION = 0.02;
	private final double ANIMATION_SPEED = 150;

	private static double jumpSpeed = 0.3;

	private World world;

	public PlayerLogic(World world) {
		this.world = world;
	}

	public void run() {

		long time = System.currentTimeMillis();
		long oldTime = time;
		long change = 0;

		long animationTime = 0;
		double ySpeed = jumpSpeed;

		double x, y;

		Chunk chunk = null;
		Chunk rightChunk = null;

		Block block, rightBlock;

		Location location, rightLocation;

		boolean jumping = false;
		boolean moved = false;

		int playerAnimation = 0;
		int playerAnimationChange = 1;

		while (running) {
			time = System.currentTimeMillis();
			change = time - oldTime;
			oldTime = time;

			// After a pause, the step is fixed at one period so the paused time does not become
			// one large move.
			if (pause) {
				doPause();
				time = System.currentTimeMillis();
				oldTime = time;
				change = WAIT_PERIOD;
			}

			// The walk frame bounces 0,1,2,1,0 at 150 ms steps. Frames do not advance while
			// airborne.
			if (!jumping && animationTime >= ANIMATION_SPEED) {
				animationTime = 0;
				playerAnimation += playerAnimationChange;
				if (playerAnimation == 2 || playerAnimation == 0)
					playerAnimationChange = -playerAnimationChange;

				TerraCraft.player.setAnimationFrame(playerAnimation);
			}

			x = TerraCraft.player.getX();
			y = TerraCraft.player.getY();

			// A jump starts only when the block below either edge is solid. A negative ySpeed
			// moves the player up, since y grows downward.
			if (TerraCraft.keyHandler.space && !jumping) {

				location = new Location(x, y + Block.SIZE);
				rightLocation = new Location(x + Block.SIZE, y + Block.SIZE);

				chunk = world.getChunkAt(location);

				block = chunk.getBlock(location);

				chunk = world.getChunkAt(rightLocation);
				rightBlock = chunk.getBlock(rightLocation);
				if (block.isSolid() || rightBlock.isSolid()) {
					jumping = true;
					TerraCraft.player.setAnimationFrame(2);
					playerAnimationChange = -1;
					ySpeed = -jumpSpeed;
				}
			}
			// Physics
			if (ySpeed <= 0.6)
				ySpeed += ACCELERATION;
			// Example: change 30 and ySpeed 0.3 move the player 9 pixels. Gravity adds 0.02 per
			// tick until ySpeed passes 0.6.
			y = y + change * ySpeed;
			// At or above -2380, collisions are skipped and the player is held in place.
			if (y > -2380) {
				location = new Location(x, y);
				rightLocation = new Location(x + Block.SIZE, y);

				block = world.getChunkAt(location).getBlock(location);
				rightBlock = world.getChunkAt(rightLocation).getBlock(rightLocation);

				if (block.isSolid() || rightBlock.isSolid()) {
					ySpeed = jumpSpeed;
					// Landing aligns y to a block boundary by removing the remainder r. Remainders
					// below -10 round one block further up instead.
					double temp = TerraCraft.player.getY() % Block.SIZE;
					if (temp < -0.5) {
						y = TerraCraft.player.getY() - temp;
						if (temp < -10)
							y -= Block.SIZE;
					} else
						y = TerraCraft.player.getY();
					
					//Stop jump animation
					if (jumping) {
						TerraCraft.player.setAnimationFrame(0);
						playerAnimation = 0;
						playerAnimationChange = 1;
					}
					jumping = false;
				}
			} else {
				y = TerraCraft.player.getY();
				ySpeed = 0;
			}

			location = new Location(x, y - Block.SIZE);
			block = world.getChunkAt(location).getBlock(location);

			rightLocation = new Location(x + Block.SIZE, y - Block.SIZE);
			rightBlock = world.getChunkAt(rightLocation).getBlock(rightLocation);

			// The ceiling is tested one block above the new y. If either edge hits, y is not
			// committed and any upward speed is dropped.
			if (!block.isSolid() && !rightBlock.isSolid())
				TerraCraft.player.setY(y);
			else if (ySpeed < 0) //Collision ceiling
				ySpeed = 0;

			// Movement
			if (TerraCraft.keyHandler.left) {
				moved = true;
				x = x - change * X_SPEED;
				// Two points on the leading edge are tested, the upper one 2 pixels below the head
				// line, so a wall blocks sideways motion.
				location = new Location(x, y - Block.SIZE + 2);
				rightLocation = new Location(x, y);
			}
			if (TerraCraft.keyHandler.right) {
				moved = true;
				x = x + change * X_SPEED;
				location = new Location(x + Block.SIZE, y - Block.SIZE + 2);
				rightLocation = new Location(x + Block.SIZE, y);
			}
			if (moved || jumping) {
				animationTime += change;
			} else {
				playerAnimation = 0;
				playerAnimationChange = 1;
				TerraCraft.player.setAnimationFrame(playerAnimation);
			}
			moved = false;
			if (location != null) {
				chunk = world.getChunkAt(location);
				rightChunk = world.getChunkAt(rightLocation);
			}
			if (chunk != null && rightChunk != null) {

				block = chunk.getBlock(location);
				rightBlock = rightChunk.getBlock(rightLocation);
				// x is committed only when both tested points are free.
				if (!block.isSolid() && !rightBlock.isSolid())
					TerraCraft.player.setX(x);
			}

			logicWait((int) (WAIT_PERIOD - (System.currentTimeMillis() - time)));
		}
		finished = true;
	}

	public static void setSpeed(double speed) {
		jumpSpeed = speed;
	}

	/**
	 * Toggles between the normal and the super jump speed
	 */
	public static void toggleSpeed() {
		// The exact comparison means any other value set by setSpeed toggles to 0.6.
		if (jumpSpeed == 0.6)
			jumpSpeed = 0.3;
		else
			jumpSpeed = 0.6;
	}
	
	public static double getYSpeed(){
		return jumpSpeed;
	}

	public static boolean isSuperJump() {
		if (jumpSpeed == 0.6)
			return true;
		return false;
	}

}
