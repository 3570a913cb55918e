/*
 * Lets protobuf code resolve a NET_TYPE number to its constant via NET_TYPE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class NetTypeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.NET_TYPE>
{
  @Override
  public CommonDataProto.NET_TYPE findValueByNumber(int number)
  {
    return CommonDataProto.NET_TYPE.valueOf(number);
  }
}
