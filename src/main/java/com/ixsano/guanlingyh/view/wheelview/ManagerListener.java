/*
 * Keeps one shared list of spinner click listeners and sends each click's Bean and position to all
 * of them. Callers get the single instance from newManagerListener and then register, unregister
 * or notify on it.
 */
package com.ixsano.guanlingyh.view.wheelview;

import java.util.ArrayList;
import java.util.List;

public class ManagerListener {
	private static ManagerListener	mListener;

	private static Object			object	= new Object();

	private ManagerListener() {
	}

	/**
	 * The outer null check skips the lock once the instance exists; the inner check keeps two
	 * threads that both saw null from creating two instances.
	 */
	public static ManagerListener newManagerListener() {
		if (mListener == null) {
			synchronized (object) {
				if (mListener == null) {
					mListener = new ManagerListener();
				}
			}
		}
		return mListener;
	}

	private List<spinnerClickListener>	mSpinnerClickListener = new ArrayList<spinnerClickListener>();
	public interface spinnerClickListener {
		void onClickNotify(Bean bean,int position);
	}

	/**
	 * 注册Spinner下拉列表点击监听
	 * 
	 * @param listener
	 */

	public void onRegisterSpinnerClickListener(spinnerClickListener listener) {
		// A listener equal to one already present is not added again, so it is called once per
		// notification.
		if (!mSpinnerClickListener.contains(listener)) {
			mSpinnerClickListener.add(listener);
		}
	}

	/**
	 * 注销Spinner下拉列表点击监听
	 * 
	 * @param listener
	 */

	public void onUnRegisterSpinnerClickListener(spinnerClickListener listener) {
		if (mSpinnerClickListener.contains(listener)) {
			mSpinnerClickListener.remove(listener);
		}
	}

	/**
	 * 通知Spinner下拉列表点击监听
	 * 
	 * @param bean
	 */
	public void notifySpinnerClickListener(Bean bean,int position) {
		// The list is copied first, so listeners added while notifying are not called in this pass.
		List<spinnerClickListener> snapshot = new ArrayList<spinnerClickListener>(mSpinnerClickListener);
		int size = snapshot.size();
		spinnerClickListener listener;
		// Listeners removed during notification are still called in this pass, because the loop
		// reads the snapshot.
		for (int i = 0; i < size; i++) {
			listener = snapshot.get(i);
			listener.onClickNotify(bean,position);
		}
	}

}
