/*
 * Camera fragment that scans a code with ZBar. It expects the code's text to be a JSON object with
 * a qrcode_id field, passes that id to the registered GetScanId callback, and then closes itself.
 * The camera starts in onResume and stops in onPause, so it runs only while the fragment is in the
 * foreground.
 */
package com.pelnoro.nsfw.fx;

import com.pelnoro.nsfwlib.base.BaseFragment;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.tools.WypLog;

public class BaseScanFragment extends BaseFragment implements ZBarScannerView.ResultHandler {

    public interface GetScanId {
        void getScanId(String scanId);
    }

    private GetScanId getScanId;
    private ZBarScannerView mScannerView;

    public void setGetScanId(GetScanId getScanId) {
        this.getScanId = getScanId;
    }

    /**
     * @see com.pelnoro.nsfwlib.base.BaseFragment#loadView()
     */
    @Override
    public Object loadView() {
        mScannerView = new ZBarScannerView(this.getActivity());
        return mScannerView;
    }

    /**
     * @see com.pelnoro.nsfwlib.base.BaseFragment#viewDidLoad()
     */
    @Override
    public void viewDidLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // mScannerView is created in loadView, which must have run before the first resume. The
        // result handler is set again on every resume.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void handleResult(Result rawResult) {

        try {
            // Appending "" turns null contents into the text "null". That text then fails as a
            // JSONException instead of throwing NullPointerException.
            JSONObject jsonObject = new JSONObject(rawResult.getContents() + "");
            String qrcode_id = jsonObject.getString("qrcode_id");
            WypLog.e(this.getClass().getSimpleName(), qrcode_id);
            // setGetScanId must be called before a scan. A null callback throws
            // NullPointerException here, and the JSONException catch does not handle it.
            getScanId.getScanId(qrcode_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not parsing succeeded, so an unreadable code also closes the scanner.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }
}
