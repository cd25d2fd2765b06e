// Stand-in for w3.o_2: datatransport's cct BatchedLogRequest (transport-backend-cct is not a dependency); only the type
// is used, as the value TaggedHolder.writeJson encodes.
package w3;

public abstract class o_2 {
}
