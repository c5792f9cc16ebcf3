/*
 * Detail screen for one QSGGDetailedModel: the caller assigns the public model field before the
 * fragment is shown, and viewDidLoad copies each getter's value into a matching TextView of
 * fragment_qsgg_detailed.
 */
package com.pelnoro.nsfw.fx.interactive;

import android.content.Intent;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QSGGDetailedModel;
import com.pelnoro.nsfwlib.base.BaseFragment;

/**
 * 欠税公告详细信息
 */
public class QsggDetailedFragment extends BaseFragment
{

    /**
     * Set by QsggFragment.onItemClick before the hosting activity starts; it is read once, in
     * init, so later assignments do not update the views.
     */
    public QSGGDetailedModel qsggDetailedModel;
    private TextView swdjh_tv, nsrmc_tv, frmc_tv;
    private TextView zjmc_tv, zjhm_tv, zcdz_tv;
    private TextView jydz_tv, qssz_tv, swssjg_tv;
    private TextView qs_total_tv, qs_old_tv, qs_new_tv;
    private Intent intent;
    
    @Override
    public Object loadView() 
    {
        return R.layout.fragment_qsgg_detailed;
    }

    @Override
    public void viewDidLoad() 
    {
        init();
    }
    
    private void init() 
    {
        nsrmc_tv = (TextView) findViewById(R.id.nsrmc);
        swdjh_tv = (TextView) findViewById(R.id.swdjh);
        frmc_tv = (TextView) findViewById(R.id.frmc);
        zjmc_tv = (TextView) findViewById(R.id.zjmc);
        zjhm_tv = (TextView) findViewById(R.id.zjhm);
        zcdz_tv = (TextView) findViewById(R.id.zcdz);
        jydz_tv = (TextView) findViewById(R.id.jydz);
        qssz_tv = (TextView) findViewById(R.id.qssz);
        qs_total_tv = (TextView) findViewById(R.id.qs_total);
        qs_old_tv = (TextView) findViewById(R.id.old_qs);
        qs_new_tv = (TextView) findViewById(R.id.new_qs);
        swssjg_tv = (TextView) findViewById(R.id.ssswjg);
        // The views are looked up before this check, so the fields are bound even without a model;
        // the layout then keeps the text it defines.
        if (qsggDetailedModel == null) 
        {
            return;
        }
        // Each getter maps to one view, though some pairs differ in name: frmc_tv gets
        // getFddbrhfzrxm, zcdz_tv gets getFdzcdz and qs_total_tv gets getHj.
        nsrmc_tv.setText(qsggDetailedModel.getNsrmc());
        swdjh_tv.setText(qsggDetailedModel.getSwdjh());
        frmc_tv.setText(qsggDetailedModel.getFddbrhfzrxm());
        zjmc_tv.setText(qsggDetailedModel.getZjmc());
        zjhm_tv.setText(qsggDetailedModel.getZjhm());
        zcdz_tv.setText(qsggDetailedModel.getFdzcdz());
        jydz_tv.setText(qsggDetailedModel.getJydz());
        qssz_tv.setText(qsggDetailedModel.getQssz());
        qs_total_tv.setText(qsggDetailedModel.getHj());
        qs_old_tv.setText(qsggDetailedModel.getYqndcqye());
        qs_new_tv.setText(qsggDetailedModel.getBndxqye());
        swssjg_tv.setText(qsggDetailedModel.getSsswjg());
    }

}
