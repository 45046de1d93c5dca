package com.ixrovik.TerraCraft;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * This class is to be used to represent the entire game world, composed of a list of Chunks
 */
public class World {
  
  /**
   * Number of blocks in a row in a chunk
   */
  public static final int CHUNK_WIDTH = 8;
  /**
   * Number of blocks in a column in a chunk
   */
  public static final int CHUNK_HEIGHT = 120;
  /**
   * Size of block in pixels Width/Height
   */
  public static final int BLOCK_SIZE = 20;
  /**
   * Width of chunk in pixels
   */
  public static final int CHUNK_WIDTH_PIXELS = (BLOCK_SIZE*CHUNK_WIDTH);
  /**
   * Height of chunk in pixels
   */
  public static final int CHUNK_HEIGHT_PIXELS = (BLOCK_SIZE*CHUNK_HEIGHT);
  /**
   * These final ints deal with chances for different things, out of 100000.
   */
  private final int MOUNTAIN_CHANCE = 1200, CAVE_SURFACE_CHANCE = 1000;
  /**
   * These ArrayLists hold different lists of Chunks.
   * Unloaded Chunks are stored with the intention of writing them to a file at a later time.
   */
  private ArrayList<Chunk> chunks = new ArrayList<Chunk>(), unloadedChunks = new ArrayList<Chunk>();
  /**
   * This is a local FileHandler for the World to use
   */
  private FileHandler fileHandler = new FileHandler("bin" + FileHandler.separator);
  /**
   * This holds all block images needed for the current world, cut from a 5x5 grid of 40 pixel tiles.
   * A block of type n uses the image at index n - 1.
   */
  private ArrayList<Image> blockImages = new ArrayList<Image>();
  /**
   * These are just the same images as the above, but they are used for background blocks, and thus they look darker
   */
  private ArrayList<Image> backgroundBlockImages = new ArrayList<Image>();
  
  /**
   * Simple call used to initialize the objects of the world
   */
  public void init() {
    // The sheet is read as five rows of five 40 pixel tiles, left to right then top to bottom, so
    // list index 0 is the top left tile and index 24 the bottom right.
    BufferedImage blocks = fileHandler.getInternalImage("blocks.png");
    for(int i = 0; i < 5; i++) {
      for(int j = 0; j < 5; j++) {
        blockImages.add(fileHandler.getBlockImage(blocks, j * 40, i * 40));
      }
    }
    // The background sheet is cut in the same order, so a type has the same index in both lists.
    blocks = fileHandler.getInternalImage("backgroundblocks.png");
    for(int i = 0; i < 5; i++) {
      for(int j = 0; j < 5; j++) {
        backgroundBlockImages.add(fileHandler.getBlockImage(blocks, j * 40, i * 40));
      }
    }
  }
  
  /**
   * This is a "universal" load method that calls on all other methods to determine if the world needs to be generated, or loaded from a file.
   */
  public void load() {
    if(fileHandler.exists("world.dat")) {
      String[] data = fileHandler.read("world.dat");
      // Position is stored as "x,y" in pixels, and this assumes at least two values.
      double[] ps = fileHandler.getList(fileHandler.getValue(data, "PlayerPosition"));
      TerraCraft.player.setX(ps[0]);
      TerraCraft.player.setY(ps[1]);
      // Saved chunk numbers are chunk indices, not pixels, so a chunk with no file is regenerated
      // from its number times CHUNK_WIDTH_PIXELS.
      double[] pc = fileHandler.getList(fileHandler.getValue(data, "PlayerChunks"));
      for(int i = 0; i < pc.length; i++) {
        if(fileHandler.exists("c" + (int)pc[i] + ".dat")) {
          loadChunkFromFile((int)pc[i]);
        } else {
          //generateChunk takes a position in pixels, not a chunk number
          generateChunk((int)pc[i] * CHUNK_WIDTH_PIXELS);
        }
      }
      double[] inv = fileHandler.getList(fileHandler.getValue(data, "Inventory"));
      TerraCraft.player.setInventory(inv);
    } else {
      // Each field sits on a fixed line, because the save in WorldLogic.stop overwrites lines 0 to
      // 5 by index; a new world writes seven chunks, -3 to 3, and 25 inventory slots, one for each
      // tile.
      String[] data = {"PlayerPosition:0,-1300", "PlayerChunks:-3,-2,-1,0,1,2,3", "CreativeMode:false", "InstantBreak:false", "SuperJump:false", "Inventory:0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0"};
      fileHandler.write(data, "world.dat");
      // Chunk 0 is generated first and the rest alternate outwards, so each new chunk already has
      // a neighbour to blend its surface with.
      generateChunk(0);
      generateChunk(-1 * CHUNK_WIDTH_PIXELS);
      generateChunk(1 * CHUNK_WIDTH_PIXELS);
      generateChunk(-2 * CHUNK_WIDTH_PIXELS);
      generateChunk(2 * CHUNK_WIDTH_PIXELS);
      generateChunk(-3 * CHUNK_WIDTH_PIXELS);
      generateChunk(3 * CHUNK_WIDTH_PIXELS);
    }
  }
  
