package app.wallpaper2;

import android.content.Context;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.util.Pools;
import androidx.room.RoomDatabase;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;
import com.google.api.client.util.ArrayValueMap;
import com.google.api.client.util.ClassInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds four untyped slots whose meaning depends on kind. Each constructor fixes kind and fills
 * the slots, and each method casts them to what its kind stored, so calling a method meant for
 * another kind fails with ClassCastException.
 */
public class ActionModeCallbackWrapper implements androidx.appcompat.view.ActionMode.Callback {
	public static ActionModeCallbackWrapper cachedInstance;
	// Selects which of the merged roles this instance plays.
	public final int kind;
	public Object first, second, third, fourth;

	public ActionModeCallbackWrapper(Object first, Object second, Serializable third, Object fourth, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	/**
	 * Kind 0 holds the database plus three adapters built on it; only the insert adapter also
	 * receives this instance.
	 */
	public ActionModeCallbackWrapper(RoomDatabase roomDatabase) {
		this.kind = 0;
		this.first = roomDatabase;
		this.second = new ProfileInsertAdapter(this, roomDatabase, 0);
		this.third = new ProfileChangeAdapter(roomDatabase, 0);
		this.fourth = new ProfileChangeAdapter(roomDatabase, 1);
	}

	/**
	 * Kind 1 adapts a framework ActionMode.Callback. The third slot caches one ActionModeWrapper
	 * per mode and the fourth one Menu per MenuModel, so repeated callbacks for the same object
	 * get the same wrapper.
	 */
	public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
		this.kind = 1;
		this.second = context;
		this.first = callback;
		this.third = new SimpleArrayMap();
		this.fourth = new SimpleArrayMap();
	}

	public ActionModeCallbackWrapper(HttpHeaders headers, StringBuilder logBuilder) {
		this.kind = 11;
		this.fourth = Arrays.asList(new Type[]{HttpHeaders.class});
		this.third = ClassInfo.of(HttpHeaders.class, true);
		this.second = logBuilder;
		this.first = new ArrayValueMap(headers);
	}

	/**
	 * Kinds 3, 5 and 7 get their own slot setup. Every other kind leaves the slots empty.
	 */
	public ActionModeCallbackWrapper(int kind) {
		this.kind = kind;
		if (kind == 3) {
			first = new Pools.SimplePool(10);
			this.second = new SimpleArrayMap();
			this.third = new ArrayList();
			this.fourth = new HashSet();
			return;
		}
		if (kind == 5) {
			first = new ArrayMap();
			this.second = new SparseArray();
			this.third = new LongSparseArray();
			this.fourth = new ArrayMap();
			return;
		}
		if (kind != 7) {
			return;
		}
		first = null;
		this.second = new ArrayList();
		this.third = null;
		this.fourth = "";
	}

	public ActionModeCallbackWrapper(Object obj) {
		this.kind = 6;
		this.first = obj;
	}

	public ActionModeCallbackWrapper(JsonWebSignature.Header jsonWebSignatureHeader, JsonWebToken.Payload jsonWebTokenPayload, byte[] signatureBytes, byte[] signedContentBytes) {
		this.kind = 12;
		// Each getClass() call throws NullPointerException on a null argument, so a constructed
		// kind 12 instance never holds a null part.
		jsonWebSignatureHeader.getClass();
		this.first = jsonWebSignatureHeader;
		jsonWebTokenPayload.getClass();
		this.second = jsonWebTokenPayload;
		signatureBytes.getClass();
		this.third = signatureBytes;
		signedContentBytes.getClass();
		this.fourth = signedContentBytes;
	}

