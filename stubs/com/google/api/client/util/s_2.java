// Stand-in for com.google.api.client.util.s_2: com.google.api.client.util.GenericData (google-http-client), which it
// extends.
package com.google.api.client.util;

public class s_2 extends GenericData {
}
