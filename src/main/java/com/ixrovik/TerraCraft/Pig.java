/*
 * Moves one step on each act while active, otherwise clears its location to null.
 */
package com.ixrovik.TerraCraft;

public class Pig extends Entity {
	public Pig(World world, Location location) {
		super(world, location);
	}

	@Override
	public void act() {
		if (isActive()) {
			if (canMoveX(-1)) {
			}
			if (canMoveX(1)) {
			}
			if (canMoveY(-1)) {
			}
			if (canMoveY(1))
				move(1, 1);
		} else {
			setLocation(null);
		}
	}
}
