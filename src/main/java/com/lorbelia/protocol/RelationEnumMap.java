/*
 * Lets protobuf code resolve a RELEATION number to its constant via RELEATION.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class RelationEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.RELEATION>
{
  @Override
  public CommonDataProto.RELEATION findValueByNumber(int number)
  {
    return CommonDataProto.RELEATION.valueOf(number);
  }
}
