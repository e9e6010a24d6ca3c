/*
 * Settings screen with two switches and two rows that open other screens. The first switch mirrors
 * the static WodfanApplication.isSame flag in memory. The second stores
 * SETTINGS_NOTIFICATION_ENABLED in the private "client_preferences" file, which counts as on when
 * the key is missing. initView must run before addListner, because the listeners are attached to
 * views that initView finds.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.view.Wiperswitch;

public class ApplicationEditActivity extends ActivityBase {

	private Wiperswitch same;
	private Wiperswitch push;
	private LinearLayout back;
	private RelativeLayout rl_1;
	private RelativeLayout rl_2;
	private RelativeLayout rl_3;
	private SharedPreferences sharedPrefs;
	
	/**
	 * Nothing is saved for this screen.
	 */
	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_applicationeidt);
		
		// Loaded before initView, which reads the notification setting from it.
		sharedPrefs = getSharedPreferences("client_preferences",MODE_PRIVATE);
		
		initView();
		addListner();
	}
	
	private void addListner() {
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApplicationEditActivity.this.finish();
			}
		});
		
		rl_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ApplicationEditActivity.this,IntroduceActivity.class);
				startActivity(intent);
				// Same slide-in-from-right transition that ActivityBase.open uses.
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		rl_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ApplicationEditActivity.this,AboutUsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	private void initView() {
		same = (Wiperswitch) findViewById(R.id.btn_switch1);
		// The switch opens showing WodfanApplication.isSame. The listener is attached afterwards,
		// so this initial state is not written through it.
		same.setChecked(WodfanApplication.isSame);
		same.setOnChangedListener(new Wiperswitch.OnChangedListener() {
			@Override
			public void OnChanged(Wiperswitch wiperSwitch, boolean checkState) {
				if (checkState) {
					// Only the static field changes; nothing here writes it to preferences.
					WodfanApplication.isSame = true;
				}else {
					WodfanApplication.isSame = false;
				}
			}
		});
		push = (Wiperswitch) findViewById(R.id.btn_switch2);
		// The default of true means a fresh install shows notifications switched on.
		if (sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true)) {
			push.setChecked(true);
		}else {
			push.setChecked(false);
		}
		// Attached after setChecked, so the stored value is not written again when the screen
		// opens.
		push.setOnChangedListener(new Wiperswitch.OnChangedListener() {
			@Override
			public void OnChanged(Wiperswitch wiperSwitch, boolean checkState) {
				if (checkState) {
					// commit writes the preference at once, before the listener returns.
					sharedPrefs.edit().putBoolean("SETTINGS_NOTIFICATION_ENABLED", true).commit();
				}else {
					sharedPrefs.edit().putBoolean("SETTINGS_NOTIFICATION_ENABLED", false).commit();
				}
			}
		});
		back = (LinearLayout) findViewById(R.id.mine_title);
		rl_1 = (RelativeLayout) findViewById(R.id.item1);
		rl_2 = (RelativeLayout) findViewById(R.id.item2);
		rl_3 = (RelativeLayout) findViewById(R.id.item3);
	}

}
