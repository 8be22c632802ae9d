/*
 * Integer codes selecting whether and along which axes ImageItem tiles its bitmap.
 */
package com.vellarex.splash;

public interface Repeat {

	int NONE = 0;
	
	int ALL = 1;
	
	int X = 1 << 1;
	
	int Y = 1 << 2;
}
