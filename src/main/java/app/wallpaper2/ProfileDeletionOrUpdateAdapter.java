/*
 * Binds a `ProfileEntity` to one of two `profile_table` statements chosen by `operation`. With
 * operation 0 it deletes by `_id`; with any other value it rewrites every column of the row whose
 * `_id` matches. Room calls `createQuery` for the SQL and `bind` for each entity, and `bind`
 * passes the entity straight to `bindValues`, which fills the placeholders in column order.
 */
package app.wallpaper2;

import androidx.emoji2.text.WallpaperSize;

import app.model.ImageSource;
import app.model.SearchTerms;
import app.model.SourceInfo;

import com.google.gson.Gson;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

public final class ProfileDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
	public final int operation;

	public ProfileDeletionOrUpdateAdapter(final RoomDatabase roomDatabase, int operation) {
		super(roomDatabase);
		this.operation = operation;
	}

	@Override
	public final String createQuery() {
		switch (operation) {
			case 0:
				// Only one placeholder, so the delete branch of `bindValues` binds just the id at
				// index 1.
				return "DELETE FROM `profile_table` WHERE `_id` = ?";
			default:
				// Twelve placeholders: indexes 1 to 11 are the columns in this order and index 12
				// is the `WHERE` id, so `bindValues` must bind the id twice.
				return "UPDATE OR ABORT `profile_table` SET `_id` = ?,`name` = ?,`type` = ?,`creation_date` = ?,`order` = ?,`authInfoId` = ?,`last_modified` = ?,`settings` = ?,`onlineCollectionSettings` = ?,`wallpaperSize` = ?,`folderSettings` = ? WHERE `_id` = ?";
		}
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, final Object o) {
		switch (operation) {
			case 0: {
				final ProfileEntity profileEntity = (ProfileEntity)o;
				bindValues(statement, profileEntity);
				return;
			}
			default: {
				final ProfileEntity profileEntity = (ProfileEntity)o;
				bindValues(statement, profileEntity);
				return;
			}
		}
	}

	public final void bindValues(SupportSQLiteStatement statement, final ProfileEntity profileEntity) {
		switch (this.operation) {
			case 0: {
				statement.bindLong(1, profileEntity.id);
				break;
			}
			default: {
				statement.bindLong(1, profileEntity.id);
				final String name = profileEntity.name;
				if (name == null) {
					statement.bindNull(2);
				}
				else {
					statement.bindString(2, name);
				}
				// The type is stored as its integer code; a null type binds SQL NULL.
				final ImageSource type = profileEntity.type;
				Integer value;
				if (type != null) {
					value = type.code;
				}
				else {
					value = null;
				}
				if (value == null) {
					statement.bindNull(3);
				}
				else {
					statement.bindLong(3, value.intValue());
				}
				final Date creationDate = profileEntity.creationDate;
				Long time;
				// An epoch-zero date is written as NULL, the same as a missing date.
				if (creationDate != null && creationDate.getTime() != 0L) {
					time = creationDate.getTime();
				}
				else {
					time = null;
				}
				if (time == null) {
					statement.bindNull(4);
				}
				else {
					statement.bindLong(4, time);
				}
				statement.bindLong(5, profileEntity.order);
				final Long authInfoId = profileEntity.authInfoId;
				if (authInfoId == null) {
					statement.bindNull(6);
				}
				else {
					statement.bindLong(6, authInfoId);
				}
				final Date lastModified = profileEntity.lastModified;
				Long time2;
				if (lastModified != null && lastModified.getTime() != 0L) {
					time2 = lastModified.getTime();
				}
				else {
					time2 = null;
				}
				if (time2 == null) {
					statement.bindNull(7);
				}
				else {
					statement.bindLong(7, time2);
				}
				final String settings = profileEntity.settings;
				if (settings == null) {
					statement.bindNull(8);
				}
				else {
					statement.bindString(8, settings);
				}
				final SearchTerms onlineCollectionSettings = profileEntity.onlineCollectionSettings;
				Object j;
				if (onlineCollectionSettings == null) {
					j = null;
				}
				else {
					// Stored as a Gson JSON string; `folderSettings` below is stored the same way.
					j = new Gson().toJson(onlineCollectionSettings);
				}
				if (j == null) {
					statement.bindNull(9);
				}
				else {
					statement.bindString(9, (String)j);
				}
				final WallpaperSize wallpaperSize = profileEntity.wallpaperSize;
				Object string;
				if (wallpaperSize == null) {
					string = null;
				}
				else {
					// Stored as width, `x`, height, so 1080 by 1920 becomes "1080x1920".
					string = wallpaperSize.width + "x" + wallpaperSize.height;
				}
				if (string == null) {
					statement.bindNull(10);
				}
				else {
					statement.bindString(10, (String)string);
				}
				final SourceInfo folderSettings = profileEntity.folderSettings;
				Object j2;
				if (folderSettings == null) {
					j2 = null;
				}
				else {
					j2 = new Gson().toJson(folderSettings);
				}
				if (j2 == null) {
					statement.bindNull(11);
				}
				else {
					statement.bindString(11, (String)j2);
				}
				// Same id as index 1, here filling the `WHERE _id = ?` placeholder so the row
				// updates in place.
				statement.bindLong(12, profileEntity.id);
			}
		}
	}
}
