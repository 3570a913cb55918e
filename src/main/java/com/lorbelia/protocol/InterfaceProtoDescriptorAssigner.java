/*
 * Protobuf callback, run while a file descriptor is built, that stores it in
 * InterfaceProto.descriptor and returns no extension registry.
 */
package com.lorbelia.protocol;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class InterfaceProtoDescriptorAssigner
  implements Descriptors.FileDescriptor.InternalDescriptorAssigner
{
  @Override
  public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor)
  {
    InterfaceProto.descriptor = fileDescriptor;
    return null;
  }
}
