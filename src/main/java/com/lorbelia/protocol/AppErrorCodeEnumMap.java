/*
 * Lets protobuf code resolve an APP_ERROR_CODE number to its constant via APP_ERROR_CODE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class AppErrorCodeEnumMap
  implements Internal.EnumLiteMap<ErrProto.APP_ERROR_CODE>
{
  @Override
  public ErrProto.APP_ERROR_CODE findValueByNumber(int number)
  {
    return ErrProto.APP_ERROR_CODE.valueOf(number);
  }
}
