// Stand-in for kotlin.jvm.internal.Intrinsics, whose members R8 merged into the app's
// app.settings.Helpers facade (the profile screens call Helpers.checkNotNullParameter, ...).
// Each member hands on to the Intrinsics member of the same name.
@file:JvmName("Helpers")
@file:JvmMultifileClass

package app.settings

import kotlin.jvm.internal.Intrinsics

fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

fun checkNotNullExpressionValue(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

fun throwUninitializedPropertyAccessException(propertyName: String) = Intrinsics.throwUninitializedPropertyAccessException(propertyName)

fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
