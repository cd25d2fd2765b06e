// Stand-in for l7.a_2: com.google.gson.reflect.TypeToken for a class (held: TypeToken.get(cls)).
package l7;

import com.google.gson.reflect.TypeToken;

public final class a_2 {
    public final TypeToken<?> token;

    public a_2(Class<?> type) {
        this.token = TypeToken.get(type);
    }
}
