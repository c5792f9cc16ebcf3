/*
 * Holds the title and date TextViews of one result row.
 */
package com.pelnoro.nsfw.fx.login;

import android.widget.TextView;

//自定义ViewHolder类，存放ListView控件
class QjssViewHolder {
	public TextView titleTv, dateTv;
}
