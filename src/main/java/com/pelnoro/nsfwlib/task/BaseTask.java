/*
 * Common base for the tasks in this package: it keeps the task id and delegate it hands to
 * WypHttpTask. Subclasses that call its doInBackground first get a two-second wait when
 * WypHttpUtilsSubclas.IS_TEST is set.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.update.WypHttpUtilsSubclas;

import wyp.library.http.WypHttpTask;

public abstract class BaseTask<Params, Progress, Result> extends
	WypHttpTask<Params, Progress, Result> {
    /**
     * 任务ID
     */
    public int taskId;

    public BaseTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
	taskId = _task;
	delegate = _delegate;
    }

    @Override
    protected Result doInBackground(Params... params) {
	if (WypHttpUtilsSubclas.IS_TEST) {
	    // 测试网络
	    try {
		Thread.sleep(2000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}
	return null;
    }

    @Override
    protected void onCancelled() {
	// Clearing the delegate releases the listener once the task is cancelled.
	delegate = null;
	super.onCancelled();
    }
}
