package app.wallpaper2;

import android.accounts.Account;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.emoji2.text.c0;
import androidx.emoji2.text.z_2;

import app.tasks.GestureService;

import appview.ActionModeWrapper;
import appview.ModeCallback;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import binder.ProxyBase;

import androidx.core.util.Preconditions;

import com.google.android.gms.internal.auth.h2_2;
import com.google.android.gms.internal.auth.i2_2;
import com.google.android.gms.internal.auth.j2_2;
import com.google.api.client.json.webtoken.JsonWebSignature;
import com.google.api.client.json.webtoken.JsonWebToken;

import com.google.android.gms.tasks.TaskCompletionSource;

import androidx.emoji2.text.flatbuffer.MetadataList;

import handlers.MainThreadCallback;

import com.google.api.client.http.HttpHeaders;

import layoutsolver.ObjectPool;
import androidx.constraintlayout.core.SolverVariable;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

import androidx.core.internal.view.SupportMenuItem;

import androidx.room.RoomDatabase;

import com.google.android.gms.common.api.internal.RemoteCall;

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
public class ActionModeCallbackWrapper implements ModeCallback, RemoteCall<com.google.android.gms.common.internal.a_2, Object> {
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
	 * per mode and the fourth one Menu per SupportMenu, so repeated callbacks for the same object
	 * get the same wrapper.
	 */
	public ActionModeCallbackWrapper(Context context, ActionMode.Callback callback) {
		this.kind = 1;
		this.second = context;
		this.first = callback;
		this.third = new ArrayList();
		this.fourth = new SimpleArrayMap();
	}

	public ActionModeCallbackWrapper(Typeface typeface, MetadataList metadataTable) {
		this.kind = 4;
		this.fourth = typeface;
		this.first = metadataTable;
		this.third = new z_2(1024);
		// Two chars per entry: entry i's codepoint is written at offset 2i, so 3 entries need 6
		// chars. A codepoint that fits in one char leaves its second slot unused.
		this.second = new char[((MetadataList) first).listLength() * 2];

		final int count = ((MetadataList) first).listLength();

		for (int index = 0; index < count; index++) {
			final c0 metadata = new c0(this, index);
			Character.toChars(metadata.c(), (char[]) second, index * 2);
			// Length must be positive because length - 1 is passed as the last index; a length of
			// 0 would pass -1.
			Preconditions.checkArgument(metadata.b() > 0, "invalid metadata codepoint length");
			((z_2) third).a(metadata, 0, metadata.b() - 1);
		}
	}

	public ActionModeCallbackWrapper(HttpHeaders headers, StringBuilder logBuilder) {
		this.kind = 11;
		this.fourth = Arrays.asList(new Type[]{HttpHeaders.class});
		this.third = com.google.api.client.util.ClassInfo.of(HttpHeaders.class, true);
		this.second = logBuilder;
		this.first = new GestureService(headers);
	}

