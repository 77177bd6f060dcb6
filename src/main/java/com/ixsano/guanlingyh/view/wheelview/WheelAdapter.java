/*
 * Text-based wheel data source giving the item count, the string for each index and the maximum
 * length.
 */
package com.ixsano.guanlingyh.view.wheelview;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();

}
