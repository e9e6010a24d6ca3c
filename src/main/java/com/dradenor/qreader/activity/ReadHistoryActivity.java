/*
 * Lists the user's reading history from the server and lets the user open a book, delete one entry
 * by long-click, or clear the whole list. onCreate shows a progress dialog and requests the
 * history. onReadHistorySuccess fills bookList and the parallel bookIds list, then switches
 * between the list (sc) and the empty layout (ll). Deletions change the local lists first and then
 * call the server through dhh; a failed delete reloads the history. The ListView sits inside a
 * ScrollView, so setListViewHeigh sizes it to the full height of its rows after each adapter
 * change.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.DeleteHistoryReadHandler;
import com.dradenor.qreader.util.api.handler.ReadHistoryHandler;
import com.dradenor.qreader.util.api.model.DeleteHistoryRead;
import com.dradenor.qreader.util.api.model.ReadHistory;
import com.dradenor.qreader.view.DeleteDialog;
import com.dradenor.qreader.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史界面
 */
public class ReadHistoryActivity extends ActivityBase implements
        ReadHistoryHandler.OnReadHistoryListener,DeleteHistoryReadHandler.DeleteHistoryReadListener {

    private ScrollView sc;
    private LinearLayout ll;
    private Button btnClear;
    private TextView tvText;
    private ListView lv;
    private ReadHistoryAdapter adapter;
    private ReadHistoryHandler rh;
    private LinearLayout llTitle;
    /**
     * The loaded book list, read by the adapter and both click listeners; it stays null until a
     * load returns a list.
     */
    private List<ReadHistory.ReadHistoryItem> bookList;
    private DeleteHistoryReadHandler dhh;
    /**
     * Ids sent by clearHistory: every book listed (a long-click delete takes its book out).
     */
    private List<String> bookIds = new ArrayList<String>();
    private ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readhistory_layout);
        // Shown from the start until the history has loaded; clearHistory shows it again.
        pd = ProgressDialog.show(this, "加载中");
        tvText = (TextView) findViewById(R.id.text);
        btnClear = (Button) findViewById(R.id.clear_btn);
        llTitle = (LinearLayout) findViewById(R.id.readhistory_title);
        llTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv = (ListView) findViewById(R.id.readhistory_lv);
        ll = (LinearLayout) findViewById(R.id.ll);
        sc = (ScrollView) findViewById(R.id.scroll);
        rh = new ReadHistoryHandler();
        rh.setReadHistoryListener(this);
        // The reply arrives in onReadHistorySuccess or onReadHistoryFailure, and both dismiss pd.
        ApiUtil.getInstance().getReadHistory(rh);
        // dhh is used only by the two delete actions, which both need a loaded list.
        dhh = new DeleteHistoryReadHandler();
        dhh.setDeleteHistoryReadListener(this);
    }

    // 跳转到书屋按钮
    public void goStore(View view) {
        Intent intent = new Intent(ReadHistoryActivity.this,
                MainFragmentGroup.class);
        // The "main" preference is set before the main screen is opened.
        SharedPreferenceUtil.setBoolean("dradenor", "main", true);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // 清空阅读记录按钮
    public void clearHistory(View view) {
        // Depends on bookList and adapter from a successful load; onReadHistorySuccess shows
        // btnClear only in the branch that sets both.
        pd.show();
        bookList.clear();
        adapter.notifyDataSetChanged();
        // The screen switches to the empty layout at once, before the server replies; pd stays up
        // until a matching reply in DeleteHistoryReadSuccess dismisses it.
        ll.setVisibility(View.VISIBLE);
        sc.setVisibility(View.GONE);
        // 此处接口调用删除服务器端数据
        ApiUtil.getInstance().deleteHistoryRead(bookIds,dhh);
    }

    @Override
    public void restoreSaveInstanceState(Bundle instanceState) {

    }

    @Override
    // 加载阅读历史的回调方法
    public void onReadHistorySuccess(ReadHistory readHistory,
                                     ReadHistoryHandler handler) {
        pd.dismiss();
        // A null result leaves the screen as it was, apart from the dismissed dialog.
        if (readHistory != null) {
            bookList = readHistory.getBookList();
            if (bookList != null) {
                if (bookList.size() != 0) {
                    ll.setVisibility(View.GONE);
                    sc.setVisibility(View.VISIBLE);
                    btnClear.setVisibility(View.VISIBLE);
                    // bookIds is rebuilt in the same order as bookList, so an index means the same
                    // book in both lists; the long-click delete relies on that.
                    bookIds.clear();
                    for (int i = 0; i < bookList.size(); i++) {
                        ReadHistory.ReadHistoryItem item = bookList.get(i);
                        bookIds.add(item.getBookId());
                    }
                    // A new adapter is set on every load, and the list is then given the full
                    // height of its rows.
                    adapter = new ReadHistoryAdapter();
                    lv.setAdapter(adapter);
                    setListViewHeigh(lv);
                    lv.setOnItemClickListener(new LvOnItemClick());
                    lv.setOnItemLongClickListener(new LvOnItemLongClick());
                } else {
                    ll.setVisibility(View.VISIBLE);
                    sc.setVisibility(View.GONE);
                    btnClear.setVisibility(View.GONE);
                }
            } else {
                ll.setVisibility(View.VISIBLE);
                sc.setVisibility(View.GONE);
                btnClear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    // 加载阅读历史失败的回调方法
    public void onReadHistoryFailure(ReadHistoryHandler handler) {
        pd.dismiss();
    }

    class LvOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Intent intent = new Intent(ReadHistoryActivity.this,
                    BookDetailActivity.class);
            // position indexes bookList directly, because the adapter's getItem is not used.
            intent.putExtra("bookId", bookList.get(position).getBookId());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    class LvOnItemLongClick implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       final int position, long id) {
            // The confirm dialog is built from a layout each time; cancel only closes it.
            final DeleteDialog dialog = new DeleteDialog(
                    ReadHistoryActivity.this, R.style.MyDialog);
            View v = View.inflate(ReadHistoryActivity.this,
                    R.layout.deletedialog, null);
            Button btnCancel = (Button) v.findViewById(R.id.cancel);
            Button btnClick = (Button) v.findViewById(R.id.doclick);
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnClick.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    List<String> ids = new ArrayList<String>();
                    // Removes the same index from both lists so they stay aligned; for example,
                    // deleting row 2 of 5 leaves four rows and four ids. Only the removed id is
                    // sent to the server.
                    ids.add(bookIds.remove(position));
                    bookList.remove(position);
                    // A fresh adapter is set and the height measured again, because the ListView's
                    // height was fixed to the old row count.
                    adapter = new ReadHistoryAdapter();
                    lv.setAdapter(adapter);
                    setListViewHeigh(lv);
                    // With no books left, tvText is shown and the clear button is hidden.
                    if (bookList.size() == 0) {
                        tvText.setVisibility(View.VISIBLE);
                        btnClear.setVisibility(View.GONE);
                    } else {
                        tvText.setVisibility(View.GONE);
                        btnClear.setVisibility(View.VISIBLE);
                    }
                    // 删除云端单个阅读历史记录
                    ApiUtil.getInstance().deleteHistoryRead(ids, dhh);
                }
            });
            dialog.setContentView(v);
            dialog.show();
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    }

    class ReadHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is read from bookList on every call, so removals take effect as soon as
            // the list is refreshed.
            return bookList.size();
        }

        @Override
        public Object getItem(int position) {
            // The listeners read bookList by position, so getItem and getItemId are not relied on.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A recycled row is reused, and its two text fields are overwritten below.
            if (convertView != null) {
                view = convertView;
            } else {
                view = View.inflate(ReadHistoryActivity.this,
                        R.layout.readhistory_item, null);
            }
            TextView tvName = (TextView) view.findViewById(R.id.name);
            TextView tvTime = (TextView) view.findViewById(R.id.time);
            ReadHistory.ReadHistoryItem item = bookList.get(position);
            String name = item.getName();
            String time = item.getTime();
            String date = item.getDate();
            tvName.setText(name);
            // Date and time are joined with a single space.
            tvTime.setText(date + " " + time);
            return view;
        }

    }

    @Override
    public void DeleteHistoryReadSuccess(DeleteHistoryRead deleteHistoryRead,
                                         DeleteHistoryReadHandler dhh) {
        // pd is dismissed and the server's message shown only when the result code is "1" and the
        // interface code is "4"; any other reply leaves pd as it is.
        if ("1".equals(dhh.getResponse().getResultCode())) {
            if ("4".equals(dhh.getResponse().getInterFaceCode())) {
                pd.dismiss();
                CommonUtil.showToast(dhh.getResponse().getMessage());
            }
        }
    }

    @Override
    public void DeleteHistoryReadFailure(DeleteHistoryReadHandler dhh) {
        // The list was already changed locally: it is loaded again from the server (a long-click
        // delete of the last book showed tvText), and the load callbacks dismiss pd.
        CommonUtil.showToast("网络错误，请重试！");
        tvText.setVisibility(View.GONE);
        ApiUtil.getInstance().getReadHistory(rh);
    }

    // 动态调整ListView的高度
    public void setListViewHeigh(ListView listView) {
        // Each row is built and measured with measure(0, 0), which is an unspecified size. The
        // total adds one divider between each pair of rows; for example, three 60 px rows with 2
        // px dividers give 180 + 2 × 2 = 184 px.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int len = listAdapter.getCount();
            for (int k = 0; k < len; k++) {
                View listItem = listAdapter.getView(k, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight
                    + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// 此处增加listView的divider高度
            listView.setLayoutParams(params);
        }
    }

}
