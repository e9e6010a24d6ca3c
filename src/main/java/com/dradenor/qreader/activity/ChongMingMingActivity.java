/*
 * Renames a bookshelf group chosen in FenZuActivity. The group arrives as a serialized
 * FenZuCompent extra, and its name prefills the text field. On submit, the new name replaces the
 * old one inside the underscore-joined "fenzuming" preference. The books listed under the old name
 * in FenZuActivity.maps take the new name as their father and are saved through BookManager. The
 * old and new names are left in FenZuActivity's static fields so that its onResume can rekey maps
 * once FenZuActivity is started again.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCompent;

import java.util.ArrayList;

/**
 * 重命名
 */
public class ChongMingMingActivity extends Activity {
    private FenZuCompent fenZuCompent;
    private EditText chongmingming_et;
    private TextView chongmingming_tijiao;
    private TextView chongmingming_quxiao;
    private SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fenzuchongmingming);
            this.getWindow().setGravity(Gravity.BOTTOM);
        this.fenZuCompent = (FenZuCompent) getIntent().getSerializableExtra("fenZuCompent");
        // Opens the same preferences file that FenZuActivity reads, so the rewritten group list is
        // what that screen builds from next.
        sharedPreferences = getSharedPreferences(FenZuActivity.PREFS_NAME, Activity.MODE_PRIVATE);
        inItPage();
        inItListener();
    }

    private void inItListener() {
        //提交
        chongmingming_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplication(), "完成", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ChongMingMingActivity.this, FenZuActivity.class);
                //修改之前的原名称
                String oldName = fenZuCompent.getName();
                // The new component keeps the old description, which is the book-count text built
                // by FenZuActivity; only the name changes, and it is trimmed.
                fenZuCompent = new FenZuCompent(chongmingming_et.getText().toString().trim(), fenZuCompent.getDescription());
                //获取所有分组名称
                String fenzuming = sharedPreferences.getString("fenzuming", "");
                //将所有分组名称转成数组
                String[] nameFenZus = fenzuming.split("_");
                //对分组名称进行操作
                String newNames = sharedPreferences.getString("fenzuming", "");
                //循环数组名称并替换
                for (String name : nameFenZus) {
                    // The stored string is split on underscores and compared whole, so a longer
                    // name that merely contains the old name never matches.
                    if (name.equals(oldName)) {
                        // The stored string changes only when the old name is one of the stored
                        // names, and only that name: "_书_书单" keeps "书单" when "书" is renamed.
                        newNames = (newNames + "_").replace("_" + oldName + "_", "_" + fenZuCompent.getName() + "_");
                        // Drops the underscore appended just above, so the stored string keeps its
                        // original ending: with "_A_B" and A renamed to C, "_A_B_" becomes "_C_B_"
                        // and then "_C_B".
                        newNames = newNames.substring(0, newNames.length() - 1);
                    }
                }
                SharedPreferences.Editor edit = sharedPreferences.edit();
                //将修改后的名称重新存储
                edit.putString("fenzuming", newNames);
                edit.commit();
                /**
                 * 传名称
                 */
                FenZuActivity.chongMingMingFenZuCompent = fenZuCompent;
                // Both statics are set before startActivity so that FenZuActivity.onResume finds
                // them; it moves the list under oldName to the new name and then clears the
                // component field.
                FenZuActivity.oldName = oldName;
                //修改数据库中书籍的分组名称
                try {
                            // maps holds the books as FenZuActivity grouped them on its last
                            // resume. If oldName has no entry, the lookup gives null and iteration
                            // throws, which the catch below only logs. The preference written
                            // above is kept either way.
                            ArrayList<BookItem> booksold = FenZuActivity.maps.get(oldName);
                    for (BookItem bookItem : booksold) {
                        bookItem.setFather(fenZuCompent.getName());
                        // Each book is saved right after its father changes, so the next
                        // loadAllBook in FenZuActivity groups it under the new name.
                        BookManager.getInstance().updateBookFather(bookItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // Finishing here keeps this screen out of the back stack after the hand-off to
                // FenZuActivity.
                ChongMingMingActivity.this.finish();
            }
        });
        //取消
        chongmingming_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChongMingMingActivity.this.finish();
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        });
    }

    private void inItPage() {
        chongmingming_et = (EditText) findViewById(R.id.chongmingming_et);
        chongmingming_et.setText(this.fenZuCompent.getName());
        chongmingming_tijiao = (TextView) findViewById(R.id.chongmingming_tijiao);
        chongmingming_quxiao = (TextView) findViewById(R.id.chongmingming_quxiao);
    }
}
