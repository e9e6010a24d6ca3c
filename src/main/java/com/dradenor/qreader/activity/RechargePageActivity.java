/*
 * Detects a top-up only by comparing balances. The balance is fetched when the page opens and
 * stored in before, and the recharge button fetches it again through the same handler. Both
 * replies reach onGetResultRequestFinish, which tells them apart only by whether before is still
 * null: the first reply sets the baseline, and any later reply ends the page. A failed request
 * only dismisses the dialog and shows a toast, so the user can press again.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.AccountInfoHandler;
import com.dradenor.qreader.util.api.model.AccountInfo;

/**
 * 充值。接口里没有下单充值的调用，到账只能看账户余额：点充值后重新取余额，
 * 比打开页面时多出所选金额才算充值成功，结果交给 RechargeSuccessActivity。
 * "flag" 为 "1" 时从我的账户进入，否则是看书时余额不足进入。
 */
public class RechargePageActivity extends ActivityBase implements View.OnClickListener,
		AccountInfoHandler.OnAccountInfoListerner {
	private TextView tvBalance;
	private RadioGroup rgMoney;
	/** 打开页面时的余额，null 表示还没取到 */
	private Double before;
	/**
	 * Amount from the checked radio button's tag. It is read only after before is known.
	 */
	private int money;
	private AccountInfoHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargepage);
		tvBalance = (TextView) findViewById(R.id.recharge_balance);
		rgMoney = (RadioGroup) findViewById(R.id.recharge_money);
		// Any flag other than "1" shows the hint, and so does a missing extra.
		if (!"1".equals(getIntent().getStringExtra("flag"))) {
			findViewById(R.id.recharge_hint).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.recharge_back).setOnClickListener(this);
		findViewById(R.id.recharge_go).setOnClickListener(this);
		handler = new AccountInfoHandler();
		handler.setListener(this);
		ApiUtil.getInstance().getAccountInfo(handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_back:
			finish();
			break;
		case R.id.recharge_go:
			if (before == null) {
				CommonUtil.showToast("正在获取账户信息，请稍候");
				break;
			}
			// Each radio button's tag must be a numeric string. The checked one gives the gain
			// that the new balance is tested against.
			money = Integer.parseInt((String) findViewById(rgMoney.getCheckedRadioButtonId()).getTag());
			showProgressDialog();
			ApiUtil.getInstance().getAccountInfo(handler);
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetResultRequestFinish(AccountInfo obj, AccountInfoHandler context) {
		if (obj == null) {
			onGetResultRequestFailure(context);
			return;
		}
		tvBalance.setText("账户余额：" + obj.getMoney() + " 天下币");
		double balance = Double.parseDouble(obj.getMoney());
		if (before == null) {
			before = balance;
			return;
		}
		CommonUtil.dismissProgressDialog();
		Intent intent = new Intent(this, RechargeSuccessActivity.class);
		// Example: before 50.0 and money 30 give true for a new balance of 80.0 and false for
		// 79.5. The result screen gets this boolean, not the amount actually credited.
		intent.putExtra("flag", balance >= before + money);
		intent.putExtra("money", money + "");
		intent.putExtra("accountBalance", obj.getMoney());
		intent.putExtra("presentMoney", obj.getPresentMoney());
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		finish();
	}

	@Override
	public void onGetResultRequestFailure(AccountInfoHandler context) {
		CommonUtil.dismissProgressDialog();
		CommonUtil.showToast("网络错误，请重试！");
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
