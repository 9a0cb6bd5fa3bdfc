/*
 * Fetches recipe service information on a worker thread through the invoker's dispatcher, using a
 * context built from the invoker's fields when it runs, then writes the post-time log.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.LogEvent;

final class RecipeServiceInfoTask implements Runnable {

    final RecipeManagerInvoker invoker;
    final RecipeServiceInfoRequest request;

    RecipeServiceInfoTask(RecipeManagerInvoker invoker, RecipeServiceInfoRequest req) {
        this.invoker = invoker;
        this.request = req;
    }

    @Override
    public final void run() {
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_getRecipeServiceInfo_before_get);
        // Because the context is built here, a release before this line leaves a null callback,
        // and fetchServiceInfo returns without sending a request.
        invoker.dispatcher.fetchServiceInfo(request, new RecipeDispatchContext(
                invoker.callback,
                invoker.historyManager,
                invoker.reverseInvoker));
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_getRecipeServiceInfo_after_get);

        //
        // Logging
        // after dispatched
        //
        invoker.logPostTime("CLIENT_POST_TIME");
    }
}
