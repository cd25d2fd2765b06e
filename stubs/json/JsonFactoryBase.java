// Stand-in for json.JsonFactoryBase: com.google.api.client.json.JsonFactory.
package json;

public abstract class JsonFactoryBase extends com.google.api.client.json.JsonFactory {
}
