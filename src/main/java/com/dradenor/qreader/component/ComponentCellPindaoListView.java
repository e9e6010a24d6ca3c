/*
 * Inflates the layout view_component_shucheng_pindao into itself and binds seven of its text views
 * by id. Each ComponentBehavior hook is empty, and getView returns the view itself. As a result,
 * the view shows only whatever the layout defines statically.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentCellPindaoListView extends LinearLayout implements ComponentBehavior{
	private Context context;
	/**
	 * Of this group, five fields are bound in the constructor; bill_sku_title is not and stays
	 * null.
	 */
	private TextView myorder_address_receiver,myorder_address_phone,myorder_address_address,myorder_order_number,myorder_statue_scrip,bill_sku_title;
	/**
	 * Only myorder_wuliu and myorder_createtime from this group get assigned; the price fields,
	 * myorder_status and imageView stay null.
	 */
	private TextView myorder_wuliu,myorder_createtime,bill_sku_price,bill_sku_price_l,myorder_status;
	private ImageView imageView;

	public ComponentCellPindaoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The view comes from the view's own context, so any Context works here.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_component_shucheng_pindao, this);
		myorder_address_receiver = (TextView) findViewById(R.id.myorder_address_receiver);
		myorder_address_phone = (TextView) findViewById(R.id.myorder_address_phone);
		myorder_address_address = (TextView) findViewById(R.id.myorder_address_address);
		myorder_order_number = (TextView) findViewById(R.id.myorder_order_number);
		myorder_statue_scrip = (TextView) findViewById(R.id.myorder_statue_scrip);
		myorder_wuliu = (TextView) findViewById(R.id.myorder_wuliu);
		myorder_createtime = (TextView) findViewById(R.id.myorder_createtime);
	}
	
	public void adapte(ComponentWrapper componentWrapper) {
		
	}

	public View getView() {
		return this;
	}
	
	public void initUI(final ComponentBase componentBase) {
		
	}

	public void initUIForActivity(int activityType) {
		
	}
	
	public void destroy() {
		
	}
}
