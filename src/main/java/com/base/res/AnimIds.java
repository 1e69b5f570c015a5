package com.base.res;

/**
 * Animation ids of the pull-to-refresh list views.
 */
public final class AnimIds {
	/** A full turn, repeated: the footer's loading spinner. */
	public static final int rotate = com.mellerel.pho.R.anim.rotate;
}
