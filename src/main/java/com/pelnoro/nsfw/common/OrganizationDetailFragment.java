/*
 * A detail screen for one organization: an optional image above a list of label and value rows,
 * each typed by what a tap does. The constructor turns the organization's non-empty name, duties,
 * phone and address into rows in that order. viewDidLoad gives the same list to a private adapter,
 * so onItemClick and the adapter index the same rows. Phone rows start a call, URL rows open the
 * web screen, and address rows open a map fragment whose tap callback returns here to launch a map
 * app.
 */
package com.pelnoro.nsfw.common;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.sollavik.easytax.R;
import com.loopj.android.image.SmartImageView;
import com.pelnoro.cno.YwOrganizationVo;
import com.pelnoro.cno.YwOrganizationVo.TypeEnum;
import com.pelnoro.nsfw.FXApplication;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.YwMapFragment;
import com.pelnoro.nsfwlib.model.OrganizationModel;
import com.pelnoro.ui.YwConfirmDialog;

import java.util.ArrayList;

import wyp.library.tools.WypLog;
import wyp.library.tools.WypStringTool;
import wyp.library.tools.WypSystemTool;
import wyp.library.ui.listview.WypListViewAdapter;

@SuppressLint("ValidFragment")
public class OrganizationDetailFragment extends BaseFragment implements YwMapFragment.MapDelegate , OnItemClickListener {
	private static final String TAG = OrganizationDetailFragment.class.getSimpleName();
	
	
	/**
	 * Example: an organization with a name and an address but empty phone and duties yields two
	 * rows, a TYPE_TITLE row and then a TYPE_MAP row.
	 */
	public OrganizationDetailFragment(OrganizationModel _organization) {
		organization = _organization;
		super.setNavTitle(_organization.name);
		
		//数据项目
		organizationArray.clear();
		if (WypStringTool.isNotEmpty(organization.name)) {
			YwOrganizationVo vo = new YwOrganizationVo();
			vo.typeEnum = TypeEnum.TYPE_TITLE;
			vo.title[0] = "派出机构";
			vo.title[1] = organization.name;
			organizationArray.add(vo);
		}
		if (WypStringTool.isNotEmpty(organization.content)) {
			YwOrganizationVo vo = new YwOrganizationVo();
			vo.typeEnum = TypeEnum.TYPE_NONE;
			vo.title[0] = "职责";
			vo.title[1] = organization.content;
			organizationArray.add(vo);
		}
		if (WypStringTool.isNotEmpty(organization.tel)) {
			YwOrganizationVo vo = new YwOrganizationVo();
			vo.typeEnum = TypeEnum.TYPE_PHONE;
			vo.title[0] = "电话";
			vo.title[1] = organization.tel;
			organizationArray.add(vo);
		}
		if (WypStringTool.isNotEmpty(organization.address)) {
			YwOrganizationVo vo = new YwOrganizationVo();
			vo.typeEnum = TypeEnum.TYPE_MAP;
			vo.title[0] = "地址";
			vo.title[1] = organization.address;
			organizationArray.add(vo);
		}
	}
	
	/**
	 * Replaces the rows with the given ones and drops any whose label or value is empty; the
	 * remaining rows keep their order. It edits in place the list object that viewDidLoad hands to
	 * the adapter.
	 */
	public void setOrganizationArrayList(ArrayList<YwOrganizationVo> organizationArrayList) {
		organizationArray.clear();
		for (YwOrganizationVo vo : organizationArrayList) {
			if (!WypStringTool.isNotEmpty(vo.title[0]) || !WypStringTool.isNotEmpty(vo.title[1])) {
				continue;
			}
			organizationArray.add(vo);
		}
	}
	//MARK: - 属性
	protected OrganizationModel organization;
	protected ListView listView;
	protected ArrayList<YwOrganizationVo> organizationArray = new ArrayList<YwOrganizationVo>();
	

	//MARK: - 覆盖方法
	@Override
	public Object loadView() {
		return R.layout.organization_detail_fragment;
	}
	
