/*
 * Shows the feedback list fetched from the server and lets the user post a new entry. onCreate
 * builds an empty adapter, shows a progress dialog and calls ApiUtil.loadFeedback with empty text.
 * It attaches the listener to the FeedBackHandler afterwards. Submitting sends the typed text
 * through the same call and handler, so every response, whether from the first load or a post,
 * replaces the adapter's data when its list is non-null. The finish and failure callbacks both
 * dismiss the dialog.
 */
package com.dradenor.qreader.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.FeedBackAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.FeedBackHandler;
import com.dradenor.qreader.util.api.model.DataFeedBack;
import com.dradenor.qreader.view.dialog.ProgressDialog;

import java.util.ArrayList;

public class FeedBackActivity extends ActivityBase {
    private LinearLayout back;
    private EditText shuoshuo;
    private Button submmit;
    private ListView listview;
    private FeedBackAdapter adapter;
    private ArrayList<DataFeedBack.FeedBack> list;
    private FeedBackHandler feedbackhandler;
    private ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        adapter = new FeedBackAdapter(this,null);
        listview.setAdapter(adapter);
        addListenter();
        feedbackhandler = new FeedBackHandler();
        ApiUtil.getInstance().loadFeedback("", feedbackhandler);
        feedbackhandler.setGetResultListener(new FeedBackHandler.OnFeedBackHandlerListener() {
            @Override
            public void onGetResultRequestFinish(DataFeedBack response, FeedBackHandler resulthandler) {
                if (response!=null){
                    // A null response skips this whole block, including the dismiss, so the dialog
                    // then stays up.
                    if (pd.isShowing())
                        pd.dismiss();
                    ArrayList<DataFeedBack.FeedBack> list = response.getFeedBackList();
                    if (list!=null) {
                        adapter.changeData(list);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onGetResultRequestFailure(FeedBackHandler resulthandler) {
                if (pd.isShowing())
                    pd.dismiss();
            }
        });
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.mine_title);
        shuoshuo = (EditText) findViewById(R.id.my_shuoshuo);
        submmit = (Button) findViewById(R.id.btn_post);
        listview = (ListView) findViewById(R.id.feedback_items);
        // The dialog is shown as soon as the views are found, which covers the first load started
        // in onCreate; the submit button shows the same dialog again for each post.
        pd = ProgressDialog.show(FeedBackActivity.this, "加载中...");
     }
    private void addListenter(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        submmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.show();
                // The typed text is sent untrimmed, and the field is not cleared after posting.
                ApiUtil.getInstance().loadFeedback(shuoshuo.getText().toString(),feedbackhandler);

            }
        });
    }
    @Override
    public void restoreSaveInstanceState(Bundle savedInstanceState) {

    }
}
