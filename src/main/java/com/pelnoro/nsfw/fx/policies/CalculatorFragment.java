package com.pelnoro.nsfw.fx.policies;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.text.DecimalFormat;

public class CalculatorFragment extends BaseFragment implements View.OnClickListener
{

	@Override
	public Object loadView() {
		return R.layout.fragment_calculator;
	}
	
	@Override
	public void viewDidLoad() {
		setNavTitle("个税计算器");
		initView();
	}
	
	private static final String TAG = "CalculatorActivity";
	private EditText gongzi, qizhengdian, wuxianyijin, nianzhongjiang, gongzigeshui, nianzhonggeshui;
	private CheckBox hanshui;
	private Button result_btn;
	private RadioButton china; // 中国国籍
	private RadioButton other;// 外籍
	
	private float PersonalIncomeTax; // 应纳税所得额

	private float payment; // 缴费合计
	private String payment_s ; // 缴费合计(,string)
	private float salary; // 月收入
	private String salary_s ; // 月收入(,string)
	private float threshold = 3500;// 起征点
	private float nianzhongjiang_d ; // 年终奖
	private String nianzhongjiang_s ; // 年终奖(,string)
	private String personalTax = "0.00"; // 月个税
	
	private void initView() {
		china = (RadioButton) findViewById(R.id.china);
		other = (RadioButton) findViewById(R.id.other);
		result_btn = (Button) findViewById(R.id.result_btn);
		gongzi = (EditText) findViewById(R.id.gongzi);
		qizhengdian = (EditText) findViewById(R.id.qizhengdian);
		wuxianyijin = (EditText) findViewById(R.id.wuxianyijin);
		nianzhongjiang = (EditText) findViewById(R.id.nianzhongjiang);
		gongzigeshui = (EditText) findViewById(R.id.gongzigeshui);
		nianzhonggeshui = (EditText) findViewById(R.id.nianzhonggeshui);
		hanshui = (CheckBox) findViewById(R.id.hanshui);

		china.setOnClickListener(this);
		other.setOnClickListener(this);
		result_btn.setOnClickListener(this);
		hanshui.setOnClickListener(this);

	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.china:
			threshold = 3500;
			qizhengdian.setText(String.valueOf((int) threshold));
			break;

		case R.id.other:
			threshold = 4800;
			qizhengdian.setText(String.valueOf((int) threshold));
			break;
		case R.id.result_btn:
			// 非数字的输入 (如单独一个小数点) 不计算, 提示重输
			try {
				salary_s = gongzi.getText().toString().trim();
				payment_s = wuxianyijin.getText().toString().trim();
				if (TextUtils.isEmpty(payment_s)) {// 缴费合计
					payment = 0;
				} else {
					payment = Float.valueOf(payment_s);
				}
				// 月工资收入
				if (TextUtils.isEmpty(salary_s)) {
					gongzigeshui.setText("0.00");
				} else {
					salary = Float.valueOf(salary_s);
					PersonalIncomeTax = getPersonalIncomeTax(salary, payment,
							threshold);// 应纳税所得额
					if (PersonalIncomeTax > 0) {
						if (hanshui.isChecked()) {
							personalTax = getSuiLve(true, PersonalIncomeTax);
						} else {
							personalTax = getSuiLve(false, PersonalIncomeTax);
						}
					} else {
						personalTax = "0.00";
					}
					gongzigeshui.setText(personalTax);
				}
				// 年终奖金
				nianzhongjiang_s = nianzhongjiang.getText().toString().trim();
				if (TextUtils.isEmpty(nianzhongjiang_s))// 年终奖金
				{
					nianzhonggeshui.setText("0.00");
				} else {
					nianzhongjiang_d = Float.valueOf(nianzhongjiang_s);
					nianzhonggeshui.setText(getNianzhongjiang(nianzhongjiang_d));
				}
			} catch (NumberFormatException e) {
				Utils.toastMessage(activity, "请输入正确的金额");
			}
			break;
		}

	}

	/**
	 * 获取应纳税所得额
	 */
	private float getPersonalIncomeTax(float salary, float payment,
			float qizhengdian) {
		return salary - payment - qizhengdian;
	}

	/**
	 * 获取个税
	 */
	private String getSuiLve(boolean isHanshui, float salary_) {

		float tax = 0;
		if (isHanshui) {
			if (salary_ <= 1500) {
				tax = salary_ * 0.03F;
			} else if (salary_ > 1500 && salary_ <= 4500) {
				tax = salary_ * 0.1F - 105;
			} else if (salary_ > 4500 && salary_ <= 9000) {
				tax = salary_ * 0.2F - 555;
			} else if (salary_ > 9000 && salary_ <= 35000) {
				tax = salary_ * 0.25F - 1005;
			} else if (salary_ > 35000 && salary_ <= 55000) {
				tax = salary_ * 0.3F - 2755;
			} else if (salary_ > 55000 && salary_ <= 80000) {
				tax = salary_ * 0.35F - 5505;
			} else if (salary_ > 80000) {
				tax = salary_ * 0.45F - 13505;
			}
		} else {
			if (salary_ <= 1455) {
				tax = salary_ / 0.97F * 0.03F;
			} else if (salary_ > 1455 && salary_ <= 4155) {
				tax = (salary_ - 105) / 0.9F * 0.1F - 105;
			} else if (salary_ > 4155 && salary_ <= 7755) {
				tax = (salary_ - 555) / 0.8F * 0.2F - 555;
			} else if (salary_ > 7755 && salary_ <= 27255) {
				tax = (salary_ - 1005) / 0.75F * 0.25F - 1005;
			} else if (salary_ > 27255 && salary_ <= 41255) {
				tax = (salary_ - 2755) / 0.7F * 0.3F - 2755;
			} else if (salary_ > 41255 && salary_ <= 57505) {
				tax = (salary_ - 5505) / 0.65F * 0.35F - 5505;
			} else if (salary_ > 57505) {
				tax = (salary_ - 13505) / 0.55F * 0.45F - 13505;
			}
		}

		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(tax);

	}

	/**
	 * 年终奖个税
	 */
	private String getNianzhongjiang(float nianzhongjiang) {
		float f = nianzhongjiang / 12;
		float tax = 0;
		if (f <= 1500) {
			tax = nianzhongjiang * 0.03F;
		} else if (f > 1500 && f <= 4500) {
			tax = nianzhongjiang * 0.1F - 105;
		} else if (f > 4500 && f <= 9000) {
			tax = nianzhongjiang * 0.2F - 555;
		} else if (f > 9000 && f <= 35000) {
			tax = nianzhongjiang * 0.25F - 1005;
		} else if (f > 35000 && f <= 55000) {
			tax = nianzhongjiang * 0.3F - 2755;
		} else if (f > 55000 && f <= 80000) {
			tax = nianzhongjiang * 0.35F - 5505;
		} else if (f > 80000) {
			tax = nianzhongjiang * 0.45F - 13505;
		}

		DecimalFormat df = new DecimalFormat("0.00");// 格式化小数
		return df.format(tax);
	}
}
