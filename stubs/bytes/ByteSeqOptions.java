// Stand-in for bytes.ByteSeqOptions: okio.Options (of = Options.of).
package bytes;

public final class ByteSeqOptions {
    private ByteSeqOptions() {
    }

    public static okio.Options of(okio.ByteString[] byteStrings) { return okio.Options.of(byteStrings); }
}
