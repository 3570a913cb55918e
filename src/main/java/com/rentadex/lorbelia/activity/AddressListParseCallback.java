/*
 * Parses the reply's addrList array into UserAddrNew messages, replaces the activity's address
 * list with them and refreshes the view; toAddress maps JSON keys onto message fields by their
 * proto names.
 */
package com.rentadex.lorbelia.activity;

import com.google.protobuf.Descriptors;
import com.rentadex.lorbelia.data.CheckReportParser;
import com.rentadex.lorbelia.utils.LogUtils;
import com.lorbelia.protocol.ModelPROTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the address list ({"addrList": [address, ...]}, each address with UserAddrNew's field
 * names) and shows it.
 */
class AddressListParseCallback implements CheckReportParser.CheckReportParserCallback {

	final AddressesActivity.DataCallback callback;

	AddressListParseCallback(AddressesActivity.DataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onParsetCheckReportSuccess(String json) {
		try {
			// A reply without addrList throws here, before clear, so the old list stays.
			JSONArray list = new JSONObject(json).getJSONArray("addrList");
			// A bad row later on leaves the list cleared and filled only up to that row, and
			// refreshList is not called.
			callback.activity.addresses.clear();
			for (int i = 0; i < list.length(); i++) {
				callback.activity.addresses.add(toAddress(list.getJSONObject(i)));
			}
			callback.activity.refreshList();
		} catch (JSONException e) {
			LogUtils.error("AddressListParseCallback", "bad address list", e);
		}
	}

	static ModelPROTO.UserAddrNew toAddress(JSONObject json) throws JSONException {
		ModelPROTO.UserAddrNew.Builder builder = ModelPROTO.UserAddrNew.newBuilder();
		// Each field of the message type is looked up by its proto name; JSON keys with no
		// matching field are ignored and absent keys leave the field unset.
		for (Descriptors.FieldDescriptor field : builder.getDescriptorForType().getFields()) {
			if (!json.has(field.getName())) {
				continue;
			}
			// A LONG field given {"id": 7} is set to 7L; any type other than LONG, INT or DOUBLE
			// is read with getString.
			switch (field.getJavaType()) {
			case LONG:
				builder.setField(field, json.getLong(field.getName()));
				break;
			case INT:
				builder.setField(field, json.getInt(field.getName()));
				break;
			case DOUBLE:
				builder.setField(field, json.getDouble(field.getName()));
				break;
			default:
				builder.setField(field, json.getString(field.getName()));
				break;
			}
		}
		// Rows missing required fields are still listed; refreshList skips them with a toast.
		return builder.buildPartial();
	}
}
