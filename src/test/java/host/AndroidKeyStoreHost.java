/*
 * Registers a JCA provider whose three services share one synchronized map from alias to key. Each
 * KeyStore and KeyGenerator instance gets that same map, so a key generated under an alias is
 * visible at once to every KeyStore from this provider. Each Cipher wraps its own SunJCE cipher
 * and shares nothing. Every install() swaps in a new provider with an empty map, while KeyStore
 * objects obtained earlier keep the old map.
 */
package host;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Host part (GUIDE §5): a stand-in for Android's "AndroidKeyStore" security provider, which
 * Robolectric's device lacks. What the app uses of it works for real, in memory:
 * - KeyStore "AndroidKeyStore": the device's key store (load(null), getEntry, containsAlias, ...);
 * - KeyGenerator "AES" initialised with a KeyGenParameterSpec: makes an AES key (the spec's size, else
 *   128 bits) and stores it under the spec's alias, as Android does; other parameters are refused, so
 *   KeyGenerator.getInstance("AES") keeps the JDK's generator for them;
 * - Cipher "AES/CBC/PKCS7Padding" (Android's name): the JDK's AES/CBC/PKCS5Padding, the same padding
 *   for 16-byte blocks.
 * {@link #install()} registers a fresh one (an empty key store) after the JVM's providers.
 */
public final class AndroidKeyStoreHost extends Provider {
    /**
     * Serves as both the provider's name and the KeyStore type, and install() uses it to remove an
     * earlier copy.
     */
    public static final String NAME = "AndroidKeyStore";

    /**
     * Insertion order is kept, so aliases enumerate in the order keys were first stored. Single
     * calls are atomic, but iterating needs the map's lock, as engineAliases takes it.
     */
    final Map<String, SecretKey> keys = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreHost() {
        super(NAME, "1.0", "Robolectric host stand-in for the Android Keystore");
        // newInstance is overridden, so every instance receives the shared map through its
        // constructor; the class name passed here is only what the service reports.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(keys);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator(keys);
            }
        });
        // Registered under the full transformation, so Cipher.getInstance("AES/CBC/PKCS7Padding")
        // finds it by that name.
        putService(new Service(this, "Cipher", "AES/CBC/PKCS7Padding", Pkcs7Cipher.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) throws NoSuchAlgorithmException {
                return new Pkcs7Cipher();
            }
        });
    }

    /** Registers a new, empty key store provider in place of any earlier one; returns it. */
    public static AndroidKeyStoreHost install() {
        // addProvider refuses a provider whose name is already installed, so without this removal
        // the new, empty store would not take effect.
        Security.removeProvider(NAME);
        AndroidKeyStoreHost provider = new AndroidKeyStoreHost();
        Security.addProvider(provider);
        return provider;
    }

    /**
     * Keeps only secret keys. Certificates are never stored, so certificate lookups give null and
     * no entry counts as a certificate. Passwords and protection parameters are ignored.
     */
    static final class Store extends KeyStoreSpi {
        private final Map<String, SecretKey> keys;

        Store(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = keys.get(alias);
            // Each call wraps the key in a new entry, and an unknown alias gives null.
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so an existing alias reports the moment of the call.
            return keys.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            if (!(key instanceof SecretKey)) {
                throw new UnsupportedOperationException("only secret keys are kept");
            }
            // A key already stored under the alias is replaced.
            keys.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("only secret keys are kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("only secret keys are kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Copies the keys under the map's lock, so the enumeration is a snapshot: later puts
            // and removes do not change it, and it cannot throw ConcurrentModificationException.
            synchronized (keys) {
                return Collections.enumeration(new java.util.ArrayList<>(keys.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android Keystore is not written to streams");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Loading never clears the map, so keys survive repeated load(null) calls within one
            // provider.
            if (stream != null) {
                throw new IllegalArgumentException("the Android Keystore loads with null");
            }
        }
    }

    /**
     * Keeps the spec and random from the last successful init. Each generateKey makes a fresh key
     * and stores it under the spec's alias, replacing any key stored there.
     */
    static final class Generator extends KeyGeneratorSpi {
        private final Map<String, SecretKey> keys;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        Generator(Map<String, SecretKey> keys) {
            this.keys = keys;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // An init without a spec has no alias to store a key under, so it is refused.
            throw new InvalidParameterException("the Android Keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("the Android Keystore needs a KeyGenParameterSpec");
            }
            // The alias and the key size are read only at generateKey time; random may be null.
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new InvalidParameterException("the Android Keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Calling generateKey before a successful spec init fails here.
            if (spec == null) {
                throw new IllegalStateException("not initialised");
            }
            try {
                // Fixed to SunJCE, so the key always comes from the JDK's generator and never from
                // a provider registered under the same algorithm, this one included.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // A key size of 0 or less means none was set, which gives 128 bits; a size of 256
                // gives a 256-bit key.
                int size = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
                if (random != null) {
                    aes.init(size, random);
                } else {
                    aes.init(size);
                }
                SecretKey key = aes.generateKey();
                keys.put(spec.getKeystoreAlias(), key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                // engineGenerateKey declares no checked exceptions, so provider or size errors
                // surface unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Hands every call on to the JDK's AES/CBC/PKCS5Padding. */
    public static final class Pkcs7Cipher extends CipherSpi {
        /**
         * Holds all of this cipher's state: its mode, key, IV and buffered input.
         */
        private final Cipher cipher;

        public Pkcs7Cipher() throws NoSuchAlgorithmException {
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
            } catch (NoSuchPaddingException | java.security.NoSuchProviderException e) {
                // NoSuchAlgorithmException is the only checked exception the service's newInstance
                // declares.
                throw new NoSuchAlgorithmException(e);
            }
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            // The wrapped cipher cannot change mode or padding, so any other mode or padding is
            // refused.
            if (!"CBC".equalsIgnoreCase(mode)) throw new NoSuchAlgorithmException(mode);
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            // PKCS7 and PKCS5 padding are the same for AES's 16-byte blocks, so the name is
            // accepted and SunJCE's PKCS5 padding is applied.
            if (!"PKCS7Padding".equalsIgnoreCase(padding)) throw new NoSuchPaddingException(padding);
        }

        @Override
        protected int engineGetBlockSize() {
            return cipher.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            // After an encrypt init with no IV given, this returns the IV SunJCE generated, and
            // the caller needs that IV to decrypt.
            return cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            // Without parameters, SunJCE picks a random IV when encrypting and refuses to decrypt,
            // because CBC needs an IV.
            cipher.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher.update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher.update(input, offset, len, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outputOffset);
        }
    }
}
