package com.rentadex.lorbelia.engine;

/**
 * 回调标记接口,各模块的回调接口均继承自此接口
 */
public interface Callback {
}
