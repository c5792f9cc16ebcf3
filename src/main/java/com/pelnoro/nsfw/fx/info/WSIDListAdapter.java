/*
 * Fills tax-matter table rows with acceptance date, document kind, document number and status, on
 * ExcelListAdapter's striped rows.
 */
package com.pelnoro.nsfw.fx.info;

import android.content.Context;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.WSIDTaxInfoModel;

import java.util.List;

/**
 * 涉税事项列表适配器: 受理日期、文书种类、文书号、状态
 */
public class WSIDListAdapter extends ExcelListAdapter<WSIDTaxInfoModel> {

	public WSIDListAdapter(Context context, List<WSIDTaxInfoModel> list) {
		super(context, list, R.layout.excel_item_wsid);
	}

	@Override
	protected void bind(View row, WSIDTaxInfoModel item) {
		// Each id must name a TextView in excel_item_wsid, or the cast in setText fails.
		setText(row, R.id.slrq, item.getSl_rq());
		setText(row, R.id.ywmc, item.getWszl_mc());
		setText(row, R.id.wsid, item.getWsh());
		setText(row, R.id.status, item.getStatus());
	}
}
