// Stand-in for com.google.gson.u_2: Gson's JsonSerializationContext as R8 merged it into TaggedHolder (tag 19,
// TreeTypeAdapter.GsonContextImpl). The merged copy lacks serialize, so the stand-in declares no method.
package com.google.gson;

public interface u_2 {
}
