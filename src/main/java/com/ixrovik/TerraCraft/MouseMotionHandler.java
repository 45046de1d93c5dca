package com.ixrovik.TerraCraft;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * Keeps track of where the mouse is in the panel
 **/
public class MouseMotionHandler implements MouseMotionListener {

	private int x;

	/**
	 * Dragging also updates x, so it follows the mouse while a button is held.
	 */
	public void mouseDragged(MouseEvent e) {
		x = e.getX();
	}

	public void mouseMoved(MouseEvent e) {
		x = e.getX();
	}

	public int getX() {
		return x;
	}

}