	/**
	 * Kinds 3, 5, 7 and 9 get their own slot setup. Every other kind gets three pools of 256 and a
	 * 32-entry SolverVariable array.
	 */
	public ActionModeCallbackWrapper(int kind) {
		this.kind = kind;
		if (kind == 3) {
			first = new ObjectPool(10, 1);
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
			if (kind != 9) {
				first = new ObjectPool(256, 0);
				this.second = new ObjectPool(256, 0);
				this.third = new ObjectPool(256, 0);
				this.fourth = new SolverVariable[32];
			} else {
				this.first = new Object();
				// The handler runs its callback on the main looper, whatever thread posts to it.
				this.second = new Handler(Looper.getMainLooper(), new MainThreadCallback(this));
			}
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
	public final boolean prepareActionMode(androidx.appcompat.view.ActionMode mode, SupportMenu menu) {
		final Menu nativeMenu = this.getOrCreateMenu(menu);
		return ((ActionMode.Callback) first).onPrepareActionMode(getNativeActionMode(mode), nativeMenu);
	}
	@Override // ModeCallback
	public final boolean clickActionItem(androidx.appcompat.view.ActionMode mode, MenuItem menuItem) {
		MenuItemWrapperICS itemWrapper;
		// A new item wrapper is made on every click; unlike menus and modes it is not cached.
		itemWrapper = new MenuItemWrapperICS((Context) second, (SupportMenuItem) menuItem);
		return ((ActionMode.Callback) this.first).onActionItemClicked(getNativeActionMode(mode), itemWrapper);
	}

	@Override // RemoteCall
	public final void accept(com.google.android.gms.common.internal.a_2 client, Object source) {
		try {
			final Account account = (Account) this.second;
			final String name = (String) this.third;
			final Bundle extras = (Bundle) this.fourth;
			final com.google.android.gms.common.internal.a_2 authClient = (h2_2) client;
			final TaskCompletionSource taskSource = (TaskCompletionSource) source;
			final ProxyBase proxy = (i2_2) authClient.l();
			final j2_2 callback = new j2_2(taskSource);
			// The parcel is written as callback binder, account, name, extras. The remote side
			// reads fields by position, so this order must not change.
			final Parcel data = proxy.obtainData();
			final int marker = com.google.android.gms.internal.auth.d_2.a;
			data.writeStrongBinder(callback);
			com.google.android.gms.internal.auth.d_2.a(data, account);
			data.writeString(name);
			com.google.android.gms.internal.auth.d_2.a(data, extras);
			final Parcel reply = Parcel.obtain();
			try {
				// Transaction code 1 with flags 0 blocks until the reply arrives; readException
				// rethrows any exception reported by the remote side.
				proxy.remote.transact(1, data, reply, 0);
				reply.readException();
			} finally {
				// Both parcels are recycled even when the transaction throws.
				data.recycle();
				reply.recycle();
			}
		} catch (Throwable thrown) {
			// Rethrows the original Throwable unwrapped, including checked ones.
			throw sneakyThrow(thrown);
		}
	}

	@Override // ModeCallback
	public final void destroyActionMode(androidx.appcompat.view.ActionMode mode) {
		((ActionMode.Callback) this.first).onDestroyActionMode(getNativeActionMode(mode));
	}
	@Override // ModeCallback
	public final boolean createActionMode(androidx.appcompat.view.ActionMode mode, SupportMenu menu) {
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
			final ArrayList arrayList = (ArrayList)((SimpleArrayMap) this.second).getOrDefault(obj, null);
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
	public final ActionModeWrapper getNativeActionMode(final androidx.appcompat.view.ActionMode mode) {
		int i = 0;
		for (int size = ((ArrayList)third).size(); i < size; ++i) {
			final ActionModeWrapper actionMode = (ActionModeWrapper)((ArrayList)third).get(i);
			if (actionMode != null && actionMode.wrappedMode == mode) {
				return actionMode;
			}
		}
		final ActionModeWrapper wrapper = new ActionModeWrapper((Context)second, mode);
		((ArrayList)third).add(wrapper);
		return wrapper;
	}

	public final Menu getOrCreateMenu(final SupportMenu key) {
		Menu nativeMenu = (Menu)((SimpleArrayMap)fourth).getOrDefault(key, null);
		if (nativeMenu == null) {
			nativeMenu = new MenuWrapperICS((Context)second, key);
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
	 * Produces "ActionModeCallbackWrapper{header=…, payload=…}". head is a dummy node and is never
	 * printed; the byte arrays are not included.
	 */
	public final String describeFields() {
		final String simpleName = super.getClass().getSimpleName();
		final GestureService head = new GestureService();
		final JsonWebToken.Header header = (JsonWebToken.Header)this.first;
		final GestureService temp = new GestureService();
		head.next = temp;
		temp.value = header;
		temp.name = "header";
		final JsonWebToken.Payload value = (JsonWebToken.Payload)this.second;
		final GestureService temp2 = new GestureService();
		temp.next = temp2;
		temp2.value = value;
		temp2.name = "payload";
		final StringBuilder sb = new StringBuilder(32);
		sb.append(simpleName);
		sb.append('{');
		String separator = "";
		for (GestureService holder = (GestureService)head.next; holder != null; holder = (GestureService)holder.next) {
			sb.append(separator);
			final String s = (String)holder.name;
			if (s != null) {
				sb.append(s);
				sb.append('=');
			}
			sb.append(holder.value);
			separator = ", ";
		}
		sb.append('}');
		return sb.toString();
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

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at runtime; the return type only lets
		// callers write throw.
		throw (T) thrown;
	}
}
