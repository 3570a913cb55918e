/*
 * Shows the user's saved addresses as a scrolling list of inflated rows and opens the address
 * editor to create or change one. Each onResume shows the loading state, registers the
 * DataCallback on the AddressRequester and asks for the list. The result goes through
 * CheckReportParser into a parse callback, and each row is wired to click and long-click listeners
 * that receive the address as protobuf bytes. The callback is unregistered in onDestroy.
 */
package com.rentadex.lorbelia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.data.AddressCallbacks;
import com.rentadex.lorbelia.data.AddressRequester;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.engine.ErrorMessages;
import com.rentadex.lorbelia.widget.CommonListEmptyView;
import com.rentadex.lorbelia.widget.CustomScrollView;
import com.rentadex.lorbelia.widget.ToastUtil;
import com.lorbelia.protocol.InterfaceProto;
import com.lorbelia.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the downloaded addresses in the addresses field, which refreshList reads to rebuild the
 * rows, and routes clicks through onClick.
 */
public class AddressesActivity extends TitleBarActivity implements View.OnClickListener {
    public static final String         IS_ADD = "is_add";
    protected AddressRequester         addressApi;
    protected DataCallback             callback;
    private LayoutInflater             inflater;
    private LinearLayout               addressContainer;
    private LinearLayout               addFooter;
    private CustomScrollView           scrollView;
    CommonListEmptyView 			   emptyView;
    private LinearLayout               addButton;
    private RelativeLayout contentLayout;
    /**
     * Starts empty, so calling refreshList before any data arrives shows only the add footer.
     */
    protected List<ModelPROTO.UserAddrNew> addresses = new ArrayList<ModelPROTO.UserAddrNew>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_addresses);
    	inflater=LayoutInflater.from(this);
    	addressApi =new AddressRequester();
        callback = new DataCallback();
        setupTitle(true, "我的地址");
        setupLeft(false, true, 0);
        findViews();
        bindListeners();
    }

	@Override
    protected void onResume() {
        super.onResume();
        // The empty view doubles as a loading indicator until the list request answers.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.showLoading();
        addressApi.addCallback(callback);
        addressApi.requestAddressList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        addressApi.removeCallback(callback);
    }
    
   /* 初始化view */
    private void findViews() {
    	addressContainer=(LinearLayout) findViewById(R.id.add_pet_layout);
    	scrollView=(CustomScrollView) findViewById(R.id.add_pet_scollview);
    	contentLayout = (RelativeLayout) findViewById(R.id.add_pet_relayout);
        // The footer is inflated without a parent so refreshList can attach it to the container
        // itself.
        addFooter = (LinearLayout) inflater.inflate(R.layout.view_address_add, null);
        addButton = (LinearLayout) addFooter.findViewById(R.id.rl_go);
        emptyView = (CommonListEmptyView) findViewById(R.id.empty_view);
        setupScrollImage();
      }
    protected void setupScrollImage() {
        ImageView imageView = new ImageView(this);
        // Spans the full width with a fixed height of 100 pixels, and is handed to the custom
        // scroll view.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 100));
        scrollView.setImageView(imageView);
    }
	private void bindListeners() {
        addFooter.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Tapping the error image goes through EmptyErrorClickListener, separate from the plain
        // click on the empty view.
        emptyView.setOnErrorImageClickListener(new EmptyErrorClickListener(this));
        emptyView.setOnClickListener(this);
    }
	/*刷新list界面*/
	final void refreshList() {
        // Also detaches the footer, so adding it again at the end does not fail because it already
        // has a parent.
        addressContainer.removeAllViews();
        int count = addresses.size();
        // A list size is never negative, so the empty view is hidden on every refresh; an empty
        // list then shows only the add footer.
        if (count >=0) {
            emptyView.setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
        	    ModelPROTO.UserAddrNew address = addresses.get(i);
        	    // An entry missing required protobuf fields is reported in a toast and skipped, so
        	    // the remaining rows still appear.
        	    if (!address.isInitialized()) {
            		ToastUtil.makeText(getApplicationContext(), address.getInitializationErrorString(), Toast.LENGTH_SHORT).show();
            		continue;
            	}
                // The address is serialized once, and the click and long-click listeners share the
                // same bytes.
                final byte[] packedData = address.toByteArray();
                View view=createAddressView(address);	
               	LinearLayout	 addressItem=(LinearLayout) view.findViewById(R.id.ll_address_item);
                /*地址先转成byte[] 后传进去，点击事件*/
               	bindClick(packedData, addressItem);
               	 /*为长按设置监听*/
               	bindLongClick(address,  packedData, addressItem);
               	    addressContainer.addView(view);
        }
        /*  添加地址选项界面 */
       addressContainer.addView(addFooter);
    }

	private void bindLongClick(ModelPROTO.UserAddrNew address, final byte[] packedData, LinearLayout addressItem) { 
    	/**地址id*/
    	final long addId = address.getAddrId();
    	addressItem.setOnLongClickListener(new AddressLongClickListener(this, packedData,addId));
	}

	 /**
	  * A null argument opens the editor for a new address; otherwise the packed bytes go under the
	  * "地址包裹" extra for the editor to decode.
	  */
	 void openEditor(final byte[] packedAddress) {
	        Intent intent = new Intent();
	        intent.setClass(getApplicationContext(), UDAddressActivity.class);
	        if (packedAddress != null) {
	            intent.putExtra("地址包裹", packedAddress);
	        }
	        startActivity(intent);
	    }

	private void bindClick(final byte[] packedData, LinearLayout addressItem) {
		/* 点击跳转到修改地址 */
        addressItem.setOnClickListener(new AddressClickListener(this,packedData));
	}
	
	@NonNull
	private View createAddressView(ModelPROTO.UserAddrNew address) {
		// Inflated with no parent; the caller adds the view to the container.
		View view=inflater.inflate(R.layout.view_address, null);
		/**联系人*/
		TextView tv_name=(TextView) view.findViewById(R.id.tv_address_name);
		/**地址详情*/
		TextView tv_address=(TextView) view.findViewById(R.id.tv_address_detail);
		/**电话*/
		TextView tv_phone=(TextView) view.findViewById(R.id.tv_address_phone);
        TextView tv_moren=(TextView)view.findViewById(R.id.tv_address_moren);
       /*将地址内容填入view中*/
    	if (address.hasContacts()) {
    		tv_name.setText(address.getContacts());
    	}
		// The parts are joined with no separator, from province down to the door.
		tv_address.setText(address.getProvince()+address.getCity()+address.getDistrict()+address.getCommunity()+address.getDoor());
    	if (address.hasPhone()) {
    		tv_phone.setText(address.getPhone());
    	}/*是否显示默认*/
    	
    	// The default badge is only switched when the field is present; otherwise it keeps the
    	// visibility set in the layout.
    	if(address.hasIsDefault()){
    		if(address.getIsDefault()==1){
    			tv_moren.setVisibility(View.VISIBLE);
    		}else{
    			tv_moren.setVisibility(View.GONE);
    		}
    	}
    	return view;
	}
	
	 @Override
	    public void onClick(View v) {
	        // Only the add button opens the editor; clicks on the footer outside it or on the
	        // empty view reach this method but do nothing.
	        if (v == addButton) {
	            openEditor(null);
	        }
	 }

	 protected class DataCallback extends AddressCallbacks.DefaultCallback {
	        /**
	         * Gives code that receives this callback access to the outer activity.
	         */
	        final AddressesActivity activity = AddressesActivity.this;

	        @Override
	        public void onGetListSuccess(InterfaceProto.ResponseItem returnItem) {
	            super.onGetListSuccess(returnItem);
	            // Passes this callback to AddressListParseCallback, which handles the parsed
	            // report.
	            new CheckReportParser(new AddressListParseCallback(this)).parse(returnItem);
	        }

	        @Override
	        public void onGetListFail(int type) {
	            super.onGetListFail(type);
	            String msg = ErrorMessages.getNetworkErrorMessage(AddressesActivity.this, type);
	            ToastUtil.makeText(AddressesActivity.this, msg, Toast.LENGTH_SHORT).show();
	            // Switches the empty view from loading to a network-error message after the toast.
	            emptyView.setEmptyTextResources(R.string.tip_network_error, 0);
	            emptyView.showEmptyLayout(false);
	        }

	        @Override
	        public void onDelSuccess(InterfaceProto.ResponseItem returnItem) {
	        	// Unlike the other handlers it does not call the superclass method before parsing
	        	// the delete report.
	        	new CheckReportParser(new AddressDeleteParseCallback(this)).parse(returnItem);
	        }

	        @Override
	        public void onDelFail(int type) {
	            super.onDelFail(type);
	            // A failed delete only shows a toast; the list on screen stays as it was.
	            String msg = ErrorMessages.getNetworkErrorMessage(AddressesActivity.this, type);
	            ToastUtil.makeText(AddressesActivity.this, msg, Toast.LENGTH_SHORT).show();
	        }
	    }
}
