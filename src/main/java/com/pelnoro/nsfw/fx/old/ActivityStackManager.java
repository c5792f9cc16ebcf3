/*
 * Keeps a single, lazily created stack of activities in push order, so pop returns the most
 * recently pushed one.
 */
package com.pelnoro.nsfw.fx.old;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的Activity栈, 退出时逐个关闭
 */
public class ActivityStackManager {

	private static ActivityStackManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private ActivityStackManager() {
	}

	public static synchronized ActivityStackManager getInstance() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void push(Activity activity) {
		activityStack.push(activity);
	}

	public Activity pop() {
		// Throws EmptyStackException when the stack is empty, so callers check size() first.
		return activityStack.pop();
	}

	public int size() {
		return activityStack.size();
	}
}
