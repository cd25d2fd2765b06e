// Stand-in for slider.MediaDownloader: com.google.android.material.slider.Slider (BaseSlider), which it extends;
// drawables is the slider's private list of value labels (TooltipDrawable, drawable.ScalingDrawable here), declared
// for the copy of the label animator (app.ui.behavior.AnimationUpdateListener variant 1) that no job runs.
package slider;

import android.content.Context;

import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import drawable.ScalingDrawable;

public class MediaDownloader extends Slider {
    /**
     * Its own empty list; the slider's real value labels never appear in it.
     */
    public final List<ScalingDrawable> drawables = new ArrayList<>();

    public MediaDownloader(Context context) {
        super(context);
    }
}
