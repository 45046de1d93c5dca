package com.ixrovik.TerraCraft;

/**Represents a point in the game world, in pixels
 *
 */
public class Location {

	private double x; //the x position
	private double y; //the y position

	/**Standard constructor
	 * 
	 * @param x The x position
	 * @param y The y position
	 */
	public Location(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**Gets the whole pixel the x position lies in
	 * 
	 * @return The x position rounded down
	 */
	public int getXInt() {
		// Math.floor, not a cast: a cast rounds toward zero, so -0.5 would land in pixel 0 instead
		// of pixel -1.
		return (int) Math.floor(x);
	}

	/**Gets the whole pixel the y position lies in
	 * 
	 * @return The y position rounded down
	 */
	public int getYInt() {
		return (int) Math.floor(y);
	}

	/**Checks whether another location is at the same point
	 * 
	 * @param location The location to compare with
	 * @return True if both coordinates match, false otherwise
	 */
	public boolean isEqualTo(Location location) {
		// An exact double comparison, so two points a rounding step apart count as different. A
		// null location throws.
		return x == location.getX() && y == location.getY();
	}

}
