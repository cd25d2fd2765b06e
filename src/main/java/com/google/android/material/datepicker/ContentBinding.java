package com.google.android.material.datepicker;

import android.view.View;

/**
 * View binding of the main screen's content (R.layout.content_main, included as R.id.content_main),
 * in the package R8 gave it when it merged the app's view bindings into one class (the Effects
 * screen's binding is the same class). For content_main: root and e are the ConstraintLayout, b the
 * BottomNavigationView, c the change-now ImageView, d the CardView, f and g the home and lock
 * profile rows (views.ProfileBinding), h the info RelativeLayout. Fields are typed Object, as in the
 * merged class; users cast them.
 */
public final class ContentBinding {
    public final View root;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public ContentBinding(View root, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.root = root;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
