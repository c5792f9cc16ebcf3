/*
 * Runs the home screen: a banner, a rotating notice line, a four-page grid of feature tiles with
 * matching tab radios, and a row of shortcut buttons. onCreate calls init, which reads the shared
 * preferences, builds the four tile lists and their adapters in loadGridView, then starts a
 * background thread that posts TEXT_SWITCH every five seconds. All view updates go through the
 * single handler on the main thread, which handles page changes, the tile add dialog, rotation of
 * the notice line, the rebuild after a user change, and the result of the unreported-items query.
 * Badge counts are kept in the static ComParams arrays; the page show flags and serialized counts
 * are stored in the "APP_DATA_INFO" preferences.
 */
package com.pelnoro.nsfw.fx;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.Constant;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.fx.business.PDCXFragment;
import com.pelnoro.nsfw.fx.info.InfoInvoiceWSBFragmenet;
import com.pelnoro.nsfw.fx.interactive.QsggFragment;
import com.pelnoro.nsfw.fx.login.QjssFragment;
import com.pelnoro.nsfw.fx.login.UserInfoManager;
import com.pelnoro.nsfw.fx.old.ActivityStackManager;
import com.pelnoro.nsfw.fx.old.AddRecoderYHBTask;
import com.pelnoro.nsfw.fx.old.ComParams;
import com.pelnoro.nsfw.fx.old.GridViewAdapter;
import com.pelnoro.nsfw.fx.old.GridViewItemBean;
import com.pelnoro.nsfw.fx.old.GridViewSwitchView;
import com.pelnoro.nsfw.fx.old.ImageSwitchView;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.fx.old.WSBParamsBean;
import com.pelnoro.nsfw.fx.old.WSBQueryNoProgressTask;
import com.pelnoro.nsfw.fx.old.WypLog;
import com.pelnoro.nsfw.model.TitleListModel;
import com.pelnoro.nsfw.model.WSBTaxInfoModel;
import com.pelnoro.nsfwlib.YwOnDetailDelegate;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, YwOnDetailDelegate
{

	private static final String TAG = "MainActivity";

	/**
	 * Tab radios for the four grid pages; their indexes 0 to 3 match the order of the adapters
	 * list and the values of pageNum.
	 */
	private RadioButton business_btn, infos_btn, interactive_btn, policies_btn;

	private LinearLayout top_ll, middle_ll, textswitch_ll;

	private TextSwitcher top_ts;

	// 主页底部按钮
	private Button add_btn, first_btn, second_btn, third_btn, fourth_btn;

	// 中间GridView滑动部分
	private GridViewSwitchView grid_switchView;

	// 顶部背景图滑动部分
	private ImageSwitchView img_switchView;

	private GridViewAdapter businessAdapter, infosAdapter, policiesAdapter,
			interactiveAdapter;

	private Activity context;

	private BaseFragment fragment = null;

	private SharedPreferences sharedPreferences;

	/**
	 * Holds the four adapters at indexes 0 to 3 (business, infos, policies, interactive), the
	 * order in which GridViewSwitchView gets its pages and onResume refreshes them.
	 */
	private List<GridViewAdapter> adapters = new ArrayList<GridViewAdapter>();

	private final static int CHANGE_PAGE = 100001;

	public final static int ON_START = 100004;

	/**
	 * Index of the grid page now shown; only CHANGE_PAGE sets it, and messages 149 and 150 read it
	 * to pick which tile list to work on.
	 */
	private int pageNum = 0;

	private Animation in, out;

	private String qsCategoryId;

	private List<GridViewItemBean> businessBeans = new ArrayList<GridViewItemBean>();
	private List<GridViewItemBean> infosBeans = new ArrayList<GridViewItemBean>();
	private List<GridViewItemBean> policiesBeans = new ArrayList<GridViewItemBean>();
	private List<GridViewItemBean> interactiveBeans = new ArrayList<GridViewItemBean>();
	private static final int TEXT_SWITCH = 100003;
	private boolean textThreadFlag = false;
	/**
	 * Static flags that make rotation rows 0 and 1 show "new" wording; init sets them from
	 * tzgg_new and a click on the matching row clears them.
	 */
	public static boolean isNewSSTZ = false, isNewQSGG = false;

	private GridViewItemBean bean;
	/**
	 * Runs on the main thread, so the rotation thread and other senders can change views only by
	 * posting messages here.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case CHANGE_PAGE:
					// arg1 is the page index; the matching radio is checked so the tabs follow a
					// page change, and pageNum is recorded for messages 149 and 150.
					switch (msg.arg1)
					{
						case 0:
							business_btn.setChecked(true);
							pageNum = 0;
							break;
						case 1:
							infos_btn.setChecked(true);
							pageNum = 1;
							break;
						case 2:
							policies_btn.setChecked(true);
							pageNum = 2;
							break;
						case 3:
							interactive_btn.setChecked(true);
							pageNum = 3;
							break;
						default:
							break;
					}
					break;
				case 149:
					// Opens the add menu dialog with the current page's tile list and section
					// label; the dialog gets this handler and can answer with message 150.
					switch (pageNum)
					{
						case 0:
							Utils.showAddMenuDialog(context, handler,
									businessBeans, ComParams.YWBL_CN);
							break;
						case 1:
							Utils.showAddMenuDialog(context, handler, infosBeans,
									ComParams.XXCX_CN);
							break;
						case 2:
							Utils.showAddMenuDialog(context, handler,
									policiesBeans, ComParams.ZCFG_CN);
							break;
						case 3:
							Utils.showAddMenuDialog(context, handler,
									interactiveBeans, ComParams.XXGK_CN);
							break;
						default:
							break;
					}
					break;
				case 150:
					@SuppressWarnings("unchecked")
					List<GridViewItemBean> editBean = (List<GridViewItemBean>) msg.obj;
					switch (pageNum)
					{
						case 0:
							// The show flags come from UserInfoManager's MENU_FLAG and are stored
							// under the page key, with "_login" appended when logged in, the same
							// key isShowing reads later, so each login state keeps its own layout.
							if (!UserInfoManager.getInstance().isLogin())
							{
								sharedPreferences.edit().putString("YWBL",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							} else
							{
								sharedPreferences.edit().putString("YWBL_login",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							}
							// The field now points at the edited list, and the page adapter is
							// told to redraw.
							businessBeans = editBean;
							businessAdapter.notifyDataSetChanged();
							break;
						case 1:
							if (!UserInfoManager.getInstance().isLogin())
							{
								sharedPreferences.edit().putString("XXCX",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							} else
							{
								sharedPreferences.edit().putString("XXCX_login",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							}
							infosBeans = editBean;
							infosAdapter.notifyDataSetChanged();
							break;
						case 2:
							if (!UserInfoManager.getInstance().isLogin())
							{
								sharedPreferences.edit().putString("ZCFG",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							} else
							{
								sharedPreferences.edit().putString("ZCFG_login",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							}
							policiesBeans = editBean;
							policiesAdapter.notifyDataSetChanged();
							break;
						case 3:
							if (!UserInfoManager.getInstance().isLogin())
							{
								sharedPreferences.edit().putString("SQHD",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							} else
							{
								sharedPreferences.edit().putString("SQHD_login",
										UserInfoManager.getInstance().getMENU_FLAG())
										.commit();
							}
							interactiveBeans = editBean;
							interactiveAdapter.notifyDataSetChanged();
							break;
						default:
							break;
					}
					break;
				case TEXT_SWITCH:
					// Nothing rotates while the network is down: notice_row stays put and the old
					// text remains.
					if (ComParams.ISNETWORKOK)
					{
						if (UserInfoManager.getInstance().isLogin())
						{
							// When logged in there are two rows, or three when ISHASWSB is set;
							// the wrap happens before the text is set. Example: ISHASWSB true and
							// notice_row 3 resets to 0, shows the first notice and leaves
							// notice_row at 1.
							if (!ComParams.ISHASWSB)
							{
								if (notice_row >= 2)
								{
									notice_row = 0;
								}
							} else
							{
								if (notice_row >= 3)
								{
									notice_row = 0;
								}
							}
							if (notice_row == 0)
							{
								if (isNewQSGG)
								{
									top_ts.setText("有新的公告，请您查看。");
								} else
								{
									top_ts.setText("欠税公告");
								}
							} else if (notice_row == 1)
							{
								if (isNewSSTZ)
								{
									top_ts.setText("有新的通知，请您查看。");
								} else
								{
									top_ts.setText("涉税通知");
								}

							} else if (notice_row == 2)
							{// 有未申报信息
								top_ts.setText("您有未申报的事项，请您查看。");
							}
							// After the increment notice_row is one past the row on screen, which
							// onClick relies on.
							notice_row++;
						} else
						{
							// When logged out only rows 0 and 1 take turns, whatever ISHASWSB is.
							if (notice_row >= 2)
							{
								notice_row = 0;
							}
							if (notice_row == 0)
							{
								if (isNewQSGG)
								{
									top_ts.setText("有新的公告，点击查看。");
								} else
								{
									top_ts.setText("欠税公告");
								}
							} else if (notice_row == 1)
							{
								if (isNewSSTZ)
								{
									top_ts.setText("有新的通知，点击查看。");
								} else
								{
									top_ts.setText("涉税通知");
								}

							}
							notice_row++;
						}
					}
					break;
				case ON_START:
					// Rebuilds all tiles just once per user change, since ISCHANGEUSER is reset at
					// the end of this case.
					if (ComParams.ISCHANGEUSER)
					{
						if (UserInfoManager.getInstance().isLogin())
						{
							// The last seen counts are read back from the preferences and the new
							// counts are their difference, with "0" when negative. Example:
							// wsb_new 5 with wsb_new_old 3 gives "2"; with wsb_new_old 7 it gives
							// "0".
							ComParams.jyzx_new_old = sharedPreferences.getInt(
									"jyzx_new_old", 0);
							ComParams.wsb_new_old = sharedPreferences.getInt(
									"wsb_new_old", 0);

							ComParams.xxcx_new[4] = ComParams.wsb_new
									- ComParams.wsb_new_old >= 0 ? (ComParams.wsb_new - ComParams.wsb_new_old)
									+ "" : "0";
							ComParams.xxgk_new[6] = ComParams.jyzx_new
									- ComParams.jyzx_new_old >= 0 ? (ComParams.jyzx_new - ComParams.jyzx_new_old)
									+ ""
									: "0";
							// The interactive tab total gains the count of new unread items and
							// its radio turns red if the total is not zero.
							ComParams.xxgk_news_num += Integer
									.parseInt(ComParams.xxgk_new[6]);
							if (ComParams.xxgk_news_num != 0)
								interactive_btn
										.setBackgroundResource(R.drawable.draw_radio_select_red);
							// A positive count in infos slot 4 turns on the third rotation row.
							if (Integer.parseInt(ComParams.xxcx_new[4]) > 0)
								ComParams.ISHASWSB = true;
						}
						// The lists are cleared and refilled in place, so adapters holding these
						// list objects see the new tiles; each tile's show flag and badge count
						// are read again for the present login state.
						businessBeans.clear();
						for (int i = 0; i < business_title.length; i++)
						{
							bean = new GridViewItemBean(business_title[i], business_pics[i],
									isShowing("YWBL", i), false, ComParams.ywbl_new[i]);
							businessBeans.add(bean);
						}
						businessAdapter.notifyDataSetChanged();
						infosBeans.clear();
						for (int i = 0; i < infos_title.length; i++)
						{
							bean = new GridViewItemBean(infos_title[i], info_pics[i], isShowing("XXCX", i),
									false, ComParams.xxcx_new[i]);
							infosBeans.add(bean);
						}
						infosAdapter.notifyDataSetChanged();
						policiesBeans.clear();
						for (int i = 0; i < policies_title.length; i++)
						{
							bean = new GridViewItemBean(policies_title[i],
									policies_pics[i], isShowing("ZCFG", i), false, ComParams.zcfg_new[i]);
							policiesBeans.add(bean);
						}
						policiesAdapter.notifyDataSetChanged();
						interactiveBeans.clear();
						for (int i = 0; i < interactive_title.length; i++)
						{
							bean = new GridViewItemBean(interactive_title[i],
									interactive_pics[i], isShowing("SQHD", i), false, ComParams.xxgk_new[i]);
							interactiveBeans.add(bean);
						}

						interactiveAdapter.notifyDataSetChanged();
						WypLog.i(TAG, "刷新界面");
						ComParams.ISCHANGEUSER = false;
					}
					break;
				case WSBQueryNoProgressTask.WSB_QUERY_RESULT:
					@SuppressWarnings("unchecked")
					List<WSBTaxInfoModel> beans = (List<WSBTaxInfoModel>) msg.obj;
					if (beans == null || beans.size() == 0)
					{
						ComParams.ISHASWSB = false;
					} else
					{
						ComParams.ISHASWSB = true;
					}
					break;
				default:
					break;
			}
		};
	};

	protected void onResume()
	{
		// Each tab radio turns red while its section's news count is not zero and goes back to the
		// normal background once it reaches zero.
		ComParams.number_new = 0;
		if (ComParams.ywbl_news_num != 0)
			business_btn.setBackgroundResource(R.drawable.draw_radio_select_red);
		else
			business_btn.setBackgroundResource(R.drawable.draw_radio_select);
		if (ComParams.zcfg_news_num != 0)
			policies_btn.setBackgroundResource(R.drawable.draw_radio_select_red);
		else
			policies_btn.setBackgroundResource(R.drawable.draw_radio_select);
		if (ComParams.xxgk_news_num != 0)
			interactive_btn
					.setBackgroundResource(R.drawable.draw_radio_select_red);
		else
			interactive_btn.setBackgroundResource(R.drawable.draw_radio_select);
		// Redraws all four pages so badges changed by other screens show at once; adapters is
		// filled in onCreate, before onResume runs.
		adapters.get(0).notifyDataSetChanged(); // 业务办理
		adapters.get(1).notifyDataSetChanged(); // 信息查询
		adapters.get(2).notifyDataSetChanged(); // 政策法规
		adapters.get(3).notifyDataSetChanged(); // 交互中心

		StringBuilder ywbl_new_l = new StringBuilder();
		StringBuilder xxcx_new_l = new StringBuilder();
		StringBuilder zcfg_new_l = new StringBuilder();
		StringBuilder xxgk_new_l = new StringBuilder();
		StringBuilder bszn_new_l = new StringBuilder();
		StringBuilder fcszl_new_l = new StringBuilder();
		StringBuilder tzgg_new_l = new StringBuilder();
		// Each count array is joined with "-" and stored, with the last dash dropped;
		// {"0","2","0"} is saved as "0-2-0". Every array needs at least one element, since
		// substring(0, -1) on an empty builder throws.
		for (int i = 0; i < ComParams.ywbl_new.length; i++)
		{
			ywbl_new_l.append(ComParams.ywbl_new[i] + "-");
		}
		for (int i = 0; i < ComParams.xxcx_new.length; i++)
		{
			xxcx_new_l.append(ComParams.xxcx_new[i] + "-");
		}
		for (int i = 0; i < ComParams.zcfg_new.length; i++)
		{
			zcfg_new_l.append(ComParams.zcfg_new[i] + "-");
		}
		for (int i = 0; i < ComParams.xxgk_new.length; i++)
		{
			xxgk_new_l.append(ComParams.xxgk_new[i] + "-");
		}
		for (int i = 0; i < ComParams.bszn_new.length; i++)
		{
			bszn_new_l.append(ComParams.bszn_new[i] + "-");
		}
		for (int i = 0; i < ComParams.fcszl_new.length; i++)
		{
			fcszl_new_l.append(ComParams.fcszl_new[i] + "-");
		}
		for (int i = 0; i < ComParams.tzgg_new.length; i++)
		{
			tzgg_new_l.append(ComParams.tzgg_new[i] + "-");
		}

		sharedPreferences.edit()
				.putString("ywbl_new_l",
						ywbl_new_l.substring(0, ywbl_new_l.length() - 1)).commit();
		sharedPreferences.edit()
				.putString("xxcx_new_l",
						xxcx_new_l.substring(0, xxcx_new_l.length() - 1)).commit();
		sharedPreferences.edit()
				.putString("zcfg_new_l",
						zcfg_new_l.substring(0, zcfg_new_l.length() - 1)).commit();
		sharedPreferences.edit()
				.putString("xxgk_new_l",
						xxgk_new_l.substring(0, xxgk_new_l.length() - 1)).commit();
		sharedPreferences.edit()
				.putString("bszn_new_l",
						bszn_new_l.substring(0, bszn_new_l.length() - 1)).commit();
		sharedPreferences.edit()
				.putString("fcszl_new_l",
						fcszl_new_l.substring(0, fcszl_new_l.length() - 1))
				.commit();
		sharedPreferences.edit()
				.putString("tzgg_new_l",
						tzgg_new_l.substring(0, tzgg_new_l.length() - 1)).commit();
		// The lifecycle call to the super class comes after all the view and preference work.
		super.onResume();
	}

	private void init()
	{
		context = this;
		// The activity is pushed onto the shared stack manager.
		ActivityStackManager.getInstance().push(context);

		business_btn = (RadioButton) findViewById(R.id.main_rb_business);
		infos_btn = (RadioButton) findViewById(R.id.main_rb_infos);
		interactive_btn = (RadioButton) findViewById(R.id.main_rb_interactive);
		policies_btn = (RadioButton) findViewById(R.id.main_rb_policies);

		top_ll = (LinearLayout) findViewById(R.id.main_top_ll);
		middle_ll = (LinearLayout) findViewById(R.id.main_listview_ll);
		textswitch_ll = (LinearLayout) findViewById(R.id.textswitch_bg_ll);
		top_ts = (TextSwitcher) findViewById(R.id.notification);
		add_btn = (Button) findViewById(R.id.main_add_btn);
		first_btn = (Button) findViewById(R.id.main_first_btn);
		second_btn = (Button) findViewById(R.id.main_second_btn);
		third_btn = (Button) findViewById(R.id.main_third_btn);
		fourth_btn = (Button) findViewById(R.id.main_fourth_btn);
		gsmc = (TextView) findViewById(R.id.gsmc);
		// The greeting bar background is set to alpha 100 of 255, partly see-through.
		gsmc.getBackground().setAlpha(100);
		gsmc.requestFocus();
		// The greeting starts with the taxpayer name only when logged in and the name is not
		// empty; onStart sets it again each time the screen comes back.
		if (UserInfoManager.getInstance().isLogin()
				&& !TextUtils.isEmpty(UserInfoManager.getInstance().getUSERINFO()
						.getNsrmc()))
		{
			gsmc.setText(UserInfoManager.getInstance().getUSERINFO().getNsrmc()
					+ "，您好，欢迎使用上海奉贤税务。                                                            如有疑问请致电客户服务热线969988，我们将竭诚为您服务。");
		} else
		{
			gsmc.setText("您好，欢迎使用上海奉贤税务。                                                            如有疑问请致电客户服务热线969988，我们将竭诚为您服务。");
		}

		business_btn.setOnClickListener(this);
		infos_btn.setOnClickListener(this);
		interactive_btn.setOnClickListener(this);
		policies_btn.setOnClickListener(this);
		add_btn.setOnClickListener(this);
		first_btn.setOnClickListener(this);
		second_btn.setOnClickListener(this);
		third_btn.setOnClickListener(this);
		fourth_btn.setOnClickListener(this);
		top_ts.setOnClickListener(this);
		business_btn.setChecked(true);
		// Must be read before loadGridView, because isShowing reads these preferences for every
		// tile.
		sharedPreferences = getSharedPreferences("APP_DATA_INFO",
				Context.MODE_PRIVATE);
		notices = context.getResources().getStringArray(R.array.notices);
		notice_num = notices.length;
		// 加载顶部广告页面滚动图
		img_switchView = new ImageSwitchView(context, imgs);
		top_ll.addView(img_switchView);

		// 加载GridView
		loadGridView();
		// Gets this handler, so page changes inside the switch view can come back as messages.
		grid_switchView = new GridViewSwitchView(context, adapters, handler);
		middle_ll.addView(grid_switchView);
		in = AnimationUtils.loadAnimation(MainActivity.this, R.anim.text_enter);
		out = AnimationUtils.loadAnimation(MainActivity.this, R.anim.text_exit);

		textThreadFlag = true;
		// The thread posts TEXT_SWITCH right away, but init runs on the main thread, so the
		// message is handled only after the factory and animations below are set. The thread
		// object is a field and can be started just once, so init must run once per activity.
		textThread.start();
		top_ts.setFactory(new BaseTextSwitcherFactory());
		setupAnimation();
		// A count other than "0" in tzgg_new slot 0 or 1 marks the overdue tax notice or the tax
		// notice as new for the rotation text.
		if (!"0".equals(ComParams.tzgg_new[0]))

			isNewQSGG = true;
		if (!"0".equals(ComParams.tzgg_new[1]))

			isNewSSTZ = true;
		WypLog.i(TAG, "欠税categoryId = " + qsCategoryId);
		// The unreported-items query runs only with a network and a logged-in user; its result
		// comes back as WSB_QUERY_RESULT.
		if (ComParams.ISNETWORKOK && UserInfoManager.getInstance().isLogin())
		{
			loadingWsbNetData();
		}

	}

	protected void onStart()
	{
		super.onStart();

		// 标题初始化
		if (UserInfoManager.getInstance().isLogin()
				&& !TextUtils.isEmpty(UserInfoManager.getInstance().getUSERINFO()
						.getNsrmc()))
		{
			gsmc.setText(UserInfoManager.getInstance().getUSERINFO().getNsrmc()
					+ "，您好，欢迎使用上海奉贤税务。                                                            如有疑问请致电客户服务热线969988，我们将竭诚为您服务。");
			// The personal center button picks its drawable for the logged-in or logged-out state.
			add_btn.setBackgroundResource(R.drawable.draw_add_click_login);
		} else
		{
			gsmc.setText("您好，欢迎使用上海奉贤税务。                                                            如有疑问请致电客户服务热线969988，我们将竭诚为您服务。");
			add_btn.setBackgroundResource(R.drawable.draw_add_click_unlogin);
		}

		// The tile rebuild is queued rather than run here, and it does work only when ISCHANGEUSER
		// is set.
		handler.sendEmptyMessage(ON_START);
	}

	/**
	 * notice_row is the next rotation row to show (see TEXT_SWITCH); notice_num holds the size of
	 * the notices resource array.
	 */
	private int notice_row, notice_num;

	private void setupAnimation()
	{
		top_ts.setInAnimation(in);
		top_ts.setOutAnimation(out);
	}

	/**
	 * TextSwitcher asks this factory for the views it swaps between; each is a white, single-line,
	 * focusable text set to marquee so long notices scroll.
	 */
	class BaseTextSwitcherFactory implements ViewSwitcher.ViewFactory
	{
		@Override
		public View makeView()
		{
			TextView t = new TextView(context);
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setLayoutParams(new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			t.setTextColor(Color.WHITE);
			t.setSingleLine();
			// 设置跑马灯效果
			t.setFocusable(true);
			t.setFocusableInTouchMode(true);
			t.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
			return t;
		}
	}

	// 主页按钮点击
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// 上方滚动的公告按钮
			case R.id.notification:
				// The rotation handler increments notice_row right after setting the text, so
				// notice_row - 1 is the row now on screen. Row 2 is the unreported-items notice,
				// which appears only when ISHASWSB is set. notice_row 0 means no row has been shown
				// yet (the rotation runs only with a network), so there is nothing to open.
				if (notice_row == 0)
					break;
				if ((notice_row - 1) == 2)
				{
					// Opening the unreported list clears ISHASWSB and the badge in infos slot 4,
					// and stores wsb_new as the last seen count, so the ON_START difference goes
					// back to zero.
					fragment = new InfoInvoiceWSBFragmenet();
					fragment.setNavTitle("未申报信息查询");
					ComParams.ISHASWSB = false;
					ComParams.xxcx_new[4] = "0";
					infosBeans.get(4).setIsNew("0");
					sharedPreferences.edit()
							.putInt("wsb_new_old", ComParams.wsb_new).commit();

				} else
				{
					
					  // The read notice's count is taken from the interactive tile 0 badge.
					  // Example: xxgk_new[0] "5" and tzgg_new[0] "2" give "3", and number_new
					  // becomes 2.
					  ComParams.xxgk_new[0] =
					  (Integer.parseInt(ComParams.xxgk_new[0]) -
					  Integer.parseInt(ComParams.tzgg_new[notice_row - 1])) +"";
					  ComParams.number_new =
					  Integer.parseInt(ComParams.tzgg_new[notice_row - 1]);
					  // The tab's total loses the count read, before the slot is cleared.
					  ComParams.xxgk_news_num -= ComParams.number_new;
					  ComParams.tzgg_new[notice_row - 1] = "0"; if
					  ((ComParams.xxgk_new[0]).equals("0"))
					  {
					  // Once tile 0 has no unread notices its badge clears, and the tab total is
					  // zeroed as well when jyzx_new is also zero.
					  interactiveBeans.get(0).setIsNew("0"); if
					  (ComParams.jyzx_new == 0)
					  ComParams.xxgk_news_num = 0; }
					 
					// notice_row 1 means row 0 is on screen and notice_row 2 means row 1; each
					// gives a fixed title and id, and the id is parsed into TZGG_NEWS.
					final TitleListModel model = new TitleListModel();
					if (notice_row == 1)// 欠税公告
					{
						model.setTitleName("欠税公告");
						model.setTitleId("300101");
						isNewQSGG = false;
					} else if (notice_row == 2)// 涉税通知
					{
						model.setTitleName("涉税通知");
						model.setTitleId("300102");
						isNewSSTZ = false;
					}
					Constant.NewsType.TZGG_NEWS = Integer.parseInt(model
							.getTitleId());
					fragment = C_N_O_FragmentFactory.newInstance(
							(BaseActivity) context, Constant.NewsType.TZGG_NEWS,
							this);
					// When the id equals QSGG, the fragment from C_N_O_FragmentFactory is replaced
					// by a QsggFragment.
					if (Constant.NewsType.TZGG_NEWS == Constant.NewsType.QSGG)
						fragment = new QsggFragment();
					fragment.setNavTitle(model.getTitleName());

				}
				// Both branches open the chosen fragment in a new BaseActivity screen.
				context.startActivity(BaseActivity.instance((BaseActivity) context,
						fragment));
				break;

			case R.id.main_rb_business: // 业务办理
				// A tab click records the radio id and moves the pager to the same index;
				// CHANGE_PAGE later syncs pageNum.
				ComParams.PAGE_VIEW_ID = v.getId();
				grid_switchView.getViewPager().setCurrentItem(0);
				break;
			case R.id.main_rb_infos:// 信息查询
				ComParams.PAGE_VIEW_ID = v.getId();
				grid_switchView.getViewPager().setCurrentItem(1);
				break;
			case R.id.main_rb_policies:// 政策法规
				ComParams.PAGE_VIEW_ID = v.getId();
				grid_switchView.getViewPager().setCurrentItem(2);
				break;
			case R.id.main_rb_interactive:// 交互中心
				ComParams.PAGE_VIEW_ID = v.getId();
				grid_switchView.getViewPager().setCurrentItem(3);
				break;
			case R.id.main_add_btn:// 个人中心
				fragment = new PersonCenterFragmenet();
				startActivity(BaseActivity.instance(this, fragment));
				break;
			case R.id.main_first_btn:// 发票查询
				startActivity(WebActivity.createIntent(this,
						Constant.server("http://203.0.113.10:7001/fxcx/cx_dzfp.jsp"), "发票信息查询",
						false));
				break;
			case R.id.main_second_btn:
				fragment = new PDCXFragment();
				startActivity(BaseActivity.instance(this, fragment));
				break;
			case R.id.main_third_btn:
				fragment = new QjssFragment();
				startActivity(BaseActivity.instance(this, fragment));
				break;
			case R.id.main_fourth_btn: // 服务热线
				// Dials ComParams.OFFICIAL_PHONE through Utils.callPhone.
				Utils.callPhone(context, ComParams.OFFICIAL_PHONE);
				break;
			default:
				break;
		}
	}

	// GridView数据填充
	private void loadGridView()
	{
		// Title arrays come from resources; each loop below uses the same index i into the
		// matching pics array and ComParams count array, so those arrays must be at least as long
		// as the titles.
		business_title = this.getResources().getStringArray(R.array.business_title);
		infos_title = this.getResources().getStringArray(R.array.infos_title);
		policies_title = this.getResources()
				.getStringArray(R.array.policies_title);
		interactive_title = this.getResources().getStringArray(
				R.array.interactive_title);
		for (int i = 0; i < business_title.length; i++)
		{
			bean = new GridViewItemBean(business_title[i], business_pics[i], isShowing("YWBL", i),
					false, ComParams.ywbl_new[i]);
			businessBeans.add(bean);
		}

		for (int i = 0; i < infos_title.length; i++)
		{
			bean = new GridViewItemBean(infos_title[i], info_pics[i], isShowing("XXCX", i), false,
					ComParams.xxcx_new[i]);
			infosBeans.add(bean);
		}

		for (int i = 0; i < policies_title.length; i++)
		{
			bean = new GridViewItemBean(policies_title[i], policies_pics[i], isShowing("ZCFG", i),
					false, ComParams.zcfg_new[i]);
			policiesBeans.add(bean);
		}

		for (int i = 0; i < interactive_title.length; i++)
		{
			bean = new GridViewItemBean(interactive_title[i], interactive_pics[i],
					isShowing("SQHD", i), false, ComParams.xxgk_new[i]);
			interactiveBeans.add(bean);
		}

		// The adapters get the same list objects the handler later clears and refills in ON_START.
		businessAdapter = new GridViewAdapter(context, businessBeans, handler);
		infosAdapter = new GridViewAdapter(context, infosBeans, handler);
		policiesAdapter = new GridViewAdapter(context, policiesBeans, handler);
		interactiveAdapter = new GridViewAdapter(context, interactiveBeans, handler);

		// The order matters: index 0 to 3 matches the tab radios, pageNum and the refresh calls in
		// onResume.
		adapters.add(0, businessAdapter);
		adapters.add(1, infosAdapter);
		adapters.add(2, policiesAdapter);
		adapters.add(3, interactiveAdapter);

	}

	// 添加对话框按页保存的显示标记, 每格一位 "1"/"0"; 没有保存过时每格都显示
	private boolean isShowing(String page, int i)
	{
		// Logged-in and logged-out users keep separate flags under the page key with or without
		// "_login".
		String flag = sharedPreferences.getString(UserInfoManager.getInstance()
				.isLogin() ? page + "_login" : page, null);
		// A stored flag needs at least i + 1 characters, or charAt throws; "1011" hides tile 1 and
		// shows tiles 0, 2 and 3.
		return flag == null || flag.charAt(i) == '1';
	}

	private String[] notices;
	private TextView gsmc;
	private Integer imgs[] = {R.drawable.banner, R.drawable.banner01,
			R.drawable.banner02, R.drawable.banner03};

	private Integer business_pics[] = {R.drawable.appointment, R.drawable.dongtai,
			R.drawable.line_query, R.drawable.rili, R.drawable.dtwifi,
			R.drawable.wjdc, R.drawable.fangchanshui, R.drawable.infos05};

	private Integer info_pics[] = {R.drawable.infos01, R.drawable.infos02,
			R.drawable.infos03, R.drawable.infos05, R.drawable.infos06,
			R.drawable.infos07, R.drawable.infos08, R.drawable.zixunkefu};

	private Integer policies_pics[] = {R.drawable.policies02,
			R.drawable.policies03, R.drawable.fangchanshui, R.drawable.calculator};

	private Integer interactive_pics[] = {R.drawable.interactive01,
			R.drawable.interactive02, R.drawable.interactive03,
			R.drawable.interactive04, R.drawable.interactive05,
			R.drawable.interactive06, R.drawable.messege};

	private String[] business_title = null;

	private String[] infos_title = null;

	private String[] policies_title = null;

	private String[] interactive_title = null;

	/**
	 * Posts TEXT_SWITCH and then sleeps five seconds, for as long as textThreadFlag is true; the
	 * flag is checked only between sleeps, so one more message may be posted after onDestroy
	 * clears it.
	 */
	private Thread textThread = new Thread(new Runnable()
	{

		@Override
		public void run()
		{
			while (textThreadFlag)
			{
				handler.sendEmptyMessage(TEXT_SWITCH);
				try
				{
					Thread.sleep(5000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	});

	@Override
	protected void onDestroy()
	{
		// Clearing the flag ends the rotation loop after its current sleep.
		textThreadFlag = false;
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back opens the exit dialog rather than closing the screen.
		Utils.showExitDialog(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
		// The visit record is sent after init, so context is already set.
		add_recoder();
	}

	private void add_recoder()
	{
		// The record is sent only for a logged-in user with a non-empty NSRSBH, with that id and
		// the taxpayer name.
		if (UserInfoManager.getInstance().isLogin()
				&& !TextUtils.isEmpty(UserInfoManager.getInstance().getNSRSBH()))
		{
			new AddRecoderYHBTask(context).execute(UserInfoManager.getInstance()
					.getNSRSBH(), UserInfoManager.getInstance().getUSERINFO()
					.getNsrmc());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Any key, not only Back, opens the exit dialog; Back is consumed here so that its key up
		// does not open a second one.
		onBackPressed();
		// Back returns true; other keys go on to the super class after the dialog opens.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	/***
	 * 查询本月至下月的未申报信息
	 */
	private void loadingWsbNetData()
	{
		Calendar c = Calendar.getInstance();

		// Both ends use yyyyMM; Calendar.add rolls the year over, so the twelfth month gives a
		// to_date in the first month of the next year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		String from_date = dateFormat.format(c.getTime());
		c.add(Calendar.MONTH, 1);
		String to_date = dateFormat.format(c.getTime());

		// The results come back to this handler as WSB_QUERY_RESULT and set ISHASWSB there; the
		// last argument is passed as an empty string.
		new WSBQueryNoProgressTask(context, handler)
				.execute(new WSBParamsBean(UserInfoManager.getInstance()
						.getUSERINFO().getNsrnm(), from_date, to_date, ""));

	}

	@Override
	public void toNextScence(BaseFragment fragment, Object data)
	{
		// Only a fragment whose typeId is SSTZ is handled: its NewsModel is marked read and its
		// detail screen opens; other types do nothing.
		if (fragment.typeId == Constant.NewsType.SSTZ)
		{
			((NewsModel) data).isRead = true;
			startActivity(NewsMxActivity.createIntent(this, (NewsModel) data));
		}
	}
}
