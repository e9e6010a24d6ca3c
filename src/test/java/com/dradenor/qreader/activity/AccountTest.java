/*
 * Account-screen tests, each starting from the shelf through startApp(). They cover registration
 * by name and by phone, password reset and phone binding, redemption codes, the China Mobile bind
 * pages, purchase records, feedback and settings. Replies come from ApiServer, and results are
 * read from toasts, shown texts and stored preferences. Several tests call startApp() again to
 * check that state survives a new start.
 */
package com.dradenor.qreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.cmread.sdk.CMRead;
import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.view.dialog.ProgressDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestBase {

	@Before
	public void setUp() throws Exception {
		startApp();
	}

	/**
	 * Waits for the text, then asserts it with the screen's texts as the message, so a timeout
	 * shows what was on screen.
	 */
	private void shows(String text) throws Exception {
		host.waitFor(text);
		assertTrue(host.texts().toString(), host.texts().contains(text));
	}

	/**
	 * Starts the screen directly by intent and gives it 2 s of looper time to load.
	 */
	private void open(Class<?> screen) throws Exception {
		host.start(new Intent(RuntimeEnvironment.getApplication(), screen));
		host.run(2000);
	}

	@Test
	public void registersByNameAndByPhoneThenTheNextStartIsThatUser() throws Exception {
		open(MyAccountActivity.class);
		host.tap("注册");
		host.tap("账号注册");
		host.type("请输入用户名", "linqiao");
		host.type("请输入密码", "secret1");
		assertEquals("请求成功，请稍后", ShadowToast.getTextOfLatestToast());
		host.type("请再次输入密码", "secret2");
		host.tap("注册");
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		host.type("请再次输入密码", "secret1");
		host.tap("注册");
		assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
		host.tap("我已阅读并同意用户协议");
		// Pointing the base URL at /down/ makes the next register request fail, so the network
		// error text must show. Once /api/ is restored, the same tap must succeed.
		System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + "/down/");
		host.tap("注册");
		shows("网络错误，请重试！");
		System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + "/api/");
		host.tap("注册");
		shows("注册成功！");

		// Returns to the account screen for a second registration, this time by phone.
		host.back();
		host.tap("注册");
		host.type("请输入手机号", "13912345678");
		host.tap("获取验证码");
		// server.sms() returns the code issued for that number, which lets the registration pass
		// verification.
		host.type("请输入验证码", server.sms("13912345678"));
		host.type("请输入密码", "phonepw");
		host.type("请再次输入密码", "phonepw");
		host.tap("我已阅读并同意用户协议");
		host.tap("注册");
		shows("注册成功！");
		assertEquals(MainFragmentGroup.class, host.tap("去逛逛").getClass());

		// A second start of the app: the account shown must be the phone user just registered.
		startApp();
		open(MyAccountActivity.class);
		shows("账号：13912345678");
	}

	@Test
	public void resetsThePasswordTheNextStartLogsInWithAndAsksACodeToBindAPhone() throws Exception {
		String name = WodfanApplication.getInstance().getWodfanUser().getUsername();
		open(MyAccountActivity.class);
		host.tap("找回密码");
		// The current user's name goes into the phone field, so the reset targets that account.
		host.type("请输入手机号", name);
		host.tap("获取验证码");
		host.type("请输入新密码", "newpass9");
		host.type("请再次输入新密码", "newpass9");
		// A wrong code is tried first and must be refused before the issued one is accepted.
		host.type("请输入验证码", "000000");
		host.tap("提交");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		host.type("请输入验证码", server.sms(name));
		host.tap("提交");
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// A successful reset returns to the account screen.
		assertEquals(MyAccountActivity.class, host.front().getClass());
		host.tap("绑定账号");
		host.type("请输入手机号", "13800138000");
		host.tap("获取验证码");
		assertEquals("请求成功，请稍后", ShadowToast.getTextOfLatestToast());
		host.type("请输入验证码", server.sms("13800138000"));
		assertEquals(MyAccountActivity.class, host.tap("下一步").getClass());

		startApp();
		open(MyAccountActivity.class);
		// After a new start, the account shown is still the same user.
		shows("账号：" + name);
	}

	@Test
	public void showsTheAccountRefusesCodesBindsAndUnbindsThePhoneAndListsPurchases() throws Exception {
		open(MyAccountActivity.class);
		shows("余额：0");
		assertTrue(host.texts().contains("账号：" + WodfanApplication.getInstance().getWodfanUser().getUsername()));
		host.tap("兑换");
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		host.type("请输入兑换码", "QR2024GIFT");
		// An unknown code is refused, and no ProgressDialog may remain showing afterwards.
		host.tap("兑换");
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		assertFalse(loading());
		assertEquals(RechargePageActivity.class, host.tap("立即充值").getClass());
		host.back();

		host.tap("马上绑定");
		// The bind flow runs in a web page. page() answers it as that page would, and the toast
		// must carry the number from the reply.
		page("bindMsisdn", "{code:'200',phone:'13512345678'}");
		assertEquals("绑定成功， 绑定号码：13512345678", ShadowToast.getTextOfLatestToast());
		shows("解除绑定");
		host.tap("解除绑定");
		page("unbindMsisdn", "{code:'200'}");
		assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
		shows("马上绑定");

		host.tap("消费记录");
		shows("暂无消费记录");
		assertEquals(MainFragmentGroup.class, host.tap("去书城看看").getClass());
	}

	@Test
	public void listsAPurchaseByChapterAndOneByBookAsSuch() throws Exception {
		String name = WodfanApplication.getInstance().getWodfanUser().getUsername();
		// Seeds two records for the current user, one bought by chapter for 30 and one by book for
		// 200.
		server.bought(name, "桃花落尽", true, "30");
		server.bought(name, "江湖夜雨", false, "200");
		open(MyAccountActivity.class);
		host.tap("消费记录");
		shows("消费30天下币");
		List<String> texts = host.texts();
		// Each record's type label is the text right after its amount, which depends on the view
		// order texts() keeps.
		assertEquals("按章购买", texts.get(texts.indexOf("消费30天下币") + 1));
		assertEquals("按本购买", texts.get(texts.indexOf("消费200天下币") + 1));
	}

	@Test
	public void theLoadingDialogClosesWhenTheServerIsOutOfReachOrTheDeviceOffline() throws Exception {
		open(MyAccountActivity.class);
		shows("余额：0");
		// Port 1 on localhost is used as an address where nothing answers, so the request cannot
		// connect; the loading dialog must still close.
		System.setProperty("qreader.api", "http://127.0.0.1:1/api/");
		host.type("请输入兑换码", "QR2024GIFT");
		host.tap("兑换");
		assertFalse(loading());
		// Reopening the screen at the same address starts its own load, which must also end
		// without a dialog left showing.
		open(MyAccountActivity.class);
		assertFalse(loading());
		// With no active network the device is offline, and opening the screen must not leave a
		// dialog either.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open(MyAccountActivity.class);
		assertFalse(loading());
	}

	/**
	 * True if any ProgressDialog created so far is still showing.
	 */
	private boolean loading() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof ProgressDialog && dialog.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** The CMRead page in SimpleWebView answers through the SDK's bridge, and the screen closes itself. */
	private void page(String action, String params) throws Exception {
		// The web view must have loaded a page for this action. The bridge registered as CMReadSDK
		// is then called with the reply, written as a JavaScript-style object string. The 500 ms
		// run lets the screen close itself.
		WebView web = (WebView) host.front().findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains(action));
		((CMRead.JsBridge) shadowOf(web).getJavascriptInterface("CMReadSDK")).onCallBack(action, params);
		host.run(500);
	}

	@Test
	public void postsFeedbackThatTheListThenShows() throws Exception {
		open(FeedBackActivity.class);
		// The posted text must appear in the list right after submitting, and again when the
		// screen is opened anew.
		host.type("请输入您的意见或建议", "夜间模式太暗了");
		host.tap("提交");
		shows("夜间模式太暗了");
		open(FeedBackActivity.class);
		shows("夜间模式太暗了");
	}

	@Test
	public void keepsTheNotificationSwitchForTheNextStartAndOpensIntroductionAndAbout() throws Exception {
		// the sync switch opens as it was left, so a tap turns it the other way
		open(ApplicationEditActivity.class);
		host.front().findViewById(R.id.btn_switch1).performClick();
		// The value after the first tap is the baseline; reopening the screen and tapping again
		// must flip it.
		boolean same = WodfanApplication.isSame;
		host.back();
		open(ApplicationEditActivity.class);
		host.front().findViewById(R.id.btn_switch1).performClick();
		assertEquals(!same, WodfanApplication.isSame);
		host.back();
		open(ApplicationEditActivity.class);
		host.front().findViewById(R.id.btn_switch2).performClick();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("client_preferences", 0);
		// The read defaults to true, so getting false proves the switch stored it as off.
		assertFalse(prefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));
		// A new start must not reset the switch. The next tap turns it back on, which is checked
		// with false as the default.
		startApp();
		open(ApplicationEditActivity.class);
		assertFalse(prefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));
		host.front().findViewById(R.id.btn_switch2).performClick();
		assertTrue(prefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false));
		assertEquals(IntroduceActivity.class, host.tap("功能介绍").getClass());
		host.back();
		assertEquals(AboutUsActivity.class, host.tap("关于我们").getClass());
	}
}
