/*
 * Shows one news item in the web screen and lets the user add it to or remove it from favorites
 * with the right navigation button. onCreate marks the item read for the session user and hides
 * the button. onResume checks favorites and sets the button's icon, integer tag and listener
 * before showing it. Each click reads that tag to choose add or delete, then flips the icon and
 * tag so the next click does the opposite.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.FXApplication;
import com.pelnoro.nsfw.favorites.FavoritesDao;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsModel;

public class NewsMxActivity extends WebActivity {
	public static String TAG = WebActivity.class.getSimpleName();
	
	
	/**
	 * Builds the web screen intent for the news URL (host path plus item id), retargets it at this
	 * class, and adds the news model as the "news" extra that onCreate reads back.
	 */
	public static Intent createIntent(Context context, NewsModel news) {
		String address = FXApplication.share.getHostPath() + "policyNews/policyNews_findANotice.do?fromType=1&id=" + news.id;
		Intent returnIntent = WebActivity.createIntent(context, address, news.title, false);
		returnIntent.setClass(context, NewsMxActivity.class);
		returnIntent.putExtra("news", news);
		return returnIntent;
	}
	
	/**
	 * Values for the favorites button's tag, which names the action the next click performs.
	 */
	private static final int TAG_ADD_FAVORITES = 1000;
	private static final int TAG_CANCEL_FAVORITES = 1001;
	private String mFavoritesItemId;
	private String mFavoritesItemTitle;
	FavoritesDao collection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewsModel news = (NewsModel)getIntent().getExtras().get("news");
		MarkDao _dao = new MarkDao();
		_dao.readCno(NsfwApplication.share.session.userId, news);
		//用于收藏的数据
		mFavoritesItemId = news.id;
		mFavoritesItemTitle = news.title;
		
		// The button is hidden here. onResume sets its icon, tag and listener, then shows it.
		navigationBar.navRightItem.setVisibility(View.GONE);
	}
	
    @Override
    public void onResume() {
    	super.onResume();
		// The DAO is created once and kept, because the click listener also uses it.
		if (collection == null) {
			collection = new FavoritesDao();
		}
		if (collection.isExist(FXApplication.share.session.userId, mFavoritesItemId)) { //已被收藏
			navigationBar.navRightItem.setImageResource(R.drawable.favorites_highlighted);
			navigationBar.navRightItem.setTag(TAG_CANCEL_FAVORITES);
		} else {
			navigationBar.navRightItem.setImageResource(R.drawable.favorites_normal);
			navigationBar.navRightItem.setTag(TAG_ADD_FAVORITES);
		}
		
    	navigationBar.navRightItem.setOnClickListener(mOnClickListener);
    	navigationBar.navRightItem.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void finish() {
    	ViewGroup view = (ViewGroup)getWindow().getDecorView();
    	view.removeAllViews();
    	super.finish();
    }
	
	//MARK: - 事件处理
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The cast depends on onResume having set an Integer tag; the button stays hidden
			// until then.
			int tag = (Integer)v.getTag();
			switch (tag) {
			case TAG_ADD_FAVORITES: //添加收藏
				collection.add(FXApplication.share.session.userId, mFavoritesItemId, mFavoritesItemTitle);
				navigationBar.navRightItem.setImageResource(R.drawable.favorites_highlighted);
				Toast.makeText(getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT).show();
				navigationBar.navRightItem.setTag(TAG_CANCEL_FAVORITES);
				break;
			case TAG_CANCEL_FAVORITES: //取消收藏
				collection.delete(FXApplication.share.session.userId, mFavoritesItemId);
				navigationBar.navRightItem.setImageResource(R.drawable.favorites_normal);
				Toast.makeText(getApplicationContext(), "已取消收藏！", Toast.LENGTH_SHORT).show();
				navigationBar.navRightItem.setTag(TAG_ADD_FAVORITES);
			default:
				break;
			}
		}
	};
}
