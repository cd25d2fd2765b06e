/*
 * One holder type serves many unrelated callbacks: each instance keeps an integer tag and an
 * untyped value, and most methods cast value to the one type they work on, so calling a method on
 * a holder built for another kind of value fails at the cast. Constructors fix the tag for each
 * kind of value, for example 23 for a byte response, 13 for an account manager and 2 for a latch,
 * and openChannel and toString branch on it. Some methods reach private members of library classes
 * through the reflection helpers at the end. The GL-thread methods synchronize on the holder,
 * which acts as the monitor for handing EGL ownership between threads.
 */
package app.telemetry;

import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.google.gson.u_2;

import com.google.android.material.internal.ViewUtils;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.util.ObjectsCompat;

import g1.b0_2;

import androidx.appcompat.view.menu.MenuBuilder;

import it.galremex.changercloud.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import wallpaper.render.GLThread;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.jvm.internal.Intrinsics;


import x1.d0_2;
import app.lambda.h0_2;

import com.google.android.material.navigation.NavigationBarView;
import x5.k_2;

public final class TaggedHolder implements RemoteCall, e5.d_2, e5.c_2, OnApplyWindowInsetsListener, b0_2, ViewUtils.OnApplyWindowInsetsListener, m5.a_2, MenuBuilder.Callback, ObjectConstructor, u_2, com.google.gson.m_2, w9.b_2 {
    /**
     * Set by each constructor and read by openChannel, where 25 means a File, and by toString,
     * where 17 means a Field.
     */
    public int tag;
    /**
     * Each method casts this to the type it expects, so a holder must only receive calls matching
     * the value it was built with.
     */
    public Object value;

