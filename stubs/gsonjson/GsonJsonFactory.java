// Stand-in for gsonjson.GsonJsonFactory: com.google.api.client.json.gson.GsonFactory.
package gsonjson;

public class GsonJsonFactory extends com.google.api.client.json.gson.GsonFactory {
}