	@Override
	public void viewDidLoad() {
		SmartImageView imageView = (SmartImageView)super.findViewById(R.id.image);
		// The full URL is the application's image path with the relative imgUrl appended; without
		// an imgUrl the image view is hidden.
		if (WypStringTool.isNotEmpty(organization.imgUrl)) {
			String imageUrl = FXApplication.share.getImagePath() + organization.imgUrl;
			WypLog.e(TAG, "ImageUrl=" + imageUrl);
			imageView.setImageUrl(imageUrl);
		} else {
			imageView.setVisibility(View.GONE);
		}
		
		
		listView = (ListView)super.findViewById(R.id.listview);
		PrivateAdapter mAdapter = new PrivateAdapter(activity);
		// The adapter gets this fragment's own list object, which keeps onItemClick positions
		// aligned with the rows shown.
		mAdapter.dataList = organizationArray;
		listView.setAdapter(mAdapter);
		
		listView.setOnItemClickListener(this);
	}
	
	//MARK: - OnItemClickListener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		
		YwOrganizationVo vo = organizationArray.get(position); 
		// Each row has one type, so at most one of these actions starts; title and duty rows do
		// nothing.
		if (vo.typeEnum == TypeEnum.TYPE_PHONE) {
			super.startActivity(WypSystemTool.call_2(vo.title[1]));
		}
		if (vo.typeEnum == TypeEnum.TYPE_URL) {
			super.startActivity(WebActivity.createIntent(activity, vo.title[1], organization.name, true));
		}
		if (vo.typeEnum == TypeEnum.TYPE_MAP) {
			MapFragment mapFragment = new MapFragment(organization.address, this);
			mapFragment.setNavTitle(organization.name);
			startActivity(BaseActivity.instance(activity, mapFragment));
		}
	}
	
	//MARK: - YwMapFragment.MapDelegate
	@Override
	public void onClick_MapDelegate(YwMapFragment fragment, LatLng latLng) {
		try {
			//启动地图
			Uri uri = Uri.parse("geo:"+latLng.latitude+","+latLng.longitude+"?q="+organization.address);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
			YwConfirmDialog.share(this.activity, -1, null);
			YwConfirmDialog.showDialog("错误", "您没有百度地图", "确定");
			e.printStackTrace();
		}
	}
	
	
	//MARK: - 静态类
	protected static class PrivateAdapter extends WypListViewAdapter<YwOrganizationVo> {
		public PrivateAdapter(Context _context) {
			super(_context);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.organization_detail_item, null);
			TextView titleTv = (TextView)view.findViewById(R.id.title_tv);
			ImageView imageView = (ImageView) view.findViewById(R.id.arrow);
			
			YwOrganizationVo model = getItem(position);
			
			// Rows are inflated fresh on every call, so the 2sp increase never stacks. Example:
			// where 1sp is 3px, a 42px title becomes 48px.
			if (model.typeEnum == TypeEnum.TYPE_TITLE) {
				imageView.setVisibility(View.GONE);
				titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTv.getTextSize() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2.0f, titleTv.getResources().getDisplayMetrics()));
				titleTv.setText(Html.fromHtml(model.title[1]));
				titleTv.setClickable(true);
				titleTv.setTextColor(Color.BLACK);
			}
			if (model.typeEnum == TypeEnum.TYPE_NONE) {
				imageView.setVisibility(View.GONE);
				// Title and duty rows parse their text as HTML; phone, URL and address rows set
				// plain text.
				titleTv.setText(Html.fromHtml(model.title[0] + "：" + model.title[1]));
				titleTv.setClickable(true);
				titleTv.setTextColor(Color.BLACK);
			}
			if (model.typeEnum == TypeEnum.TYPE_PHONE) {
				imageView.setVisibility(View.VISIBLE);
				titleTv.setText(model.title[0] + "：" + model.title[1]);
				titleTv.setTextColor(FXApplication.share.getResources().getColor(com.pelnoro.nsfwlib.R.color.main_color));
			}
			if (model.typeEnum == TypeEnum.TYPE_URL) {
				imageView.setVisibility(View.VISIBLE);
				titleTv.setText(model.title[0] + "：" + model.title[1]);
				titleTv.setTextColor(FXApplication.share.getResources().getColor(com.pelnoro.nsfwlib.R.color.main_color));
			}
			if (model.typeEnum == TypeEnum.TYPE_MAP) {
				imageView.setVisibility(View.VISIBLE);
				// Only address rows set the arrow image; phone and URL rows keep the image the
				// layout defines.
				imageView.setImageResource(R.drawable.item_arrow);
				titleTv.setText(model.title[0] + "：" + model.title[1]);
				titleTv.setTextColor(FXApplication.share.getResources().getColor(com.pelnoro.nsfwlib.R.color.main_color));
			}
			
			return view;
		}
	}
}
