package com.rentadex.lorbelia.app;

import com.rentadex.lorbelia.data.CommonDatabaseHelper;
import com.lorbelia.protocol.InterfaceProto;

/**
 * The last introduction received of each service type, kept in the app's database so the screen
 * shows it at once the next time it opens.
 */
public class ServiceDescCache {

	private static final String KEY_PREFIX = "service_desc_";

	private static final ServiceDescCache INSTANCE = new ServiceDescCache();

	public static ServiceDescCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Null when nothing of this type was kept.
	 */
	public InterfaceProto.SreviceDescRsp getServiceDesc(String type) throws Exception {
		byte[] data = CommonDatabaseHelper.getInstance().getItem(KEY_PREFIX + type);
		return data == null ? null : InterfaceProto.SreviceDescRsp.parseFrom(data);
	}

	public void saveServiceDesc(String type, InterfaceProto.SreviceDescRsp rsp) {
		CommonDatabaseHelper.getInstance().saveItem(KEY_PREFIX + type, rsp.toByteArray());
	}
}
