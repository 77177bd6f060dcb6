/*
 * Callback for a WheelView whose value changes, given its old and new values.
 */
package com.ixsano.guanlingyh.view.wheelview;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
