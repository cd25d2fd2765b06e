// Stand-in for writers.EntryWriter: an R8-merged ObjectEncoder whose kind 1, the only one the first commit uses, is
// firebase-encoders-proto's ProtobufDataEncoderContext.MAP_ENTRY_ENCODER: a map entry is written as its key and
// its value under the key and value field descriptors.
package writers;

import java.io.IOException;
import java.util.Map;

import encode.proto.ProtobufEncoder;
import encoding.ObjectContext;
import encoding.ObjectWriter;

public final class EntryWriter implements ObjectWriter {
    /**
     * kind is ignored: every instance writes map entries, whatever kind it is given.
     */
    public EntryWriter(int kind) {
    }

    @Override
    public void encode(Object entry, ObjectContext context) throws IOException { context.addValue(ProtobufEncoder.keyDescriptor, ((Map.Entry<?, ?>) entry).getKey()).addValue(ProtobufEncoder.valueDescriptor, ((Map.Entry<?, ?>) entry).getValue()); }
}