  /**
   * Loads a single chunk from a file.
   * It then places it into the active list of Chunks.
   * @param num The chunk number to load
   */
  public void loadChunkFromFile(int num) {
    Chunk chunk = new Chunk(num);
    String[] data = fileHandler.read("c" + num + ".dat");
    // Line 0 of a chunk file holds the chunk data array, and every following line holds one block,
    // matching the layout written by writeChunkToFile.
    chunk.setDataFull(fileHandler.getList(data[0]));
    for(int i = 1; i < data.length; i++) {
      Block block = new Block(fileHandler.getList(data[i]));
      chunk.addBlock(block);
    }
    chunks.add(chunk);
  }
  
  /**
   * Writes a single chunk to a file.
   * Used in order to save the changes to a Chunk
   * @param chunk The Chunk to write
   */
  public void writeChunkToFile(Chunk chunk) {
    int num = chunk.getChunkNumber();
    ArrayList<Block> blocks = chunk.getBlocks();
    // One extra slot is kept for the chunk data line ahead of the blocks.
    String[] data = new String[blocks.size() + 1];
    data[0] = chunk.getDataToString();
    for(int i = 0; i < blocks.size(); i++) {
      Block block = blocks.get(i);
      data[i + 1] = block.toString();
    }
    fileHandler.write(data, "c" + num + ".dat");
  }
  
  /**
   * Returns the image that a block should be.
   * @param block The block to check.
   * @return The image the Block is supposed to be
   */
  public Image getBlockImage(Block block) {
    // Layer 0 is the foreground; any other layer uses the darker background images.
    if(block.getLayer() == Block.FOREGROUND) {
      // Type n maps to index n - 1, so a type of 0 or below 1 has no image and throws.
      return blockImages.get(block.getType() - 1);
    } else {
      return backgroundBlockImages.get(block.getType() - 1);
    }
  }
  
  /**
   * Returns an ArrayList of the current set of tracked Chunks in the World
   * @return The ArrayList of current Chunks
   */
  public ArrayList<Chunk> getChunks() {
    return chunks;
  }
  
  /**
   * Adds an unloaded Chunk to the unloaded Chunks list.
   * @param chunk The Chunk to move to unloaded chunks.
   */
  public void addUnloadedChunk(Chunk chunk) {
    unloadedChunks.add(chunk);
    // The chunk stays in unloadedChunks until WorldLogic writes it to a file.
    chunks.remove(chunk);
  }
  
  /**
   * Returns the current list of chunks that have been unloaded.
   * These chunks are tracked in case they are changed before they are loaded again and need to be written to file.
   * @return The ArrayList of values
   */
  public ArrayList<Chunk> getUnloadedChunks() {
    return unloadedChunks;
  }
  
