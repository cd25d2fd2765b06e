// Stand-in for e5.d_2: play-services-tasks' OnSuccessListener as R8 merged it into TaggedHolder (tag 2, the
// Tasks.await latch). The merged copy lacks its method, so the stand-in declares none.
package e5;

public interface d_2 {
}
