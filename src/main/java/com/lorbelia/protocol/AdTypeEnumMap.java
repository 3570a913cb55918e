/*
 * Lets protobuf code resolve an AD_TYPE number to its constant via AD_TYPE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class AdTypeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.AD_TYPE>
{
  @Override
  public CommonDataProto.AD_TYPE findValueByNumber(int number)
  {
    return CommonDataProto.AD_TYPE.valueOf(number);
  }
}
