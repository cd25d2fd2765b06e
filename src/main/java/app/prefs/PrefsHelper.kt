/*
 * Bundles several unrelated roles into one class: the kind field names the role an instance plays,
 * and primary and secondary hold that role's two objects. Each constructor fixes the kind and
 * fills the two slots. Each method then casts primary or secondary to the type its role expects,
 * so a method called on an instance built for another role throws ClassCastException. The roles
 * include SharedPreferences access with error and time-type settings, a sign-in activity launcher,
 * inset padding forwarding, a Gson instance constructor, a JSON value writer, a toString builder
 * and two cached lookups.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.tasks.TaskRunnable
import com.google.android.gms.common.GoogleApiAvailability
import bounds.Bound
import okio.ByteString
import okio.Buffer
import com.google.android.gms.common.internal.Preconditions
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import enumdata.EnumCodes
import enums.EnumOrdinals
import errors.ErrorInfo
import com.google.api.client.json.gson.GsonFactory
import com.google.gson.stream.JsonWriter
import com.google.android.material.internal.ViewUtils
import it.galremex.changercloud.MyApp
import it.galremex.changercloud.R
import it.galremex.changercloud.service.ChangerWallpaperService
import com.google.api.client.util.Types
import java.io.IOException
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import com.google.api.client.json.JsonFactory
import com.google.api.client.json.JsonString
import local.LocalStore
import app.events.ChangePreferenceEvent
import secure.SecureStore
import secure.SecureStoreException
import settings.ErrorTypeMapping
import app.preferences.Prefs
import app.settings.LoadingState
import app.settings.WallpaperFiles
import com.dropbox.core.v2.users.FullAccount
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

/**
 * Of the shown methods, only toString reads kind; every other method trusts the caller to have
 * built the matching role.
 */