  /**
   * Checks if a Chunk at a certain position has already been saved to file or not.
   * Can be used to see if a Chunk should be generated or written.
   * @param position The position being checked.
   * @return false if it does not exist.
   */
  public boolean existsChunk(int position) {
    // Integer division truncates toward zero, so a position of -1 to -159 gives chunk 0, not -1;
    // callers pass exact multiples of CHUNK_WIDTH_PIXELS.
    position = position / CHUNK_WIDTH_PIXELS;
    if(fileHandler.exists("c" + position + ".dat")) {
      return true;
    }
    return false;
  }
  
  /**
   * Retrieves a specific chunk at a position.
   * @param position The given position. Make sure to use the chunkNum and not the pixels.
   * @return The Chunk at that position
   */
  public Chunk getChunk(int position) {
    // Returns null when no active chunk has that number.
    for(int i = 0; i < chunks.size(); i++) {
      if(chunks.get(i).getChunkNumber() == position) {
        return chunks.get(i);
      }
    }
    return null;
  }
  
  /**
   * Retrieves a specific chunk containing the location given.
   * @param loc The given location
   * @return The Chunk at that position
   */
  public Chunk getChunkAt(Location loc) {
    for(int i = 0; i < chunks.size(); i++) {
      // Returns null when no active chunk covers the x position.
      if(chunks.get(i).isWithinRange(loc.getXInt())) {
        return chunks.get(i);
      }
    }
    return null;
  }
  