	@Override // ModeCallback
	public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
		final Menu nativeMenu = this.getOrCreateMenu(menu);
		return ((ActionMode.Callback) first).onPrepareActionMode(getNativeActionMode(mode), nativeMenu);
	}
	@Override // ModeCallback
	public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem menuItem) {
		MenuItemWrapperICS itemWrapper;
		// A new item wrapper is made on every click; unlike menus and modes it is not cached.
		itemWrapper = new MenuItemWrapperICS((Context) second, (SupportMenuItem) menuItem);
		return ((ActionMode.Callback) this.first).onActionItemClicked(getNativeActionMode(mode), itemWrapper);
	}

	@Override // ModeCallback
	public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
		((ActionMode.Callback) this.first).onDestroyActionMode(getNativeActionMode(mode));
	}
	@Override // ModeCallback
	public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
		final Menu nativeMenu = this.getOrCreateMenu(menu);
		return ((ActionMode.Callback) first).onCreateActionMode(this.getNativeActionMode(mode), nativeMenu);
	}

	/**
	 * Depth-first post-order: a node is appended only after all its dependencies, e.g. a→[b],
	 * b→[c] yields [c, b, a]. list marks finished nodes; set holds the current path, so meeting a
	 * node already on it means a cycle.
	 */
	public final void visitInDependencyOrder(final Object obj, final ArrayList list, final HashSet set) {
		if (list.contains(obj)) {
			return;
		}
		if (!set.contains(obj)) {
			set.add(obj);
			final ArrayList arrayList = (ArrayList)((SimpleArrayMap) this.second).get(obj);
			if (arrayList != null) {
				final int size = arrayList.size();
				for (int i = 0; i < size; ++i) {
					this.visitInDependencyOrder(arrayList.get(i), list, set);
				}
			}
			set.remove(obj);
			list.add(obj);
			return;
		}
		throw new RuntimeException("This graph contains cyclic dependencies");
	}

	/**
	 * Matches by identity; an unseen mode gets a new wrapper that is appended and reused
	 * afterwards.
	 */
	public final SupportActionModeWrapper getNativeActionMode(final androidx.appcompat.view.ActionMode mode) {
		SupportActionModeWrapper wrapper = (SupportActionModeWrapper)((SimpleArrayMap)third).get(mode);
		if (wrapper == null) {
			wrapper = new SupportActionModeWrapper((Context)second, mode);
			((SimpleArrayMap)third).put(mode, wrapper);
		}
		return wrapper;
	}

	public final Menu getOrCreateMenu(final Menu key) {
		Menu nativeMenu = (Menu)((SimpleArrayMap)fourth).get(key);
		if (nativeMenu == null) {
			nativeMenu = new MenuWrapperICS((Context)second, (SupportMenu) key);
			((SimpleArrayMap)fourth).put(key, nativeMenu);
		}
		return nativeMenu;
	}

	/**
	 * Returns true only if s was seen before, e.g. "a", "b", "a" gives false, false, true. The
	 * first two names sit in fields, and the set is built only at the third distinct name, seeded
	 * with both. s must not be null.
	 */
	public final boolean addUniqueName(final String s) {
		if ((String)second == null) {
			this.second = s;
			return false;
		}
		if (s.equals((String)second)) {
			return true;
		}
		if ((String)third == null) {
			this.third = s;
			return false;
		}
		if (s.equals((String)third)) {
			return true;
		}
		if ((HashSet)fourth == null) {
			this.fourth = new HashSet(16);
			((HashSet)this.fourth).add((String)second);
			((HashSet)this.fourth).add((String)third);
		}
		return !((HashSet)this.fourth).add(s);
	}

	/**
	 * Produces "ActionModeCallbackWrapper{header=…, payload=…}"; the byte arrays are not included.
	 */
	public final String describeFields() {
		final String simpleName = super.getClass().getSimpleName();
		return com.google.api.client.util.Objects.toStringHelper(this).add("header", (JsonWebToken.Header)this.first)
				.add("payload", (JsonWebToken.Payload)this.second).toString();
	}

	@Override
	public final String toString() {
		final int kind = this.kind;
		// Only kind 12 describes its fields.
		if (kind != 12) {
			return super.toString();
		}
		return this.describeFields();
	}
}
