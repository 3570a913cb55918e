/*
 * Turns numeric failure codes into user-facing text loaded from string resources. The two network
 * overloads map the transport result codes produced by ProtocolRequest: -800 gets its own message,
 * and every other value shares one generic network message. The service lookup maps a server error
 * code to one of three things: the server's own message, a code-specific resource string, or a
 * generic fallback.
 */
package com.rentadex.lorbelia.engine;

import android.content.Context;

import com.rentadex.lorbelia.R;
import com.rentadex.lorbelia.app.BaseApplication;

/**
 *
 * <描述>：提供页面显示的错误信息 
 */
public class ErrorMessages {
  
  /**
   * Same mapping as the overload taking a Context, but reads strings through the application-wide
   * context from BaseApplication, so callers need no Activity at hand.
   */
  public static String getNetworkErrorMessage(int reason) {
    Context context = BaseApplication.getContext();
    String msg;
    switch (reason) {
      // Matches the no-connection code returned by getResultCode; a timeout (-822) or an HTTP
      // status such as 500 falls to the default.
      case -800 :
        msg = context.getString(R.string.error_network_unavaiable);
        break;
      default :
        msg = context.getString(R.string.tip_network_error);
        break;
    }
    return msg; 
  }
  
  public static String getNetworkErrorMessage(Context context, int reason) {
    String msg;
    switch (reason) {
      case -800 :
        msg = context.getString(R.string.error_network_unavaiable);
        break;
      default :
        msg = context.getString(R.string.tip_network_error);
        break;
    }
    return msg; 
  }
  
  public static String getServiceErrorMessage(Context context, int errorCode, String errMessage) {
    String msg = errMessage;
    // Codes in the first group pass errMessage through unchanged, null included; codes with their
    // own case get a fixed resource string and ignore errMessage; any code not listed, such as 0,
    // gets the generic service error string.
    switch(errorCode) {
      case 1 :
      case 1100 :
      case 1104 :
      case 1105 :
      case 1106 :
      case 1107 :
      case 1108 :
      case 1150 :
      case 1152 :
      case 1200 :
      case 1300 :
      case 1301 :
      case 1302 :
      case 1313 :
      case 1503 :
      case 1504 :
      case 1511 :
      case 1512 :
      case 1521 :
      case 1522 :
      case 1701 :
      case 1800 :
      case 1801 :
      case 1902 :
      case 1910 : msg = errMessage; break;
      case 1103 : msg = context.getString(R.string.error_service_user_not); break;
      case 1151 : msg = context.getString(R.string.error_service_update_user); break;
      case 1153 : msg = context.getString(R.string.error_service_update_user_erroe); break;
      case 1310 : msg = context.getString(R.string.error_service_add_pet_error); break;
      case 1311 : msg = context.getString(R.string.error_service_update_pet_error); break;
      case 1312 : msg = context.getString(R.string.error_service_get_pet_error); break;
      case 1320 : msg = context.getString(R.string.error_service_get_following_error); break;
      case 1321 : msg = context.getString(R.string.error_service_get_follower_error); break;
      case 1401 : msg = context.getString(R.string.walking_dot_seqencily); break;
      case 1505 : msg = context.getString(R.string.msg_feed_deleted); break;
      case 1520 : msg = context.getString(R.string.error_service_add_like_error); break;
      case 1523 : msg = context.getString(R.string.error_service_like_update_error); break;
      case 1530 : msg = context.getString(R.string.error_service_add_comment_error); break;
      case 1531 : msg = context.getString(R.string.error_service_delete_comment_error); break;
      case 1533 : msg = context.getString(R.string.error_service_add_comment_no_feed_error); break;
      case 1912 : msg = context.getString(R.string.ff_bind_info_not_complete); break;
      default : msg = context.getString(R.string.tip_lorbelia_error); break;
    }
    return msg;
  }

}