  /**
   * Generates a new Chunk in a certain location.
   * Also accounts for other Chunks near it to generate well with those specific ones.
   * @param startingPoint The position to start generating the Chunk.
   */
  public void generateChunk(int startingPoint) {
    // The caller passes a multiple of CHUNK_WIDTH_PIXELS; for example -320 becomes chunk -2.
    int chunkNum = startingPoint / CHUNK_WIDTH_PIXELS;
    Chunk chunk = new Chunk(chunkNum);
    Block block = null;
    Block block2 = null; //This block reference is used for complicated arrangements of blocks that require switching around.
    for(int i = 0; i < CHUNK_WIDTH; i++) {
      for(int j = 0; j < CHUNK_HEIGHT; j++) {
        // Row j sits at y = -(20j + 20), so row 0 is at -20 and row 119 at -2400, and rows go up
        // with j.
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        if(j < 12) { //Loop for bedrock
          block = new Block(Block.BEDROCK, Block.FOREGROUND, false, loc);
        } else if((j >= 12) && (j < 44)) { //Loop for stone
          block = new Block(Block.STONE, Block.FOREGROUND, false, loc);
        } else if((j >= 44) && (j < 119)) { //Loop for air
          block = new Block(Block.AIR, Block.FOREGROUND, false, loc);
        } else { //The clouds
          // Only row 119 reaches here, making it the last row.
          block = new Block(Block.CLOUD, Block.FOREGROUND, false, loc);
        }
        chunk.addBlock(block);
      }
    }
    //The following is the code for making a proper base surface
    Chunk leftChunk = getChunk(chunkNum - 1);
    Chunk rightChunk = getChunk(chunkNum + 1);
    //Determines the starting point of the loop below and the spot on it, should take into account if you are placing one Chunk between 2 others.
    int spot, start, change, end, max, min;
    // A left neighbour wins over a right one, so the column walk always continues from the side
    // whose edge height is used.
    if(leftChunk != null) { //Used if there is a Chunk on the left
      spot = (int)leftChunk.getData()[1]; //Sets the spot to the right most spot of the left Chunk.
      start = 0; //Tells the loop to start on the left side.
      change = 1; //Tells the loop to move forwards (to the right)
      end = CHUNK_WIDTH; //Tells the loop to end when it reaches the right side.
      max = (int)leftChunk.getData()[2]; //Sets the max to the max height of the Chunk to the left.
    } else if(rightChunk != null) {  //Used if there is a Chunk on the right
      spot = (int)rightChunk.getData()[0]; //Sets the spot to the left most spot of the right Chunk.
      start = CHUNK_WIDTH - 1; //Tells the loop to start on the right side.
      change = -1; //Tells the loop to moves backwards (to the left)
      end = -1; //Tells the loop to end when it reaches the left side.
      max = (int)rightChunk.getData()[2]; //Sets the max to the max height of the Chunk to the right.
    } else {
      // With no neighbour, the surface starts at row 45, just above the first stone row.
      spot = 45; //Sets the spot to the ground level.
      start = 0; //Tells the loop to start on the left side.
      change = 1; //Tells the loop to move forwards (to the right).
      end = CHUNK_WIDTH; //Tells the loop to end when it reaches the right side.
      max = 2; //Default maximum height change.
    }
    
    min = -3; //The minimum height change per column
    //The following is the loop that actually places all the blocks (except those for caves).
    for(int i = start; i != end; i = i + change ) {
      // The range is inclusive, so with min -3 and max 2 a column moves between 3 rows down and 2
      // rows up.
      spot = spot + getRandom(min, max);
      //It will start here and move up to the ground
      for(int j = 44; j < (spot - 10); j++) { //Loop for the stone that makes up most of the ground
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        block = new Block(Block.STONE, Block.FOREGROUND, false, loc);
        chunk.replace(chunk.getBlock(loc), block);
      }
      // Start rows can fall below 44 when spot is low, which overwrites the base fill there too.
      for(int j = spot - 15; j < (spot - 10); j++) { //Loop for the dirt (cobblestone is there too because it makes it look more like a mix)
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        if(getRandom(1, 3) == 2) {
          block = new Block(Block.DIRT, Block.FOREGROUND, false, loc);
        } else {
          block = new Block(Block.STONE, Block.FOREGROUND, false, loc);
        }
        chunk.replace(chunk.getBlock(loc), block);
      }
      for(int j = spot - 10; j < (spot - 5); j++) { //Loop for the dirt underground (cobblestone is there too because it makes it look more like a mix)
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        if(getRandom(1, 3) == 2) {
          block = new Block(Block.STONE, Block.FOREGROUND, false, loc);
        } else {
          block = new Block(Block.DIRT, Block.FOREGROUND, false, loc);
        }
        chunk.replace(chunk.getBlock(loc), block);
      }
      for(int j = spot - 5; j < spot; j++) { //Loop for the dirt that will be covered
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        block = new Block(Block.DIRT, Block.FOREGROUND, false, loc);
        chunk.replace(chunk.getBlock(loc), block);
      }
      Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * spot) + BLOCK_SIZE));
      block = new Block(Block.GRASS, Block.FOREGROUND, false, loc); //Top block is automatically grass
      chunk.replace(chunk.getBlock(loc), block);
      // Column 0 is only reached last when walking right to left, so data 0 still holds the final
      // left edge.
      if(i == 0) { //The left most column's spot is stored for neighbouring Chunks
        if(chunk.getChunkNumber() == 0) {
          // The player is placed one block above the surface in chunk 0.
          TerraCraft.player.setY(block.getLocation().getY() - BLOCK_SIZE);
        }
        chunk.setData(0, spot);
      }
      // Rows from 110 up keep their base fill.
      for(int j = spot + 1; j < (CHUNK_HEIGHT - 10); j++) { //After reaching the surface, fills the rest of the column with type 0 blocks.
        loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * j) + BLOCK_SIZE));
        block = new Block(Block.AIR, Block.FOREGROUND, false, loc);
        chunk.replace(chunk.getBlock(loc), block);
      }
      if(i == CHUNK_WIDTH - 1) {  //The right most column's spot is stored for neighbouring Chunks
        chunk.setData(1, spot);
      }
      // Above row 80 growth is capped; max 4 becomes 0 so a mountain turns into a descent.
      if(spot > 80) { //Mountains
        if(max == 4) {
          max = 0;
        } else {
          max = 1;
        }
      }
      // Below row 50 the rise is allowed again, with max 0 going to 2 and anything else to 3.
      if(spot < 50) { //Lowlands
        if(max == 0) {
          max = 2;
        } else {
          max = 3;
        }
      }
      if(getRandom(0, 100000) < MOUNTAIN_CHANCE) {
        // A mountain only starts while max is neither 4 nor 0, so it never interrupts a climb or a
        // descent.
        if((max != 4) && (max != 0)) {
          max = 4;
        }
      }
    }
    // Data slot 2 keeps the last max so the next chunk continues the same slope.
    chunk.setData(2, max); //Places the max into the data (this value represents the maximum change of all blocks in the Chunk)
    
    //The following is the code for making the "pillar" cave surface
    if(leftChunk != null) {
      // The cave surface reads slots 4, 5 and 6, which this method writes below for the same use.
      spot = (int)leftChunk.getData()[5];
      start = 0;
      change = 1;
      end = CHUNK_WIDTH;
      max = (int)leftChunk.getData()[6];
    } else if(rightChunk != null) {
      spot = (int)rightChunk.getData()[4];
      start = CHUNK_WIDTH - 1;
      change = -1;
      end = -1;
      max = (int)rightChunk.getData()[6];
    } else {
      spot = getRandom(20, 40); //Sets the spot
      start = 0;
      change = 1;
      end = CHUNK_WIDTH;
      max = 0;
    }
    
    int amount = 3, lastAmount = 3;
    for(int i = start; i != end; i = i + change ) {
      // Thickness is 2 to 5 rows, and a jump of more than 2 from the last column is narrowed by
      // one.
      amount = getRandom(2, 5);
      if(Math.abs(lastAmount - amount) > 2) {
        if(amount > 4) {
          amount--;
        } else {
          amount++;
        }
      }
      lastAmount = amount;
      // With max 0 the spot moves by -1 to 1; -2 forces a descent and 1 a rise.
      spot = spot + getRandom(-1 + max, 1 + max);
      for(int j = 0; j < amount; j++) {
        Location loc = new Location(startingPoint + (BLOCK_SIZE * i), -1 * ((BLOCK_SIZE * (spot + j)) + BLOCK_SIZE));
        block = new Block(Block.STONE, Block.BACKGROUND, false, loc);
        block2 = chunk.getBlock(loc);
        chunk.replace(block2, block);
        //If the replaced block was of type 0, the surface starts over with a new chance
        if(block2.getType() == Block.AIR) {
          amount = 2;
          if(getRandom(1, 10) < 4) {
            max = -2;
          } else {
            max = 0;
            // A restart moves the spot back between rows 20 and 40.
            spot = getRandom(20, 40);
          }
        }
      }
      if(i == 0) {
        chunk.setData(4, spot);
      }
      if(i == CHUNK_WIDTH - 1) {
        chunk.setData(5, spot);
      }
      if(getRandom(0, 100000) < CAVE_SURFACE_CHANCE) {
        max = 1;
      }
      // Near the bottom a descent of -1 is flattened to 0.
      if(spot < 15) {
        if(max == -1) {
          max = 0;
        }
      }
    }
    // -2 only marks a valley inside this chunk, so it is saved as a plain descent.
    if(max == -2) { //This just removes the "valley" designation
      max = -1;
    }
    chunk.setData(6, max);
    chunks.add(chunk); //This adds the completed new Chunk to the active Chunk list
  }
  
  /**
   * Returns a random int between the given int range.
   * @param min Minimum value
   * @param max Maximum value
   * @return An int value
   */
  private int getRandom(int min, int max) {
    // Both ends are included; for example min 1 and max 3 gives 1, 2 or 3.
    max = (max - min) + 1;
    return (int)((Math.random()*max) + min);
  }
  
  /**
   * Returns a String array that represents all the data in the world.dat File
   * @return A String array with each line as a new String
   */
  public String[] getData() {
    return fileHandler.read("world.dat");
  }
  
  /**
   * Writes data to the world.dat File.
   * Overrides any existing data.
   * @param data A String array to write, where each line is a new string.
   */
  public void setData(String[] data) {
    fileHandler.write(data, "world.dat");
  }
  
}
