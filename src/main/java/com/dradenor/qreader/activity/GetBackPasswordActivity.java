/*
 * Lets a user set a new password from a phone number and a verification code. The code button
 * sends the number to ApiUtil.getCheckNumber, whose reply goes to getcheckhandler. The submit
 * button reads all four fields through getData, checks them, and calls ApiUtil.loadPasswordForget
 * with forgethandler. Both handlers are built in onCreate and report through toasts; a successful
 * reset also updates the stored user and closes the screen.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.ForgetPasswordHandler;
import com.dradenor.qreader.util.api.handler.GetCheckNumberHandler;
import com.dradenor.qreader.util.api.model.DataCheckNumber;
import com.dradenor.qreader.util.api.model.DataForgetPassword;

public class GetBackPasswordActivity extends ActivityBase{
	private LinearLayout back;
	private EditText username_1; //用户名
	private EditText password_1; //密码
	private EditText password_again_1; //重复密码
	private EditText checknumber_1; //验证码
	private Button regist_get_checknumber_1;
	private Button submmit;
	private String Strusername_1; //用户名
	private String Strpassword_1; //密码
	private String Strpassword_again_1; //重复密码
	private String Strchecknumber_1; //验证码
	private String checknum;
	private String mobile;
	private GetCheckNumberHandler getcheckhandler;
	private ForgetPasswordHandler forgethandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getbackpassword);
		// The views are looked up before addListenter, which attaches listeners to them. The
		// handlers are assigned later in onCreate, but still before any click can be dispatched.
		initView();
		addListenter();
		getcheckhandler = new GetCheckNumberHandler();
		getcheckhandler.setGetResultListener(new GetCheckNumberHandler.OnGetCheckNumberHandlerListener() {
			@Override
			public void onGetResultRequestFinish(DataCheckNumber response,
					GetCheckNumberHandler resulthandler) {
				// Here an interface code of "1" is treated as a failure: any other code shows a
				// fixed wait message, while "1" shows the server's own message. The reply is read
				// from resulthandler.getResponse() rather than from the response argument.
				if(!"1".equals(resulthandler.getResponse().getInterFaceCode())){
					CommonUtil.showToast("请求成功，请稍后");
				}else{
					CommonUtil.showToast(resulthandler.getResponse().getMessage());
				}
				
			}
			
			@Override
			public void onGetResultRequestFailure(
					GetCheckNumberHandler resulthandler) {
				
			}
		});
		
		forgethandler = new ForgetPasswordHandler();
		forgethandler.setGetResultListener(new ForgetPasswordHandler.OnForgetPasswordrHandlerListener() {
			
			@Override
			public void onGetResultRequestFinish(DataForgetPassword response,
					ForgetPasswordHandler resulthandler) {
				// On success, the new password is encoded, stored on getWodfanUser, and that user
				// becomes the current user before the screen closes.
				if(!"1".equals(resulthandler.getResponse().getInterFaceCode())){
					CommonUtil.showToast(resulthandler.getResponse().getMessage());
					// Strpassword_1 still holds the value that getData read at submit time, so the
					// password stored here is the one that was sent.
					WodfanApplication.getInstance().getWodfanUser().setDefPass(WodfanApplication.encode(Strpassword_1));
					WodfanApplication.getInstance().setUser(WodfanApplication.getInstance().getWodfanUser());
					finish();
				}else{
					CommonUtil.showToast(resulthandler.getResponse().getMessage());
				}
				
			}
			
			@Override
			public void onGetResultRequestFailure(
					ForgetPasswordHandler resulthandler) {
				
			}
		});
	}
	
	
	/**
	 * Copies the current text of the four fields into the string fields; submit calls it before
	 * validating, so the checks see the latest input.
	 */
	public void getData(){
		Strusername_1=username_1.getText().toString();
		Strpassword_1=password_1.getText().toString();
		Strpassword_again_1=password_again_1.getText().toString();
		Strchecknumber_1=checknumber_1.getText().toString();
	}
	
	private void addListenter(){
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		regist_get_checknumber_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Strusername_1=username_1.getText().toString();
				// Only the number field is needed to request a code; an empty field stops the
				// request with a toast.
				if(Strusername_1==null||Strusername_1.length()<=0){
					CommonUtil.showToast("手机号不能为空");
				}else{
					ApiUtil.getInstance().getCheckNumber(Strusername_1, getcheckhandler);
				}
				
			}
		});
		
		submmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData();
				// The checks run in order and only the first failing one is shown: empty password,
				// mismatched repeat, empty code. E.g. "abc" against "abd" with an empty code
				// reports only the mismatch. The phone number is sent as read, without a check
				// here.
				if("".equals(Strpassword_1)){
					CommonUtil.showToast("密码不能为空");
				}else if(!Strpassword_1.equals(Strpassword_again_1)){
					CommonUtil.showToast("两次密码输入不一致");
				}else if("".equals(Strchecknumber_1)){
					CommonUtil.showToast("验证码不能为空");
				}else{
					// getData has just re-read the username field, so the number sent is the one
					// now in the field, which may differ from the one used to request the code.
					ApiUtil.getInstance().loadPasswordForget(Strusername_1,Strchecknumber_1,Strpassword_1,forgethandler);
				}
			}
		});
	}
	
	
	private void initView(){
		back = (LinearLayout)findViewById(R.id.mine_title);
		username_1 = (EditText)findViewById(R.id.username);
		password_1 = (EditText)findViewById(R.id.password);
		password_again_1 = (EditText)findViewById(R.id.password_again);
		checknumber_1 = (EditText)findViewById(R.id.checknumber);
		regist_get_checknumber_1 = (Button)findViewById(R.id.regist_get_checknumber);
		submmit = (Button)findViewById(R.id.submmit);
	}
	
	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}
}
