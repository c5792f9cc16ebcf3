/*
 * Background task that builds one Fphd whose fields are fixed strings set in code and passes it to
 * the delegate's success callback under this task's id.
 */
package com.pelnoro.nsfwlib.task;

import com.pelnoro.nsfwlib.model.Fphd;

/**
 * 发票核定信息查询
 */
public class FphdCxTask extends BaseTask<String, Void, Fphd> {

    public FphdCxTask(int _task, TaskDelegate _delegate) {
	super(_task, _delegate);
    }

    @Override
    protected Fphd doInBackground(String... params) {
	super.doInBackground(params);
	Fphd _fphd = new Fphd();
	_fphd.fpzl = "上海市国税通用机打发票（三联）";
	_fphd.cgpsl = "50";
	_fphd.ypsl = "50";
	return _fphd;
    }

    @Override
    protected void onPostExecute(Fphd result) {
	super.onPostExecute(result);
	delegate.success_TaskDelegate(taskId, result);
    }

}
