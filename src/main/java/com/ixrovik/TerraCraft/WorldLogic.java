/*
 * Keeps a sliding window of loaded chunks around the player on a background loop. After World.init
 * and World.load, each step checks which loaded chunk holds the player. When that chunk changes,
 * it adds a chunk on the side the player is nearer to, either read from file or generated, and
 * moves the chunk at the opposite edge to the unloaded list. Each step writes one unloaded chunk
 * to file. On stop, every chunk is saved and world.dat gets the player state and the loaded chunk
 * numbers that World.load reads back.
 */
package com.ixrovik.TerraCraft;

import java.util.ArrayList;

public class WorldLogic extends Logic implements Runnable {
  
  /**
   * Length of one loop step in milliseconds; the step's own time is subtracted from it before
   * waiting.
   */
  private final int WAIT = 150;
  private Game game;
  private World world;
  
  public WorldLogic(Game game, World world) {
    this.game = game;
    this.world = world;
  }
  
  public void run() {
    Chunk chunk;
    Location location;
    //spot is the Chunk the player is in, min and max are the outermost loaded Chunks
    int spot = 0, min = 0, max = 0;
    world.init();
    world.load();
    location = new Location(TerraCraft.player.getX(), TerraCraft.player.getY());
    // Starting chunk; the window only moves once the player's chunk number differs from this.
    spot = world.getChunkAt(location).getChunkNumber();
    int lastChunkSpot = spot;
    game.initGameScreen();
    long time = System.currentTimeMillis(), oldTime = time, change = 0;
    while(running) {
      time = System.currentTimeMillis();
      change = time - oldTime;
      oldTime = time;
      if(pause) {
        doPause();
        // Restarting the clock after a pause keeps the paused time from counting as one long step.
        time = System.currentTimeMillis();
        oldTime = time;
        change = WAIT;
      }
      //This is the code that actually loads/unloads/generates chunks
      location = new Location(TerraCraft.player.getX(), TerraCraft.player.getY());
      spot = world.getChunkAt(location).getChunkNumber();
      if(spot != lastChunkSpot) {
        lastChunkSpot = spot;
        ArrayList<Chunk> chunks = world.getChunks();
        chunk = chunks.get(0);
        min = chunk.getChunkNumber();
        max = chunk.getChunkNumber();
        for(int i = 1; i < chunks.size(); i++) {
          chunk = chunks.get(i);
          if(chunk.getChunkNumber() < min) {
            min = chunk.getChunkNumber();
          }
          if(chunk.getChunkNumber() > max) {
            max = chunk.getChunkNumber();
          }
        }
        // With chunks -3..3 loaded and the player in chunk 1, 4 > 2, so chunk 4 is added and -3
        // unloaded; ties go to the left side. One in, one out keeps the window size fixed.
        if(Math.abs(spot - min) > Math.abs(max - spot)) {
          //Player is closer to the right edge, so load a Chunk on the right and unload the left most
          int temp = (max + 1) * World.CHUNK_WIDTH_PIXELS;
          if(world.existsChunk(temp)) {
            world.loadChunkFromFile(temp / World.CHUNK_WIDTH_PIXELS);
          } else {
            world.generateChunk(temp);
          }
          chunk = world.getChunk(min);
          world.addUnloadedChunk(chunk);
        } else {
          int temp = (min - 1) * World.CHUNK_WIDTH_PIXELS;
          if(world.existsChunk(temp)) {
            world.loadChunkFromFile(temp / World.CHUNK_WIDTH_PIXELS);
          } else {
            world.generateChunk(temp);
          }
          chunk = world.getChunk(max);
          world.addUnloadedChunk(chunk);
        }
      }
      ArrayList<Chunk> unloadedChunks = world.getUnloadedChunks();
      if(!unloadedChunks.isEmpty()) {
        // Removing the chunk before writing means each unloaded chunk is written once, one per
        // step.
        chunk = unloadedChunks.remove(0);
        world.writeChunkToFile(chunk);
      }
      //Waits for the rest of the time step
      logicWait((int)Math.max(0, WAIT - (System.currentTimeMillis() - time)));
    }
    finished = true;
  }
  
  @Override
  public void stop() {
    // Waits for the loop to end its step, so no chunk is loaded or written while they are saved.
    super.stop();
    // Chunks still waiting in the unloaded list are saved here as well.
    ArrayList<Chunk> chunks = new ArrayList<Chunk>();
    chunks.addAll(world.getChunks());
    chunks.addAll(world.getUnloadedChunks());
    for(int i = 0; i < chunks.size(); i++) {
      world.writeChunkToFile(chunks.get(i));
    }
    String[] data = world.getData();
    // Lines are replaced by index, so world.dat must keep the six-line order that World.load
    // writes by default; each list ends with a trailing comma.
    data[0] = "PlayerPosition:" + TerraCraft.player.getX() + "," + TerraCraft.player.getY();
    data[1] = "PlayerChunks:";
    for(int i = 0; i < world.getChunks().size(); i++) {
      data[1] += world.getChunks().get(i).getChunkNumber() + ",";
    }
    data[2] = "CreativeMode:" + TerraCraft.player.isCreative();
    data[3] = "InstantBreak:" + MouseLogic.getInstaBreak();
    data[4] = "SuperJump:" + PlayerLogic.isSuperJump();
    data[5] = "Inventory:";
    for(int i = 0; i < TerraCraft.player.getInventory().length; i++) {
      data[5] += TerraCraft.player.getInventory()[i] + ",";
    }
    world.setData(data);
  }
  
}
