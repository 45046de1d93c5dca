package com.ixrovik.TerraCraft;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Main class for the program
 **/
public class TerraCraft {

	// Public static final distance variables
	public static final int SIZE_X = 720; // Panel width
	public static final int SIZE_Y = 480; // Panel height

	public static final int OFF_X = 350; // Panel padding
	public static final int OFF_Y = 220; // Panel padding

	public static final int HALF_X = 360; // Middle of the panel
	public static final int HALF_Y = 240; // Middle of the panel (half of size y)

	public static Player player;

	public static KeyHandler keyHandler;
	public static MouseMotionHandler mouseMotionHandler;
	public static MouseHandler mouseHandler;

	public static void main(String[] args) {

		FileHandler fileHandler = new FileHandler();

		// Creates default panel or container
		JFrame frame = new JFrame("TerraCraft - Jane Example and John Sample");
		// Closing does not exit by itself. WindowHandler receives the close event.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.setIconImage(fileHandler.getInternalImage("icon.png"));
		frame.setSize(SIZE_X, SIZE_Y);
		frame.setResizable(false);
		frame.setLocationRelativeTo(null);

		// Default game panel objects
		Game game = new Game();
		// Logic threads read the player through this static field.
		player = new Player();

		// Adds game to the default container panel
		game.setBounds(0, 0, SIZE_X, SIZE_Y);
		game.setIgnoreRepaint(true);
		JPanel container = (JPanel) frame.getContentPane();
		container.setPreferredSize(new Dimension(SIZE_X, SIZE_Y));
		container.add(game);

		frame.addWindowListener(new WindowHandler(game));
		frame.addWindowFocusListener(new WindowFocusHandler(game));

		frame.setVisible(true);

		game.requestFocus();
		// Created after setVisible, because AWT needs a displayable component for a buffer
		// strategy.
		game.createBufferStrategy(2);
		game.init();

		// Get any input handlers
		keyHandler = new KeyHandler(game);
		// The static handlers stay null until here. Any code that reads them earlier sees null.
		mouseHandler = new MouseHandler();
		mouseMotionHandler = new MouseMotionHandler();
		game.addKeyListener(keyHandler);
		game.addMouseListener(mouseHandler);
		game.addMouseMotionListener(mouseMotionHandler);

		game.loop(); // Start the game loop
	}
}
