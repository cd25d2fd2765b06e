// Stand-in for androidx.appcompat.app.AlertDialog.Builder (R8 name n_2 in the dialog code): each
// obfuscated member hands on to the real builder method named beside it. The builder's params
// object (obfuscated e_3, AlertController.AlertParams) is not reachable from outside appcompat,
// so code that wrote it directly calls the builder's setters instead.
package androidx.compose.ui.platform;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class n_2 extends AlertDialog.Builder {

    public n_2(Context context) {
        super(context);
    }

    /** setTitle(CharSequence) */
    public AlertDialog.Builder l(CharSequence title) {
        return setTitle(title);
    }

    /** setTitle(int) */
    public AlertDialog.Builder k(int titleId) {
        return setTitle(titleId);
    }

    /** setMessage(int) */
    public AlertDialog.Builder h(int messageId) {
        return setMessage(messageId);
    }

    /** setView(View) */
    public AlertDialog.Builder m(View view) {
        return setView(view);
    }

    /** setPositiveButton(int, listener) */
    public AlertDialog.Builder j(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(textId, listener);
    }

    /** setNegativeButton(int, listener) */
    public AlertDialog.Builder i(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(textId, listener);
    }

    /** show() */
    public AlertDialog n() {
        return show();
    }
}
