/*
 * Lets the user ask the server to send a check number to the phone number typed in, and moves on
 * to MyAccountActivity. onCreate inflates the layout, looks up the views and wires the two
 * buttons, then creates the GetCheckNumberHandler that the request button passes to ApiUtil. The
 * handler's finish callback shows a toast only when the response message equals the expected
 * success text. The check number field is looked up but never read in this class.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.handler.GetCheckNumberHandler;
import com.dradenor.qreader.util.api.model.DataCheckNumber;

/**
 * Screen with a button that requests a check number and a button that goes on to the account page.
 */
public class BinglingAccountActivity extends ActivityBase {
    private Button getcheck,next;
    private EditText phonenumber,checknumber;
    private GetCheckNumberHandler checkhandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangdingzhanghu);
        initView();
        addListener();
        // The handler is created after addListener without harm, because the click listener reads
        // checkhandler only when the button is clicked, not when the listener is attached.
        checkhandler = new GetCheckNumberHandler();
        checkhandler.setGetResultListener(new GetCheckNumberHandler.OnGetCheckNumberHandlerListener() {
            @Override
            public void onGetResultRequestFinish(DataCheckNumber response, GetCheckNumberHandler resulthandler) {

                System.out.println(resulthandler.getResponse().getMessage()+"_____________");
                // The whole message text is compared, so any other server message produces no
                // toast and no other feedback.
                if (resulthandler!=null&&"短信发送成功".equals(resulthandler.getResponse().getMessage())){
                    CommonUtil.showToast("请求成功，请稍后");
                }
            }

            @Override
            public void onGetResultRequestFailure(GetCheckNumberHandler resulthandler) {

            }
        });
      }

    private void addListener() {
        getcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever is in the phone field, even an empty string; the reply arrives
                // through the listener set on checkhandler in onCreate.
                ApiUtil.getInstance().getCheckNumber(phonenumber.getText().toString(),checkhandler);
                System.out.println("checkbuttom");
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BinglingAccountActivity.this, MyAccountActivity.class);
                // If MyAccountActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes
                // the activities above it, so the back stack does not keep growing.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BinglingAccountActivity.this.startActivity(intent);
                BinglingAccountActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            }
        });
    }

    private void initView() {
        phonenumber = (EditText) findViewById(R.id.phonenumber);
        checknumber = (EditText) findViewById(R.id.checknumber);
        getcheck = (Button) findViewById(R.id.getcheck);
        next = (Button) findViewById(R.id.next);
      }

    @Override
    public void restoreSaveInstanceState(Bundle savedInstanceState) {

    }

}
