/*
 * Callback pair marking when a WheelView starts scrolling and when it stops.
 */
package com.ixsano.guanlingyh.view.wheelview;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);

}
