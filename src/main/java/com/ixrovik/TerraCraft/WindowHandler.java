package com.ixrovik.TerraCraft;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Saves and shuts down the game when the window is closed
 **/
public class WindowHandler extends WindowAdapter {

	private Game game;

	public WindowHandler(Game game) {
		this.game = game;
	}

	/**
	 * Only closing is handled. The other window events keep WindowAdapter's empty bodies.
	 */
	public void windowClosing(WindowEvent e) {
		game.exit();
	}
}
