package wyp.library.http;

import android.os.AsyncTask;

/**
 * 网络任务基类: the subclasses do the request in doInBackground and call the delegate
 * themselves in onPostExecute.
 */
public abstract class WypHttpTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	/** 任务回调 */
	public interface TaskDelegate {
		void success_TaskDelegate(int taskId, Object object);

		void faild_TaskDelegate(int taskId, Object object);
	}

	/** 任务状态 */
	public enum TaskStateEnum {
		FAILD_STATE
	}

	protected int taskId;
	protected TaskDelegate delegate;
	protected TaskStateEnum state;

	public WypHttpTask(int taskId, TaskDelegate delegate) {
		this.taskId = taskId;
		this.delegate = delegate;
	}
}
