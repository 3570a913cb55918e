/*
 * Lets protobuf code resolve an IMG_FORMAT number to its constant via IMG_FORMAT.valueOf.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Internal;

final class ImgFormatEnumMap
  implements Internal.EnumLiteMap<CommonDataProto.IMG_FORMAT>
{
  @Override
  public CommonDataProto.IMG_FORMAT findValueByNumber(int number)
  {
    return CommonDataProto.IMG_FORMAT.valueOf(number);
  }
}
