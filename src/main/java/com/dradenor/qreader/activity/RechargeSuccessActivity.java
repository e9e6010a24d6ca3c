/*
 * Shows the result of a recharge from the intent, where the boolean extra flag picks the success
 * or the failure layout. On success it shows the amount, the balance and, when positive, a bonus.
 * The back button closes the screen, and the store button opens the main screen with the "main"
 * preference set.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.SharedPreferenceUtil;

/**
 * 充值成功或者失败界面
 */
public class RechargeSuccessActivity extends ActivityBase implements
        View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvMoney;
    private Button btnGo;
    private LinearLayout ll;
    private TextView tvFlag;
    private TextView text;
    private TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargesuccess_layout);
        initView();
        // A missing extra defaults to false, which shows the failure layout.
        boolean flag = getIntent().getBooleanExtra("flag", false);
        if (flag) {
            String money = getIntent().getStringExtra("money");
            String accountBalance = getIntent().getStringExtra("accountBalance");
            String presentMoney = getIntent().getStringExtra("presentMoney");
            // An empty presentMoney leaves the bonus text at its layout visibility. Otherwise it
            // is parsed as an integer, so "20" shows "，返赠20" and "0" hides the text.
            if(!"".equals(presentMoney) ){
                int m = Integer.parseInt(presentMoney);
                if(m > 0 ){
                    text.setVisibility(View.VISIBLE);
                    text.setText("，返赠"+presentMoney);
                } else {
                    text.setVisibility(View.GONE);
                }
            }
            tvFlag.setText("充值成功!");
            ll.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            tvBalance.setVisibility(View.VISIBLE);
            // The amount is shown followed by the currency name, and the balance is shown as
            // passed in.
            tvMoney.setText(money + "天下币");
            tvBalance.setText(accountBalance);
        } else {
            // Failure hides every amount field and shows only the message.
            tvFlag.setText("充值失败,请稍后再试!");
            text.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvBalance.setVisibility(View.GONE);
            
        }
    }

    private void initView() {
        ll = (LinearLayout) findViewById(R.id.ll);
        llBack = (LinearLayout) findViewById(R.id.back_ll);
        llBack.setOnClickListener(this);
        tvMoney = (TextView) findViewById(R.id.money);
        btnGo = (Button) findViewById(R.id.goBookStore);
        btnGo.setOnClickListener(this);
        tvFlag = (TextView) findViewById(R.id.flag);
        text = (TextView) findViewById(R.id.text);
        tvBalance = (TextView) findViewById(R.id.balance);
    }

    @Override
    public void restoreSaveInstanceState(Bundle instanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_ll:
            finish();
            break;
        case R.id.goBookStore:
            // The "main" preference is set before the main screen starts, and finish removes this
            // screen from the back stack.
            SharedPreferenceUtil.setBoolean("dradenor", "main", true);
            Intent intent = new Intent(RechargeSuccessActivity.this,
                    MainFragmentGroup.class);
            startActivity(intent);
            finish();
            break;

        default:
            break;
        }
    }

}