class PrefsHelper(
    @JvmField
    var primary: Any?,
    @JvmField
    var kind: Int,
    @JvmField
    var secondary: Any?,
) : OnApplyWindowInsetsListener, ObjectConstructor<Any> {

    /**
     * The variant argument is ignored; this always builds the kind-3 role with two new Rect
     * objects.
     */
    constructor(variant: Int) : this(Rect(), 3, Rect())

    /**
     * The variant argument is ignored and both slots stay null.
     */
    constructor(kind: Int, variant: Int) : this(null, kind, null)

    /**
     * The writer goes in primary because writeValue sends all its output there.
     */
    constructor(factory: GsonFactory, writer: JsonWriter) : this(writer, 8, factory)

    // Collects "name=value" pairs describing the given object for toString().
    constructor(target: Any?) : this(ArrayList<String>(), 0, target) {
        // Rejects a null target up front because toString later reads the class name of secondary.
        Preconditions.checkNotNull(target)
    }

    /**
     * Kind 1, used by resolveCachedValue: an empty availability cache keyed by APK version, plus
     * the shared GoogleApiAvailability instance.
     */
    constructor() : this(SparseIntArray(), 1, GoogleApiAvailability.getInstance())

    constructor(token: String, account: FullAccount) : this(token, 13, account)

    constructor(context: Context, variant: Int) : this(null, variant, null) {
        // Variant 14 serves notifyWallpaperEngine, and variant 15 serves the preference methods.
        // Any other variant becomes kind 12.
        when (variant) {
            14 -> {
                primary = context
                secondary = context.applicationContext as MyApp
            }

            15 -> {
                primary = context
                secondary = Prefs.getSharedPreferences(context)
                val sp = secondary as SharedPreferences
                // A missing key reads as -1, so the first construction writes the defaults.
                // Writing pref_init_version 1 last makes every later construction skip this block.
                val version = sp.getInt("pref_init_version", -1)
                if (version < 1) {
                    setIntPref(20, "blur_amount")
                    setIntPref(75, "dim_amount")
                    setIntPref(0, "grey_amount")
                    setIntPref(0, "lock_blur_amount")
                    setIntPref(0, "lock_dim_amount")
                    setIntPref(0, "lock_grey_amount")
                    setIntPref(1, "pref_init_version")
                }
            }

            else -> {
                // If SecureStore throws SecureStoreException, secondary stays null, so code using
                // this role has to handle a missing secure store.
                kind = 12
                val context2 = context.applicationContext
                primary = LocalStore(context.applicationContext)
                secondary = try {
                    SecureStore(context2)
                } catch (ignored: SecureStoreException) {
                    null
                }
            }
        }
    }

    constructor(first: ByteArray, second: ByteArray) : this(first, 16, second)

    constructor(factory: JsonFactory) : this(factory, 7, HashSet<Any?>())

    constructor(lookup: ConstructorConstructor, type: Class<*>) : this(type, 10, lookup)

    constructor(first: Bound, second: Bound) : this(first, 4, second) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Turns a stored error code back into a message, the time it was recorded and a flag. The code
     * is the value notifyError saved under last_error_type, and a negative code yields null.
     */
    fun getErrorInfo(code: Int): ErrorInfo? {
        if (code < 0)
            return null

        val ctx = primary as Context
        val errorType =
            EnumOrdinals.values(7).find { EnumCodes.errorCode(it) == code } ?: 0
        // If no value in EnumOrdinals.values(7) has the given errorCode, errorType is 0. The
        // mapping is then -1 and the else branch picks the generic message.
        val mapping = if (errorType == 0) -1 else ErrorTypeMapping.mapping[EnumOrdinals.ordinal(errorType)]
        val errorMsg = when (mapping) {
            1 -> ctx.getString(R.string.error_permission_denied)
            2 -> ctx.getString(R.string.error_folder_not_found)
            // Mappings 3 and 6 both add the allowed extensions, joined as in "jpg, png", to the
            // message.
            3 -> ctx.getString(
                R.string.error_no_wallpaper,
                WallpaperFiles.allowedExtensions.joinToString(", ")
            )

            6 -> ctx.getString(
                R.string.error_no_wallpaper_online,
                WallpaperFiles.allowedExtensions.joinToString(", ")
            )

            4 -> ctx.getString(R.string.error_no_internet_connection)
            5 -> ctx.getString(R.string.error_no_account_permission)
            else -> ctx.getString(R.string.error_set_wp_generic_error)
        }
        // The format uses the default locale, so the date text follows the device settings.
        val locale = Locale.getDefault()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        val epoch = Date().time
        // With no stored last_error_date, the current time is used, so the shown date is "now".
        val lastEpoch = (secondary as SharedPreferences).getLong("last_error_date", epoch)
        val date = simpleDateFormat.format(Date(lastEpoch))

        // The flag is 1 only for mapping 1, the permission-denied case, and 0 for every other
        // error.
        return ErrorInfo(errorMsg, date, if (mapping == 1) 1 else 0)
    }

    /**
     * Each setter here uses apply(). It updates the in-memory values at once and writes to disk
     * later, so a read right after a set already sees the new value.
     */
    fun setIntPref(value: Int, key: String) {
        (secondary as SharedPreferences).edit().putInt(key, value).apply()
    }

    /** Kind 14: the Context the engine events are sent from (primary). */
    val context: Any? get() = primary

    fun getLongPref(key: String, defaultValue: Long): Long =
        (secondary as SharedPreferences).getLong(key, defaultValue)

    fun removePref(key: String) {
        (secondary as SharedPreferences).edit().remove(key).apply()
    }

    fun putLong(key: String, value: Long) {
        (secondary as SharedPreferences).edit().putLong(key, value).apply()
    }

    fun setBooleanPref(key: String, value: Boolean) {
        (secondary as SharedPreferences).edit().putBoolean(key, value).apply()
    }

    fun getStringPref(key: String, default: String) =
        (secondary as SharedPreferences).getString(key, default) ?: default

    fun setStringPref(key: String, value: String) {
        (secondary as SharedPreferences).edit().putString(key, value).apply()
    }

    /**
     * An errorType of 0 clears both keys. Any other value stores its errorCode together with the
     * current time, which getErrorInfo reads back later.
     */
    fun notifyError(errorType: Int) {
        if (errorType == 0) {
            removePref("last_error_type")
            removePref("last_error_date")
        } else {
            setIntPref(EnumCodes.errorCode(errorType), "last_error_type")
            putLong("last_error_date", Date().time)
        }
    }

    /**
     * Events are forwarded only when the app has an engine listener and the loading state value is
     * true. Otherwise they are dropped and not queued.
     */
    fun notifyWallpaperEngine(event: ChangePreferenceEvent) {
        (secondary as MyApp).let { app ->
            if (app.listener != null && LoadingState.loadingState.value as Boolean) {
                (app.listener as ChangerWallpaperService.MyWallpaperEngine).handleEvent(event)
            }
        }
    }

    /**
     * Sign-in launcher role (GoogleDriveClient and OneDriveClient keep a PrefsHelper(context, 15) as
     * activityLauncher): the callback of the pending sign-in. TaskRunnable's default kind hands it
     * true when the activity result is RESULT_OK, false otherwise.
     */
    @JvmField
    var resultCallback: Any? = null

    /**
     * Null until activityResult is first read, then reused so the registry receives only one
     * registration.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * The sign-in launcher, registered on first use in the result registry of the activity held in
     * primary (the registry accepts it in any lifecycle state).
     */
    val activityResult: ActivityResultLauncher<Intent>
        get() = launcher ?: (primary as ComponentActivity).activityResultRegistry
            .register("sign_in#" + System.identityHashCode(this), ActivityResultContracts.StartActivityForResult()) { result ->
                TaskRunnable(this, 3, result).run()
            }.also { launcher = it }

    /**
     * Passes the callback in primary a copy of the padding stored in secondary. The callback can
     * then change its padding without altering the stored values, which every later inset pass
     * starts from again.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val callback = primary as ViewUtils.OnApplyWindowInsetsListener
        val source = secondary as ViewUtils.RelativePadding
        val padding = ViewUtils.RelativePadding(0, 0, 0, 0)
        padding.start = source.start
        padding.top = source.top
        padding.end = source.end
        padding.bottom = source.bottom
        return callback.onApplyWindowInsets(view, insets, padding)
    }

    /**
     * Maps the stored time_type key to a value from EnumOrdinals.values(3). A missing key counts
     * as "frequency", and a key with no match falls back to 1, so the result is never 0.
     */
    fun getTimeType(): Int {
        val sp = secondary as SharedPreferences
        val timeTypeId = sp.getString("time_type", null) ?: "frequency"
        val timeType = EnumOrdinals.values(3)
            .find { EnumCodes.timeTypeKey(it) == timeTypeId } ?: 0
        return if (timeType == 0) 1 else timeType
    }

    companion object {

        /**
         * Builds the kind-11 role. primary holds a clone of the names, so later changes to the
         * caller's array do not affect it. secondary holds okio Options built from each name's
         * JSON-encoded bytes.
         */
        @JvmStatic
        fun fromStrings(vararg strings: String): PrefsHelper {
            return try {
                val tokens: Array<ByteString?> = arrayOfNulls<ByteString>(strings.size)
                val buffer = Buffer()
                for (i in strings.indices) {
                    JsonStrings.writeJsonString(buffer, strings[i])
                    // Drops the first byte the writer put in the buffer. readByteString then takes
                    // all the remaining bytes and empties the buffer for the next name.
                    buffer.readByte()
                    tokens[i] = buffer.readByteString()
                }
                // requireNoNulls cannot fail here because the loop fills every slot. An
                // IOException from the in-memory Buffer is rethrown as AssertionError.
                PrefsHelper(strings.clone(), 11, okio.Options.of(*tokens.requireNoNulls()))
            } catch (ex: IOException) {
                throw AssertionError(ex)
            }
        }
    }

    /** Kind 11 (Moshi JsonReader.Options): the name at index, strings[index]. */
    fun valueAt(index: Int): Any? = (primary as Array<*>)[index]

    /**
     * For example, appendPair(5, "size") and then appendPair("a", "name") on a Foo target make
     * toString return "Foo{size=5, name=a}".
     */
    fun appendPair(value: Any?, comment: String) {
        @Suppress("UNCHECKED_CAST")
        (primary as MutableList<String>).add("$comment=$value")
    }

    /**
     * Kind 10: creates an instance of the Class in primary through Gson's UnsafeAllocator, which
     * skips constructors. Any failure is wrapped with advice on how to register a creator.
     */
    override fun construct(): Any {
        return try {
            com.google.gson.internal.UnsafeAllocator.INSTANCE.newInstance(primary as Class<*>)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $primary. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args " +
                "constructor may fix this problem.", e)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 joins the collected pairs with ", " inside braces after the target's simple
            // class name. An empty list gives "Foo{}". The initial capacity of 100 only presizes
            // the builder.
            0 -> {
                val sb = StringBuilder(100)
                sb.append(secondary!!.javaClass.simpleName)
                sb.append('{')
                val size = (primary as List<*>).size
                var i = 0
                while (i < size) {
                    sb.append((primary as List<*>)[i] as String)
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                    i++
                }
                sb.append('}').toString()
            }

            else -> super.toString()
        }
    }

    // Reads a value from the content provider, caching results until the observer invalidates the cache.
    fun queryGservicesValue(): Any? {
        // Reads the value for the name in secondary from the content URI. Cache checks and writes
        // happen under the class lock, while the query itself runs outside it.
        val self = primary as com.google.android.gms.internal.auth.k_2
        val name = secondary as String
        val contentResolver = (self.e as Context).contentResolver
        val uri: Uri = com.google.android.gms.internal.auth.f_2.a
        var result: String? = null
        val generation = synchronized(com.google.android.gms.internal.auth.f_2::class.java) {
            // On first use this creates the map, a new generation token and an observer on the
            // URI, with descendants included.
            if (com.google.android.gms.internal.auth.f_2.e == null) {
                com.google.android.gms.internal.auth.f_2.d.set(false)
                com.google.android.gms.internal.auth.f_2.e = HashMap()
                com.google.android.gms.internal.auth.f_2.j = Any()
                contentResolver.registerContentObserver(com.google.android.gms.internal.auth.f_2.a, true, com.google.android.gms.internal.auth.e_2(0))
            } else if (com.google.android.gms.internal.auth.f_2.d.getAndSet(false)) {
                com.google.android.gms.internal.auth.f_2.e.clear()
                com.google.android.gms.internal.auth.f_2.f.clear()
                com.google.android.gms.internal.auth.f_2.g.clear()
                com.google.android.gms.internal.auth.f_2.h.clear()
                com.google.android.gms.internal.auth.f_2.i.clear()
                com.google.android.gms.internal.auth.f_2.j = Any()
            }

            val current = com.google.android.gms.internal.auth.f_2.j
            // A cached entry is returned at once, and a cached null returns null without querying
            // again.
            if (com.google.android.gms.internal.auth.f_2.e.containsKey(name)) {
                return com.google.android.gms.internal.auth.f_2.e[name] as String?
            }
            val length = com.google.android.gms.internal.auth.f_2.k.size
            current
        }
        // The name is passed as the selection argument. The value is read from column 1 of the
        // first row.
        val cursor = contentResolver.query(com.google.android.gms.internal.auth.f_2.a, null, null, arrayOf(name), null)
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    synchronized(com.google.android.gms.internal.auth.f_2::class.java) {
                        // A result is stored only if the token has not changed since the lookup. A
                        // value read before the cache was cleared is then never put into the fresh
                        // cache.
                        if (generation === com.google.android.gms.internal.auth.f_2.j) {
                            // An empty cursor is cached as null, so the next lookup of the same
                            // name skips the query.
                            com.google.android.gms.internal.auth.f_2.e.put(name, null)
                        }
                    }
                } else {
                    var string: String? = cursor.getString(1)
                    if (string != null && string.equals(null)) {
                        string = null
                    }
                    synchronized(com.google.android.gms.internal.auth.f_2::class.java) {
                        if (generation === com.google.android.gms.internal.auth.f_2.j) {
                            com.google.android.gms.internal.auth.f_2.e.put(name, string)
                        }
                    }
                    if (string != null) {
                        result = string
                    }
                }
            } catch (e: Throwable) {
                // The cursor is closed on both the failure and the normal path, and the original
                // throwable is rethrown.
                cursor.close()
                throw e
            }
            cursor.close()
        }
        return result
    }

    /**
     * Returns the Play services availability result for the client's minimum APK version and
     * caches each result by version.
     */
    fun resolveCachedValue(context: Context, client: com.google.android.gms.common.api.Api.Client): Int {
        Preconditions.checkNotNull(context)
        Preconditions.checkNotNull(client)
        val id = client.getMinApkVersion()
        val sparse = primary as SparseIntArray
        var found = sparse.get(id, -1)
        // The loop starts with found at 0, so breaking on a match keeps 0. Running off the end
        // sets -1, which triggers the real check.
        if (found == -1) {
            // A cached 0 for any higher version also applies to this one.
            found = 0
            var i = 0
            while (true) {
                if (i >= sparse.size()) {
                    found = -1
                    break
                }
                val keyAt = sparse.keyAt(i)
                // For example, with the cache {20: 0} and id 10, key 20 is higher than 10 and
                // holds 0, so 0 is cached for 10 without calling GoogleApiAvailability.
                if (keyAt > id && sparse.get(keyAt) == 0) {
                    break
                }
                ++i
            }
            if (found == -1) {
                // Only a cache miss queries GoogleApiAvailability. Its result, success or error
                // code, is then cached for this version.
                found = (secondary as GoogleApiAvailability).isGooglePlayServicesAvailable(context, id)
            }
            sparse.put(id, found)
            return found
        }
        return found
    }

    /**
     * Writes a value to the JsonWriter in primary. jsonAnnotation set to true writes numbers as
     * strings, so 42 becomes "42".
     */
    fun writeValue(object_: Any?, jsonAnnotation: Boolean) {
        // A plain null writes nothing, not even a JSON null. Only values Data.isNull recognizes
        // produce nullValue.
        if (object_ == null) {
            return
        }
        val objectClass = object_.javaClass
        if (com.google.api.client.util.Data.isNull(object_)) {
            (primary as JsonWriter).nullValue()
            return
        }
        if (object_ is String) {
            val stringValue = object_ as String
            (primary as JsonWriter).value(stringValue)
            return
        }
        if (object_ is Number) {
            // The string form takes priority over every numeric type below, including BigDecimal
            // and BigInteger.
            if (jsonAnnotation) {
                (primary as JsonWriter).value(object_.toString())
            } else if (object_ is BigDecimal) {
                (primary as JsonWriter).value(object_)
            } else if (object_ is BigInteger) {
                (primary as JsonWriter).value(object_)
            } else if (object_ is Long) {
                (primary as JsonWriter).value(object_)
            } else if (object_ is Float) {
                // checkArgument throws IllegalArgumentException for infinite or NaN values, which
                // JSON cannot represent.
                val floatValue = object_.toFloat()
                com.google.api.client.util.Preconditions.checkArgument(!java.lang.Float.isInfinite(floatValue) && !java.lang.Float.isNaN(floatValue))
                (primary as JsonWriter).value(floatValue)
            } else if (object_ is Int || object_ is Short || object_ is Byte) {
                (primary as JsonWriter).value(object_.toLong())
            } else {
                val doubleValue = object_.toDouble()
                com.google.api.client.util.Preconditions.checkArgument(!java.lang.Double.isInfinite(doubleValue) && !java.lang.Double.isNaN(doubleValue))
                (primary as JsonWriter).value(doubleValue)
            }
            return
        }
        if (object_ is Boolean) {
            val booleanValue = object_ as Boolean
            (primary as JsonWriter).value(booleanValue)
            return
        }
        if (object_ is com.google.api.client.util.DateTime) {
            val stringValue = (object_ as com.google.api.client.util.DateTime).toStringRfc3339()
            (primary as JsonWriter).value(stringValue)
            return
        }
        // Arrays and iterables are written element by element, and each element keeps the caller's
        // jsonAnnotation flag.
        if (object_ is Iterable<*> || objectClass.isArray) {
            (primary as JsonWriter).beginArray()
            Types.iterableOf<Any?>(object_).iterator().forEach {
                writeValue(it, jsonAnnotation)
            }
            (primary as JsonWriter).endArray()
            return
        }
        if (objectClass.isEnum) {
            // An enum is written as its FieldInfo name, or as JSON null when that name is null.
            val fieldName = com.google.api.client.util.FieldInfo.of(object_ as Enum<*>).name
            if (fieldName == null) {
                (primary as JsonWriter).nullValue()
            } else {
                (primary as JsonWriter).value(fieldName)
            }
            return
        }
        (primary as JsonWriter).beginObject()
        // Plain maps keep the caller's flag; other objects use their field annotations.
        val isMap = object_ is Map<*, *> && object_ !is com.google.api.client.util.GenericData
        // Data.mapOf gives a key-value view of the object, so maps and plain objects share the
        // loop below.
        @Suppress("UNCHECKED_CAST")
        val map = com.google.api.client.util.Data.mapOf(object_) as Map<String, *>
        val typeInfo: com.google.api.client.util.ClassInfo? =
            if (isMap) null else com.google.api.client.util.ClassInfo.of(objectClass, false)
        for ((key, value) in map) {
            // Entries with null values are skipped and leave no key in the output.
            if (value == null) {
                continue
            }
            val asString: Boolean
            if (isMap) {
                asString = jsonAnnotation
            } else {
                val fieldInfo = typeInfo!!.getFieldInfo(key)
                val field: Field? = fieldInfo?.field
                // Only fields carrying JsonString have their numbers written as strings.
                // Unknown keys fall back to false.
                asString = field != null && field.getAnnotation(JsonString::class.java) != null
            }
            (primary as JsonWriter).name(key)
            writeValue(value, asString)
        }
        (primary as JsonWriter).endObject()
    }
}
