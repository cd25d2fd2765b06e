// Stand-in for com.google.gson.m_2: Gson's JsonDeserializationContext as R8 merged it into TaggedHolder (tag 19);
// its deserialize is TaggedHolder.deserializeTree, which takes the stand-in types, so it is not declared here.
package com.google.gson;

public interface m_2 {
}
