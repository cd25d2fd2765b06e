/*
 * Shared Room statements on `profile_table` chosen by `operation`: 0 deletes a row by `_id`, and
 * any other value updates only its `order`.
 */
package app.wallpaper2;

import androidx.room.SharedSQLiteStatement;

import androidx.room.RoomDatabase;

public final class ProfileOrderQueryStatement extends SharedSQLiteStatement {
	public final int operation;

	public ProfileOrderQueryStatement(final RoomDatabase roomDatabase, int operation) {
		super(roomDatabase);
		this.operation = operation;
	}

	@Override
	public final String createQuery() {
		switch (operation) {
			case 0:
				return "DELETE FROM profile_table WHERE _id=?";
			default:
				// The first placeholder takes the new order and the second the row's `_id`.
				return "UPDATE profile_table SET `order` = ? WHERE _id=? ";
		}
	}
}
