/*
 * Serves two unrelated roles, chosen by the constructor. Given a RoomDatabase, it reads and writes
 * rows of profile_table. getProfile maps one cursor row to a ProfileEntity, converting stored
 * integers, epoch milliseconds, JSON text and "WxH" strings into objects. getAll collects ids in
 * list order and then calls getProfile once per id, and each write runs inside its own
 * transaction. Built with no arguments, it holds drawable id sets that getTintList checks to
 * choose a ColorStateList. The static helpers build button tints, a three-layer rating drawable
 * and a color-filtered drawable, and use neither role's fields.
 */
package app.wallpaper2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.emoji2.text.WallpaperSize;

import app.model.ImageSource;
import app.model.SearchTerms;
import app.model.SourceInfo;

import com.google.gson.Gson;
import com.microsoft.identity.msal.R;


import i.i3_2;
import i.p1_2;
import androidx.appcompat.widget.ResourceManagerInternal;
import i.w_2;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Date;
import kotlin.text.StringsKt;

/**
 * Depending on the constructor, the fields hold either the profile table's database with its
 * adapters and statements, or the drawable id tables used to pick tints.
 */
public final class ProfileDao {
    /**
     * Every query and write casts this to RoomDatabase, so those methods throw ClassCastException
     * on an instance from the no-argument constructor.
     */
    public final Object databaseOrActionButtonTintIds;
    /**
     * In the tint role getTintList reads this as the set of ids tinted with the theme's
     * colorControlNormal. In the database role it holds the insert adapter.
     */
    public final Object insertAdapterOrControlTintIds;
    public final Object deleteAdapterOrActionIconTintIds;
    public final Object updateAdapterOrPopupTintIds;
    /**
     * In the tint role, ids in this set map to abc_tint_default. In the database role it is the
     * statement deleteById runs.
     */
    public final Object deleteStatementOrTabTintIds;
    /**
     * In the tint role, ids in this set map to abc_tint_btn_checkable. In the database role it is
     * the statement updateOrder runs.
     */
    public final Object orderStatementOrCheckableTintIds;

    /**
     * All adapters and statements are bound to this one database, and the insert adapter also
     * receives this DAO. The second argument chooses each instance's operation, and delete,
     * update, deleteById and updateOrder rely on the pairing set here.
     */
    public ProfileDao(RoomDatabase __db) {
        this.databaseOrActionButtonTintIds = __db;
        this.insertAdapterOrControlTintIds = new ProfileInsertAdapter(this, __db, 1);
        this.deleteAdapterOrActionIconTintIds = new ProfileDeletionOrUpdateAdapter(__db, 0);
        this.updateAdapterOrPopupTintIds = new ProfileDeletionOrUpdateAdapter(__db, 1);
        this.deleteStatementOrTabTintIds = new ProfileOrderQueryStatement(__db, 0);
        this.orderStatementOrCheckableTintIds = new ProfileOrderQueryStatement(__db, 1);
    }

