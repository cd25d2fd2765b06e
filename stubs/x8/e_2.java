// Stand-in for x8.e_2, kotlin.coroutines.Continuation (of Object, as the app's compiled coroutines use it raw).
package x8;

public interface e_2 extends kotlin.coroutines.Continuation<Object> {
}
