// Stand-in for secure.SecureStoreException: the unidentified library's failure to open its secure store.
package secure;

public class SecureStoreException extends Exception {
}
