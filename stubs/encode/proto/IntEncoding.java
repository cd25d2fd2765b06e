// Stand-in for encode.proto.IntEncoding: com.google.firebase.encoders.proto.Protobuf.IntEncoding, a Java enum (which
// cannot be extended), so its constants are declared here in the real order (ProtobufEncoder switches on ordinal()).
package encode.proto;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
