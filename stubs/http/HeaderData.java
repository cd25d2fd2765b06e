// Stand-in for http.HeaderData: com.google.api.client.http.HttpHeaders.
package http;

public class HeaderData extends com.google.api.client.http.HttpHeaders {
}
