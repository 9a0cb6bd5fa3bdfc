/*
 * Sends a dialog turn to the remote recipe service and acts on the state the service returns.
 * Presentations go to the callback, history is saved, and the returned context is either parked on
 * the shared stacks in RecipeDispatchContext or used to dispatch again at once. Dispatch recurses
 * on the same request for reverse invocations, nested dialogs and resuming an outer dialog, so one
 * call may make several service round trips. Failures end as a single onError call carrying the
 * sentence id, except two cases: a canceled send returns quietly, and an interruption is thrown to
 * the caller.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.aidl.PresentationListParcelable;
import com.draratro.csx.sagent.client.aidl.PresentationParcelable;
import com.draratro.csx.sagent.client.service.lib.callback.DispatchCallback;
import com.draratro.csx.sagent.client.service.lib.callback.PresentationEvent;
import com.draratro.csx.sagent.client.service.lib.net.NetworkErrorType;
import com.draratro.csx.sagent.client.service.lib.net.SAgentHttpClientException;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.common.util.PerformanceTrace;
import com.draratro.csx.sagent.core.common.recipe_manager.RecipeManagerRequest;
import com.draratro.csx.sagent.fw.messaging.MessagingErrorType;
import com.draratro.csx.sagent.fw.messaging.MessagingException;
import com.draratro.csx.sagent.fw.messaging.service.MessagingServiceException;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;
import com.draratro.csx.sagent.recipe.container.PresentationContainer;
import com.draratro.csx.sagent.recipe.container.ReverseInvokerContainer;
import com.draratro.csx.sagent.recipe.core.DialogState;
import com.draratro.csx.sagent.recipe.core.NodeState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogInputObject;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.core.history.HistoryManager;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.recipe.processor.DialogContainer;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;
import com.draratro.csx.sagent.recipe.service.RecipeService;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfo;
import com.draratro.csx.sagent.recipe.service.RecipeServiceInfoRequest;
import com.draratro.csx.sagent.util.timing.ActionLogger;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.LogEvent;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.ServiceStatus;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;

public class RecipeDispatcher {
    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(RecipeDispatcher.class
            .getSimpleName());

    /**
     * Shared with RecipeManagerInvoker and its tasks, so setServiceId here changes the id they see
     * as well.
     */
    private final RemoteServiceFactory mRemoteServiceFactory;
    private final ServiceStatusResolver statusResolver;

    private final Random random = new Random();

    public RecipeDispatcher(RemoteServiceFactory remoteServiceFactory, ServiceStatusResolver statusResolver) {
        mRemoteServiceFactory = remoteServiceFactory;
        this.statusResolver = statusResolver;
    }

    private ServiceStatus resolveStatus(SAgentHttpClientException exHttp, ClientAppInfo appInfo) {
        // Returns null when the network is inactive, so the callback then gets no service status;
        // any other network error type asks the resolver.
        return exHttp.getExceptionType() != NetworkErrorType.NETWORK_INACTIVE ? statusResolver.resolve(appInfo)
                : null;
    }

    /**
     * Outputs presentations to callback.
     *
     * @param containers
     * @param sentenceUid
     * @param callback
     */
    private static void sendPresentations(List<PresentationContainer> containers, String sentenceUid,
            DialogState dialogState, boolean isRecognitionInhibited, RecipeFunctionInfo info,
            RecipeFunctionStateInfo stateInfo,
            DispatchCallback callback) {
        ArrayList<PresentationParcelable> presentations = new ArrayList<PresentationParcelable>();

        for (PresentationContainer container : containers) {
            String className = container.getClassName();
            String objectString = container.getObject();

            // A container with an empty class name or object string is dropped, so the list may
            // hold fewer entries than containers, or none; the callback is still called.
            if (StringUtil.isEmpty(className) || StringUtil.isEmpty(objectString)) {
                continue;
            }

            presentations.add(new PresentationParcelable(className, objectString));
        }

        // The same function info and state info go both into the parcelable list and into the
        // event.
        PresentationListParcelable presentationList = new PresentationListParcelable(
                presentations,
                info,
                stateInfo);

        callback.onPresentations(new PresentationEvent(
                presentationList,
                sentenceUid,
                dialogState,
                isRecognitionInhibited,
                info,
                stateInfo));
    }

    /**
     * Empties the current stack and all saved outer stacks, so the next dispatch without a
     * processor context starts a new dialog.
     */
    public static void clearStacks() {
        RecipeDispatchContext.contextStack.clear();
        RecipeDispatchContext.savedStacks.clear();
    }

    /**
     * Dispatches the request to the recipe service.
     *
     * @param req
     * @param ctx
     */
    public final void dispatch(RecipeManagerRequest req, RecipeDispatchContext ctx) throws InterruptedException {
        String sentenceUid = null;
        // Kept outside the try so the error handler below can resolve the service status.
        final ClientAppInfo clientAppInfo = req.mClientAppInfo;

        try {
            // rebuild context
            RecipeProcessorContext context = req.processorContext;

            // A request that brings its own processor context is sent as is; otherwise the context
            // is rebuilt from the shared stack and the request's input.
            if (context == null) {
                DialogInputObject input = new DialogInputObject();

                // An empty stack means no dialog is pending, so a fresh context is built from the
                // request's app and service info.
                if (RecipeDispatchContext.contextStack.size() == 0) {
                    context = new RecipeProcessorContext(
                            req.mClientAppInfo,
                            req.mClientServiceInfo,
                            null, Calendar.getInstance());
                } else {
                    // Resumes the pending context; its input object is kept, so data already
                    // placed in it, such as a reverse invoker result, is sent again along with the
                    // new request fields.
                    context = RecipeDispatchContext.contextStack.pop();
                    context.getDialogContainer().setClientAppInfo(req.mClientAppInfo);
                    context.getDialogContainer().setClientServiceInfo(req.mClientServiceInfo);
                    // Reuse the input of the stacked context
                    input = context.getDialogContainer().getInput();
                }

                // The sentence id comes from the first of sentence, UI document and event that is
                // present; with none of them it stays empty.
                String uid = "";

                if (req.sentence != null) {
                    uid = req.sentence.mSentenceUniqueId;
                } else if (req.uiDoc != null) {
                    uid = req.uiDoc.mSentenceUniqueId;
                } else if (req.event != null) {
                    uid = req.event.mSentenceUniqueId;
                }

                input.setSentenceUID(uid);

                if (req.sentence != null) {
                    // The first candidate is the main sentence, so req.sentence.mSentences must
                    // hold at least one entry.
                    input.setSentence(req.sentence.mSentences.get(0));

                    List<String> sentences = req.sentence.mSentences;

                    // First hiragana-only candidate, if any
                    String kanaSentence = null;

                    // Number of sentences passed on
                    int sentenceIndex = 1;

                    // Scans the candidates after the first and stops at the first one made only of
                    // characters from U+3040 to U+309F plus U+30FC.
                    for (int index = 1; index < sentences.size(); index++) {
                        String kana = sentences.get(index);

                        if (kana.matches("^[\\u3040-\\u309F\\u30FC]+$")) {
                            kanaSentence = kana;
                            sentenceIndex = 2;
                            break;
                        }
                    }

                    // For candidates [A, B, K] where only K matches, sentenceIndex is 2 and the
                    // array is [A, K]; with no match it is [A] alone, and every other candidate is
                    // dropped.
                    String[] sentence = new String[sentenceIndex];
                    sentence[0] = sentences.get(0);

                    if (sentenceIndex >= 2) {
                        sentence[1] = kanaSentence;
                    }

                    input.setSentences(sentence);
                    input.setRecognizerEngineName(req.sentence.recognizerEngineName);
                } else {
                    // Without a sentence the sentence fields are nulled, so values left in a
                    // resumed context's input are not sent again.
                    input.setSentence(null);
                    input.setSentences(null);
                }

                // Event and control command are overwritten on every rebuild, and are null when
                // the request has none.
                input.setEvent(req.event == null ? null : req.event.event);
                input.setControlCommand(req.controlCommand == null ? null : req.controlCommand.mControlCommand);

                // Unlike the other fields, the UI document is only set when present, so otherwise
                // a resumed input keeps its earlier one.
                if (req.uiDoc != null) {
                    input.setUiDoc(req.uiDoc.mClassName, req.uiDoc.mObject);
                }

                context.getDialogContainer().setInput(input);
            }

            final Locale localeForService = req.mClientAppInfo.getLocaleForService();
            // Current time in the service locale and a cleared output are set on every send,
            // including for contexts passed in by the request.
            context.getDialogContainer().setCurrentDatetime(
                    Calendar.getInstance(localeForService));
            context.getDialogContainer().clearOutput();

            sentenceUid = context.getDialogContainer().getInput().getSentenceUID();

            // Process event
            if (context.getDialogContainer().getInput().hasEvent()) {
                Event event = context.getDialogContainer().getInput().getEvent();

                if (event.hasRandomShortDelay()) {
                    int delay = event.getRandomShortDelay();

                    // Seeded from the clock plus the sentence id's hash; nextInt(delay) gives 0 to
                    // delay - 1, so a delay of 500 sleeps 0 to 499 ms.
                    random.setSeed(System.currentTimeMillis() + sentenceUid.hashCode());

                    int randomDelay = random.nextInt(delay);

                    // Clear
                    event.clearRandomShortDelay();

                    // An interrupted sleep restores the interrupt flag and goes on to send, so the
                    // interrupt check after the send can still see it.
                    try {
                        Thread.sleep(randomDelay);
                    } catch (InterruptedException e) {
                        @SuppressWarnings("unused")
                        Thread.currentThread().interrupt(); // recover
                        // interrupted status
                    }

                }
            }

            final RecipeService api = mRemoteServiceFactory.getService(RecipeService.class);

            RecipeProcessorContext newContext;

            ActionLogger.record(LogEvent.C_RECIPE_SEND_START);
            // An SAgentException from the service is rethrown untouched to the outer handler,
            // which adds the sentence id and reports it.
            try {
                newContext = api.execute(context);
            } catch (SAgentException sae) {
                throw sae;
            } catch (MessagingServiceException mse) {
                // if cancel called
                Throwable cause = mse.getCause();
                // Canceled means the messaging layer failed the dispatch because its thread was
                // interrupted; that case returns with no callback, while any other messaging
                // failure becomes a send error.
                boolean canceled = cause instanceof MessagingException
                        && ((MessagingException) cause).getErrorType() == MessagingErrorType.DISPATCH_FAILED
                        && ((MessagingException) cause).getCause() instanceof InterruptedException;
                if (canceled) {
                    // cancel called by caller
                    // do nothing
                } else {
                    SAgentException sae = new SAgentException(
                            SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION,
                            mse);
                    sae.setSentenceUID(sentenceUid);
                    throw sae;
                }
                return;
            } finally {
                // The end event is recorded for success, failure and cancel alike.
                ActionLogger.record(LogEvent.C_RECIPE_SEND_END);
            }

            // Thread.interrupted clears the flag and turns it into InterruptedException for the
            // caller; this passes through, since only SAgentException is caught below.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }

            if (newContext != null) {
                // A context whose error code is not NO_ERROR is reported as an invalid response.
                if (newContext.getErrorCode() != SAgentErrorCode.NO_ERROR) {
                    throw new SAgentException(
                            SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);
                }

                DialogContainer dialogContainer = newContext.getDialogContainer();
                if (dialogContainer != null) {
                    RecipeFunctionInfo info = dialogContainer.getRecipeFunctionInfo();
                    RecipeFunctionStateInfo stateInfo = dialogContainer.getRecipeFunctionStateInfo();

                    DialogOutputObject output = dialogContainer.getOutput();

                    if (output != null) {
                        List<PresentationContainer> presentationContainers = output.getPresentationContainers();

                        DialogState state = output.getState();

                        boolean isRecognitionInhibited = output.isRecognitionInhibited();

                        if (state != null) {
                            // Presentations are only sent for WAIT_USER, DONE and ERROR; the other
                            // states move the dialog on without showing anything.
                            if (state == DialogState.WAIT_USER
                                    || state == DialogState.DONE
                                    || state == DialogState.ERROR) {
                                sendPresentations(presentationContainers, sentenceUid, state, isRecognitionInhibited, info,
                                        stateInfo, ctx.callback);
                            }

                            HistoryManager historyManager = ctx.historyManager;

                            //
                            // History
                            //
                            final HistoryObject histObj = newContext.getDialogContainer().getHistory();
                            // History returned by the service is saved with the context's config
                            // and current time, then cleared in the context so the clones pushed
                            // below do not carry it again.
                            if (histObj != null) {
                                final ComponentConfigItem config = newContext.getComponentConfigItem();
                                final Locale locale = req.mClientAppInfo.getLocaleForUserSpeech();
                                final Date currentDate = newContext.getDialogContainer().getCurrentDatetime().getTime();
                                historyManager.store.save(config, histObj, currentDate);

                                newContext.getDialogContainer().getHistory().clearHistory();
                            }

                            DialogOutputObject dialogOutput = newContext.getDialogContainer().getOutput();
                            DialogInputObject dialogInput = newContext.getDialogContainer().getInput();
                            DialogState dState = dialogOutput.getState();

                            final ComponentConfigItem config = newContext.getComponentConfigItem();
                            final Locale locale = req.mClientAppInfo.getLocaleForUserSpeech();

                            // Every case returns, so the returned context always ends up parked,
                            // redispatched or discarded here.
                            switch (dState) {
                                case WAIT_CLIENT:
                                    ReverseInvokerContainer container = dialogOutput
                                            .getReverseInvokerContainer();

                                    // With no reverse invoker request, the context is parked as a
                                    // new node and the dispatcher waits for the next request.
                                    if (container == null) {
                                        @SuppressWarnings("unused")
                                        newContext.setNodeState(NodeState.NEW);
                                        RecipeDispatchContext.contextStack.push(newContext.clone());
                                        return;
                                    }

                                    ActionLogger.record(LogEvent.C_REVERSE_INVOKE_START);

                                    PerformanceTrace.start();
                                    // The reverse invoker runs locally with the component config
                                    // and the user speech locale; its result replaces the
                                    // container's object before the container moves from output to
                                    // input.
                                    Object result = ctx.reverseInvoker.invoke(config,
                                            container
                                                    .getObject(), locale);
                                    ActionLogger.record(LogEvent.C_REVERSE_INVOKE_INVOKED);

                                    container.setObject(result);
                                    dialogInput.setReverseInvokerContainer(container);
                                    ActionLogger.record(LogEvent.C_REVERSE_INVOKE_SET_CONTAINER);

                                    dialogOutput.clearReverseInvoker();

                                    // Pushing before the recursive call lets that call pop this
                                    // context and send the result back to the service in the same
                                    // call chain.
                                    RecipeDispatchContext.contextStack.push(newContext.clone());

                                    ActionLogger.record(LogEvent.C_REVERSE_INVOKE_END);

                                    //
                                    // tracing
                                    //
                                    PerformanceTrace.stop(null);

                                    dispatch(req, ctx);
                                    return;
                                case WAIT_TRAVERSE:
                                    // The current stack is set aside with this context on top, and
                                    // an empty stack starts a nested dialog, which the recursive
                                    // call begins with a fresh context.
                                    RecipeDispatchContext.contextStack.push(newContext.clone());
                                    RecipeDispatchContext.savedStacks.push(RecipeDispatchContext.contextStack);
                                    RecipeDispatchContext.contextStack = new Stack<RecipeProcessorContext>();
                                    dispatch(req, ctx);
                                    return;
                                case WAIT_USER:
                                    RecipeDispatchContext.contextStack.push(newContext.clone());
                                    return;
                                case WAIT_INTERRUPT:
                                    // Same nesting as WAIT_TRAVERSE: the outer dialog waits in
                                    // savedStacks while a new one runs.
                                    RecipeDispatchContext.contextStack.push(newContext.clone());
                                    RecipeDispatchContext.savedStacks.push(RecipeDispatchContext.contextStack);
                                    RecipeDispatchContext.contextStack = new Stack<RecipeProcessorContext>();
                                    dispatch(req, ctx);
                                    return;
                                case DONE:
                                    // Example: context A returns WAIT_INTERRUPT, so [A] is saved
                                    // and nested context B starts; when B returns DONE its stack
                                    // is cleared, [A] is restored and the recursive call pops A to
                                    // resume the outer dialog.
                                    if (RecipeDispatchContext.contextStack.size() > 0) {
                                        @SuppressWarnings("unused")
                                        RecipeDispatchContext.contextStack.clear();
                                    }

                                    if (RecipeDispatchContext.savedStacks.size() > 0) {
                                        @SuppressWarnings("unused")
                                        RecipeDispatchContext.contextStack = RecipeDispatchContext.savedStacks.pop();
                                        dispatch(req, ctx);
                                        return;
                                    }
                                    // Do not reuse context.
                                    return;
                                case ERROR:
                                default:
                                    // An error drops every pending and saved context.
                                    clearStacks();
                                    return;
                            }
                        }
                    }
                }
            }

            // Reached when the response has no context, dialog container, output or state.
            throw new SAgentException(
                    SAgentErrorCode.COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION);

        } catch (SAgentException e) {
            // The error is rewrapped with the same code so the sentence id can be attached;
            // service status is only looked up when the original cause was an HTTP client error.
            SAgentException sae = new SAgentException(e.getErrorCode(), e);
            sae.setSentenceUID(sentenceUid);

            Throwable cause = e.getCause();

            ServiceStatus serviceStatus = null;

            if (cause instanceof SAgentHttpClientException) {
                serviceStatus = resolveStatus((SAgentHttpClientException) cause, clientAppInfo);
            }

            ctx.callback.onError(sae, serviceStatus);
        }
    }

    public final void fetchServiceInfo(RecipeServiceInfoRequest req, RecipeDispatchContext ctx) {
        // Without a callback there is nothing to report to, so no request is sent.
        if (ctx.callback == null) {
            return;
        }

        RecipeServiceInfo info = null;
        SAgentException sae = null;
        ServiceStatus serviceStatus = null;

        try {
            // Afterwards onServiceInfo gets either the info or an error; a messaging failure
            // carries no service status.
            info = mRemoteServiceFactory.getService(RecipeService.class).getRecipeServiceInfo(req);
        } catch (SAgentException e) {
            sae = e;
            final Throwable cause = e.getCause();
            if (cause instanceof SAgentHttpClientException) {
                serviceStatus = resolveStatus((SAgentHttpClientException) cause, req.getClientAppInfo());
            }
        } catch (MessagingServiceException e) {
            sae = new SAgentException(SAgentErrorCode.COMMUNICATION_SEND_SERVER_EXCEPTION, e);
        }

        ctx.callback.onServiceInfo(req, info, sae, serviceStatus);
    }

    /**
     * Sets the service id used by the remote service factory.
     *
     * @param serviceId service id
     */
    public final void setServiceId(int serviceId) {
        mRemoteServiceFactory.setServiceId(serviceId);
    }

    /**
     * Cancels requests sent through the remote service factory.
     */
    public final void cancelRequests() {
        // Cancels through the factory's messenger, the same one stopWorker cancels; a dispatch
        // whose send then fails as canceled returns without a callback.
        mRemoteServiceFactory.messenger.cancel();
    }
}
