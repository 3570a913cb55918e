/*
 * Lets protobuf code resolve a REPORT_TYPE number to its constant via REPORT_TYPE.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class ReportTypeEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.REPORT_TYPE>
{
  @Override
  public CommonDataProto.REPORT_TYPE findValueByNumber(int number)
  {
    return CommonDataProto.REPORT_TYPE.valueOf(number);
  }
}
