/*
 * Shows the scan screen and passes a scanned id on to the listener given at construction. On view
 * load it finds the embedded BaseScanFragment by R.id.scanner_fragment and registers itself with
 * it, so each scanned id goes through getScanId to that listener.
 */
package com.pelnoro.nsfw.fx.business.fragment;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.BaseScanFragment;
import com.pelnoro.nsfwlib.base.BaseFragment;

public class ScannerFragment extends BaseFragment implements
                                                  BaseScanFragment.GetScanId {

    private BaseScanFragment.GetScanId getScanId;

    public ScannerFragment(BaseScanFragment.GetScanId getScanId) {
        this.getScanId = getScanId;
    }

    @Override
    public Object loadView() {
        return R.layout.fragment_scanner;
    }

    @Override
    public void viewDidLoad() {
        setNavTitle("扫描二维码签到");
        BaseScanFragment baseScanFragment = (BaseScanFragment) activity.getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
        baseScanFragment.setGetScanId(this);
    }

    @Override
    public void getScanId(String id) {
        getScanId.getScanId(id);
    }
}
