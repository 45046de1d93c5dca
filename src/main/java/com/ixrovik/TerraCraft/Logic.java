package com.ixrovik.TerraCraft;

/**
 * Where all the logic is implemented individually for each thread (player update, etc)
 **/
public abstract class Logic {

	/**
	 * Target period of each logic loop, in milliseconds.
	 */
	public static final int WAIT_PERIOD = 30;

	public volatile boolean running = true;
	public volatile boolean pause = false;
	public volatile boolean finished = false;

	/**
	 * Resumes the logic thread
	 */
	public void resume() {
		pause = false;
	}

	/**
	 * Pauses the logic thread
	 */
	public void pause() {
		pause = true;
	}

	/**
	 * Stops the logic threads completely when terminating program
	 */
	public void stop() {
		// Waits in 10 ms steps until the run loop exits and sets finished.
		running = false;
		// A paused thread would never see running, so the pause is lifted as well.
		pause = false;
		while (!finished) {
			logicWait(10);
		}
	}

	/**
	 * Blocks for as long as the logic is paused
	 */
	public void doPause() {
		// Polls every 50 ms until resume() clears the flag.
		while (pause) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Does nothing for a short period of time
	 * @param time amount of time to wait
	 */
	public void logicWait(int time) {
		if (time > 0) {
			try {
				Thread.sleep(time);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
