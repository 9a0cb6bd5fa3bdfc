/*
 * Holds the collaborators for one dispatch (callback, history manager and reverse invoker) beside
 * static stacks of processor contexts that every dispatch shares and that carry a dialog from one
 * request to the next.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.callback.DispatchCallback;
import com.draratro.csx.sagent.recipe.core.reverse_invoker.ReverseInvoker;
import com.draratro.csx.sagent.recipe.core.history.HistoryManager;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class RecipeDispatchContext {

    static final private List<RecipeProcessorContext> contextPool = new ArrayList<RecipeProcessorContext>();

    /**
     * The current dialog's pending contexts; this field is reassigned, not just cleared, when a
     * nested dialog starts.
     */
    static Stack<RecipeProcessorContext> contextStack = new Stack<RecipeProcessorContext>();

    /**
     * Outer stacks set aside during nested dialogs, restored last in, first out.
     */
    static final Stack<Stack<RecipeProcessorContext>> savedStacks = new Stack<Stack<RecipeProcessorContext>>();

    final DispatchCallback callback;

    final HistoryManager historyManager;
    final ReverseInvoker reverseInvoker;

    public RecipeDispatchContext(
            DispatchCallback callback,
            HistoryManager historyManager,
            ReverseInvoker reverseInvoker) {
        this.callback = callback;
        this.historyManager = historyManager;
        this.reverseInvoker = reverseInvoker;
    }
}
