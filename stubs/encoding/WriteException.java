// Stand-in for encoding.WriteException: com.google.firebase.encoders.EncodingException, a final RuntimeException,
// so the stand-in extends RuntimeException as it does.
package encoding;

public final class WriteException extends RuntimeException {
    public WriteException(String message) {
        super(message);
    }
}
