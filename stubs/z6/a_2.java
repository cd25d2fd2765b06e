// Stand-in for z6.a_2, com.google.api.client.json.gson.GsonFactory: a is its default instance.
package z6;

public final class a_2 {
    private a_2() {
    }

    public static final com.google.api.client.json.JsonFactory a = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
}
