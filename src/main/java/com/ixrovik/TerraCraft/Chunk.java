package com.ixrovik.TerraCraft;

import java.util.ArrayList;

/**A piece of the game world representing a subsection of blocks
 *
 */
public class Chunk {

	private ArrayList<Block> blocks; //the blocks in this chunk
	private int chunkNum; //the location (number) of the chunk
	private double[] data; //the data regarding the chunk
	
	/** Standard constructor
	 * 
	 * @param chunkNum The location (number) of the chunk in the world
	 */
	public Chunk(int chunkNum) {
		this.chunkNum = chunkNum;
		blocks = new ArrayList<Block>();
		// Fixed at 10 slots, so setData with an index of 10 or more throws.
		data = new double[10]; //allow up to 10 items to be stored
		for (int i = 0; i < data.length; i++) {
			data[i] = 0;
		}
	}
	
	/**Adds a block to the blocks array
	 * 
	 * @param block The block to be added
	 */
	public void addBlock(Block block) {
		blocks.add(block);
	}
	
	/**Gets the block in this chunk at the provided location
	 * 
	 * @param location The location of the block to be retrieved
	 * @return The block being sought
	 */
	public Block getBlock(Location location) {
		int tempX = location.getXInt();
		int tempY = location.getYInt();
		// Converts the world x into a column within this chunk; a chunk is 8 blocks (160 pixels)
		// wide. For chunk 1, x = 200 gives |160 - 200| / 20 = 2.
		tempX = Math.abs((World.CHUNK_WIDTH_PIXELS*chunkNum-tempX)/Block.SIZE);
		// Row is offset by one, so y = 0 maps to row 1.
		tempY = Math.abs(tempY/Block.SIZE+1);
		// Each column holds World.CHUNK_HEIGHT = 120 entries, so index = column * 120 + row; 8 columns
		// give 960 entries, and 960 or more is past the end of the list.
		if ((tempX*World.CHUNK_HEIGHT)+tempY >= World.CHUNK_WIDTH*World.CHUNK_HEIGHT) {
			System.out.println(chunkNum);
			System.out.println(location.getX()+":");
			System.out.println(location.getY()+":");
			System.out.println(location.getXInt()+":");
			System.out.println(location.getYInt()+":");
			System.out.println(tempX+":");
			System.out.println(tempY+":");
			System.out.println((tempX*World.CHUNK_HEIGHT)+tempY);
		}
		// Assumes blocks were added column by column, 120 per column, in the order this index
		// expects.
		return blocks.get((tempX*World.CHUNK_HEIGHT)+tempY);
	}
	
	/**Gets all blocks in this chunk
	 * 
	 * @return The blocks stored in this chunk as an arraylist
	 */
	public ArrayList<Block> getBlocks() {
		return blocks;
	}
	
	/**Replaces one block in the blocks arraylist with another
	 * 
	 * @param block1 The block to be replaced
	 * @param block2 The block to replace the original
	 */
	public void replace(Block block1, Block block2) {
		// If block1 is not in the list, indexOf returns -1 and set throws.
		int index = blocks.indexOf(block1);
		blocks.set(index, block2);
	}
	
	/**Removes the given block from the blocks arraylist
	 * 
	 * @param block The block to be removed
	 */
	public void removeBlock(Block block) {
		blocks.remove(block);
	}
	
	/**Disposes the chunk of all its blocks
	 */
	public void dispose() {
		blocks.clear();
	}
	
	/**Checks whether the given x position is within the x range of this chunk
	 * 
	 * @param spot The x position to be checked
	 * @return True if within the range, false otherwise
	 */
	public boolean isWithinRange(int spot) {
		// The range is [160 * chunkNum, 160 * chunkNum + 160), so the upper edge belongs to the
		// next chunk.
		if ((spot >= World.CHUNK_WIDTH_PIXELS*chunkNum) && (spot < (World.CHUNK_WIDTH_PIXELS*chunkNum)+World.CHUNK_WIDTH_PIXELS)){
			return true;
		} 
		return false;
	}
	
	/**Gets the chunk number/location (x position)
	 * 
	 * @return The chunk number/location
	 */
	public int getChunkNumber() {
		return chunkNum;
	}
	
	/**Gets the data stored as a double array
	 * 
	 * @return The double array storing the chunk data
	 */
	public double[] getData() {
		return data;
	}
	
	/**gets the data stored in the double array as a comma separated string
	 * 
	 * @return The data in the double array as a string
	 */
	public String getDataToString() {
		String s = "";
		for (int i = 0; i < data.length; i++) {
			s += data[i]+",";
		}
		// Drops the trailing comma; data always has at least one entry, so the string is never
		// empty here.
		return s.substring(0, s.length()-1);
	}
	
	/**Adds an item of data at the given index of the double array
	 * 
	 * @param spot The index of the double array
	 * @param value The item of data to be stored
	 */
	public void setData(int spot, double value) {
		data[spot] = value;
	}
	
	/**Sets the entire data array from the given double array
	 * 
	 * @param data The array to be stored as data
	 */
	public void setDataFull(double[] data) {
		// Keeps the caller's array itself, so later changes to it show up in this chunk.
		this.data = data;
	}
	
}
