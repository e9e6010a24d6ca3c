/*
 * Shows a registration screen with two forms, one by phone number plus verification code and one
 * by plain account name, and switches between them with two tab labels. Clicks on submit and code
 * buttons arrive in doclick, which copies the fields, checks them locally and sends the request
 * through ApiUtil with one of two handlers built in onCreate. The verify handler answers lookups
 * sent when a code is requested or the account name's focus changes, by showing or hiding guider.
 * The register handler shows the success or failure panel; on success it stores a WodfanUser in
 * the application and passes the user to the CMRead SDK, whose access-token result comes back
 * through hand.
 */
package com.dradenor.qreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmread.sdk.CMRead;
import com.cmread.sdk.model.SDKProperties;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.RegisterHandler;
import com.dradenor.qreader.util.api.handler.VerifyUniqueLoginUserHandler;
import com.dradenor.qreader.util.api.model.DataRegist;
import com.dradenor.qreader.util.api.model.DataVerifyUniqueLoginUser;
import com.dradenor.qreader.util.api.model.WodfanUser;

import java.net.URLDecoder;

public class RegistActivity extends  BaseActivity {
	private LinearLayout back;
	private TextView register_phone,register_account;
	private EditText username_1,password_1,password_again_1,checknumber_1;
	private Button regist_get_checknumber_1;
	private EditText username_2,password_2,password_again_2;
	private Button account_regist;
	private Button phone_regist
	;
	private LinearLayout success,fails;
    private CheckBox check_phone,check_account;
    private ScrollView sv_phone,sv_account;
    /**
     * Copies of the phone form (suffix _1), filled by getPhoneData; doclick validates these
     * copies, not the live fields.
     */
    private String Strusername_1 ;
    private String Strpassword_1 ;
    private String Strpassword_again_1 ;
    private String Strchecknumber_1 ;
    /**
     * Copies of the account form (suffix _2), filled by getAccountData; this form has no
     * verification code.
     */
    private String Strusername_2 ;
    private String Strpassword_2 ;
    private String Strpassword_again_2 ;
    private Button regist_again,go_to_see2,go_to_see1;
    /**
     * Read at event time by the focus listener and doclick, so it must be assigned before the user
     * can trigger either.
     */
    private VerifyUniqueLoginUserHandler verifyLoginhandler = null;//校验获取数据类对象
    
    private TextView fail_message;
    
    private RegisterHandler registerhandler;//注册接口获取数据
    
