/*
 * Dispatches a bridge call by reflection to a method declared on the concrete handler class whose
 * name matches and whose parameter count equals the number of arguments. Arguments are URL-decoded
 * as UTF-8 and passed as strings. A String return value is sent to the page callback, or run as
 * script when customCallback() is true; a void method sends a null result, and a boolean method
 * sends nothing. A lookup miss, or any failure while invoking or converting the result, is
 * reported as no such method.
 */
package com.rentadex.lorbelia.webview;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsHandler {
    public abstract String getInterfaceName();

    /**
     * Set by JsBridge.callHandler to the listener of the call being dispatched.
     */
    public JsBridgeListener jsBridgeListener;

    /**
     * Subclasses return true to have a return value run as script through evaluateScript instead
     * of being passed to the callback.
     */
    public boolean customCallback() {
        return false;
    }

    public void invoke(String methodName, List<String> args, JsBridgeListener listener) {

        Class dclass = getClass();
        Method method = null;
        Method[] methods = dclass.getDeclaredMethods();
        for (Method m : methods) {
            // Only methods declared on the runtime class are searched, not inherited ones.
            // Parameter types are not compared, so a match with non-String parameters fails in
            // invoke and ends as no such method.
            if (m.getName().equals(methodName) && m.getParameterTypes().length == args.size()) {
                method = m;
                break;
            }
        }
        // Decoding rewrites the caller's list in place and runs even when no method matched; a '+'
        // becomes a space.
        for (int i = 0, l = args.size(); i < l; ++i) {
            try {
                args.set(i, URLDecoder.decode(args.get(i), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (method != null) {
            try {
                Object obj;

                switch (args.size()) {
                case 0:
                    obj = method.invoke(this);
                    break;
                case 1:
                    obj = method.invoke(this, args.get(0));
                    break;
                case 2:
                    obj = method.invoke(this, args.get(0), args.get(1));
                    break;
                case 3:
                    obj = method.invoke(this, args.get(0), args.get(1), args.get(2));
                    break;
                case 4:
                    obj = method.invoke(this, args.get(0), args.get(1), args.get(2), args.get(3));
                    break;
                case 5:
                    obj = method.invoke(this, args.get(0), args.get(1), args.get(2), args.get(3), args.get(4));
                    break;
                default:
                    // With more than six arguments only the first six are passed, which fails the
                    // argument count check in invoke and is reported as no such method.
                    obj = method.invoke(this, args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5));
                    break;
                }
                if (method.getReturnType() != void.class) {
                    // Only the primitive boolean is matched by name here. For any other return
                    // type, a null or non-String result throws and is reported as no such method.
                    if (!method.getReturnType().getName().equals("boolean")) {
                        // 返回参数的方法
                        if (listener != null) {
                            if (customCallback()) {
                                listener.evaluateScript(obj.toString());
                                return;
                            } else {
                                listener.sendResult((String) obj);
                            }
                        }
                    }
                    return;
                } else {
                    // 无返回参数的方法
                    if (listener != null) {
                        listener.sendResult(null);
                    }
                    return;
                }
            } catch (IllegalAccessException e) {
                if (listener != null) {
                    listener.sendNoSuchMethod();
                }
                return;
            } catch (InvocationTargetException e) {
                if (listener != null) {
                    listener.sendNoSuchMethod();
                }
                return;
            } catch (Exception e) {
                if (listener != null) {
                    listener.sendNoSuchMethod();
                }
                return;
            }
        }
        // 其余情况均回调 no such method
        if (listener != null) {
            listener.sendNoSuchMethod();
        }
    }

    /**
     * Every value is written as a JSON string, so a map of ret to 0 becomes {"ret":"0"}. Key order
     * follows the HashMap, and any entry that put rejects is skipped.
     */
    protected String toJson(HashMap<String, String> params) {
        JSONObject result = new JSONObject();
        for (String key : params.keySet()) {
            try {
                result.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }
}
