/*
 * Encrypts and decrypts strings with an AES key kept in the Android key store under one alias.
 * getOrCreateKey reuses the stored key or generates it on first use, encrypt returns the cipher's
 * own IV together with the ciphertext in a PrefsHelper pair, and decrypt reads that pair back.
 * Every failure, checked or not, leaves as the original exception.
 */
package app.settings;

import android.security.keystore.KeyGenParameterSpec;

import app.prefs.PrefsHelper;

import kotlin.text.Charsets;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import kotlin.jvm.internal.Intrinsics;

public final class SecretCipher {
	public final KeyStore keyStore;

	public SecretCipher() {
		try {
			this.keyStore = KeyStore.getInstance("AndroidKeyStore");
			// The Android key store loads with no input stream; it must be loaded before any entry
			// can be read.
			this.keyStore.load(null);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final SecretKey getOrCreateKey()
				throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException,
				NoSuchProviderException, UnrecoverableEntryException {
		KeyStore.Entry key = this.keyStore.getEntry("secret", null);
		SecretKey secretKey = null;

		KeyStore.SecretKeyEntry keyentry = null;
		// A missing alias or an entry of another kind leaves secretKey null, which leads to a new
		// key.
		if (key instanceof KeyStore.SecretKeyEntry) {
			keyentry = (KeyStore.SecretKeyEntry) key;
		}

		if (keyentry != null) {
			secretKey = keyentry.getSecretKey();
		}

		if (secretKey == null) {
			// The key store's own generator, which keeps the key under the alias
			KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
			String KEYALIAS = "secret";
			// Purpose 2 | 1 allows both decrypt and encrypt; randomized encryption requires that
			// the IV is created by the cipher, not supplied, when encrypting.
			keyGenerator.init(new KeyGenParameterSpec.Builder(KEYALIAS, 2 | 1)
						.setBlockModes("CBC")
						.setEncryptionPaddings("PKCS7Padding")
						.setUserAuthenticationRequired(false)
						.setRandomizedEncryptionRequired(true)
						.build());
			return keyGenerator.generateKey();
		}
		return secretKey;
	}

	public final PrefsHelper encrypt(String value) {
		try {
			Cipher enc = Cipher.getInstance("AES/CBC/PKCS7Padding");

			enc.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
			// The IV must be kept with the ciphertext, since decrypt needs the same 16 bytes to
			// undo CBC.
			byte[] iv = enc.getIV();

			Charset charset = Charsets.UTF_8;

			Intrinsics.checkNotNullExpressionValue(iv, "enc.iv");

			byte[] bytes = value.getBytes(charset);

			Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");

			byte[] encrypted = enc.doFinal(bytes);

			Intrinsics.checkNotNullExpressionValue(encrypted, "enc.doFinal(string.encodeToByteArray())");
			return new PrefsHelper(iv, encrypted);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final String decrypt(PrefsHelper obj) {
		try {
			byte[] iv = (byte[]) obj.primary;

			byte[] encrypted = (byte[]) obj.secondary;

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			// A wrong IV or altered bytes give wrong text or a padding error, which is rethrown.
			cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new IvParameterSpec(iv));

			byte[] bytes = cipher.doFinal(encrypted);

			Intrinsics.checkNotNullExpressionValue(bytes, "getDecryptCipherForIv(ob\u2026v).doFinal(obj.encrypted)");

			return new String(bytes, Charsets.UTF_8);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
