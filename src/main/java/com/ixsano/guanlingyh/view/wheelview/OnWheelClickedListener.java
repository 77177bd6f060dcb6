/*
 * Callback telling a listener which item index of a WheelView was clicked.
 */
package com.ixsano.guanlingyh.view.wheelview;

public interface OnWheelClickedListener {

	void onItemClicked(WheelView wheel, int itemIndex);

}
