package com.ixrovik.TerraCraft;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Pauses and resumes the game as the window loses or gains focus
 **/
public class WindowFocusHandler implements WindowFocusListener {

	private Game game;

	public WindowFocusHandler(Game game) {
		this.game = game;
	}

	/**
	 * Resumes the game when the window regains focus on screen 2
	 */
	public void windowGainedFocus(WindowEvent e) {
		// 2 is the screen value KeyHandler sets when E opens the overlay. On other screens, focus
		// changes are ignored.
		if (game.getScreen() == 2)
			game.resume();
	}

	/**
	 * Pauses the game when the window loses focus on screen 2
	 */
	public void windowLostFocus(WindowEvent e) {
		if (game.getScreen() == 2)
			game.pause();
	}
}
