// Stand-in for kotlin.Unit: INSTANCE is the real Unit.INSTANCE.
package core;

public final class Unit {
    private Unit() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
