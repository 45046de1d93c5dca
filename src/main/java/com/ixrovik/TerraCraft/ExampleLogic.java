package com.ixrovik.TerraCraft;

/**Represents the logic that triggers an event every logic loop
 *
 */
public class ExampleLogic extends Logic implements Runnable {
	
	/**Keeps track of the logic time
	 */
	public void run() { //game loop
		long time = System.currentTimeMillis(); //initialize time keepers
		long oldTime = time;
		long change = 0;  
		
		while (running) {
			time = System.currentTimeMillis();
			// The elapsed time since the previous cycle is measured here.
			change = time - oldTime;
			oldTime = time;
			
			if (pause) {
				doPause();
				//reset time since pause
				time = System.currentTimeMillis();
				oldTime = time;
				change = WAIT_PERIOD;
			}
			// Waits for whatever remains of the 30 ms cycle after this cycle's work.
			logicWait((int)(WAIT_PERIOD - (System.currentTimeMillis() - time))); //  30 millisecond logic cycle
		}
		//loop completed successfully
		finished = true;
	}

}
