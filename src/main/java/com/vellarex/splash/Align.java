/*
 * Integer codes for how ImageItem positions a single, non-tiled bitmap.
 */
package com.vellarex.splash;

public interface Align {
	
	int NONE = 0;
	
	int CENTER = 1;
	
	int CENTERX = 1 << 1;
	
	int CENTERY = 1 << 2;

}
