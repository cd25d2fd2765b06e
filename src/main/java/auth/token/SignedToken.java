/*
 * Builds a token object from a JSON Web Signature header, its payload, the signature bytes and the
 * signed content bytes, and passes all four unchanged to ActionModeCallbackWrapper.
 */
package auth.token;

import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import app.wallpaper2.ActionModeCallbackWrapper;

public class SignedToken extends ActionModeCallbackWrapper {

    public SignedToken(JsonWebSignature.Header header, JsonWebToken.Payload payload,
                       byte[] signatureBytes, byte[] signedContentBytes) {
        super(header, payload, signatureBytes, signedContentBytes);
    }

}
