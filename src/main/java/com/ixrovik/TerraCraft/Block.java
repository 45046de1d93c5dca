package com.ixrovik.TerraCraft;

/**Represents a block in the game
 *
 */
public class Block {
	
	public static final int SIZE = 20; //the size of the block in pixels
	public static final int AIR = 0;
        public static final int STONE = 1;
        public static final int DIRT = 2;
        public static final int GRASS = 3;
        public static final int WATER = 4;
        public static final int SAND = 5;
        public static final int BEDROCK = 6;
        public static final int WOOD = 7;
        public static final int LEAVES = 8;
        public static final int CLOUD = 9;
        public static final int GOLD = 10;
	/**
	 * Indexed by the type constants above, so its order must follow them; -1 marks a type that has
	 * no hardness value here.
	 */
	private final double[] HARDNESS_VALUES = {-1, 13, 4, 2, -1, 2, -1, 7, 2, -1, 25}; //the hardness values of every type of block in the game
	public static final int FOREGROUND = 0;
	public static final int BACKGROUND = 1;
	
	private int type; //the type of the block
	private int layer; //the layer of the block
	private int oldBackgroundType; //stores the old type of the block that is now functioning as background
	private boolean playerPlaced; //whether or not the player placed the block manually
	private double hardness; //the hardness of the block
	private Location location; //the location of the block
	
	/**Standard constructor
	 * 
	 * @param type The type of the block
	 * @param layer The layer of the block: can be 0 for foreground, or 1 for background
	 * @param playerPlaced Whether or not the block has been placed by the player
	 * @param location The location of the block in world
	 */
	public Block(int type, int layer, boolean playerPlaced, Location location) {
		this.type = type;
		this.layer = layer;
		// The type indexes HARDNESS_VALUES directly, so a type outside 0 to 10 throws
		// ArrayIndexOutOfBoundsException.
		this.hardness = HARDNESS_VALUES[type];
		this.playerPlaced = playerPlaced;
		this.location = location;
		// A block built without a background type defaults to AIR behind it.
		this.oldBackgroundType = AIR;
	}
	
	/**Constructor allowing the oldBackgroundType to be passed in
	 * 
	 * @param type The type of the block
	 * @param layer The layer of the block: can be 0 for foreground, or 1 for background
	 * @param playerPlaced Whether or not the block has been placed by the player
	 * @param location The location of the block in world
	 * @param oldBackgroundType The type of block that should be considered the background block if the foreground block is destroyed
	 */
	public Block(int type, int layer, boolean playerPlaced, Location location, int oldBackgroundType) {
		this.type = type;
		this.layer = layer;
		this.hardness = HARDNESS_VALUES[type];
		this.playerPlaced = playerPlaced;
		this.location = location;
		this.oldBackgroundType = oldBackgroundType;
	}
	
	/**Constructor allowing the block to be loaded from an array containing the block information
	 * 
	 * @param data The block information that was stored and is required to recreate the block, as a double array in the format:
	 * 		[x,y,type,layer (0/1),player placed (1/0),background type]
	 */
	public Block(double[] data) {
		this.location = new Location(data[0], data[1]);
		this.type = (int)data[2];
		this.layer = (int)data[3];
		this.hardness = HARDNESS_VALUES[type];
		// Any value other than exactly 1 is read as not player placed.
		if (data[4] == 1) {
			playerPlaced = true;
		} else {
			playerPlaced = false;
		}
		this.oldBackgroundType = (int)data[5];
	}
	
	/**Gets the type of this block
	 * 
	 * @return The type of the block
	 */
	public int getType() {
		return type;
	}
	
	/**Gets the layer of this block
	 * 
	 * @return The current layer of the block
	 */
	public int getLayer() {
		return layer;
	}
	
	/**Gets the hardness of this block
	 * 
	 * @return The hardness of the block
	 */
	public double getHardness() {
		return hardness;
	}
	
	/**Gets the location of the block in the world
	 * 
	 * @return The location object containing block information
	 */
	public Location getLocation() {
		return location;
	}
	
	/**Returns whether the block is solid - when not air, water, or background layer
	 * 
	 * @return Whether the block is solid or not
	 */
	public boolean isSolid() {
		// Background blocks are never solid, whatever their type.
		if ( type != AIR && type != WATER && layer != BACKGROUND) {
			return true;
		}
		return false;
	}
	
	/**Returns whether the player placed the block on the tile, or whether it spawned naturally
	 * 
	 * @return Whether the player placed the block or not
	 */
	public boolean isPlacedByPlayer() {
		return playerPlaced;
	}
	
	/**Sets the previous background block type
	 * 
	 * @param oldBackgroundType The old background type
	 */
	public void setOldBackgroundType(int oldBackgroundType) {
		this.oldBackgroundType = oldBackgroundType;
	}
	
	/**Returns the old type of block that previously occupied the background
	 * 
	 * @return The old type of block thats on the background
	 */
	public int getOldBackgroundType() {
		return oldBackgroundType;
	}
	
	/**Converts playerPlaced from boolean to int
	 * 
	 * @return 1 when the player placed the block, 0 otherwise
	 */
	private int getPlayerPlaced() {
		if (playerPlaced) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**Represents the block as a string saveable to a file
	 * 
	 * @return Comma separated block information in the format: "x,y,type,layer (0/1),player placed (1/0),background type"
	 */
	public String toString() {
		// The field order here must match what the double[] constructor reads back.
		return location.getX()+","+location.getY()+","+type+","+layer+","+this.getPlayerPlaced()+","+oldBackgroundType;
	}
	
}
