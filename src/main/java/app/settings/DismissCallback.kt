/*
 * When the dialog is dismissed, this calls the callback with null unless the shared flag shows the
 * choice was already reported.
 */
package app.settings

import android.content.DialogInterface
import app.profile.ui.ProfileActivityCallback
import kotlin.jvm.internal.Ref

class DismissCallback(private val called: Ref.BooleanRef, private val callback: ProfileActivityCallback) :
   DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        if(!called.element){
           callback(null)
        }
    }
 }
