// Stand-in for androidx.emoji2.text.z_2: androidx.emoji2.text.MetadataRepo.Node (package-private in emoji2, so
// this stand-in sits in emoji2's package); a = put.
package androidx.emoji2.text;

public class z_2 extends MetadataRepo.Node {
    public z_2(int defaultChildrenSize) { super(defaultChildrenSize); }

    public void a(c0 data, int start, int end) { put(data, start, end); }
}
