/*
 * Shows the user's purchase history. onCreate makes the handler, and onCreateView asks for the
 * history when a network is available. OnConsumptionSuccess then shows either the filled list or a
 * placeholder layout. The placeholder has a button that opens the main screen.
 */
package com.dradenor.qreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.ConsumptionHandler;
import com.dradenor.qreader.util.api.model.ConsumptionItem;
import com.dradenor.qreader.util.api.model.ConsumptionList;

import java.util.List;

/**
 * 消费记录类
 */
public class ConsumptionFragment extends FragmentBase implements ConsumptionHandler.ConsumptionListener {
	private ConsumptionHandler ch;
	private ListView lv;
	private LinearLayout ll;
	private Button btnGo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate so it exists before onCreateView sends the request.
		ch = new ConsumptionHandler();
		ch.setOnListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fg_consumption, null);
		lv = (ListView) v.findViewById(R.id.lv_consumption);
		ll = (LinearLayout) v.findViewById(R.id.ll_layout);
		btnGo = (Button) v.findViewById(R.id.goStore);
		btnGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets a stored flag before opening the main activity with a slide-in animation.
				SharedPreferenceUtil.setBoolean("dradenor", "main", true);
				Intent intent = new Intent(getActivity(), MainFragmentGroup.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		// With no network nothing is requested, so neither the list nor the placeholder is
		// switched on here. Both stay as the layout inflates them.
		if (NetworkUtil.currentNetworkAvailable()) {
			ApiUtil.getInstance().getConsumptionHistory(ch);
		}
		return v;
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void OnConsumptionSuccess(ConsumptionList list, ConsumptionHandler handler) {

		// A null result leaves the views unchanged, and so does a failure.
		if (list != null) {
			List<ConsumptionItem> li = list.getList();
			// A list with at least one item shows the list. A null or empty list shows the
			// placeholder with the store button instead.
			if (li != null && li.size() > 0) {
				ll.setVisibility(View.GONE);
				lv.setVisibility(View.VISIBLE);
				lv.setAdapter(new ConsumptionAdapter(li, getActivity()));
			} else {
				lv.setVisibility(View.GONE);
				ll.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void OnConsumptionFailure(ConsumptionHandler handler) {
	}

	/**
	 * Reads rows straight from the list it was given. getItem and getItemId return fixed values,
	 * so callers get nothing from them.
	 */
	class ConsumptionAdapter extends BaseAdapter {
		List<ConsumptionItem> list;
		Context context;

		ConsumptionAdapter(List<ConsumptionItem> list, Context c) {
			this.list = list;
			context = c;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = null;
			// Recycled row views are reused. Every field is set again below, so a reused row never
			// keeps values from an earlier item.
			if (convertView == null) {
				v = View.inflate(context, R.layout.lv_consumption_item, null);
			} else {
				v = convertView;
			}
			TextView tvBookName = (TextView) v.findViewById(R.id.book_name);
			TextView tvBookMoney = (TextView) v.findViewById(R.id.book_money);
			TextView tvBuyWay = (TextView) v.findViewById(R.id.buyway);
			TextView tvBuyTime = (TextView) v.findViewById(R.id.buytime);

			ConsumptionItem item = list.get(position);
			tvBookName.setText(item.getBookName());
			// Builds the amount label around the consume value, for example "消费5天下币" for a value
			// of 5.
			tvBookMoney.setText("消费" + item.getConsume() + "天下币");
			// Only "1" shows as per-chapter purchase. Any other value, including null, shows as
			// whole-book.
			if ("1".equals(item.getIsChapter())) {
				tvBuyWay.setText("按章购买");
			} else {
				tvBuyWay.setText("按本购买");
			}
			tvBuyTime.setText(item.getCreatTime());

			return v;
		}

	}
}
