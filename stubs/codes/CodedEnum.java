// Stand-in for codes.CodedEnum: the app's implementation of firebase-encoders-proto's ProtoEnum
// (com.google.firebase.encoders.proto.ProtoEnum), number being what its getNumber() returns (R8 read the field in its place).
package codes;

import com.google.firebase.encoders.proto.ProtoEnum;

public abstract class CodedEnum implements ProtoEnum {
    public int number;

    @Override
    public int getNumber() { return number; }
}
