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
	 * Resumes the game when the window regains focus on the game screen
	 */
	public void windowGainedFocus(WindowEvent e) {
		// On other screens, focus changes are ignored.
		if (game.getScreen() == Game.GAME_SCREEN)
			game.resume();
	}

	/**
	 * Pauses the game when the window loses focus on the game screen
	 */
	public void windowLostFocus(WindowEvent e) {
		if (game.getScreen() == Game.GAME_SCREEN)
			game.pause();
	}
}
