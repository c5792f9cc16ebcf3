/*
 * Drives paged loading: a subclass supplies doNetWork(pageNum), and each execute variant picks a
 * page, stores it in temPageNum and starts a new inner PrivateTask that copies it. The inner task
 * runs doNetWork in the background and turns any exception into a failure state. On completion it
 * either reports a YwNetworkException or records the success time in shared preferences and passes
 * the string result on. Both outcomes go to this object's TaskDelegate methods, which are left to
 * subclasses. Page bounds come from taskParameters.pageNum and totalPage, which this class reads
 * but never writes.
 */
package com.pelnoro.nsfwlib.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.YwNetworkException;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypDateTool;

/**
 * 分页公共类
 */
@Deprecated
public abstract class PagingTask implements WypHttpTask.TaskDelegate {

	protected static final HashMap<String, String> CACHE = new HashMap<String, String>();

	/**
	 * 任务参数
	 */
	public TaskParameters taskParameters;

	/**
	 * 临时PageNum
	 */
	protected int temPageNum = 1;

	/**
	 * 私有任务类
	 */
	private class PrivateTask extends BaseTask<TaskParameters, Void, String> {

		/**
		 * The page asked for, read when the task is made, so a later request does not change it.
		 */
		private final int taskPageNum = temPageNum;

		public PrivateTask(int _task, TaskDelegate _delegate) {
			super(_task, _delegate);
		}

		@Override
		protected String doInBackground(TaskParameters... params) {
			super.doInBackground(params);
			// Stays null if doNetWork throws, so a failed run returns null along with the failure
			// state.
			String __return = null;
			// All three catches set the same failure state; the narrower ClientProtocolException
			// comes first because it is itself an IOException.
			try {
				__return = doNetWork(taskPageNum);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
				// 网络通信失败（ClientProtocolException）——提示
				state = TaskStateEnum.FAILD_STATE;
			} catch (IOException e) {
				e.printStackTrace();
				// 无网络（NetworkError）——提示
				state = TaskStateEnum.FAILD_STATE;
			} catch (Exception e) {
				e.printStackTrace();
				// 网络异常（Exception）
				state = TaskStateEnum.FAILD_STATE;
			}
			return __return;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// FAILD_STATE here marks that doNetWork threw; the delegate then gets a new
			// YwNetworkException instead of a result.
			if (state == TaskStateEnum.FAILD_STATE) {
				if (delegate != null)
					delegate.faild_TaskDelegate(taskId, new YwNetworkException());
			} else {
				if (delegate != null) {
					// 纪录成功获取的时间
					SharedPreferences share = NsfwApplication.share
							.getSharedPreferences(NsfwApplication.LATEST_TIME,
									Context.MODE_PRIVATE);
					Editor edit = share.edit();
					edit.putInt("id_" + taskId, taskId);
					edit.putString("time_" + taskId, WypDateTool.date2String(
							new Date(), "yy-MM-dd HH:mm:ss"));
					edit.commit();
					delegate.success_TaskDelegate(taskId, result);
				}
			}
			// After either outcome the delegate reference is dropped, so this finished task no
			// longer holds the PagingTask.
			delegate = null;
		}
	}

	/**
	 * Constructor
	 */
	public PagingTask(int __requestId) {
		// Page size defaults to 10; totalPage and pageNum stay 0 until set, so execute(int),
		// executeCurrentPage and executeNextPage return false until something fills them in.
		super();
		taskParameters = new TaskParameters(__requestId);
		taskParameters.pageCount = 10;
	}
	

	/**
	 * 网络获取
	 * 
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	protected abstract String doNetWork(int pageNum) throws IOException,
			ClientProtocolException;

	/**
	 * 执行该任务
	 */
	public void execute() {
		// Starts page 1 without checking totalPage, so it works before any page count is known.
		temPageNum = 1;
		// Each call makes a fresh PrivateTask, which copies temPageNum when constructed, so
		// temPageNum has to be set before this line.
		new PrivateTask(taskParameters.getRequestId(), this)
				.execute(taskParameters);
	}

	/**
	 * 执行该任务
	 * 
	 * @param __pageNum
	 *            人为指定
	 */
	public boolean execute(int __pageNum) {
		boolean ok = true;
		// With totalPage 5, execute(3) starts page 3 and returns true, while execute(0) or
		// execute(6) start nothing and return false.
		if (__pageNum >= 1 && __pageNum <= taskParameters.totalPage) {
			temPageNum = __pageNum;
			new PrivateTask(taskParameters.getRequestId(), this)
					.execute(taskParameters);
		} else {
			ok = false;
		}
		return ok;
	}

	/**
	 * 执行当前页
	 */
	public boolean executeCurrentPage() {
		boolean ok = true;
		// Requires pageNum within 1..totalPage; otherwise nothing starts and false is returned.
		if (taskParameters.pageNum >= 1
				&& taskParameters.pageNum <= taskParameters.totalPage) {
			new PrivateTask(taskParameters.getRequestId(), this)
					.execute(taskParameters);
		} else {
			ok = false;
		}
		return ok;
	}

	/**
	 * 首页
	 */
	public void executeFirstPage() {
		temPageNum = 1;
		new PrivateTask(taskParameters.getRequestId(), this)
				.execute(taskParameters);
	}

	/**
	 * 下一页
	 */
	public boolean executeNextPage() {
		boolean ok = true;
		if (hasNextPage()) {
			// pageNum is not changed here, so it holds whatever was last stored; e.g. pageNum 2
			// with totalPage 4 requests page 3.
			temPageNum = taskParameters.pageNum + 1;
			new PrivateTask(taskParameters.getRequestId(), this)
					.execute(taskParameters);
		} else {
			ok = false;
		}
		return ok;
	}

	/**
	 * 上一页
	 */
	public boolean executeUpPage() {
		boolean ok = true;
		if (hasUpPage()) {
			temPageNum = taskParameters.pageNum - 1;
			// For pageNum 2 this gives 1; the clamp keeps the requested page at 1 or above.
			temPageNum = temPageNum < 1 ? 1 : temPageNum;
			new PrivateTask(taskParameters.getRequestId(), this)
					.execute(taskParameters);
		} else {
			ok = false;
		}
		return ok;
	}

	/**
	 * 是否有下一页
	 */
	public boolean hasNextPage() {
		// With the default totalPage of 0 this is false for any pageNum of 0 or more.
		if (taskParameters.pageNum < taskParameters.totalPage) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否有上一页
	 */
	public boolean hasUpPage() {
		// True from page 2 upward; page 1 or the default 0 gives false.
		if (taskParameters.pageNum > 1) {
			return true;
		} else {
			return false;
		}
	}
}
