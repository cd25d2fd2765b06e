// Stand-in for types.Empty: kotlin.Unit (INSTANCE is Unit.INSTANCE).
package types;

import kotlin.Unit;

public final class Empty {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Empty() {
    }
}
