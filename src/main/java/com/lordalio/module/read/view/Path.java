/*
 * A subclass of android.graphics.Path whose overrides only call the parent; it adds a public
 * points vector and an empty draw method.
 */
package com.lordalio.module.read.view;

import android.graphics.Canvas;

import java.util.Vector;

public class Path extends android.graphics.Path {
	public static final boolean debug = false;

	public Vector<float[]> points = new Vector<float[]>();

	@Override
	public void lineTo(float x, float y) {
		super.lineTo(x, y);
	}

	@Override
	public void moveTo(float x, float y) {
		super.moveTo(x, y);
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public void draw(Canvas c, int color) {
	}
}
