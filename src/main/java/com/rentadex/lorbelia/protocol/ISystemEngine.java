/*
 * Declares two parameterless request methods: one for area information, one for settings.
 */
package com.rentadex.lorbelia.protocol;

public interface ISystemEngine {

	/**
	 * 地区信息接口
	 */
	public abstract void getAreaInfo();

	public abstract void getSetting();

}