    public TaggedHolder(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final void accept(Object client, Object result) {
        try {
            Parcelable telemetryData = (TelemetryData) this.value;
            TaskCompletionSource taskSource = (TaskCompletionSource) result;
            x4.a_2 proxy = (a_2) ((TelemetryService) client).getService();
            Parcel parcelObtain = Parcel.obtain();
            // The interface token is taken from the proxy so the receiving side can check the
            // descriptor before reading the rest.
            parcelObtain.writeInterfaceToken(proxy.e);
            // A leading int of 0 or 1 tells the reader whether a TelemetryData follows, so a null
            // value still yields a well-formed parcel.
            if (telemetryData == null) {
                parcelObtain.writeInt(0);
            } else {
                parcelObtain.writeInt(1);
                telemetryData.writeToParcel(parcelObtain, 0);
            }
            try {
                // Transaction code 1 with flag 1 (one-way) and no reply parcel, so the call
                // returns as soon as it is dispatched.
                proxy.d.transact(1, parcelObtain, null, 1);
            } finally {
                // Recycled in finally so the pooled parcel goes back even when transact throws.
                parcelObtain.recycle();
            }
            // Reached only after transact returns; a failure skips it and leaves through the catch
            // instead.
            taskSource.setResult(null);
        } catch (Throwable th) {
            // Any throwable, including a checked RemoteException, is rethrown unchanged although
            // accept declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    public void writeJson(BufferedWriter bufferedWriter, w3.o_2 node) throws IOException {
        // The four writer settings are read from the held value on each call, so changes to that
        // value affect later writes.
        g7.e_2 jsonWriter = new g7.e_2(bufferedWriter, ((g7.d_2) this.value).a, ((g7.d_2) this.value).b, ((g7.d_2) this.value).c, ((g7.d_2) this.value).d);
        jsonWriter.e(node);
        jsonWriter.g();
        // Flushing the underlying writer pushes buffered output out before the method returns.
        jsonWriter.b.flush();
    }

    /**
     * Tag 25 opens the held File; any other tag treats the value as a ParcelFileDescriptor.
     */
    public final FileChannel openChannel() throws IOException {
        switch (this.tag) {
            case 25:
                return new FileInputStream((File) this.value).getChannel();
            default:
                // getStatSize returns -1 for a descriptor that is not a regular file, such as a
                // pipe or socket; such a descriptor is closed and rejected rather than returned.
                if (((ParcelFileDescriptor) this.value).getStatSize() != -1) {
                    // AutoCloseInputStream closes the descriptor when the stream closes, so
                    // ownership passes to the returned channel.
                    return new ParcelFileDescriptor.AutoCloseInputStream((ParcelFileDescriptor) this.value).getChannel();
                }
                ((ParcelFileDescriptor) this.value).close();
                throw new IllegalArgumentException("Not a file: " + ((ParcelFileDescriptor) this.value));
        }
    }

    @Override
    public boolean b(View view) {
        int dismissRight = 0;
        if (!((SwipeDismissBehavior) this.value).canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int swipeDirection = (Integer) readField(SwipeDismissBehavior.class, this.value, "swipeDirection");
        // Direction 0 slides right in LTR and left in RTL, direction 1 the reverse, and any other
        // value slides right. Example: direction 0 under RTL fails the first test, so dismissRight
        // stays 0 and the view moves by minus its width.
        if (!(swipeDirection == 0 && isRtl) && (swipeDirection != 1 || isRtl)) {
            dismissRight = 1;
        }
        view.offsetLeftAndRight(dismissRight != 0 ? view.getWidth() : -view.getWidth());
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.value).getClass();
        return true;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.value;
        // Calling getClass throws a NullPointerException on a null value before any use; later
        // getClass calls serve the same purpose.
        appBarLayout.getClass();
        WindowInsetsCompat appliedInsets;
        // Insets are kept only when the bar fits system windows, otherwise null is stored.
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }
        // Work happens only when the stored insets change, so repeated identical dispatches skip
        // the draw flag update and layout request.
        if (!ObjectsCompat.equals(readField(AppBarLayout.class, appBarLayout, "lastInsets"), appliedInsets)) {
            writeField(AppBarLayout.class, appBarLayout, "lastInsets", appliedInsets);
            // The bar draws only when it has a status bar foreground and a top inset above zero;
            // otherwise it is marked as drawing nothing.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (Integer) callMethod(AppBarLayout.class, appBarLayout, "getTopInset") > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        int bottom = initialPadding.bottom;
        initialPadding.bottom = insets.getSystemWindowInsetBottom() + bottom;
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int left = insets.getSystemWindowInsetLeft();
        int right = insets.getSystemWindowInsetRight();
        // Start and end swap sides under RTL. Example: RTL with left 0 and right 24 adds 24 to
        // start and 0 to end.
        int start = initialPadding.start += isRtl ? right : left;
        int end = initialPadding.end += isRtl ? left : right;
        ViewCompat.setPaddingRelative(view, start, initialPadding.top, end, initialPadding.bottom);
        return insets;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        k_2 navigationBarView = (k_2) this.value;
        navigationBarView.getClass();
        NavigationBarView.OnItemSelectedListener selectedListener = ((k_2) this.value).j;
        if (selectedListener != null) {
            x1.u_2 navController = (x1.u_2) ((u0.i_2) selectedListener).e;
            Intrinsics.checkNotNullParameter(navController, "$navController");
            Intrinsics.checkNotNullParameter(menuItem, "item");
            x1.b0_2 currentDestination = navController.g();
            // Navigation needs both a current destination and its parent graph; checkNotNull
            // throws if either is missing.
            Intrinsics.checkNotNull(currentDestination);
            d0_2 parentGraph = currentDestination.e;
            Intrinsics.checkNotNull(parentGraph);
            int itemId = menuItem.getItemId();
            boolean handled = true;
            int enterAnim;
            int exitAnim;
            int popEnterAnim;
            int popExitAnim;
            // Activity destinations use view animations, all others use animators
            if (parentGraph.n(itemId, true) instanceof x1.a_2) {
                enterAnim = R.anim.nav_default_enter_anim;
                exitAnim = R.anim.nav_default_exit_anim;
                popEnterAnim = R.anim.nav_default_pop_enter_anim;
                popExitAnim = R.anim.nav_default_pop_exit_anim;
            } else {
                enterAnim = R.animator.nav_default_enter_anim;
                exitAnim = R.animator.nav_default_exit_anim;
                popEnterAnim = R.animator.nav_default_pop_enter_anim;
                popExitAnim = R.animator.nav_default_pop_exit_anim;
            }
            int popUpToId;
            boolean saveState;
            // When bits 0x30000 of the item order are clear, the pop target comes from the
            // controller's graph and state is saved. Example: order 0 takes that path, while order
            // 0x10000 passes -1 and no saved state.
            if ((menuItem.getOrder() & 0x30000) == 0) {
                popUpToId = r1.b_2.e(navController.h()).m;
                saveState = true;
            } else {
                popUpToId = -1;
                saveState = false;
            }
            h0_2 navOptions = new h0_2(true, true, popUpToId, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim);
            try {
                navController.k(menuItem.getItemId(), navOptions);
                x1.b0_2 newDestination = navController.g();
                if (newDestination == null) {
                    return handled;
                }
                // Returns true when this check on the new destination fails; when it passes,
                // control leaves the try and the method returns false.
                if (!p8.a_2.Y(newDestination, menuItem.getItemId())) {
                    return handled;
                }
            } catch (IllegalArgumentException e) {
                int failedItemId = menuItem.getItemId();
                Log.i("NavigationUI", "Ignoring onNavDestinationSelected for MenuItem " + r1.b_2.f(navController.a, failedItemId) + " as it cannot be found from the current destination " + navController.g(), e);
                return handled;
            }
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final Object construct() {
        try {
            return ((Constructor) this.value).newInstance(new Object[0]);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor) this.value) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    public TaggedHolder(byte[] bArr) {
        this.tag = 23;
        int length = bArr.length;
        // At least two bytes are required because readShort reads the final two.
        if (length < 2) {
            throw new IllegalArgumentException("Invalid APDU response data");
        }
        this.value = Arrays.copyOf(bArr, length);
    }

    public TaggedHolder(GLThread gLThread) {
        this(24, gLThread);
    }

    public TaggedHolder(AccountManager accountManager) {
        this.tag = 13;
        accountManager.getClass();
        this.value = accountManager;
    }

    public TaggedHolder(Context context) {
        this(AccountManager.get(context));
        this.tag = 13;
    }

    public TaggedHolder(TreeTypeAdapter treeTypeAdapter) {
        this(19, treeTypeAdapter);
    }

    public TaggedHolder(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(6, materialButtonToggleGroup);
    }

    public TaggedHolder(SwipeDismissBehavior swipeDismissBehavior) {
        this.tag = 12;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    public Object deserializeTree(com.google.gson.JsonElement json, Class cls) {
        // The Gson instance is read and null-checked before the null test on json, so the adapter
        // must hold one even when json is null.
        com.google.gson.Gson gson = (com.google.gson.Gson) readField(TreeTypeAdapter.class, this.value, "gson");
        gson.getClass();
        com.google.gson.reflect.TypeToken typeToken = com.google.gson.reflect.TypeToken.get(cls);
        // A null tree yields null without calling Gson; otherwise the tree is read as if it were a
        // JSON stream into cls.
        return json == null ? null : gson.fromJson(new com.google.gson.internal.bind.JsonTreeReader(json), typeToken);
    }

    // Status word from the last two bytes of the response
    public short readShort() {
        byte[] data = (byte[]) this.value;
        // Masking with 255 stops sign extension of each byte. Example: a response ending 0x90 0x00
        // gives 0x9000, which as a short is -28672.
        return (short) ((data[data.length - 1] & 255) | ((data[data.length - 2] & 255) << 8));
    }

    public TaggedHolder() {
        this.tag = 2;
        // Counted to one, so a single countDown releases every waiter.
        this.value = new CountDownLatch(1);
    }

    /**
     * Marks the thread as exited and clears EGL ownership only if that thread held it, then wakes
     * every thread waiting on this holder.
     */
    public synchronized void release(GLThread gLThread) {
        gLThread.exited = true;
        if (((GLThread) this.value).eglOwner == gLThread) {
            ((GLThread) this.value).eglOwner = null;
        }
        notifyAll();
    }

    public synchronized boolean tryAcquire(GLThread gLThread) {
        // Fails only when a different thread owns the EGL; a free slot or a re-acquire by the
        // current owner succeeds. The owner field lives on the held GLThread and is shared by all
        // callers.
        if (((GLThread) this.value).eglOwner != gLThread && ((GLThread) this.value).eglOwner != null) {
            return false;
        }
        ((GLThread) this.value).eglOwner = gLThread;
        // Wakes waiters on this holder so they can re-check ownership.
        notifyAll();
        return true;
    }

    /**
     * Reads every row of the query as a map from column 0 to column 1; a null cursor or zero rows
     * give an immutable empty map, and duplicate keys keep the last row's value.
     */
    public Object queryMap() {
        com.google.android.gms.internal.auth.i_2 contentLoader = (com.google.android.gms.internal.auth.i_2) this.value;
        Map map;
        Cursor cursorQuery = contentLoader.a.query(contentLoader.b, com.google.android.gms.internal.auth.i_2.h, null, null, null);
        if (cursorQuery == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursorQuery.getCount();
            if (count == 0) {
                map = Collections.emptyMap();
            } else {
                // Up to 256 rows use an ArrayMap; larger counts use a HashMap sized to the count
                // with load factor 1, so it does not rehash while filling.
                map = count <= 256 ? new androidx.collection.ArrayMap(count) : new HashMap(count, 1.0f);
                while (cursorQuery.moveToNext()) {
                    map.put(cursorQuery.getString(0), cursorQuery.getString(1));
                }
            }
            return map;
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursorQuery.close();
        }
    }

    @Override
    public String toString() {
        // Holders tagged 17 print the held Field; all others use the default Object string.
        switch (this.tag) {
            case 17:
                return ((Field) this.value).toString();
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so nothing needs declaring; erasure makes
        // the cast a no-op and the original throwable propagates as is. It never returns, and the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    // The library copies above read members their classes keep private (SwipeDismissBehavior.swipeDirection,
    // AppBarLayout.lastInsets and getTopInset, TreeTypeAdapter.gson); these reach them by reflection.
    private static Object readField(Class<?> owner, Object target, String name) {
        try {
            // getDeclaredField searches only the named class, not its superclasses; any lookup or
            // access failure becomes IllegalStateException.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Same lookup rules as readField, but stores value into the field.
     */
    private static void writeField(Class<?> owner, Object target, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Invokes a declared no-argument method; an exception thrown inside it arrives as
     * InvocationTargetException and is wrapped in IllegalStateException like lookup failures.
     */
    private static Object callMethod(Class<?> owner, Object target, String name) {
        try {
            java.lang.reflect.Method method = owner.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
