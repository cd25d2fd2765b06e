// Stand-in for n_2 as encode.proto.ProtobufEncoder uses it: firebase-encoders-proto's AtProtobuf, the @Protobuf
// builder (d() is builder(), d the tag, c() build()). The app's R8 build merged it into the class that is also the
// dialog builder androidx.compose.ui.platform.n_2 (AlertDialog.Builder), which cannot be built without a Context, so
// this half stands apart, in the encoder's package. c() builds the encoder's own Protobuf value
// (encode.proto.ProtobufConfig, the copy of AtProtobuf.ProtobufImpl) with the default int encoding, as build() does.
package encode.proto;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class n_2 {
    public int d;

    public static n_2 d() { return new n_2(); }

    /**
     * Always uses IntEncoding.DEFAULT; AtProtobuf's builder also lets intEncoding be set before
     * build().
     */
    public ProtobufConfig c() { return new ProtobufConfig(d, IntEncoding.DEFAULT); }
}
