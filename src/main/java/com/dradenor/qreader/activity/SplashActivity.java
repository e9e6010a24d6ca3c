/*
 * Shows a splash image, runs one of two animation chains, and then opens the next screen. onCreate
 * reads the analytics channel from the manifest metadata and starts the push and message services.
 * It then registers the device or logs in with the stored account, and asks the server for a
 * startup-screen image for the current time. If a cached advertisement bitmap exists, the splash
 * fade leads into the advertisement fade and then the hold animation; otherwise the hold animation
 * starts at once. The hold animation's end schedules handleSplashing two seconds later, which
 * picks the next screen from the launch intent's extras or the stored guide version.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.push.ServiceManager;
import com.dradenor.qreader.service.MessageService;
import com.dradenor.qreader.service.WakefulIntentService;
import com.dradenor.qreader.service.WakefulListener;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.DatabaseUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.LoginHandler;
import com.dradenor.qreader.util.api.handler.RegisterHandler;
import com.dradenor.qreader.util.api.handler.TartupScreenHandler;
import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.TartupScreenData;
import com.dradenor.qreader.util.api.model.WodfanUser;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {

	public static final String TAG = CommonUtil.getTag(SplashActivity.class);

	private ImageView mImageView;

	private Animation splashAnimation;
	private Animation advertismentAnimation;
	private Animation advertismentHoldAnimation;

	/**
	 * Advertisement image read once in onCreate; it decides which animation starts first, and the
	 * splash animation's end listener sets it to null after showing it, so the image is shown only
	 * once.
	 */
	private Bitmap advertismentBitmap;
	/**
	 * Default next screen, ShuJiaActivity; handleSplashing uses it only when there is no ubook,
	 * utopic or uhttp extra and the guide has already been seen for this version.
	 */
	private Intent intent;
    RegisterHandler autoregister;
	LoginHandler AuthoLogonhandler;
	private TartupScreenHandler tsh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			// The channel comes from the application's manifest meta-data and is given to the
			// analytics library before the resume call that records the session.
			String channel = appInfo.metaData.getString("qifengchannel");

			AnalyticsConfig.setChannel(channel);
			MobclickAgent.onResume(this);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		startPush();

		mImageView = (ImageView) findViewById(R.id.activity_splash_image);

		advertismentBitmap = ImageUtil.getAdvertismentImageBitmap();

		initAnimation();
        MainFragmentGroup.setOpeningApplication(true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		intent=new Intent(this,ShuJiaActivity.class);
		// A missing start_up extra reads as 0, so action and start_up are forwarded to the next
		// screen only when the launch intent carries a non-zero start_up.
		if (getIntent().getIntExtra("start_up", 0)!=0) {
			intent.putExtra("action", getIntent().getStringExtra("action"));
			intent.putExtra("start_up", getIntent().getIntExtra("start_up", 0));

		}

		tsh=new TartupScreenHandler();
		tsh.setTartupScreenListener(new TartupScreenHandler.OnTartupScreenListener() {
			@Override
			public void OnTartupScreenSuccess(TartupScreenData data, TartupScreenHandler handler) {
				System.out.println("OnTartupScreenSuccess");
				// Only the first image of a non-empty list is used; a success with no images
				// leaves the current splash image in place.
				if(data!=null&&data.getImage().size()>0)
				{
				    String tartimage=data.getImage().get(0).getImageURL();
					// Loaded off the UI thread; the image loader sets it on the view once it has come.
					ImageUtil.displayImage(tartimage, mImageView);
				}

			}

			@Override
			public void OnTartupScreenFailure(TartupScreenHandler handler) {
			}
		});

		WakefulIntentService.scheduleAlarms(new WakefulListener(), this, false);
        autoregister = new RegisterHandler();
		autoregister.setListener(new RegisterHandler.OnRegisterHandlerListener() {
					@Override
					public void OnRegisterHandlerFinish(DataRegist data, RegisterHandler handler) {
						WodfanLog.d("OnDoSSOlogingHandlerFinish ");
								WodfanUser user = new WodfanUser();
								user.setUserId(data.getUserId());
								user.setUsername(data.getUserName());

								// The token returned by registration is kept as the user's default
								// password, which AutoLogin sends on later launches.
								user.setDefPass(data.getUserToken());
							    WodfanApplication.getInstance().setUser(user);
								// Setting this flag makes the next launch take the AutoLogin path
								// instead of registering again.
								SharedPreferenceUtil.setBoolean("dradenor","registed",true);

							SDK();
							DatabaseUtil.getInstance().syncCollection(SplashActivity.this);

					}

					@Override
					public void onRegisterHandlerError(DataRegist data, RegisterHandler handler) {

						// A failed registration only logs: the flag stays false, so the next
						// launch registers again, and SDK and the collection sync are not run this
						// time.
						WodfanLog.d("onDoSSOlogingHandlerError");
                     }
				});

		AuthoLogonhandler=new LoginHandler();
		Date date = new Date();
	   // HH is the 24-hour field, so 14:05:09 formats as 14:05:09.
	   SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	  String dateTime=df.format(date);
	  // The registed flag marks an earlier successful registration, so the saved username and
	  // token go to AutoLogin. SDK and the sync then run at once, without waiting for the login
	  // reply; without the flag they run from the register listener after the new user is saved.
	  if(SharedPreferenceUtil.getBoolean("dradenor", "registed"))
	  {
		  ApiUtil.getInstance().AutoLogin(WodfanApplication.getInstance().getWodfanUser().getUsername(),WodfanApplication.getInstance().getWodfanUser().getDefPass(),AuthoLogonhandler);
		 SDK();
		 DatabaseUtil.getInstance().syncCollection(this);
	  }
	  else
	  {
		  ApiUtil.getInstance().doAuth(autoregister);
	  }
		// The startup-screen request is sent on both paths, with the current local time as
		// formatted above.
		ApiUtil.getInstance().getTartupScreen(dateTime,tsh);

		// With an ad: splash fade, ad fade, 200 ms hold, then a 2 s wait. Without one, the hold
		// starts now, so the next screen opens after about 200 + 2000 = 2200 ms.
		if (advertismentBitmap != null) {
			mImageView.startAnimation(splashAnimation);
		} else {
			mImageView.startAnimation(advertismentHoldAnimation);
		}
		Intent service = new Intent(this,MessageService.class);
		startService(service);
	}

	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}



	public void startPush() {

		ServiceManager manager = new ServiceManager(this);
		manager.setNotificationIcon(R.drawable.icon);
		manager.startService();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false without calling super stops every touch from reaching the views, so
		// nothing on the splash responds while the chain runs.
		return false;
	}

	/**
	 * The extras are checked in the order ubook, utopic, uhttp, and the first non-null one wins.
	 * Each opens its own screen and sets notify and back; notify makes SubTopicActivity's back
	 * action open ShuJiaActivity instead of just closing.
	 */
	protected void handleSplashing() {
		//根据启动参数跳转到相应页面
		if (getIntent().getSerializableExtra("ubook")!=null) {
			Intent intent1 = new Intent(SplashActivity.this, BookDetailActivity.class);
			intent1.putExtra("bookId", getIntent().getSerializableExtra("ubook"));
			startActivity(intent1);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
			SharedPreferenceUtil.setBoolean("dradenor", "notify", true);
			SharedPreferenceUtil.setBoolean("dradenor", "back", true);
		} else if(getIntent().getSerializableExtra("utopic")!=null){
			Intent intent1 = new Intent(SplashActivity.this, SubTopicActivity.class);
			intent1.putExtra("id", getIntent().getSerializableExtra("utopic"));
			startActivity(intent1);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
			SharedPreferenceUtil.setBoolean("dradenor", "notify", true);
			SharedPreferenceUtil.setBoolean("dradenor", "back", true);
		}else if(getIntent().getSerializableExtra("uhttp")!=null){
			Intent intent1 = new Intent(SplashActivity.this, RecommendActivity.class);
			intent1.putExtra("notify", getIntent().getSerializableExtra("uhttp"));
			startActivity(intent1);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			finish();
			SharedPreferenceUtil.setBoolean("dradenor", "notify", true);
			SharedPreferenceUtil.setBoolean("dradenor", "back", true);
		} else {
			String logo = SharedPreferenceUtil.getString("dradenor",
					"guide_logo");

			// The guide is skipped only when the stored guide_logo equals the current version
			// name; any other stored value sends the user to GuideActivity.
			if (!"".equals(logo)&&logo.equals(WodfanApplication.getVersionName())) {
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				SharedPreferenceUtil.setBoolean("dradenor", "back", true);
			} else {
				Intent intent1 = new Intent(this, GuideActivity.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			// finish runs for both targets, so pressing back on the next screen does not return to
			// the splash.
			finish();
		}
	}

	private void initAnimation() {
		splashAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_splash);
		splashAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The else branch is reached when this animation ends with no bitmap left; it goes
				// straight to the two-second wait and handleSplashing.
				if (advertismentBitmap != null) {
					mImageView.setImageBitmap(advertismentBitmap);
					mImageView.startAnimation(advertismentAnimation);
					// When the configuration has a splash entry, its params are bound to the image
					// view through handleAction.
					if (WodfanApplication.getInstance().getConfiguration()
							.getSplash() != null)
						CommonUtil.handleAction(mImageView,
								WodfanApplication.getInstance()
										.getConfiguration().getSplash()
										.getParams());
					advertismentBitmap = null;
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							handleSplashing();
						}
					}, 2000);
				}
			}
		});

		advertismentAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_advertisment);

		advertismentAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The ad fade hands over to the hold animation, whose end listener does the
				// navigation, so both chains leave through the same place.
				mImageView.startAnimation(advertismentHoldAnimation);
			}
		});

		advertismentHoldAnimation = AnimationUtils.loadAnimation(this,
				R.anim.fade_hold);

		// Replaces the duration from the animation resource with 200 ms; together with the 2000 ms
		// delay, this sets how long the no-ad path lasts.
		advertismentHoldAnimation.setDuration(200);
		advertismentHoldAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						handleSplashing();
					}
				}, 2000);
			}
		});

	}

}
