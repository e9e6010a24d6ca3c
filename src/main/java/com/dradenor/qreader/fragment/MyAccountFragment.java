/*
 * Shows account figures, exchanges coupon codes, and binds or unbinds a payment phone number
 * through the CMRead SDK. onCreate creates the account-info and coupon handlers with this fragment
 * as listener. onCreateView shows a progress dialog and, when online, requests the account info
 * and the binding status. The status reaches checkBindPayMsisdnHandler, whose dealResult sets
 * isbangding and the bind label. Tapping that label opens SimpleWebView on the bind or unbind page
 * for a result, and onActivityResult rereads the state from a shared preference; a successful
 * coupon exchange reloads the account info so the figures refresh.
 */
package com.dradenor.qreader.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cmread.sdk.CMRead;
import com.cmread.sdk.exception.ParamsErrorException;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.RechargePageActivity;
import com.dradenor.qreader.activity.mobilesdk.SimpleWebView;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.AccountInfoHandler;
import com.dradenor.qreader.util.api.handler.BookCouponsHandler;
import com.dradenor.qreader.util.api.model.AccountInfo;
import com.dradenor.qreader.util.api.model.BookCouponsItem;
import com.dradenor.qreader.view.dialog.ProgressDialog;

public class MyAccountFragment extends FragmentBase implements
        AccountInfoHandler.OnAccountInfoListerner,
        BookCouponsHandler.OnBookCouponsListener {
    private TextView tvAccount;
    private TextView tvBalance;
    private TextView tvGive;
    private TextView tvLuckdraw;
    private TextView tvExchange;
    private EditText etChangeCode;
    private Button btnExchange;
    private TextView tvBind, tvText;
    /**
     * Binding state of the payment number: true makes the next tap on tv_bind unbind, and false
     * makes it bind.
     */
    private boolean isbangding = false;
    /**
     * Account-info requests, both on opening and after a coupon exchange, report back through this
     * handler.
     */
    private AccountInfoHandler handler;
    private BookCouponsHandler bch;
    private TextView tvRecharge;
    /**
     * Created afresh in each initView, and it stays up until one of the callbacks dismisses it.
     */
    private ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both handlers are created here so that they exist before onCreateView sends the requests
        // that report through them.
        this.handler = new AccountInfoHandler();
        this.handler.setListener(this);
        this.bch = new BookCouponsHandler();
        this.bch.setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_myaccount, null);
        this.initView(view);
        // Requests go out only when the network is available, else the dialog from initView is
        // closed at once. Otherwise it is closed when account info arrives non-null, when a coupon
        // reply is rejected, or when a request fails.
        if (NetworkUtil.currentNetworkAvailable()) {
            ApiUtil.getInstance().getAccountInfo(this.handler);
            try {
                // If the SDK rejects the parameters, the exception is only printed; the bind label
                // then keeps its layout text and isbangding stays false.
                CMRead.getInstance().checkBindPayMsisdn(
                        this.checkBindPayMsisdnHandler);
            } catch (ParamsErrorException e) {
                e.printStackTrace();
            }
        } else {
            progressDialog.dismiss();
        }
        return view;
    }

    private void initView(View view) {
        // The dialog must exist before onCreateView sends its requests, because their callbacks
        // dismiss it.
        this.progressDialog = ProgressDialog.show(this.getActivity(), "加载中...");

        tvAccount = (TextView) view.findViewById(R.id.tv_account);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
        tvGive = (TextView) view.findViewById(R.id.tv_give);
        tvLuckdraw = (TextView) view.findViewById(R.id.tv_luckdraw);
        tvExchange = (TextView) view.findViewById(R.id.tv_exchange);
        tvBind = (TextView) view.findViewById(R.id.tv_bind);
        tvBind.setOnClickListener(new MyListener());
        this.etChangeCode = (EditText) view.findViewById(R.id.et_exchange_code);
        this.btnExchange = (Button) view.findViewById(R.id.btn_exchange);
        this.btnExchange.setOnClickListener(new MyListener());
        tvText = (TextView) view.findViewById(R.id.tv_text);
        tvRecharge = (TextView) view.findViewById(R.id.tv_recharge);
        tvRecharge.setOnClickListener(new RechargeListener());
    }
    /**
     * Opens the recharge page with the extra "flag" set to "1" and a slide-in-from-right
     * transition.
     */
    class RechargeListener implements View.OnClickListener {
        public void onClick(View v) {
            Intent intent = new Intent(MyAccountFragment.this.getActivity(),
                    RechargePageActivity.class);
            intent.putExtra("flag", "1");
            MyAccountFragment.this.getActivity().startActivity(intent);
            MyAccountFragment.this
                    .getActivity()
                    .overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
        }
    }

    // 查询绑定状态后的回调
    Handler checkBindPayMsisdnHandler = new Handler() {
        // Only message 3072 is handled. A "responseCode" of 200 passes the whole data bundle to
        // dealResult, and the listed negative codes show a toast with the code; other codes and
        // other messages are ignored.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3072: {
                    int optcode = msg.getData().getInt("responseCode");
                    switch (optcode) {
                        case 200:// 请求成功
                            MyAccountFragment.this.dealResult(msg.getData());
                            break;
                        case -1001:
                            CommonUtil.showToast("Request Error: 网络异常 "
                                    + optcode);
                            break;
                        case -1002:
                            CommonUtil
                                    .showToast("Request Error: "
                                            + optcode
                                            + ", 服务器响应超时，请求稍后重试。");
                            break;
                        case -1003:
                            CommonUtil.showToast("Request Error: " + optcode
                                    + ", 网络不好，请检查。");
                            break;
                        case -1000:
                            CommonUtil.showToast("Request Error: 请求异常 " + optcode);
                            break;
                        default:
                            break;
                    }
                }
                default:
                    break;
            }
        }
    };

    /**
     * One listener class serves the bind label and the exchange button, switching on the clicked
     * view id.
     */
    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_bind:
                    // isbangding decides between unbinding and binding. dealResult and
                    // onActivityResult set it.
                    if (isbangding) {
                        quitBangdingAcount();
                    } else {
                        bangdingAccount();
                    }
                    break;
                case R.id.btn_exchange:
                    // The code is trimmed, so input of only spaces counts as empty and sends no
                    // request.
                    String code = etChangeCode.getText().toString().trim();
                    if ("".equals(code)) {
                        CommonUtil.showToast("请输入兑换码");
                    } else {
                        // Reopens the progress dialog for the duration of the exchange.
                        progressDialog.show();
                        // 调用书卷兑换码兑换
                        ApiUtil.getInstance().getBookCoupons(code, bch);
                    }
                    break;
            }
        }
    }

    /**
     * Reads "resultCode" from the bundle, a separate key from the "responseCode" checked by the
     * caller. With 200, "isBind" decides the state: bound hides tv_text and offers unbinding,
     * while unbound shows it and offers binding. Codes 90019 and 90020 only show a toast, and any
     * other code changes nothing.
     */
    private void dealResult(Bundle bundle) {
        int errorCode = bundle.getInt("resultCode");
        switch (errorCode) {
            case 200:
                boolean isBind = bundle.getBoolean("isBind");
                if (isBind) {
                    isbangding = true;
                    tvText.setVisibility(View.GONE);
                    tvBind.setText("解除绑定");
                } else {
                    tvText.setVisibility(View.VISIBLE);
                    tvBind.setText("马上绑定");
                    isbangding = false;
                }
                break;
            case 90019:
                CommonUtil.showToast(" 访问令牌无效");
                break;
            case 90020:
                CommonUtil.showToast(" 访问令牌已过期");
                break;
        }
    }


    @Override
    public void restoreSaveInstanceState(Bundle bundle) {

    }

    @Override
    public void onGetResultRequestFailure(AccountInfoHandler handler) {
        System.out.println("onGetResultRequestFailure");
        // Any failed account-info request closes the dialog, whether it came from opening the
        // screen or from a coupon exchange.
        progressDialog.dismiss();
    }

    @Override
    public void onGetResultRequestFinish(AccountInfo response,
                                         AccountInfoHandler resultHandler) {
        // A null reply leaves the dialog open and the fields unchanged.
        if (response != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            System.out.println(response.toString());
            this.tvAccount.setText("账号：" + response.getUsername());
            // Each figure is wrapped in a red font tag and rendered with Html.fromHtml, so only
            // the value is red. For money 12.5, the view shows the label followed by a red 12.5.
            this.tvBalance.setText(Html.fromHtml("余额：" + "<font color=\"#FF0000\">"
                    + response.getMoney() + "</font>"));
            this.tvGive.setText(Html.fromHtml("充值返赠："
                    + "<font color=\"#FF0000\">" + response.getPresentMoney()
                    + "</font>"));
            this.tvLuckdraw.setText(Html.fromHtml("抽奖活动："
                    + "<font color=\"#FF0000\">" + response.getActivity()
                    + "</font>"));
            this.tvExchange.setText(Html.fromHtml("兑换："
                    + "<font color=\"#FF0000\">" + response.getCoupons()
                    + "</font>"));
        }
    }

    @Override
    public void onBookCouponsFailure(BookCouponsHandler hanlder) {
        // A failed exchange only closes the dialog; no message is shown.
        progressDialog.dismiss();
    }

    @Override
    public void onBookCouponsSuccess(BookCouponsItem item,
                                     BookCouponsHandler bookCouponsHandler) {
        // Success needs resultCode "1" and interFaceCode "2". The account info is then reloaded,
        // and that reply closes the dialog. Any other reply closes it and shows its message.
        if ("1".equals(bookCouponsHandler.getResponse().getResultCode())) {
            if ("2".equals(bookCouponsHandler.getResponse().getInterFaceCode())) {
                // 更新本地数据，页面信息
                ApiUtil.getInstance().getAccountInfo(this.handler);
                CommonUtil.showToast("成功兑换" + item.getExchangeMoney() + "天下币,"
                        + "有效期" + item.getEndTime());
                // The input is cleared only after a successful exchange, so a rejected code stays
                // in the field.
                this.etChangeCode.setText("");
            } else {
                progressDialog.dismiss();
                CommonUtil.showToast(bookCouponsHandler.getResponse()
                        .getMessage());
            }

        } else {
            progressDialog.dismiss();
            CommonUtil.showToast(bookCouponsHandler.getResponse()
                    .getMessage());
        }
    }

    /**
     * Opens the SDK's unbind page in SimpleWebView with request code 0. The redirect is the SDK
     * redirect URI plus a fixed unbind path, and the state sent is "OK". If building the URL
     * throws, the bundle has no "url", but the page is still started.
     */
    public void quitBangdingAcount() {
        Intent intent = new Intent();
        intent.setClass(MyAccountFragment.this.getActivity(),
                SimpleWebView.class);

        String redirectUri = CMRead.getInstance().getRedirectUri()
                + "/test/redirectUrl/unbindMsisdn";

        String state = "OK";
        Bundle bundle = new Bundle();

        try {
            bundle.putString(
                    "url",
                    CMRead.getInstance().getUnbindMSISDNUrl(redirectUri, state,
                            null));
        } catch (ParamsErrorException e) {
            e.printStackTrace();
        }

        intent.putExtras(bundle);
        MyAccountFragment.this.startActivityForResult(intent, 0);
        MyAccountFragment
                .this
                .getActivity()
                .overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
    }

    /**
     * Works like quitBangdingAcount, but uses the bind URL, the bind redirect path and request
     * code 1.
     */
    public void bangdingAccount() {
        Intent intent = new Intent();
        intent.setClass(MyAccountFragment.this.getActivity(),
                SimpleWebView.class);

        String state = "OK";
        Bundle bundle = new Bundle();
        String backUri = CMRead.getInstance().getRedirectUri()
                + "/test/redirectUrl/bindMsisdn";
        try {
            bundle.putString("url", CMRead.getInstance().getBindMSISDNUrl(
                    backUri, state, null));
        } catch (ParamsErrorException e) {
            e.printStackTrace();
        }

        intent.putExtras(bundle);
        MyAccountFragment.this.startActivityForResult(intent, 1);
        MyAccountFragment
                .this
                .getActivity()
                .overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branches on resultCode, not requestCode. For results 0 and 1, the label and the
        // next tap's choice are rebuilt from the "bangding" preference. Other result codes leave
        // the UI as it is.
        if (resultCode == 0) {
            Boolean bangding = SharedPreferenceUtil.getBoolean("dradenor",
                    "bangding");
            isbangding = bangding;
            if (bangding) {
                tvText.setVisibility(View.GONE);
                tvBind.setText("解除绑定");
            } else {
                tvText.setVisibility(View.VISIBLE);
                tvBind.setText("马上绑定");
            }

        } else if (1 == resultCode) {
            Boolean bangding = SharedPreferenceUtil.getBoolean("dradenor",
                    "bangding");
            System.out.println(bangding.toString() + "绑定账号");
            isbangding = bangding;
            if (bangding) {
                tvText.setVisibility(View.GONE);
                tvBind.setText("解除绑定");
            } else {
                tvText.setVisibility(View.VISIBLE);
                tvBind.setText("马上绑定");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
