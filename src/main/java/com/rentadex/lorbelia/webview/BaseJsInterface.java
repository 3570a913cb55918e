/*
 * Dispatches a named command to a method of the concrete subclass by reflection and turns its
 * return value into a reply through a JsBridgeCallback. Subclasses supply the command methods and
 * the interface name, and may add cleanup in release.
 */
package com.rentadex.lorbelia.webview;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsInterface {

	/**
	 * UrlSchemeRouter.dispatch assigns this before each invoke, which lets a subclass answer after
	 * the call has returned.
	 */
	public JsBridgeCallback jsBridgeListener;

	public abstract String getInterfaceName();

	public void release() {
	}

	public void invoke(String methodName, Map<String, String> params, JsBridgeCallback callback) {
		Method targetMethod = null;
		// Searches only the subclass's own declared methods and takes the first case-insensitive
		// name match; when a name is overloaded, the choice depends on reflection order.
		for (Method method : getClass().getDeclaredMethods()) {
			if (method.getName().equalsIgnoreCase(methodName)) {
				Class[] classes = method.getParameterTypes();

				targetMethod = method;

				break;
			}
		}

		boolean invoked = false;
		if (targetMethod != null) {
			try {
				Object ret = null;
				// The argument count follows the query: an empty map calls the method with no
				// arguments, otherwise the map is passed, so a mismatch throws and is reported as
				// no such method.
				if (params.size() == 0) {
					ret = targetMethod.invoke(this);
				} else {
					ret = targetMethod.invoke(this, params);
				}
				Class returnType = targetMethod.getReturnType();
				// compares against the boxed Void type, so void methods still report their (null) result
				if (returnType != Void.class) {
					if (callback != null) {
						if (customCallback()) {
							callback.evaluateScript(ret.toString());
						} else {
							callback.sendResult((String) ret);
						}
					}
					invoked = true;
				}
			} catch (IllegalAccessException e) {
				invoked = false;
				if (callback != null) {
					callback.notifyNoSuchMethod();
				}
				return;
			} catch (InvocationTargetException e) {
				invoked = false;
				if (callback != null) {
					callback.notifyNoSuchMethod();
				}
				return;
			} catch (Exception e) {
				invoked = false;
				if (callback != null) {
					callback.notifyNoSuchMethod();
				}
				return;
			}
		}

		if (!invoked) {
			if (callback != null) {
				callback.notifyNoSuchMethod();
			}
		}
	}

	public boolean customCallback() {
		return false;
	}

	/**
	 * Every value is written as a JSON string, so numbers arrive quoted, for example {"ret":"-3"}.
	 */
	protected String toJsonString(HashMap<String, String> map) {
		JSONObject json = new JSONObject();
		for (String key : map.keySet()) {
			try {
				json.put(key, map.get(key));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return json.toString();
	}
}