    /**
     * Instances built here hold only drawable id arrays. getProfile would fail when casting the
     * first field to RoomDatabase.
     */
    public ProfileDao() {
        databaseOrActionButtonTintIds = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha,
                R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        insertAdapterOrControlTintIds = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha,
                R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha,
                R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha,
                R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        deleteAdapterOrActionIconTintIds = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, 2131165294, 2131165295, 2131165296};
        updateAdapterOrPopupTintIds = new int[]{R.drawable.abc_popup_background_mtrl_mult,
                R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        deleteStatementOrTabTintIds = new int[]{R.drawable.abc_tab_indicator_material,
                R.drawable.abc_textfield_search_material};
        orderStatementOrCheckableTintIds = new int[]{R.drawable.abc_btn_check_material,
                R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim,
                R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Returns the row whose _id equals the argument as a ProfileEntity, or null when the query
     * yields no row. Only the first row is read.
     */
    public final ProfileEntity getProfile(final long id) {
        // Statements come from a shared pool, and the finally block hands this one back, so it
        // must not be used once the method has returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from profile_table WHERE _id=?", 1);
        _statement.bindLong(1, id);
        final RoomDatabase __db = (RoomDatabase) databaseOrActionButtonTintIds;
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory, and the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter. A column
            // absent from the result makes getColumnIndexOrThrow throw IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfAuthInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "authInfoId");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
            final int _cursorIndexOfOnlineCollectionSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "onlineCollectionSettings");
            final int _cursorIndexOfWallpaperSize = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperSize");
            final int _cursorIndexOfFolderSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "folderSettings");
            final ProfileEntity _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                // Stays null when the column is NULL or when no ImageSource constant carries the
                // stored code. For example, a stored 7 with no code-7 constant gives a null type.
                ImageSource _tmpType = null;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                // The stored integer is matched against each type's code.
                for (ImageSource candidate : ImageSource.values()) {
                    if (_tmp != null && candidate.code == _tmp.intValue()) {
                        _tmpType = candidate;
                        break;
                    }
                }
                final Date _tmpCreationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCreationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfCreationDate);
                }
                // NULL and 0 both become a null Date, so a stored 5000 yields new Date(5000), but
                // a stored 0 cannot stand for the epoch itself.
                _tmpCreationDate = _tmp_1 != null && _tmp_1.longValue() != 0L ? new Date(_tmp_1.longValue()) : null;
                final long _tmpOrder;
                _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
                final Long _tmpAuthInfoId;
                if (_cursor.isNull(_cursorIndexOfAuthInfoId)) {
                    _tmpAuthInfoId = null;
                } else {
                    _tmpAuthInfoId = _cursor.getLong(_cursorIndexOfAuthInfoId);
                }
                final Date _tmpLastModified;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastModified)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfLastModified);
                }
                // Same rule as creation_date: NULL or 0 gives null, and any other value gives
                // milliseconds since the epoch.
                _tmpLastModified = _tmp_2 != null && _tmp_2.longValue() != 0L ? new Date(_tmp_2.longValue()) : null;
                final String _tmpSettings;
                if (_cursor.isNull(_cursorIndexOfSettings)) {
                    _tmpSettings = null;
                } else {
                    _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
                }
                final SearchTerms _tmpOnlineCollectionSettings;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfOnlineCollectionSettings)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfOnlineCollectionSettings);
                }
                // Empty text is treated like NULL, and other text is parsed as JSON into
                // SearchTerms. Malformed JSON makes Gson throw, and that exception leaves the
                // method after the finally block has closed the cursor.
                _tmpOnlineCollectionSettings = _tmp_3 != null && _tmp_3.length() != 0
                        ? (SearchTerms) new Gson().fromJson(_tmp_3, SearchTerms.class) : null;
                final WallpaperSize _tmpWallpaperSize;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfWallpaperSize)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfWallpaperSize);
                }
                // A string that does not contain "x" becomes null instead of
                // reaching the WallpaperSize constructor.
                _tmpWallpaperSize = _tmp_4 != null && StringsKt.contains(_tmp_4, "x", false) ? new WallpaperSize(_tmp_4) : null;
                final SourceInfo _tmpFolderSettings;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFolderSettings)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFolderSettings);
                }
                // Same empty-or-NULL rule as onlineCollectionSettings, parsed into SourceInfo with
                // a fresh Gson.
                _tmpFolderSettings = _tmp_5 != null && _tmp_5.length() != 0
                        ? (SourceInfo) new Gson().fromJson(_tmp_5, SourceInfo.class) : null;
                // The argument order must match the ProfileEntity constructor. Several arguments
                // share a type (id and order are both long, and there are two Dates), so swapping
                // them would still compile.
                _result = new ProfileEntity(_tmpId,_tmpName,_tmpType,_tmpCreationDate,_tmpOrder,_tmpAuthInfoId,_tmpLastModified,_tmpSettings,_tmpOnlineCollectionSettings,_tmpWallpaperSize,_tmpFolderSettings);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every exit, including conversion failures, so neither the cursor nor the
            // pooled statement is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Inserts a new profile; an id of 0 lets SQLite choose the key. Returns the new row id.
     */
    public final long insert(final ProfileEntity profile) {
        final RoomDatabase __db = (RoomDatabase) databaseOrActionButtonTintIds;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long id = ((ProfileInsertAdapter) insertAdapterOrControlTintIds).insertAndReturnId(profile);
            // The transaction commits only if this mark is reached before endTransaction. If
            // insertAndReturnId throws, endTransaction runs without it, the insert is rolled back
            // and the exception propagates.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every column of the profile's row (operation 1) or deletes it (operation 0).
     */
    public final int update(final ProfileEntity profile) {
        return handle((ProfileDeletionOrUpdateAdapter) updateAdapterOrPopupTintIds, profile);
    }

    /**
     * Removes the entity's row through the adapter stored in deleteAdapterOrActionIconTintIds and
     * returns that adapter's int result.
     */
    public final int delete(final ProfileEntity profile) {
        return handle((ProfileDeletionOrUpdateAdapter) deleteAdapterOrActionIconTintIds, profile);
    }

    /**
     * Shared by update and delete. It wraps one adapter call in a transaction and commits only
     * when the call returns normally.
     */
    private int handle(final ProfileDeletionOrUpdateAdapter adapter, final ProfileEntity profile) {
        final RoomDatabase __db = (RoomDatabase) databaseOrActionButtonTintIds;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final int count = adapter.handle(profile);
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row with this id (statement 0).
     */
    public final void deleteById(final long id) {
        runStatement((ProfileOrderQueryStatement) deleteStatementOrTabTintIds, id, null);
    }

    /**
     * Moves a profile to a new position in the list (statement 1 binds order, then id).
     */
    public final void updateOrder(final long id, final long order) {
        runStatement((ProfileOrderQueryStatement) orderStatementOrCheckableTintIds, id, order);
    }

    /**
     * Binds parameters in placeholder order. When order is non-null it takes index 1 and id moves
     * to index 2: updateOrder(7, 3) binds 3 at index 1 and 7 at index 2. With a null order, as
     * from deleteById, id is bound at index 1.
     */
    private void runStatement(final ProfileOrderQueryStatement shared, final long id, final Long order) {
        final RoomDatabase __db = (RoomDatabase) databaseOrActionButtonTintIds;
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts. The finally block releases it
        // even when executeUpdateDelete throws, so it returns to the shared statement for reuse.
        final SupportSQLiteStatement _stmt = shared.acquire();
        int index = 1;
        if (order != null) {
            _stmt.bindLong(index++, order);
        }
        _stmt.bindLong(index, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    /**
     * All profiles in list order.
     */
    public final ArrayList<ProfileEntity> getAll() {
        // Ties on order are broken by _id. Rows (1, order 2), (2, order 1) and (3, order 1) come
        // back as ids 2, 3, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM profile_table ORDER BY `order`, _id", 0);
        final RoomDatabase __db = (RoomDatabase) databaseOrActionButtonTintIds;
        __db.assertNotSuspendingTransaction();
        final ArrayList<Long> ids = new ArrayList<>();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            while (_cursor.moveToNext()) {
                ids.add(_cursor.getLong(0));
            }
        } finally {
            // The id cursor is closed before any getProfile call, so only one cursor is open at a
            // time.
            _cursor.close();
            _statement.release();
        }
        final ArrayList<ProfileEntity> profiles = new ArrayList<>(ids.size());
        for (final Long id : ids) {
            final ProfileEntity profile = getProfile(id);
            // No transaction spans both phases. A row deleted between the id query and its
            // getProfile call comes back as null and is skipped, so the list can be shorter than
            // ids.
            if (profile != null) {
                profiles.add(profile);
            }
        }
        return profiles;
    }

    /**
     * Linear scan that stops at the first match. An empty array returns false.
     */
    public static boolean contains(int[] $this$contains, int value) {
        for (int element : $this$contains) {
            if (element == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tests single drawable ids first, then the id sets from the no-argument constructor, and
     * returns the first match's ColorStateList, or null when nothing matches. On a database-role
     * instance, reaching any contains check casts an adapter or statement to int[] and throws
     * ClassCastException.
     */
    public final ColorStateList getTintList(Context context, int drawableId) {
        ColorStateList tintList = null;
        if (drawableId == R.drawable.abc_edit_text_material) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        } else if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        } else if (drawableId == R.drawable.abc_switch_thumb_material) {
            // ColorStateList uses the first entry whose state set matches the view's state, so the
            // order of these three entries decides precedence.
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList thumbColor = i3_2.d(context, R.attr.colorSwitchThumbNormal);
            // A stateful thumb color supplies the first and last colors itself. Otherwise both
            // come from the colorSwitchThumbNormal attribute through two different helpers, and in
            // both cases the middle color is colorControlActivated.
            if (thumbColor != null && thumbColor.isStateful()) {
                states[0] = i3_2.b;
                colors[0] = thumbColor.getColorForState(states[0], 0);
                states[1] = i3_2.e;
                colors[1] = i3_2.c(context, R.attr.colorControlActivated);
                states[2] = i3_2.f;
                colors[2] = thumbColor.getDefaultColor();
            } else {
                states[0] = i3_2.b;
                colors[0] = i3_2.b(context, R.attr.colorSwitchThumbNormal);
                states[1] = i3_2.e;
                colors[1] = i3_2.c(context, R.attr.colorControlActivated);
                states[2] = i3_2.f;
                colors[2] = i3_2.c(context, R.attr.colorSwitchThumbNormal);
            }
            tintList = new ColorStateList(states, colors);
        } else if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            // The three button drawables differ only in base tint: colorButtonNormal for default,
            // 0 (fully transparent) for borderless, and colorAccent for colored.
            tintList = createButtonTint(context, i3_2.c(context, R.attr.colorButtonNormal));
        } else if (drawableId == R.drawable.abc_btn_borderless_material) {
            tintList = createButtonTint(context, 0);
        } else if (drawableId == R.drawable.abc_btn_colored_material) {
            tintList = createButtonTint(context, i3_2.c(context, R.attr.colorAccent));
        } else if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha || drawableId == R.drawable.abc_spinner_textfield_background_material) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        } else if (contains((int[]) insertAdapterOrControlTintIds, drawableId)) {
            tintList = i3_2.d(context, R.attr.colorControlNormal);
        } else if (contains((int[]) deleteStatementOrTabTintIds, drawableId)) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
        } else if (contains((int[]) orderStatementOrCheckableTintIds, drawableId)) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        } else if (drawableId == R.drawable.abc_seekbar_thumb_material) {
            tintList = AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return tintList;
    }

    /**
     * Creates a {@link ColorStateList} that uses {@code colorButtonNormal} when disabled, blends
     * {@code colorControlHighlight} with the tint when pressed or focused, and uses the tint otherwise.
     */
    public static ColorStateList createButtonTint(Context context, int tint) {
        int[][] states = new int[4][];
        int[] colors = new int[4];

        int colorPressedHighlight = i3_2.c(context, R.attr.colorControlHighlight);
        int colorActivated = i3_2.b(context, R.attr.colorButtonNormal);

        states[0] = i3_2.b;
        colors[0] = colorActivated;

        states[1] = i3_2.d_3;
        // compositeColors draws the highlight over the tint using the highlight's alpha. With the
        // borderless tint of 0, the result is exactly the highlight color.
        colors[1] = ColorUtils.compositeColors(colorPressedHighlight, tint);

        states[2] = i3_2.c;
        // Same blend as entry 1, so these two states look identical.
        colors[2] = ColorUtils.compositeColors(colorPressedHighlight, tint);

        // Default enabled state
        states[3] = i3_2.f;
        colors[3] = tint;
        return new ColorStateList(states, colors);
    }

    /**
     * Builds a rating bar drawable with square stars of starSizeRes pixels. The empty star is the
     * background, the half star is the secondary progress, and a horizontally repeating copy of
     * the empty star is the progress.
     */
    public static LayerDrawable createRatingDrawable(ResourceManagerInternal drawables,
                                               Context context, int starSizeRes) {
        final int starSize = context.getResources().getDimensionPixelSize(starSizeRes);

        final Drawable emptyStar = drawables.getDrawable(context,
                it.galremex.changercloud.R.drawable.abc_star_black_48dp);
        final Drawable halfStar = drawables.getDrawable(context,
                it.galremex.changercloud.R.drawable.abc_star_half_black_48dp);
        final BitmapDrawable filledStar;
        final BitmapDrawable colorFilledStar;
        final BitmapDrawable colorHalfStar;

        if (emptyStar instanceof BitmapDrawable
                && emptyStar.getIntrinsicWidth() == starSize
                && emptyStar.getIntrinsicHeight() == starSize){
            final BitmapDrawable bmpEmptyStar = (BitmapDrawable) emptyStar;
            filledStar = bmpEmptyStar;
            // Reuses the resource drawable as the background. A second drawable wraps the same
            // bitmap so the progress layer gets its own tile mode without changing the background
            // layer.
            colorFilledStar = new BitmapDrawable(bmpEmptyStar.getBitmap());
        } else {
            // Redraw the star at the requested size.
            final Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            // A null drawable from getDrawable fails the instanceof test and throws
            // NullPointerException here.
            emptyStar.setBounds(0, 0, starSize, starSize);
            emptyStar.draw(canvas);
            filledStar = new BitmapDrawable(bitmap);
            // Both layers share this one bitmap, each through its own drawable.
            colorFilledStar = new BitmapDrawable(bitmap);
        }
        // Repeating along X tiles the star across a width wider than one star instead of
        // stretching it.
        colorFilledStar.setTileModeX(Shader.TileMode.REPEAT);

        if (halfStar instanceof BitmapDrawable
                && halfStar.getIntrinsicWidth() == starSize
                && halfStar.getIntrinsicHeight() == starSize) {
            colorHalfStar = (BitmapDrawable) halfStar;
        } else {
            // Redraw the star at the requested size.
            final Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, starSize, starSize);
            halfStar.draw(canvas);
            colorHalfStar = new BitmapDrawable(bitmap);
        }

        final LayerDrawable ratingDrawable = new LayerDrawable(new Drawable[] {
                filledStar, colorHalfStar, colorFilledStar
        });
        // These ids let ProgressBar and RatingBar find each layer by role. The indexes follow the
        // array order above.
        ratingDrawable.setId(0, android.R.id.background);
        ratingDrawable.setId(1, android.R.id.secondaryProgress);
        ratingDrawable.setId(2, android.R.id.progress);

        return ratingDrawable;
    }

    /**
     * Mutates the drawable and sets a PorterDuff color filter built from the tint and mode.
     */
    public static void applyTint(Drawable drawable, int tint, PorterDuff.Mode tintMode) {
        int[] stateSet = p1_2.a;
        // mutate gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        final Drawable mutate = drawable.mutate();
        // A null mode is replaced here, so the filter lookup always receives a mode.
        if (tintMode == null) {
            tintMode = w_2.b;
        }
        PorterDuff.Mode defaultMode = w_2.b;
        final PorterDuffColorFilter colorFilter;
        // The lookup runs while holding the lock on the w_2 class, so it is serialized with any
        // other code synchronized on that class.
        synchronized (w_2.class) {
            colorFilter = ResourceManagerInternal.getPorterDuffColorFilter(tint, tintMode);
        }
        mutate.setColorFilter(colorFilter);
    }
}
