/*
 * Owns the client side of the recipe manager. init builds the remote service factory, dispatcher
 * and feedback service. After that, dispatches run on the caller's thread, while feedback uploads
 * and service info lookups run on threads from the execution utility. init has to come first,
 * since the factory, dispatcher, feedback service and thread helper are null until it runs. The
 * dispatching flag lets another thread cancel an in-flight dispatch, and release nulls the
 * callbacks that tasks read from this object.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.execution.ExecutionUtil;
import com.draratro.csx.sagent.client.service.lib.callback.DispatchCallback;
import com.draratro.csx.sagent.client.service.lib.net.NetworkConfig;
import com.draratro.csx.sagent.core.common.recipe_manager.FeedbackService;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerRequest;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;
import com.draratro.csx.sagent.recipe.core.reverse_invoker.ReverseInvoker;
import com.draratro.csx.sagent.recipe.core.reverse_invoker.ReverseInvokerConfig;
import com.draratro.csx.sagent.recipe.core.history.HistoryConfig;
import com.draratro.csx.sagent.recipe.core.history.HistoryManager;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.config.ClientConfig;

public class RecipeManagerInvoker {

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(RecipeManagerInvoker.class
            .getSimpleName());

    // Dependencies
    private LocalClientLoggingService loggingService;
    private ExecutionUtil mExUtil;

    // callbacks

    DispatchCallback callback;
    /**
     * Read through this object by the tasks when they run, so release also affects tasks started
     * earlier.
     */
    ReverseInvoker reverseInvoker;
    HistoryManager historyManager;

    // API objects
    RecipeDispatcher dispatcher;
    RemoteServiceFactory mRemoteServiceFactory;

    FeedbackService feedbackService;

    // helper
    int clientId;
    /**
     * Volatile because it is set by the dispatching thread and may be read from another thread by
     * cancelDispatchIfActive.
     */
    private volatile boolean dispatching;

    /**
     * Only the latest feedback upload thread is kept, and only that one is stopped by stopWorker.
     */
    private Thread workerThread;

    public RecipeManagerInvoker(DispatchCallback callback,
            ReverseInvokerConfig reverseInvokerConfig, HistoryConfig historyConfig) {
        this.callback = callback;
        this.reverseInvoker = new ReverseInvoker(reverseInvokerConfig);
        this.historyManager = new HistoryManager(historyConfig);
    }

    /**
     * Sends a log entry of the given type tagged with the current timing session id, then writes
     * out the timing list.
     */
    final void logPostTime(String loggingType) {
        final SAgentClientLoggingLog log = new SAgentClientLoggingLog(loggingType,
                ActionLogger.getSessionId());
        loggingService.logging(log);
        ActionLogger.outputTimeListLog();
    }

    public final void init(
            int clientId,
            LocalClientLoggingService loggingService,
            ExecutionUtil exUtil,
            ClientConfig clientConfig,
            NetworkConfig networkConfig) {

        this.clientId = clientId;
        this.mRemoteServiceFactory = new RemoteServiceFactory(clientId, clientConfig, networkConfig);
        this.dispatcher = new RecipeDispatcher(this.mRemoteServiceFactory,
                new ServiceStatusResolver(clientConfig, networkConfig));
        // The feedback service is taken once from the factory; FeedbackUploadTask changes the
        // factory's service id around each upload.
        this.feedbackService = mRemoteServiceFactory.getService(FeedbackService.class);

        this.loggingService = loggingService;
        this.mExUtil = exUtil;
    }

    public final void putFeedback(RecipeManagerFeedbackArg recipeManagerFeedbackArg, int serviceId) {
        FeedbackUploadTask feedbackUploadTask = new FeedbackUploadTask(this, serviceId, recipeManagerFeedbackArg);
        // Does not wait for the upload; its errors reach the callback from the worker thread.
        workerThread = mExUtil.startThread(feedbackUploadTask);
        workerThread.start();
    }

    public final void startDispatching(RecipeManagerRequest recipeManagerRequest, int serviceId) throws InterruptedException {
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_startDispatching);
        dispatcher.setServiceId(serviceId);
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_startDispatching_before_run);
        try {
            // The flag is true only while dispatch runs and is reset in finally on every exit.
            this.dispatching = true;
            this.dispatcher.dispatch(recipeManagerRequest,
                    new RecipeDispatchContext(callback, historyManager, this.reverseInvoker));
        } catch (InterruptedException e) {
            @SuppressWarnings("unused")
            ActionLogger.record(LogEvent.C_RecipeManagerInvoker_startDispatching_interrupted_run);
            // An interrupted dispatch is rethrown, so the post-time log below is skipped.
            throw e;
        } finally {
            this.dispatching = false;
        }
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_startDispatching_after_run);

        //
        // Logging
        // after dispatched
        //
        logPostTime("CLIENT_POST_TIME");

        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_afterDispatching);
    }

    public final void getRecipeServiceInfo(RecipeServiceInfoRequest req) {
        RecipeServiceInfoTask recipeServiceInfoTask = new RecipeServiceInfoTask(this, req);
        final Thread thread = mExUtil.startThread(recipeServiceInfoTask);
        thread.start();
    }

    public final void release() {
        // The stacks are static, so this clears pending dialogs for every invoker.
        clearStacks();
        //
        // java release
        //
        callback = null;
        // After release, service info tasks see a null callback and send nothing.
        reverseInvoker = null;
        historyManager = null;
    }

    public final void clearStacks() {
        RecipeDispatcher.clearStacks();
    }

    public final void cancelDispatchIfActive() {
        // Cancels the messenger only while a dispatch is running; otherwise nothing happens.
        if (dispatching) {
            // cancel
            // Do not interrupt worker thread
            cancelDispatch();
        }
    }

    public final void stopWorker() {
        if (workerThread != null) {
            workerThread.interrupt();
            mRemoteServiceFactory.messenger.cancel();

            try {
                // If this thread is interrupted while joining, the wait is abandoned, the flag
                // is restored and workerThread is kept.
                workerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            // Cleared only after the thread has ended.
            workerThread = null;
        }
    }

    @Deprecated
    public final void cancelDispatch() {
        // The same cancel as cancelDispatchIfActive, but without the dispatching check.
        dispatcher.cancelRequests();
    }
}
