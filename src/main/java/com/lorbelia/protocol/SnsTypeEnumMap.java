/*
 * Lets protobuf code resolve an SNS_TYPE number to its constant via SNS_TYPE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class SnsTypeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.SNS_TYPE>
{
  @Override
  public CommonDataProto.SNS_TYPE findValueByNumber(int number)
  {
    return CommonDataProto.SNS_TYPE.valueOf(number);
  }
}
