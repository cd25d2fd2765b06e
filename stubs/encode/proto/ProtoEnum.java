// Stand-in for encode.proto.ProtoEnum: com.google.firebase.encoders.proto.ProtoEnum, which it extends.
package encode.proto;

public interface ProtoEnum extends com.google.firebase.encoders.proto.ProtoEnum {
}
