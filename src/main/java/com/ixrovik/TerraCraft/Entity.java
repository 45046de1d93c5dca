package com.ixrovik.TerraCraft;

/**Represents the attributes of an entity in the game world
 *
 */
public abstract class Entity {
	
	public static final int RIGHT = 1;
	public static final int LEFT = -1;
	/**
	 * In screen coordinates y grows downward, so UP is negative.
	 */
	public static final int UP = -1;
	public static final int DOWN = 1;
	
	public double xSpeed = 0.15;//starting speed
	public double ySpeed = 0.22;
	public double acceleration = 0.02;
	
	public boolean active; //whether or not the entity is active
	public boolean gravity; //whether or not to take gravity into account when moving
	public double change;//milliseconds since last logic cycle
	public Location location; //the location of the entity
	public World world; //the current world
	
	/**Constructor
	 * 
	 * @param world The current world
	 * @param location The entity location
	 */
	public Entity(World world, Location location) {
		this.world = world;
		this.location = location;
		active = true;
		gravity = true; //default to true
	}
	
	/**
	 * Called once per logic cycle by the owning loop.
	 */
	public abstract void act();
               
	/**Define the amount of time passed between the movement cycles
	 * 
	 * @param change Time passed in milliseconds
	 */
	public void setChange(double change) {
		this.change = change;
	}
	
	/**Move the entity in the indicated direction
	 * 
	 * @param x The 'x direction' to be travelling in
	 * @param y The 'y direction' to be travelling in
	 */
	public void move(int x, int y) {}

	/**Checks whether the entity will be able to move in the indicated x direction
	 * 
	 * @param direction The 'x direction' to be travelling in
	 * @return True if it will be able to travel in that direction, false otherwise
	 */
	public boolean canMoveX(int direction) {
            // With no override, movement is never blocked.
            return true;
        }
	
	/**Checks whether the entity will be able to move in the indicated y direction
	 * 
	 * @param direction The 'y direction' to be travelling in
	 * @return True if it will be able to travel in that direction, false otherwise
	 */
	public boolean canMoveY(int direction) {
            return true;
        }
        
	/**Makes the entity jump
	 */
	public void jump() {}
	
	/**Gets x speed
	 * @return x speed
	 */
	public double getXSpeed() {
		return xSpeed;
	}
	
	/**Gets y speed
	 * @return the y speed
	 */
	public double getYSpeed() {
		return ySpeed;
	}
	
	/**Gets acceleration
	 * @return the acceleration
	 */
	public double getAcceleration() {
		return acceleration;
	}
	
	/** sets x speed
	 * @param xSpeed the xSpeed
	 */
	public void setXSpeed(double xSpeed) {
		this.xSpeed = xSpeed;
	}
	
    /**Sets y speed
     * @param ySpeed the yspeed
     */
    public void setYSpeed(double ySpeed) {
		this.ySpeed = ySpeed;
	}
	
    /**Sets acceleration
     * @param acceleration the acceleration
     */
    public void setAcceleration(double acceleration) {
		this.acceleration = acceleration;
	}
	
	/**Sets whether or not the entity is active
	 * 
	 * @param active Whether or not the entity is active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**Checks if the entity is active
	 * 
	 * @return Whether or not the entity is active
	 */
	public boolean isActive() {
		return active;
	}
	
	/**Gets the location
	 * 
	 * @return Location
	 */
	public Location getLocation() {
		return location;
	}
	
	/**Sets the location
	 * 
	 * @param location The location
	 */
	public void setLocation(Location location) {
		this.location = location;
	}
	
	/**Returns whether or not gravity should be taken into account with movement
	 * 
	 * @return Whether or not gravity should be taken into account with movement
	 */
	public boolean isGravity() {
		return gravity;
	}
	
	/**Sets gravity
	 * 
	 * @param gravity Whether or not gravity should be taken into account with movement
	 */
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}
	
}
