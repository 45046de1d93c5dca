/*
 * Turns AWT key events into state that other threads poll: movement and jump flags, plus a toolbar
 * cursor given by column bpx and row bpy. The current mode decides how each key is read. In game
 * mode, A/D/arrows and space set the flags, and digits 1–5 pick a toolbar column and hand the
 * matching block type to the player. In overlay mode, WASD/arrows move the cursor. E swaps between
 * the two modes and switches the game screen to match.
 */
package com.ixrovik.TerraCraft;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Gets all the buttons pressed on the keyboard
 **/
public class KeyHandler implements KeyListener {

	public static final int MODE_NONE = 0;
	public static final int MODE_GAME = 1;
	public static final int MODE_OVERLAY = 2;

	public boolean right, left, space;
	/**
	 * These remember an opposite direction that was still held when the newer one was pressed, so
	 * releasing the newer key falls back to the older one.
	 */
	private boolean wasLeft, wasRight;

	private Game g;

	private int mode;

	/**
	 * The overlay keys keep bpx in 0..4 and bpy in 0..1, which is a 5×2 grid. The setters do no
	 * bounds check.
	 */
	private int bpx = 0, bpy = 0;

	public KeyHandler(Game g) {
		this.g = g;
		mode = MODE_NONE;
	}

	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * Checks the key pressed against the keylist commands for each mode
	 */
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		// E flips between game and overlay. It is ignored while mode is MODE_NONE. The screen is
		// toggled between INV_SCREEN and GAME_SCREEN in step with the key mode.
		if (key == KeyEvent.VK_E && mode != MODE_NONE) {
			if (g.getScreen() != Game.INV_SCREEN)
				g.setScreen(Game.INV_SCREEN);
			else
				g.setScreen(Game.GAME_SCREEN);
			if (mode == MODE_OVERLAY)
				setMode(MODE_GAME);
			else
				setMode(MODE_OVERLAY);

		}
		if (mode == MODE_GAME) {
			if (key == KeyEvent.VK_A || key == KeyEvent.VK_LEFT) {
				left = true;
				if (right)
					wasRight = true;
				right = false;
			}
			if (key == KeyEvent.VK_D || key == KeyEvent.VK_RIGHT) {
				right = true;
				if (left)
					wasLeft = true;
				left = false;
			}
			if (key == KeyEvent.VK_SPACE)
				space = true;
			if (key == KeyEvent.VK_1) {
				bpx = 0;
				// The block type is the row-major grid index plus one. For example, bpx 2 and bpy
				// 1 give 2 + 5 + 1 = 8.
				TerraCraft.player.setBlock(bpx + 5 * bpy + 1);
			} else if (key == KeyEvent.VK_2) {
				bpx = 1;
				TerraCraft.player.setBlock(bpx + 5 * bpy + 1);
			} else if (key == KeyEvent.VK_3) {
				bpx = 2;
				TerraCraft.player.setBlock(bpx + 5 * bpy + 1);
			} else if (key == KeyEvent.VK_4) {
				bpx = 3;
				TerraCraft.player.setBlock(bpx + 5 * bpy + 1);
			} else if (key == KeyEvent.VK_5) {
				bpx = 4;
				TerraCraft.player.setBlock(bpx + 5 * bpy + 1);
			}
		} else if (mode == MODE_OVERLAY) {
			if ((key == KeyEvent.VK_A || key == KeyEvent.VK_LEFT) && bpx > 0)
				bpx--;
			if ((key == KeyEvent.VK_D || key == KeyEvent.VK_RIGHT) && bpx < 4)
				bpx++;
			if ((key == KeyEvent.VK_W || key == KeyEvent.VK_UP) && bpy > 0)
				bpy--;
			if ((key == KeyEvent.VK_S || key == KeyEvent.VK_DOWN) && bpy < 1)
				bpy++;
		}

	}

	public void keyReleased(KeyEvent e) {
		int key = e.getKeyCode();
		if (mode == MODE_GAME) {
			// Example: hold D, then press A. Now left is true and wasRight is true. Releasing A
			// clears left and turns right back on, so movement resumes to the right.
			if (key == KeyEvent.VK_A || key == KeyEvent.VK_LEFT) {
				left = false;
				wasLeft = false;
				if (wasRight) {
					right = true;
					wasRight = false;
				}
			}
			if (key == KeyEvent.VK_D || key == KeyEvent.VK_RIGHT) {
				right = false;
				wasRight = false;
				if (wasLeft) {
					left = true;
					wasLeft = false;
				}
			}
			if (key == KeyEvent.VK_SPACE)
				space = false;
		} else if (mode == MODE_OVERLAY) {
		}
	}

	/**
	 * Clearing every flag stops a key that was held across a mode switch from staying pressed. Its
	 * release is not handled in overlay mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		right = false;
		wasRight = false;
		left = false;
		wasLeft = false;
		space = false;
	}

	public int getMode() {
		return this.mode;
	}

	public int getBPX() {
		return this.bpx;
	}

	public int getBPY() {
		return this.bpy;
	}

	public void setBPX(int x) {
		this.bpx = x;
	}

	public void setBPY(int y) {
		this.bpy = y;
	}

}
