package com.ixrovik.TerraCraft;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Gets the mouse button held down and where it went down
 **/
public class MouseHandler implements MouseListener {

	/**
	 * -1 means no button is held and no press position is known. Real button numbers from
	 * MouseEvent are never negative.
	 */
	private int button = -1;
	private int x = -1;
	private int y = -1;

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Records the button and the panel position where it went down
	 */
	public void mousePressed(MouseEvent e) {
		// The position stays where the press happened. Later drags do not move it, since this
		// listener gets no motion events.
		button = e.getButton();
		x = e.getX();
		y = e.getY();
	}

	/**
	 * Clears the button and position, so -1 means nothing is held
	 */
	public void mouseReleased(MouseEvent e) {
		button = -1;
		x = -1;
		y = -1;
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public int getButton() {
		return button;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}
