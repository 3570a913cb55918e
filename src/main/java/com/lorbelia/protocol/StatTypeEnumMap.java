/*
 * Lets protobuf code resolve a STAT_TYPE number to its constant via STAT_TYPE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class StatTypeEnumMap
  implements Internal.EnumLiteMap<StatProto.STAT_TYPE>
{
  @Override
  public StatProto.STAT_TYPE findValueByNumber(int number)
  {
    return StatProto.STAT_TYPE.valueOf(number);
  }
}
