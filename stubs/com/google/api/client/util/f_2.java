// Stand-in for com.google.api.client.util.f_2: an R8-merged OutputStream whose kind 1, the only one the first commit
// uses (encode.proto.ProtobufEncoder), is firebase-encoders-proto's LengthCountingOutputStream (package-private
// there): it discards what is written and counts the bytes in e.
package com.google.api.client.util;

import java.io.OutputStream;

public final class f_2 extends OutputStream {
    public long e;

    public f_2(int kind) {
    }

    @Override
    public void write(int b) { e++; }

    @Override
    public void write(byte[] b, int off, int len) { e += len; }
}
