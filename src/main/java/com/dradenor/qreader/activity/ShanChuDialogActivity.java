/*
 * Bottom-aligned dialog activity that confirms removal of the entry named by the FenZuCompent
 * passed in the "fenZuCompent" extra. Confirming drops that name from the "_"-joined list in the
 * "分组名称" preferences and clears the father field of every book mapped to it in FenZuActivity.maps.
 * It then hands the component to FenZuActivity and opens that activity. Cancelling only shows a
 * toast and closes.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.dradenor.qreader.R;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCompent;

import java.util.ArrayList;

public class ShanChuDialogActivity extends Activity {

	private TextView shanchu_name;
	private FenZuCompent fenZuCompent;
	private TextView shanchu_tv;
	private TextView shanchu_quxiao;
	private SharedPreferences sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, or the framework throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.BOTTOM);
		setContentView(R.layout.fenzushanchu);
		sharedPreferences = getSharedPreferences("分组名称", MODE_PRIVATE);
		 // Has to be read before inItPage, which puts the component's name in the prompt.
		 fenZuCompent = (FenZuCompent) getIntent().getSerializableExtra("fenZuCompent");
		inItPage();
		inItlistener();
	}
	private void inItlistener() {
		shanchu_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShanChuDialogActivity.this,FenZuActivity.class); 
				String fenzuming = sharedPreferences.getString("fenzuming", "");
				// Rebuilds the list, skipping empty pieces and every piece equal to the name. For
				// example, "_a_b_c" minus "b" splits into "", "a", "b" and "c" and rejoins as
				// "_a_c". An empty stored list stays "".
				String[] fenzu =  fenzuming.split("_");
				String  fenzunamenew ="";
				for(int i = 0 ; i< fenzu.length;i++){
					if(!fenzu[i].equals(fenZuCompent.getName()) && !"".equals(fenzu[i])){
						fenzunamenew  = fenzunamenew+"_";
						fenzunamenew = fenzunamenew+fenzu[i];
					}
				}
				
				 SharedPreferences.Editor editor = sharedPreferences.edit();
				 editor.putString("fenzuming", fenzunamenew);
				 editor.commit();
				 FenZuActivity.shanchuFenzuCompent = fenZuCompent;
				 ArrayList<BookItem> booksold = FenZuActivity.maps.get(fenZuCompent.getName());
				 for(int i = 0 ; i < booksold.size();i++){
					 BookItem book = booksold.get(i) ;
					 book.setFather("");
					 // A failed update for one book is printed and the loop moves on to the next
					 // book.
					 try {
						BookManager.getInstance().updateBookFather(book);
					} catch (Exception e) {
						e.printStackTrace();
					}
				 }
				  
				startActivity(intent);
				finish();
			}
		});
		shanchu_quxiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplication(), "取消完成", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
	private void inItPage() {
		shanchu_name = (TextView) findViewById(R.id.shanchu_name);
		shanchu_name.setText("确定删除分组"+"\""+fenZuCompent.getName()+"\"");
		shanchu_tv = (TextView) findViewById(R.id.shanchu_tv);
		shanchu_quxiao = (TextView) findViewById(R.id.shanchu_quxiao);
	}

}
