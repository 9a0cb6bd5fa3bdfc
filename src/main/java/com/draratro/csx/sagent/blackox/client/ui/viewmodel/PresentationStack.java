/*
 * Keeps a stack of PresentationList frames and reads only the most recently pushed one. Each query
 * scans that top frame's presentations in order. isDone checks the first StatePresentation,
 * getRecipeFunction takes the first presentation that is neither an error nor a state, and
 * hasSpeechMessage looks for a non-empty sentence. With no frames, every query returns false or
 * null.
 */
package com.draratro.csx.sagent.blackox.client.ui.viewmodel;

import org.slf4j.Logger;

import com.draratro.csx.sagent.blackox.client.ui.common.PresentationList;
import com.draratro.csx.sagent.common.util.common.StringUtil;
import com.draratro.csx.sagent.recipe.common.presentation.Presentation;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.common.presentation.implement.SpeechPresentationMessage;
import com.draratro.csx.sagent.recipe.common.presentation.implement.StatePresentation;

import java.util.ArrayList;
import java.util.List;

public class PresentationStack {

    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(PresentationStack.class);
    /**
     * The top of the stack is the last element, and pushFrame appends.
     */
    private List<PresentationList> presentations;

    public PresentationStack() {
        presentations = new ArrayList<PresentationList>();
    }

    /**
     * Returns null instead of throwing when empty, and each query checks for that.
     */
    private PresentationList peekFrame() {
        PresentationList list = null;

        if (!presentations.isEmpty()) {
            int index = presentations.size() - 1;
            list = presentations.get(index);
        }

        return list;
    }

    /**
     * スタックにリストを積む
     *
     * @param p 積むリスト
     */
    public final void pushFrame(PresentationList p) {
        // Null frames are ignored, so the top stays as it was.
        if (p != null) {
            presentations.add(p);
        }
    }

    /**
     * クライアントのプレゼンテーションが終了したかを返す
     *
     * @return true: 終了した, false: 終了していない
     */
    public final boolean isDone() {
        final PresentationList topList;
        topList = peekFrame();
        boolean ret = false;

        if (topList != null) {
            final StatePresentation.State expected = StatePresentation.State.DONE;
            StatePresentation.State actual = null;
            StatePresentation firstState = null;

            // Only the first StatePresentation counts; later ones are ignored even if one of them
            // is DONE.
            for (Presentation pre : topList.presentations) {
                if (pre instanceof StatePresentation) {
                    firstState = (StatePresentation) pre;
                    String message = "StatePresentation: state = " + firstState.getState();
                    break;
                }
            }

            if (firstState != null) {
                actual = firstState.getState();
            } else {
                // A frame with no StatePresentation is treated as WAIT_USER, so isDone returns
                // false for it.
                actual = StatePresentation.State.WAIT_USER;
            }
            ret = (expected == actual);
        }

        return (ret);
    }

    /**
     * 処理対象のレシピを返す.<br>
     * ErrorPresentation と StatePresentation 以外で<br>
     * 最初のプレゼンテーションのレシピを利用する
     *
     * @return 処理対象レシピ
     */
    public final RecipeFunction getRecipeFunction() {
        final PresentationList topList = peekFrame();
        Presentation from = null;
        RecipeFunction recipe = null;

        if (topList != null) {
            for (Presentation pre : topList.presentations) {
                if (pre instanceof ErrorPresentation || pre instanceof StatePresentation) {
                    // 読み飛ばす
                } else {
                    from = pre;
                    break;
                }
            }
            // If the frame is empty or holds only error and state presentations, the result is
            // null.
            recipe = (from == null) ? null : from.getRecipeFunction();
        }
        return (recipe);
    }

    /**
     * 発声する文字列の有無を調べる
     *
     * @return true: 文字列あり, false: 文字列なし
     */
    public final boolean hasSpeechMessage() {
        final PresentationList current;
        boolean ret = false;

        if ((current = peekFrame()) != null) {
            for (Presentation pre : current.presentations) {
                // For example, with frames [A whose sentences are "" and "Hi", B whose list is
                // null], A sets true and B's null list returns true. In the order [B, A] the
                // result is false, because the search stops at B.
                List<SpeechPresentationMessage> messages = pre.getMessages();

                if (messages != null) {
                    // The break leaves only this inner loop, so later presentations are still
                    // scanned and a later null list still ends the method with true kept.
                    for (SpeechPresentationMessage message : messages) {
                        if (StringUtil.isNotEmpty(message.getSentence())) {
                            ret = true;
                            break;
                        }
                    }
                } else {
                    // A null message list ends the search, keeping what earlier presentations
                    // found.
                    return (ret);
                }
            }
        }
        return (ret);
    }
}
