// Stand-in for m4.d_2: com.google.android.gms.common.Feature, which it extends.
package m4;

public class d_2 extends com.google.android.gms.common.Feature {
    public d_2(String name, long version) {
        super(name, version);
    }
}
