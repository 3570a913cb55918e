/*
 * Lets protobuf code resolve an APP_COMMAND number to its constant via APP_COMMAND.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class AppCommandEnumMap
  implements Internal.EnumLiteMap<CMDProto.APP_COMMAND>
{
  @Override
  public CMDProto.APP_COMMAND findValueByNumber(int number)
  {
    return CMDProto.APP_COMMAND.valueOf(number);
  }
}
