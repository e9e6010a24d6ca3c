/*
 * Shows the bookshelf groups with a book count for each, and opens the group screens and dialogs
 * from them. The static map maps, keyed by group name, is shared with the rename and delete
 * screens. Those screens leave the affected group in static fields, and onResume applies a pending
 * deletion and then a pending rename to maps before rebuilding it. initPage loads all books and
 * regroups them under each name in the underscore-joined "fenzuming" preference plus the fixed
 * ungrouped key. It then turns each map entry into a FenZuCompent for FZAdapter. setListener runs
 * after initPage because it uses the views that initPage looks up.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.FZAdapter;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookInfo;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCaoZuoDalog;
import com.dradenor.qreader.component.FenZuCompent;
import com.dradenor.qreader.component.FenZuDalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FenZuActivity extends ActivityBase {
    SharedPreferences sharedPreferences;
    private TextView subtopic_btn;
    private String fenZus[];
    private FenZuCompent fenZuCompent;
    private ArrayList<FenZuCompent> entities = new ArrayList<FenZuCompent>();
    private BookItem bookItem;
    public static final int FROMFENZUITEM = 100;
    public static final int FROMXINJIANFENZU = 200;
    private ListView fenzu_listview;
    private FZAdapter adapter;
    private Button xinjianfenzu;
    /**
     * The same preferences file name is used by ChongMingMingActivity, so both screens read and
     * write one "fenzuming" entry.
     */
    public static final String PREFS_NAME = "分组名称";
    private String fenZu = "";
    public static final String UNGROUP = "未分组";
    // 创建一个Map,分组名称，分组内容
    public static Map<String, ArrayList<BookItem>> maps = new HashMap<String, ArrayList<BookItem>>();
    //删除的分组名称
    public static FenZuCompent shanchuFenzuCompent = null;
    //重命名的分组名称
    public static FenZuCompent chongMingMingFenZuCompent = null;
    /**
     * Group name before the last rename; it is read only while chongMingMingFenZuCompent is
     * non-null.
     */
    public static String oldName;
    private BookInfo bookInfo = new BookInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenzu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //删除
        shanChu();//修改maps集合
        //重命名
        chongMIngming();//修改maps集合
        initPage();
        setListener();
    }

    /**
     * 删除操作
     */
    private void shanChu() {
        //修改maps集合
        if (shanchuFenzuCompent != null) {
            maps.remove(shanchuFenzuCompent.getName());
            // Cleared after use so the removal is applied once, not on every later resume.
            shanchuFenzuCompent = null;
        }
    }

    /**
     * 重命名操作
     */
    private void chongMIngming() {
        if (chongMingMingFenZuCompent != null) {
            // The books move to the new key as the same list object; if oldName was not a key,
            // null is stored under the new name.
            ArrayList<BookItem> instanceBookItem = maps.get(oldName);
            maps.remove(oldName);
            maps.put(chongMingMingFenZuCompent.getName(), instanceBookItem);
            chongMingMingFenZuCompent = null;
        }
    }

    /**
     * 页面初始化
     */
    private void initPage() {
        try {
            // On failure, bookInfo keeps its previous value, which on the first resume is the
            // BookInfo created by the field initializer.
            bookInfo = BookManager.getInstance().loadAllBook();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加所有分组
        List<BookItem> bookItems = bookInfo.getBookList();
        // A null book list is treated as empty, so the loops below still run and every group gets
        // a count of 0.
        if (bookItems == null)
            bookItems = new ArrayList<BookItem>();
         /*
         所有分组名称放进map集合
         */
        sharedPreferences = getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        //获取存储的所有分组名
        fenZu = sharedPreferences.getString("fenzuming", "");
        //对所有分组名称进行操作
        fenZus = fenZu.split("_");
        //将所有分组加入到map集合
        if (fenZus.length > 0) {
            // A book joins a group only when its father equals the name exactly; an empty entry,
            // such as the one from the leading underscore in "_A_B", is skipped.
            for (String name : fenZus) {
                if (!name.equals("")) {
                    ArrayList<BookItem> arrayList = new ArrayList<BookItem>();
                    for (BookItem bookItem : bookItems) {
                        if (name.equals(bookItem.getFather())) {
                            arrayList.add(bookItem);
                        }
                    }
                    //将过滤后的内容放进集合
                    maps.put(name, arrayList);
                }
            }
        }
        //未分组
        ArrayList<BookItem> bookItemUnGroup = new ArrayList<BookItem>();
        for (int i = 0; i < bookItems.size(); i++) {
            // A father that is empty, null or the literal text "null" counts as ungrouped.
            if ("".equals(bookItems.get(i).getFather()) || bookItems.get(i).getFather() == null || "null".equals(bookItems.get(i).getFather())) {
                bookItemUnGroup.add(bookItems.get(i));
            }
        }
        // The ungrouped list is rebuilt and put under UNGROUP on each resume, replacing the
        // previous one, including a stored group with that same name.
        maps.put(UNGROUP, bookItemUnGroup);
        // Drops an empty key, which a rename to an empty name can create, because chongMIngming
        // stores whatever name it receives.
        maps.remove("");
        // entities is a field reused across resumes; without this clear, each resume would append
        // duplicate rows.
        entities.clear();
        /**
         *map集合转换成组件
         */
        for (Map.Entry<String, ArrayList<BookItem>> entry : maps.entrySet()) {
            String key = entry.getKey().toString();
            // A null list, as left by renaming a key that was not present, counts as 0 instead of
            // failing.
            int count = entry.getValue() == null ? 0 : entry.getValue().size();
            FenZuCompent fenZuCompent = new FenZuCompent(key, "共" + count + "本书");
            entities.add(fenZuCompent);
        }
        adapter = new FZAdapter(getApplicationContext(), entities);
        fenzu_listview = (ListView) findViewById(R.id.fenzu_listview);
        adapter.notifyDataSetChanged();
        fenzu_listview.setAdapter(adapter);
        xinjianfenzu = (Button) findViewById(R.id.xinjianfenzu);
        subtopic_btn = (TextView) findViewById(R.id.subtopic_btn);
    }

    private void setListener() {
        //新建分组
        xinjianfenzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packName = getApplicationContext().getPackageName();
                // The dialog style is looked up by name at run time; getIdentifier returns 0 when
                // the package has no such style.
                int Rid = getResources().getIdentifier("GauntletDialog", "style", packName);
                FenZuDalog fenZuDalog = new FenZuDalog(FenZuActivity.this, Rid);
                fenZuDalog.show();

            }
        });
        //返回
        subtopic_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenZuActivity.this.finish();
            }
        });
        fenzu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 进入分组中的书籍列表
                 */
                Intent intent = new Intent(FenZuActivity.this, GroupItemDetailActivity.class);
                // entities is in the same order as the adapter's rows, so position selects the
                // clicked group, which is passed on as a serialized extra.
                intent.putExtra("fenZuCompent", entities.get(position));
                intent.putExtra("from", FROMFENZUITEM);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
        fenzu_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String packName = getApplicationContext().getPackageName();
                int Rid = getResources().getIdentifier("GauntletDialog", "style", packName);
                FenZuCaoZuoDalog fenZuCaoZuoDalog = new FenZuCaoZuoDalog(FenZuActivity.this, Rid, entities.get(position));
                fenZuCaoZuoDalog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
    }


    @Override
    public void restoreSaveInstanceState(Bundle savedInstanceState) {

    }
}
