package com.ixrovik.TerraCraft;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * Actual player character with controls and user-input
 **/
public class Player {

	private double x, y;
	private boolean creative;
	private int[] inventory;
	private int blockInHand;

	private int animationFrame;

	private ArrayList<Image> animation;

	public Player() {
		// Starts true so the toggleCreative() below flips it to false, leaving every count at 0.
		creative = true;
		x = 0;
		y = -1300;

		inventory = new int[25];
		toggleCreative();

		blockInHand = 1;

		// Initialize the animation frames
		animation = new ArrayList<Image>();
		FileHandler fileHandler = new FileHandler();
		BufferedImage frames = fileHandler.getInternalImage("playeranimation.png");
		// Six 40 px wide frames are cut from one strip. Frames 0-2 face left and 3-5 face right.
		for (int i = 0; i < 6; i++)
			animation.add(fileHandler.getBlockImage(frames, i * 40, 0));
		animationFrame = 0;
	}

	public void toggleCreative() {
		creative = !creative;
		for (int i = 0; i < inventory.length; i++)
			if (creative)
				inventory[i] = -1;
			else
				inventory[i] = 0;
	}

	public boolean isCreative() {
		return creative;
	}

	/**
	 * Get an amount of blocks of a certain type
	 * @param k type
	 * @return the number in the inventory
	 */
	public String getInvValue(int k) {
		if (inventory[k] < 0)
			return "\u221E";
		else if (k < inventory.length)
			return "" + inventory[k];
		return "ERROR";
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void addBlock(int type) {
		// -1 marks an unlimited (creative) count, which is left unchanged.
		if (inventory[type] != -1) // Not in creative
			inventory[type]++;
	}

	/**
	 * Checks if the player has a block in their inventory
	 * @return boolean if they have a block or not
	 */
	public boolean hasBlock() {
		// Any non-zero count, including negative creative counts, means a block is available.
		if (inventory[blockInHand] == 0)
			return false;
		return true;
	}

	public void setBlock(int blockInHand) {
		this.blockInHand = blockInHand;
	}
	
	public void setCreative(boolean creative){
		this.creative = creative;
	}

	public int getBlockType() {
		return blockInHand;
	}

	/**
	 * Takes one block in hand out of the inventory to place it
	 * @return the type of the block
	 */
	public int takeBlock() {
		// In creative mode this takes -1 to -2, which stays negative and so still reads as
		// unlimited.
		inventory[blockInHand]--;
		return blockInHand;
	}
	
	/**
	 * Sets the inventory storage
	 * @param inventory Array representation
	 */
	public void setInventory(double[] inventory) {
		// Copies only as many values as given. More than 25 throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < inventory.length; i++)
			this.inventory[i] = (int) inventory[i];
	}

	/**
	 * Sets the current frame of animation
	 * @param animationFrame
	 */
	public void setAnimationFrame(int animationFrame) {
		this.animationFrame = animationFrame;
	}

	/**
	 * Uses proper animation based on whether they are moving/facing right/left
	 * @return
	 */
	public Image getImage() {
		// With no direction key held, facing follows the mouse relative to the panel centre.
		if (TerraCraft.keyHandler.left)
			return animation.get(animationFrame);
		else if (TerraCraft.keyHandler.right)
			return animation.get(animationFrame + 3);
		else if (TerraCraft.mouseMotionHandler.getX() < TerraCraft.HALF_X)
			return animation.get(animationFrame);
		else
			return animation.get(animationFrame + 3);
	}

	public int[] getInventory() {
		return inventory;
	}

}
