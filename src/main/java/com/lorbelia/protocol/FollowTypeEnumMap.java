/*
 * Lets protobuf code resolve a FollowType number to its constant via FollowType.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class FollowTypeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.FollowType>
{
  @Override
  public CommonDataProto.FollowType findValueByNumber(int number)
  {
    return CommonDataProto.FollowType.valueOf(number);
  }
}
