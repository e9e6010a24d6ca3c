/*
 * Account screen with two tabs that share R.id.myaccount_content. showTab swaps in a new fragment
 * and colors the chosen tab on and the other off. onCreate opens the account tab by passing its
 * view to onClick. The other buttons open registration, password recovery and account binding with
 * a right-to-left slide.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dradenor.qreader.R;
import com.dradenor.qreader.fragment.ConsumptionFragment;
import com.dradenor.qreader.fragment.MyAccountFragment;

/**
 * 我的账户：账户信息和消费记录两个标签，以及注册、找回密码、绑定账号。
 */
public class MyAccountActivity extends ActivityBase implements View.OnClickListener {
	private View tabAccount, tabConsumption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		tabAccount = findViewById(R.id.myaccount_tab_account);
		tabConsumption = findViewById(R.id.myaccount_tab_consumption);
		int[] ids = { R.id.myaccount_back, R.id.myaccount_tab_account, R.id.myaccount_tab_consumption,
				R.id.myaccount_regist, R.id.myaccount_getback, R.id.myaccount_bind };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		// Goes through onClick so the first tab takes the same path as a tap.
		onClick(tabAccount);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myaccount_back:
			finish();
			break;
		case R.id.myaccount_tab_account:
			showTab(new MyAccountFragment(), true);
			break;
		case R.id.myaccount_tab_consumption:
			showTab(new ConsumptionFragment(), false);
			break;
		case R.id.myaccount_regist:
			open(RegistActivity.class);
			break;
		case R.id.myaccount_getback:
			open(GetBackPasswordActivity.class);
			break;
		case R.id.myaccount_bind:
			open(BinglingAccountActivity.class);
			break;
		}
	}

	private void showTab(Fragment fragment, boolean account) {
		tabAccount.setBackgroundResource(account ? R.color.on : R.color.off);
		tabConsumption.setBackgroundResource(account ? R.color.off : R.color.on);
		// A new fragment each time with no back stack entry, so switching tabs starts that tab
		// fresh, and back leaves the screen.
		getSupportFragmentManager().beginTransaction().replace(R.id.myaccount_content, fragment).commit();
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
