package app.cloud;

import it.galremex.changercloud.service.SetWallpaperController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

/**
 * Suspend lambda taking two arguments. It starts SetupSyncCoroutine and SetupStoreCoroutine from
 * the scope it receives.
 */
public final class WallpaperSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ChangeEventType config;
    public final SetWallpaperController controller;
    public final ThreadGuard settings;

    public WallpaperSetupCoroutine(SetWallpaperController controller, ThreadGuard settings, ChangeEventType config, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.settings = settings;
        this.config = config;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WallpaperSetupCoroutine coroutine = new WallpaperSetupCoroutine(this.controller, this.settings, this.config, continuation);
        // The scope is kept so that invokeSuspend can start the child coroutines in it.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((WallpaperSetupCoroutine) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Both children get the same controller, settings and config. No result is read from
        // either, and this returns right after starting them.
        s8.v.z(coroutineScope, null, 0, new SetupSyncCoroutine(this.controller, this.settings, this.config, null), 3);
        s8.v.z(coroutineScope, null, 0, new SetupStoreCoroutine(this.controller, this.settings, this.config, null), 3);
        return Unit.INSTANCE;
    }
}
