/*
 * Runs a suspending block that downloads one image. create copies the url and token into a fresh
 * instance for each run, invoke starts that instance, and invokeSuspend calls
 * WallpaperFiles.fetchBitmap. Any exception from the fetch is printed and turned into a null
 * result.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class BitmapLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final String url;
	public final String token;

	public BitmapLoadCoroutine(String url, String authToken, Continuation continuation) {
		super(2, continuation);
		this.url = url;
		this.token = authToken;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new BitmapLoadCoroutine(url, token, completion);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((BitmapLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Rethrows a failure passed in from the resumed continuation before any work starts.
		ResultKt.throwOnFailure(obj);

		try {
			return WallpaperFiles.fetchBitmap(this.url, this.token);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
