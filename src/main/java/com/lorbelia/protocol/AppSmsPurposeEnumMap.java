/*
 * Lets protobuf code resolve an APP_SMS_PURPOSE number to its constant via
 * APP_SMS_PURPOSE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class AppSmsPurposeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.APP_SMS_PURPOSE>
{
  @Override
  public CommonDataProto.APP_SMS_PURPOSE findValueByNumber(int number)
  {
    return CommonDataProto.APP_SMS_PURPOSE.valueOf(number);
  }
}