    private TextView guider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_register);
    	initView();//初始化所有组建
    	// Tab colours are looked up by name at runtime; these calls run after initView, so they
    	// replace the plain gray background initView gave the phone tab.
    	int on = getResId("on", "color");
    	sv_phone.setVisibility(View.VISIBLE);//手机注册显示
		register_phone.setBackgroundColor(getResources().getColor(on));
		int off = getResId("off", "color");
		sv_account.setVisibility(View.GONE);//账号注册不显示
		register_account.setBackgroundColor(getResources().getColor(off));
		// Listeners are attached before the handlers exist; the focus listener reads
		// verifyLoginhandler when it fires, so it picks up the handler built just below.
		addListenter();
		
		verifyLoginhandler = new VerifyUniqueLoginUserHandler();
		verifyLoginhandler.setGetResultListener(new VerifyUniqueLoginUserHandler.OnVerifyLoginHandlerListener() {
			
			@Override
			public void onResultRequestFinish(DataVerifyUniqueLoginUser response,
					VerifyUniqueLoginUserHandler verifyLoginhandler) 
			{
			// Interface code "1" puts the server's message into guider; any other code hides
			// guider and shows a waiting toast.
			if ("1".equals(verifyLoginhandler.getResponse().getInterFaceCode())) 
			{
				guider.setVisibility(View.VISIBLE);
				guider.setText(verifyLoginhandler.getResponse().getMessage());
			}
			else
				{
				if (guider.isShown())
				{
					guider.setVisibility(View.INVISIBLE);
				}
				CommonUtil.showToast("请求成功，请稍后");
				}
			}
			@Override
			public void onResultRequestFailure(VerifyUniqueLoginUserHandler verifyLoginhandler) 
			{
				// Each failure flips the failure panel: shown if hidden, hidden if already shown.
				if (!fails.isShown()) {
					fails.setVisibility(View.VISIBLE);
				}
				else
				{
					fails.setVisibility(View.GONE);
				}
			}
		});
		
		
		registerhandler = new RegisterHandler();
		registerhandler.setListener(new RegisterHandler.OnRegisterHandlerListener() {
			
			@Override
			public void onRegisterHandlerError(DataRegist data, RegisterHandler registerhandler) {
				// data is null when the request did not reach the server.
				fail_message.setText(data == null ? "网络错误，请重试！" : registerhandler.getResponse().getMessage());
				fails.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void OnRegisterHandlerFinish(DataRegist data, RegisterHandler registerhandler) {
				// Here the code is read the other way round from the check above: any code other
				// than "1" shows the success panel, while "1" shows the server's message in the
				// failure panel.
				if (!"1".equals(registerhandler.getResponse().getInterFaceCode()))
				{
					
					success.setVisibility(View.VISIBLE);
					// The success panel is shown even when data is null; the user is stored only
					// when data is present.
					if (data != null) {
						String UID = null;
						data.getUserAvatr();//用户头像
						UID = data.getUserId();//用户id
						String userName = data.getUserName();//用户名
						String password = data.getUserToken();//用户令牌
						// The name arrives URL-encoded, e.g. "a%20b" becomes "a b"; this decode
						// overload uses the platform default charset.
						userName = URLDecoder.decode(userName);//url解码
						WodfanUser user = new WodfanUser();
						// The returned user token is kept as the user's default password.
						user.setDefPass(password);
						user.setUserId(UID);
						user.setUsername(userName);						
						// Replaces the application-wide user with the one just registered.
						WodfanApplication.getInstance().setUser(user);
						
						// The user id serves as the SDK user id and, with a fixed mail domain
						// appended, as its login name; the decoded name is the display name.
						SDK(UID, UID + "@mail.example", userName);//第三方用户设置昵称
					}
				}
				else  {
					
					fail_message.setText(registerhandler.getResponse().getMessage());
					
					fails.setVisibility(View.VISIBLE);
				}
			}
			
		});
	}
    
    /**
     * Wires tab switching, retry, the two browse buttons and the account-name focus check; submit
     * and code buttons go through doclick instead.
     */
    private void addListenter() {
    	back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	// Selecting a tab shows its form, swaps the on and off colours and hides any failure panel
    	// left from the other form.
    	register_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sv_phone.setVisibility(View.VISIBLE);
				sv_account.setVisibility(View.GONE);
				int on = getResId("on", "color");
				register_phone.setBackgroundColor(getResources().getColor(on));
				int off = getResId("off", "color");
				register_account.setBackgroundColor(getResources().getColor(off));
				if (fails.isShown()) {
					fails.setVisibility(View.GONE);
				}
			}
		});
    	register_account.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sv_phone.setVisibility(View.GONE);
				sv_account.setVisibility(View.VISIBLE);
				int off = getResId("off", "color");
				register_phone.setBackgroundColor(getResources().getColor(off));
				int on = getResId("on", "color");
				register_account.setBackgroundColor(getResources().getColor(on));
				if (fails.isShown()) {
					fails.setVisibility(View.GONE);
				}
			}
		});
    	regist_again.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//重新填写
				fails.setVisibility(View.GONE);
			}
		});
    	
    	// Sets the "main" flag under "dradenor" in shared preferences, then opens
    	// MainFragmentGroup sliding in from the right; this activity is not finished and stays on
    	// the back stack.
    	go_to_see2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//去逛逛
				SharedPreferenceUtil.setBoolean("dradenor", "main", true);
				Intent in = new Intent(RegistActivity.this,MainFragmentGroup.class);
				startActivity(in);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
    	
    	
    	// Same behaviour as go_to_see2, for the button on the other panel.
    	go_to_see1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//去逛逛
				SharedPreferenceUtil.setBoolean("dradenor", "main", true);
				Intent in = new Intent(RegistActivity.this,MainFragmentGroup.class);
				startActivity(in);
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
    	
    	username_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// hasFocus is not checked, so the current account name, even empty, is sent with
				// type "1" on both focus gain and loss.
				String mobile = username_2.getText().toString();
					ApiUtil.getInstance().loadVetifyLogin("1", mobile, verifyLoginhandler);
				if (fails.isShown()) {
					fails.setVisibility(View.GONE);
				}
			}
		});
    }
   
	/**
	 * Must run before the phone-form checks in doclick, which only read these copies.
	 */
	public void getPhoneData() {
    	Strusername_1 = username_1.getText().toString();//手机号注册
        Strpassword_1 = password_1.getText().toString();//密码
        Strpassword_again_1 = password_again_1.getText().toString();//再次输入密码
        Strchecknumber_1 = checknumber_1.getText().toString();//验证码
    }
    public void getAccountData() {
    	Strusername_2 = username_2.getText().toString();//账号注册
        Strpassword_2 = password_2.getText().toString();//密码
        Strpassword_again_2 = password_again_2.getText().toString();//再次输入密码
	}
	
    /**
     * Dispatches on the clicked view's id; ids not listed are ignored.
     */
    public void doclick(View v)
    {
    	switch (v.getId()) {
    	case R.id.mine_title:
    		finish();
    		break;
			case R.id.regist_get_checknumber_1:
				//点击获取验证码
				String mobile = username_1.getText().toString();
					// Only an empty number is refused; any other text is sent with type "2" to
					// request a code.
					if (!"".equals(mobile)) {
						ApiUtil.getInstance().loadVetifyLogin("2",mobile,verifyLoginhandler);
					}
					else {
						CommonUtil.showToast("手机号不能为空");
					}
					if (guider.isShown()) {
						guider.setVisibility(View.VISIBLE);
					}
				break;
			case R.id.phone_regist_1:
				/**
				 * 手机号注册
				 */
				fails.setVisibility(View.GONE);
				getPhoneData();//获取所有注册用到的数据
				hidsoftkeyboard();//隐藏软键盘
				// Checks run in order: empty fields, matching passwords, then the agreement box;
				// only when all pass is the request sent, and an empty repeat password fails the
				// match against a non-empty one.
				if ("".equals(Strusername_1) || "".equals(Strpassword_1)||"".equals(Strchecknumber_1)) {
					CommonUtil.showToast("用户名或密码或验证码不能为空");
				}else{
					if (Strpassword_1.equals(Strpassword_again_1 )) {//密码两次输入需要一致
						if (check_phone.isChecked()) {//同意了《用户协议》
							String phone = username_1.getText().toString();
							// Phone registration sends type "2", the code, and the phone number
							// both as user name and as mobile, since phone is re-read from the
							// same field as Strusername_1.
							ApiUtil.getInstance().loadRegist("2", Strusername_1, Strpassword_1, Strchecknumber_1, phone, registerhandler);
						}else{
							CommonUtil.showToast("请同意协议");
						}
					}else{
						CommonUtil.showToast("两次密码输入不一致");
					}
				
				}
				break;
			case R.id.phone_regist_2:
				/**
				 *账号注册 
				 */
				fails.setVisibility(View.GONE);
				getAccountData();//获取所有注册用到的数据
				hidsoftkeyboard();//隐藏软键盘
				// Same order of checks as the phone form, without a code.
				if ("".equals(Strusername_2) || "".equals(Strpassword_2)) {
					CommonUtil.showToast("用户名或密码不能为空");
				}else{
					if (Strpassword_2.equals(Strpassword_again_2)) 
					{
						if (check_account.isChecked()) 
						{
							String mobile1 = null;
							// Account registration sends type "1" with neither code nor mobile.
							ApiUtil.getInstance().loadRegist("1", Strusername_2, Strpassword_2,null, mobile1, registerhandler);
						}
						
						else
						{
							CommonUtil.showToast("请同意协议");
						}
					}
					else
					{
						CommonUtil.showToast("两次密码输入不一致");
					}
				}
			break;
		}
    
    }
    
    /**
     * Must run first in onCreate, since every later step and listener uses the views found here.
     */
    private void initView() {
    	back = (LinearLayout) findViewById(R.id.mine_title);
    	
    	register_phone = (TextView) findViewById(R.id.register_phone);
    	register_account = (TextView) findViewById(R.id.register_account);
    	username_1 = (EditText) findViewById(R.id.phone);
    	password_1 = (EditText) findViewById(R.id.password_1);
    	password_again_1 = (EditText) findViewById(R.id.password_again_1);
    	checknumber_1 = (EditText) findViewById(R.id.checknumber_1);
    	regist_get_checknumber_1 = (Button) findViewById(R.id.regist_get_checknumber_1);
    	phone_regist = (Button) findViewById(R.id.phone_regist_1);
    	
    	username_2 =  (EditText) findViewById(R.id.username_2);
    	password_2 = (EditText) findViewById(R.id.password_2);
    	password_again_2 = (EditText) findViewById(R.id.password_again_2);
    	account_regist = (Button) findViewById(R.id.phone_regist_2);
    	check_phone = (CheckBox) findViewById(R.id.checkbox_1);
    	check_account = (CheckBox) findViewById(R.id.checkbox_2);
    	sv_phone = (ScrollView) findViewById(R.id.scrollview_phone);
    	sv_account = (ScrollView) findViewById(R.id.scrollview_account);
    	success = (LinearLayout) findViewById(R.id.regist_success);
    	fails = (LinearLayout) findViewById(R.id.regist_fail);
    	regist_again = (Button) findViewById(R.id.regist_again);
    	go_to_see2 = (Button) findViewById(R.id.go_to_see2);
    	go_to_see1 = (Button) findViewById(R.id.go_to_see1);
    	
    	fail_message = (TextView) findViewById(R.id.fail_message);
    	sv_phone.setVisibility(View.VISIBLE);
    	register_phone.setBackgroundColor(Color.BLUE);
    	register_phone.setTextColor(Color.WHITE);
    	sv_account.setVisibility(View.GONE);
    	register_phone.setBackgroundColor(Color.GRAY);
    	register_phone.setTextColor(Color.BLACK);
    	
    	guider =(TextView) findViewById(R.id.guider);
	}

    //按名称查找资源id
    private int getResId(String name, String type) {
    	// Resolves an id by name and type in this app's package; getIdentifier returns 0 when
    	// nothing matches.
    	return getApplication().getResources().getIdentifier(name, type, getApplication().getPackageName());
    }
    // 隐藏软键盘
    public  void hidsoftkeyboard(){
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    	// isActive() with no argument only reports whether the input method is active; the hide
    	// call then uses the focused view's window token, so a view must hold focus.
    	boolean isOpen = imm.isActive();
    	if (isOpen) {
    		imm.hideSoftInputFromWindow(getCurrentFocus()
    				.getWindowToken(), 0);
    	}
	}
    /**
     * 设置用户信息
     */
    public void SDK(String userId , String logiName , String displayName) {
		// Initialises the SDK, sets the user, then asks for an access token whose result is posted
		// to hand; any exception is only printed, so the user sees no message.
		try {
				SDKProperties sdkProperties = new SDKProperties("YOUR_CLIENT_ID",
						"YOUR_CLIENT_PASSWORD", "YOUR_CHANNEL_ID", "cmcc.reader.example");
				CMRead.getInstance().init(getApplicationContext(),
						sdkProperties);

					CMRead.getInstance().setUserInfo(
							userId, logiName,
							displayName);
					CMRead.getInstance().getAccessToken(hand);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    /**
     * Created with the no-argument constructor while the activity is built, so it handles messages
     * on the main thread's looper.
     */
    Handler hand =new Handler()
    {
    	@Override
    	public void handleMessage(final Message message) 
    	{
    		Bundle data = message.getData();
    		if (data!=null)
    		{
    			// 获取令牌的结果
				boolean isSuccess = data.getBoolean("isSuccess");
				dialogUtil.cancelProgressDialog();
				if(!isSuccess)
				{
					String errorInfo = data.getString("errorInfo");	
					CommonUtil.showToast("获取令牌失败："+"\nerrorInfo:"+errorInfo);
				}
			}
    	}
    };
    
}
