package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera barcode scanner view of the me.dm7.barcodescanner (ZBar) library, which
 * no registry serves. There is no camera here: it is a plain view, and a decoded code handed to
 * it with scan(Result) goes to its result handler while the camera is started.
 */
public class ZBarScannerView extends FrameLayout {

	public interface ResultHandler {
		void handleResult(Result rawResult);
	}

	private ResultHandler mResultHandler;
	private boolean mPreviewing;

	public ZBarScannerView(Context context) {
		super(context);
	}

	public void setResultHandler(ResultHandler resultHandler) {
		mResultHandler = resultHandler;
	}

	public void startCamera() {
		mPreviewing = true;
	}

	public void stopCamera() {
		mPreviewing = false;
	}

	/** What the camera decoded: reported to the handler only while the camera runs. */
	public void scan(Result rawResult) {
		if (mPreviewing && mResultHandler != null) {
			mResultHandler.handleResult(rawResult);
		}
	}
}
