package app.wallpaper2;

import androidx.emoji2.text.WallpaperSize;

import app.model.ImageSource;
import app.model.SearchTerms;
import app.model.SourceInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * One row of profile_table. equals and hashCode use all eleven fields, so two profiles with the
 * same id but different names are unequal.
 */
public final class ProfileEntity {
	public long id;
	public String name;
	public ImageSource type;
	public final Date creationDate;
	public long order;
	public final Long authInfoId;
	public final Date lastModified;
	public final String settings;
	public SearchTerms onlineCollectionSettings;
	public final WallpaperSize wallpaperSize;
	public SourceInfo folderSettings;

	/**
	 * name, type and creationDate must be non-null; the remaining references may be null.
	 */
	public ProfileEntity(final long id, final String name, final ImageSource type, final Date creationDate, final long order, final Long authInfoId, final Date lastModified, final String settings, final SearchTerms onlineCollectionSettings, final WallpaperSize wallpaperSize, final SourceInfo folderSettings) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(creationDate, "creationDate");
		this.id = id;
		this.name = name;
		this.type = type;
		this.creationDate = creationDate;
		this.order = order;
		this.authInfoId = authInfoId;
		this.lastModified = lastModified;
		this.settings = settings;
		this.onlineCollectionSettings = onlineCollectionSettings;
		this.wallpaperSize = wallpaperSize;
		this.folderSettings = folderSettings;
	}

	/**
	 * n2 is a flag mask. 0x1 forces id to 0 and 0x10 sets order to -1 (otherwise 0). creationDate
	 * is now, as this form has no date to pass. For example, 0x19 gives id 0, the current date and
	 * order -1. Other bits are not read.
	 */
	public ProfileEntity(final long n, final String s, final ImageSource imageSource, final int n2) {
		this((n2 & 0x1) != 0 ? 0L : n, s, imageSource, new Date(), (n2 & 0x10) != 0 ? -1L : 0L, (Long)null, (Date)null, (String)null, (SearchTerms)null, (WallpaperSize)null, (SourceInfo)null);
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ProfileEntity)) {
			return false;
		}
		final ProfileEntity profileEntity = (ProfileEntity)obj;
		if (this.id != profileEntity.id) {
			return false;
		}
		if (!Intrinsics.areEqual(this.name, profileEntity.name)) {
			return false;
		}
		if (this.type != profileEntity.type) {
			return false;
		}
		if (!Intrinsics.areEqual(this.creationDate, profileEntity.creationDate)) {
			return false;
		}
		if (this.order != profileEntity.order) {
			return false;
		}
		if (!Intrinsics.areEqual(this.authInfoId, profileEntity.authInfoId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.lastModified, profileEntity.lastModified)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.settings, profileEntity.settings)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.onlineCollectionSettings, profileEntity.onlineCollectionSettings)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.wallpaperSize, profileEntity.wallpaperSize)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.folderSettings, profileEntity.folderSettings)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Uses the usual multiply-by-31 chain in field order. name, type and creationDate are used
		// without null checks, which relies on the constructor's checks. Each null optional field
		// adds 0.
		final int hashCode = (this.type.hashCode() + (Long.hashCode(this.id) * 31 + this.name.hashCode()) * 31) * 31;
		final Date creationDate = this.creationDate;
		int hashCode3 = 0;
		final int hashCode4 = creationDate.hashCode();
		final int n = (Long.hashCode(this.order) + (hashCode + hashCode4) * 31) * 31;
		final Long authInfoId = this.authInfoId;
		int hashCode5;
		if (authInfoId == null) {
			hashCode5 = 0;
		}
		else {
			hashCode5 = authInfoId.hashCode();
		}
		final int n2 = (n + hashCode5) * 31;
		final Date lastModified = this.lastModified;
		int hashCode6;
		if (lastModified == null) {
			hashCode6 = 0;
		}
		else {
			hashCode6 = lastModified.hashCode();
		}
		final String settings = this.settings;
		int hashCode7;
		if (settings == null) {
			hashCode7 = 0;
		}
		else {
			hashCode7 = settings.hashCode();
		}
		final SearchTerms onlineCollectionSettings = this.onlineCollectionSettings;
		int hashCode8;
		if (onlineCollectionSettings == null) {
			hashCode8 = 0;
		}
		else {
			hashCode8 = onlineCollectionSettings.hashCode();
		}
		final WallpaperSize wallpaperSize = this.wallpaperSize;
		int hashCode9;
		if (wallpaperSize == null) {
			hashCode9 = 0;
		}
		else {
			hashCode9 = wallpaperSize.hashCode();
		}
		final SourceInfo folderSettings = this.folderSettings;
		if (folderSettings != null) {
			hashCode3 = folderSettings.hashCode();
		}
		return ((((n2 + hashCode6) * 31 + hashCode7) * 31 + hashCode8) * 31 + hashCode9) * 31 + hashCode3;
	}

	@Override
	public String toString() {
		final long id = this.id;
		final String name = this.name;
		final ImageSource type = this.type;
		final Date creationDate = this.creationDate;
		final long order = this.order;
		final Long authInfoId = this.authInfoId;
		final Date lastModified = this.lastModified;
		final String settings = this.settings;
		final SearchTerms onlineCollectionSettings = this.onlineCollectionSettings;
		final WallpaperSize wallpaperSize = this.wallpaperSize;
		final SourceInfo folderSettings = this.folderSettings;
		final StringBuilder sb = new StringBuilder("Profile(id=");
		sb.append(id);
		sb.append(", name=");
		sb.append(name);
		sb.append(", type=");
		sb.append(type);
		sb.append(", creationDate=");
		sb.append(creationDate);
		sb.append(", order=");
		sb.append(order);
		sb.append(", authInfoId=");
		sb.append(authInfoId);
		sb.append(", lastModified=");
		sb.append(lastModified);
		sb.append(", settings=");
		sb.append(settings);
		sb.append(", onlineCollectionSettings=");
		sb.append(onlineCollectionSettings);
		sb.append(", wallpaperSize=");
		sb.append(wallpaperSize);
		sb.append(", folderSettings=");
		sb.append(folderSettings);
		sb.append(")");
		return sb.toString();
	}
}
