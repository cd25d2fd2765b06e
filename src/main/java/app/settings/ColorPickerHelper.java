package app.settings;

import android.content.Context;

import app.callbacks3.ColorFilterCallback;
import app.colors.CustomColorLambda;
import app.dialog.PickerClickListener;
import app.dialog.PickerDialogBuilder;
import app.prefs.PrefsHelper;

import it.galremex.changercloud.R;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the color picker for one entry of a list of hex color strings and holds the preferences
 * (prefs) and the wallpaper engine's event service.
 */
public final class ColorPickerHelper {

	public final Context context;
	public final PrefsHelper prefs;
	public final PrefsHelper eventService;

	/**
	 * Every mode ends with the same fields. Mode 1 only changes which PrefsHelper is built
	 * first.
	 */
	public ColorPickerHelper(Context context, int mode) {
		if (mode != 1) {
			this.context = context;
			this.prefs = new PrefsHelper(context, 15);
			this.eventService = new PrefsHelper(context, 14);
			return;
		}
		this.context = context;
		this.eventService = new PrefsHelper(context, 14);
		this.prefs = new PrefsHelper(context, 15);
	}

	public final void showColorPicker(List<String> hexColors, int index, ColorFilterCallback callback) {
		PickerDialogBuilder builder = new PickerDialogBuilder(context);
		String title = builder.context.getString(R.string.pick_color);
		Intrinsics.checkNotNullExpressionValue(title, "context.getString(title)");
		builder.title = title;
		// index must be within hexColors. The current entry becomes the picker's preselected
		// color.
		String color = hexColors.get(index);
		Intrinsics.checkNotNullParameter(color, "color");
		builder.selectedColor = color;
		CustomColorLambda onPicked = new CustomColorLambda(hexColors, index, this, callback);
		builder.listener = new PickerClickListener(onPicked, 0);
		builder.show();
	}
}
