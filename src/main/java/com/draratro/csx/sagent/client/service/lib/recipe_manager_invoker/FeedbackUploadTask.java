/*
 * Runs one feedback upload on its own thread. It points the shared remote service factory at the
 * caller's service id for the call, then switches it back to the invoker's client id. Upload
 * failures reach the invoker's callback as SAgentException, except interruptions, which end
 * silently. Timing events and the post-time log are written whether or not the upload succeeds.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerFeedbackArg;
import com.draratro.csx.sagent.fw.messaging.service.MessagingServiceException;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class FeedbackUploadTask implements Runnable {

    final RecipeManagerInvoker invoker;
    final RecipeManagerFeedbackArg feedbackArg;
    final int serviceId;

    FeedbackUploadTask(RecipeManagerInvoker invoker, int serviceId, RecipeManagerFeedbackArg recipeManagerFeedbackArg) {
        this.invoker = invoker;
        this.serviceId = serviceId;
        this.feedbackArg = recipeManagerFeedbackArg;
    }

    @Override
    public final void run() {
        // The factory is shared with the invoker, so this id change holds until the finally block
        // resets it.
        invoker.mRemoteServiceFactory.setServiceId(serviceId);
        ActionLogger.record(LogEvent.C_RecipeManagerInvoker_putFeedback_before_upload);

        try {
            invoker.feedbackService.outputLog(feedbackArg);
        } catch (MessagingServiceException e) {
            // A cause of InterruptedException means the upload was stopped, so no error is
            // reported for it.
            if (!(e.getCause() instanceof InterruptedException)) {
                if (e.getCause() instanceof SAgentException) {
                    invoker.callback.onError((SAgentException) e.getCause(), null);
                } else {
                    invoker.callback.onError(
                            new SAgentException(SAgentErrorCode.UNKNOWN_ERROR, e.getCause()), null);
                }
            }
        } finally {
            ActionLogger.record(LogEvent.C_RecipeManagerInvoker_putFeedback_after_upload);
            //
            // Logging
            // after upload
            //
            invoker.logPostTime("CLIENT_POST_TIME");
            invoker.mRemoteServiceFactory.setServiceId(invoker.clientId);
        }
    }

}
