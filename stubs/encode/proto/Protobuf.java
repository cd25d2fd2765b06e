// Stand-in for encode.proto.Protobuf: firebase-encoders-proto's @Protobuf annotation
// (com.google.firebase.encoders.proto.Protobuf). encode.proto.ProtobufConfig implements it with its tag and
// intEncoding as fields (R8 turned the annotation's members into them), so the stand-in is the annotation type
// without those two members.
package encode.proto;

public interface Protobuf extends java.lang.annotation.Annotation {
}
